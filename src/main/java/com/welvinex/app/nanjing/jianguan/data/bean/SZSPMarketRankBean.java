/*
 * Holds one market row of the SZSP ranking as plain getters and setters, with empty-string and
 * zero defaults.
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

/**
 * One market's row in the SZSP rankings: certificates uploaded (count) and reviewed (shs).
 */
public class SZSPMarketRankBean {

    private String deptName="",district="",status="";
    /**
     * The uploaded total is named count here but szs in SZSPAreaRankBean, so code copying between
     * the two must map the names by hand.
     */
    private int id,count,shs;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getShs() {
        return shs;
    }

    public void setShs(int shs) {
        this.shs = shs;
    }
}
