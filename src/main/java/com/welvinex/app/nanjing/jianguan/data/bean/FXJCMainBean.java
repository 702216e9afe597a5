/*
 * Aggregates one FXJCToadyBaseInfoBean, a list of FXJCAreaRiskBean and a list of
 * FXJCProjectRiskBean into a single object.
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

import java.util.List;

public class FXJCMainBean {
    /**
     * All three references start null, so callers must check each getter's result before use. The
     * lists are returned as stored, not copied.
     */
    private FXJCToadyBaseInfoBean todaydetect;
    private List<FXJCAreaRiskBean> riskstatic;
    private List<FXJCProjectRiskBean> itemstatic;

    public FXJCToadyBaseInfoBean getTodaydetect() {
        return todaydetect;
    }

    public void setTodaydetect(FXJCToadyBaseInfoBean todaydetect) {
        this.todaydetect = todaydetect;
    }

    public List<FXJCAreaRiskBean> getRiskstatic() {
        return riskstatic;
    }

    public void setRiskstatic(List<FXJCAreaRiskBean> riskstatic) {
        this.riskstatic = riskstatic;
    }

    public List<FXJCProjectRiskBean> getItemstatic() {
        return itemstatic;
    }

    public void setItemstatic(List<FXJCProjectRiskBean> itemstatic) {
        this.itemstatic = itemstatic;
    }
}
