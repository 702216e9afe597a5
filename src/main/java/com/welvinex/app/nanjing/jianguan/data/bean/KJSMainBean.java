/*
 * Pairs a list of KJSAreaOnTimeBean with one KJSTotalOnTimeBean. Both start null and are returned
 * as stored, so callers must null-check each before use.
 */
package com.welvinex.app.nanjing.jianguan.data.bean;

import java.util.List;

public class KJSMainBean {
    private List<KJSAreaOnTimeBean> detectsurveyors;
    private KJSTotalOnTimeBean marketsurveyors;

    public List<KJSAreaOnTimeBean> getDetectsurveyors() {
        return detectsurveyors;
    }

    public void setDetectsurveyors(List<KJSAreaOnTimeBean> detectsurveyors) {
        this.detectsurveyors = detectsurveyors;
    }

    public KJSTotalOnTimeBean getMarketsurveyors() {
        return marketsurveyors;
    }

    public void setMarketsurveyors(KJSTotalOnTimeBean marketsurveyors) {
        this.marketsurveyors = marketsurveyors;
    }
}
