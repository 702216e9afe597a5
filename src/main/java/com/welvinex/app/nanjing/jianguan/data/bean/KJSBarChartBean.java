/*
 * Holds one entry of two strings, detectDate and dgl, and two ints, sjcount and ygcount.
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

public class KJSBarChartBean {
    /**
     * Strings start as "" and ints as 0. dgl is stored as given and is not computed here from the
     * two counts.
     */
    private String detectDate="",dgl="";
    private int sjcount,ygcount;

    public String getDetectDate() {
        return detectDate;
    }

    public void setDetectDate(String detectDate) {
        this.detectDate = detectDate;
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
}
