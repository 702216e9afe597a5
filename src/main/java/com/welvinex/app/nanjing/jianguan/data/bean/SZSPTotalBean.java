/*
 * Holds three ints (szs, awayszs, shs) and three strings (shsstatus, awayshs, szsstatus) behind
 * plain accessors.
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

public class SZSPTotalBean {
    /**
     * The ints start at 0, but the strings have no initializer, so their getters return null until
     * set.
     */
    private int szs,awayszs,shs;
    private String shsstatus,awayshs,szsstatus;

    public int getSzs() {
        return szs;
    }

    public void setSzs(int szs) {
        this.szs = szs;
    }

    public int getAwayszs() {
        return awayszs;
    }

    public void setAwayszs(int awayszs) {
        this.awayszs = awayszs;
    }

    public String getShsstatus() {
        return shsstatus;
    }

    public void setShsstatus(String shsstatus) {
        this.shsstatus = shsstatus;
    }

    public int getShs() {
        return shs;
    }

    public void setShs(int shs) {
        this.shs = shs;
    }

    /**
     * awayshs is a String while its neighbour awayszs is an int, so the two are set and read
     * through different types.
     */
    public String getAwayshs() {
        return awayshs;
    }

    public void setAwayshs(String awayshs) {
        this.awayshs = awayshs;
    }

    public String getSzsstatus() {
        return szsstatus;
    }

    public void setSzsstatus(String szsstatus) {
        this.szsstatus = szsstatus;
    }
}
