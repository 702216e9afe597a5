/*
 * Holds three int counts and three strings with the same names and defaults as FXJCPieChartBean,
 * but as its own type.
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

public class JCZXChartPieBean {
    /**
     * The ints default to 0 and the strings to "". The string fields do not depend on the ints, so
     * setting sc leaves scl and every other field unchanged.
     */
    private int sc,pfsc,nmsc;
    private String nmscl="",pfscl="",scl="";

    public int getSc() {
        return sc;
    }

    public void setSc(int sc) {
        this.sc = sc;
    }

    public int getPfsc() {
        return pfsc;
    }

    public void setPfsc(int pfsc) {
        this.pfsc = pfsc;
    }

    public int getNmsc() {
        return nmsc;
    }

    public void setNmsc(int nmsc) {
        this.nmsc = nmsc;
    }

    public String getNmscl() {
        return nmscl;
    }

    public void setNmscl(String nmscl) {
        this.nmscl = nmscl;
    }

    public String getPfscl() {
        return pfscl;
    }

    public void setPfscl(String pfscl) {
        this.pfscl = pfscl;
    }

    public String getScl() {
        return scl;
    }

    public void setScl(String scl) {
        this.scl = scl;
    }
}
