/*
 * Holds two independent string values behind plain getters and setters. Neither field is
 * initialized, so each getter returns null until its setter runs.
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

public class ApkVersionBean {

    private String SYSVALUE;
    private String SYSVALUE1;

    public String getSYSVALUE() {
        return SYSVALUE;
    }

    public void setSYSVALUE(String SYSVALUE) {
        this.SYSVALUE = SYSVALUE;
    }

    public String getSYSVALUE1() {
        return SYSVALUE1;
    }

    public void setSYSVALUE1(String SYSVALUE1) {
        this.SYSVALUE1 = SYSVALUE1;
    }
}
