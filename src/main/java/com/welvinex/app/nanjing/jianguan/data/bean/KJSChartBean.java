/*
 * Wraps one list of KJSBarChartBean entries, which is null until setFivelist runs and is returned
 * as stored.
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

import java.util.List;

public class KJSChartBean {
    private List<KJSBarChartBean> fivelist;

    public List<KJSBarChartBean> getFivelist() {
        return fivelist;
    }

    public void setFivelist(List<KJSBarChartBean> fivelist) {
        this.fivelist = fivelist;
    }
}
