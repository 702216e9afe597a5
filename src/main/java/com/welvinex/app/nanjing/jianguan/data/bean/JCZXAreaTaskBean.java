/*
 * Holds one area row of the JCZX task ranking as plain getters and setters. Unlike the market row
 * beans, it implements Serializable, so a whole row can travel in an Intent or Bundle. All its
 * fields are Strings and ints.
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

import java.io.Serializable;

/**
 * One area's row in the JCZX task ranking: rank id, tasks (count), batches tested (zs) and completion rate (wcl).
 */
public class JCZXAreaTaskBean implements Serializable {

    private String deptName="",deptId="",wcl="",status="";
    /**
     * count, zs and wcl are stored independently; wcl is never computed from the two counts here.
     */
    private int id,count,zs;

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

    public String getWcl() {
        return wcl;
    }

    public void setWcl(String wcl) {
        this.wcl = wcl;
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

    public int getZs() {
        return zs;
    }

    public void setZs(int zs) {
        this.zs = zs;
    }
}
