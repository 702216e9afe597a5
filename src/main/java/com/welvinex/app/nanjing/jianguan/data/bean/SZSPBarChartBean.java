/*
 * Pairs a string uploaddate, defaulting to "", with an int szs, defaulting to 0, behind plain
 * accessors.
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

public class SZSPBarChartBean {
    private String uploaddate="";
    private int szs;

    public String getUploaddate() {
        return uploaddate;
    }

    public void setUploaddate(String uploaddate) {
        this.uploaddate = uploaddate;
    }

    public int getSzs() {
        return szs;
    }

    public void setSzs(int szs) {
        this.szs = szs;
    }
}
