/*
 * Pairs one SZSPTotalBean with a list of SZSPAreaRankBean. Both start null, so callers must check
 * each getter's result, and the list is returned as stored rather than copied.
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

import java.util.List;

public class SZSPMainBean {
    private SZSPTotalBean spsztotal;
    private List<SZSPAreaRankBean> spszlist;

    public SZSPTotalBean getSpsztotal() {
        return spsztotal;
    }

    public void setSpsztotal(SZSPTotalBean spsztotal) {
        this.spsztotal = spsztotal;
    }

    public List<SZSPAreaRankBean> getSpszlist() {
        return spszlist;
    }

    public void setSpszlist(List<SZSPAreaRankBean> spszlist) {
        this.spszlist = spszlist;
    }
}
