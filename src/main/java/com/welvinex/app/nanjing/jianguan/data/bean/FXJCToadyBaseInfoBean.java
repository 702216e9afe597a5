/*
 * Holds three strings behind plain accessors.
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

public class FXJCToadyBaseInfoBean {
    /**
     * hgl and hgll start as "", but status starts as "0", so a fresh instance returns "0" from
     * getStatus.
     */
    private String hgl="",hgll="",status="0";

    public String getHgl() {
        return hgl;
    }

    public void setHgl(String hgl) {
        this.hgl = hgl;
    }

    public String getHgll() {
        return hgll;
    }

    public void setHgll(String hgll) {
        this.hgll = hgll;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
