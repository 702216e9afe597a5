/*
 * Groups a list of FXJCBarChartBean entries with one FXJCPieChartBean. Both fields start null, and
 * the getters hand back the stored objects themselves, so edits made through them change this
 * bean.
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

import java.util.List;

public class FXJCChartBean {
    List<FXJCBarChartBean> fivelist;
    FXJCPieChartBean marketpercent;

    public List<FXJCBarChartBean> getFivelist() {
        return fivelist;
    }

    public void setFivelist(List<FXJCBarChartBean> fivelist) {
        this.fivelist = fivelist;
    }

    public FXJCPieChartBean getMarketpercent() {
        return marketpercent;
    }

    public void setMarketpercent(FXJCPieChartBean marketpercent) {
        this.marketpercent = marketpercent;
    }
}
