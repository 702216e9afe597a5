/*
 * Holds three int counts (sc, pfsc, nmsc) and three strings (nmscl, pfscl, scl) behind plain
 * accessors.
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

public class FXJCPieChartBean {

    /**
     * Ints start at 0 and strings at "", so an instance that was never filled reads as zeros and
     * empty text. JCZXChartPieBean declares the same fields but is a separate type, so neither can
     * stand in for the other.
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
