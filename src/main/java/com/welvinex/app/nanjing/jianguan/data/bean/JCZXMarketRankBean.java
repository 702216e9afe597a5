/*
 * Holds one market row of the JCZX ranking as plain getters and setters. Strings default to empty
 * text and ints to zero, so a row with no values set reads as blank names and a zero batch count.
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

/**
 * One market's row in the JCZX rankings: rank id, market and district names, batches tested (zs).
 */
public class JCZXMarketRankBean {

    private String deptName="",district="",status="";
    /**
     * Unlike the area row, no task count or rate is kept here.
     */
    private int id,zs;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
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

    public int getZs() {
        return zs;
    }

    public void setZs(int zs) {
        this.zs = zs;
    }
}
