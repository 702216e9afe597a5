/*
 * Pairs an int buhege, defaulting to 0, with a string itemname, defaulting to "", behind plain
 * getters and setters.
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

public class FXJCProjectRiskBean {
    private int buhege;
    private String itemname="";

    public int getBuhege() {
        return buhege;
    }

    public void setBuhege(int buhege) {
        this.buhege = buhege;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }
}
