/*
 * Stores three groups of values, each an int count with a matching pair of strings: sc with scl
 * and scstatus, pfsc with pfscl and pfscstatus, nmsc with nmscl and nmscstatus.
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

public class JCZXMarketOverviewBean {
    /**
     * The counts start at 0 and all six strings at "", so unset values read as zero or empty text
     * rather than null.
     */
    private int sc,pfsc,nmsc;
    private String scl="",scstatus="",pfscl="",pfscstatus="",nmscl="",nmscstatus="";

    /**
     * Accessors are ordered by group. No setter ties one field to another, so setting a count
     * leaves its two strings unchanged.
     */
    public int getSc() {
        return sc;
    }

    public void setSc(int sc) {
        this.sc = sc;
    }

    public String getScl() {
        return scl;
    }

    public void setScl(String scl) {
        this.scl = scl;
    }

    public String getScstatus() {
        return scstatus;
    }

    public void setScstatus(String scstatus) {
        this.scstatus = scstatus;
    }

    public int getPfsc() {
        return pfsc;
    }

    public void setPfsc(int pfsc) {
        this.pfsc = pfsc;
    }

    public String getPfscl() {
        return pfscl;
    }

    public void setPfscl(String pfscl) {
        this.pfscl = pfscl;
    }

    public String getPfscstatus() {
        return pfscstatus;
    }

    public void setPfscstatus(String pfscstatus) {
        this.pfscstatus = pfscstatus;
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

    public String getNmscstatus() {
        return nmscstatus;
    }

    public void setNmscstatus(String nmscstatus) {
        this.nmscstatus = nmscstatus;
    }
}
