/*
 * Pairs two strings, detectDate and bhgl. Both start as "", so a fresh instance returns "" rather
 * than null from either getter.
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

public class FXJCBarChartBean {
    private String detectDate="",bhgl="";

    public String getDetectDate() {
        return detectDate;
    }

    public void setDetectDate(String detectDate) {
        this.detectDate = detectDate;
    }

    public String getBhgl() {
        return bhgl;
    }

    public void setBhgl(String bhgl) {
        this.bhgl = bhgl;
    }
}
