/*
 * Aggregates one JCZXToadyDetectBean, a list of JCZXAreaTaskBean and one JCZXMarketOverviewBean
 * into a single object.
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

import java.util.List;

public class JCZXMainBean {
    /**
     * None of the three fields is initialized, so every getter returns null until its setter runs.
     * The list is handed back as stored, so changes a caller makes to it show up here.
     */
    private JCZXToadyDetectBean todaydetect;
    private List<JCZXAreaTaskBean> taskstatic;
    private JCZXMarketOverviewBean marketstatic;

    public JCZXToadyDetectBean getTodaydetect() {
        return todaydetect;
    }

    public void setTodaydetect(JCZXToadyDetectBean todaydetect) {
        this.todaydetect = todaydetect;
    }

    public List<JCZXAreaTaskBean> getTaskstatic() {
        return taskstatic;
    }

    public void setTaskstatic(List<JCZXAreaTaskBean> taskstatic) {
        this.taskstatic = taskstatic;
    }

    public JCZXMarketOverviewBean getMarketstatic() {
        return marketstatic;
    }

    public void setMarketstatic(JCZXMarketOverviewBean marketstatic) {
        this.marketstatic = marketstatic;
    }
}
