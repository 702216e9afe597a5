/*
 * Wraps one list of SZSPBarChartBean entries, which is null until setFivelist runs and is returned
 * as stored.
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

import java.util.List;

public class SZSPChartBean {
    private List<SZSPBarChartBean> fivelist;

    public List<SZSPBarChartBean> getFivelist() {
        return fivelist;
    }

    public void setFivelist(List<SZSPBarChartBean> fivelist) {
        this.fivelist = fivelist;
    }
}
