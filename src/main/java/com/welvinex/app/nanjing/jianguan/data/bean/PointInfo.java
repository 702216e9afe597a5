/*
 * Holds four strings, DETECTNAME, DETECTID, pointAddress and USERID, each defaulting to "".
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

public class PointInfo {
    /**
     * The fields are package-private rather than private, so other classes in this package can
     * read or write them directly, bypassing the setters.
     */
    String DETECTNAME="",DETECTID="",pointAddress="",USERID="";

    public String getDETECTNAME() {
        return DETECTNAME;
    }

    public void setDETECTNAME(String DETECTNAME) {
        this.DETECTNAME = DETECTNAME;
    }

    public String getDETECTID() {
        return DETECTID;
    }

    public void setDETECTID(String DETECTID) {
        this.DETECTID = DETECTID;
    }

    public String getPointAddress() {
        return pointAddress;
    }

    public void setPointAddress(String pointAddress) {
        this.pointAddress = pointAddress;
    }

    public String getUSERID() {
        return USERID;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }
}
