/*
 * Carries a department name and id, a dgl string, a status string and three ints (id, ygcount,
 * sjcount) through plain accessors.
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the fields, and changing them makes
 * earlier serialized instances unreadable.
 */
public class KJSMarketRankBean implements Serializable {

    /**
     * These strings have no initializer, so getDeptName, getDeptId, getDgl and getStatus return
     * null until set, while the ints start at 0. KJSTotalOnTimeBean differs: its strings start as
     * "".
     */
    private String deptName,deptId,dgl;
    private int id,ygcount,sjcount;
    private String status;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDgl() {
        return dgl;
    }

    public void setDgl(String dgl) {
        this.dgl = dgl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
