/*
 * Groups a list of JCZXChartSingleDayBean entries with one JCZXChartPieBean. Both fields start
 * null and are returned as stored, so reading fivelist before it is set gives null.
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

import java.util.List;

public class JCZXChartBean {
    List<JCZXChartSingleDayBean> fivelist;
    JCZXChartPieBean marketpercent;

    public List<JCZXChartSingleDayBean> getFivelist() {
        return fivelist;
    }

    public void setFivelist(List<JCZXChartSingleDayBean> fivelist) {
        this.fivelist = fivelist;
    }

    public JCZXChartPieBean getMarketpercent() {
        return marketpercent;
    }

    public void setMarketpercent(JCZXChartPieBean marketpercent) {
        this.marketpercent = marketpercent;
    }
}
