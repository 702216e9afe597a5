/*
 * Holds one area row of the SZSP ranking as plain getters and setters, with empty-string and zero
 * defaults. It is Serializable, so a row can be passed whole through an Intent or Bundle.
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

import java.io.Serializable;

/**
 * One area's row in the SZSP ranking: certificates uploaded (szs) and reviewed (shs).
 */
public class SZSPAreaRankBean implements Serializable {

    private String deptName="",deptId="",status="";
    /**
     * szs and shs are stored independently, and no ratio or difference is derived here.
     */
    private int id,szs,shs;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSzs() {
        return szs;
    }

    public void setSzs(int szs) {
        this.szs = szs;
    }

    public int getShs() {
        return shs;
    }

    public void setShs(int shs) {
        this.shs = shs;
    }
}
