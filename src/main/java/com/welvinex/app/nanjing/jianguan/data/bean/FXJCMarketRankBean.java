/*
 * Holds one market row of the FXJC ranking as plain getters and setters, with no logic or
 * validation. Strings start as empty text and ints as zero, so an unfilled row still renders
 * without null checks.
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

/**
 * One market's row in the FXJC rankings: rank id, failures (buhege) and pass rate (hgl).
 */
public class FXJCMarketRankBean {

    /**
     * A getter returns null only if a setter has stored null.
     */
    private String deptName="",district="",hgl="",status="";
    private int id,buhege;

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBuhege() {
        return buhege;
    }

    public void setBuhege(int buhege) {
        this.buhege = buhege;
    }
}
