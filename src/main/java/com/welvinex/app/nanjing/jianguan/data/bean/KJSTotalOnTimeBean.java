/*
 * Holds three strings (awaydgl, dgl, status) and two ints (ygcount, sjcount) behind plain getters
 * and setters.
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

public class KJSTotalOnTimeBean {
    /**
     * Strings start as "" and ints as 0, so the getters of an unfilled instance return no null
     * unless null is set explicitly.
     */
    private String awaydgl="",dgl="",status="";
    private int ygcount,sjcount;

    public String getAwaydgl() {
        return awaydgl;
    }

    public void setAwaydgl(String awaydgl) {
        this.awaydgl = awaydgl;
    }

    public String getDgl() {
        return dgl;
    }

    public void setDgl(String dgl) {
        this.dgl = dgl;
    }

    public int getYgcount() {
        return ygcount;
    }

    public void setYgcount(int ygcount) {
        this.ygcount = ygcount;
    }

    public int getSjcount() {
        return sjcount;
    }

    public void setSjcount(int sjcount) {
        this.sjcount = sjcount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
