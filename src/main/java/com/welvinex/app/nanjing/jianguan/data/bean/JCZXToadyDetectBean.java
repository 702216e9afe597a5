/*
 * Holds an int zs, defaulting to 0, and two strings, zsl and status, defaulting to "", behind
 * plain getters and setters.
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

public class JCZXToadyDetectBean {
    private int zs;
    private String zsl="",status="";

    public String getZsl() {
        return zsl;
    }

    public void setZsl(String zsl) {
        this.zsl = zsl;
    }

    public int getZs() {
        return zs;
    }

    public void setZs(int zs) {
        this.zs = zs;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
