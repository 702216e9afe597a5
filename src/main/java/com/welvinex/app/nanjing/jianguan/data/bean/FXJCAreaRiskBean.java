/*
 * Carries one record: a department name and id, two ints (buhege, id) and two strings (hgl,
 * status), all behind plain getters and setters with no checks. The string fields start as "", so
 * their getters return "" rather than null unless null is set.
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field makes instances serialized before the change unreadable.
 */
public class FXJCAreaRiskBean implements Serializable {

    private String deptName="",deptId="";
    private int buhege,id;
    private String hgl="";
    private String status="";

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

    public int getBuhege() {
        return buhege;
    }

    public void setBuhege(int buhege) {
        this.buhege = buhege;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHgl() {
        return hgl;
    }

    public void setHgl(String hgl) {
        this.hgl = hgl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
