/*
 * Pairs two strings, detectDate and zs, both defaulting to "". Here zs is a String, while
 * JCZXToadyDetectBean declares its zs as an int.
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

public class JCZXChartSingleDayBean {
    private String detectDate="",zs="";

    public String getDetectDate() {
        return detectDate;
    }

    public void setDetectDate(String detectDate) {
        this.detectDate = detectDate;
    }

    public String getZs() {
        return zs;
    }

    public void setZs(String zs) {
        this.zs = zs;
    }
}
