package com.welvinex.app.nanjing.jianguan.data.bean;

/**
 * One area's row in the KJS attendance ranking; it carries the same members as a market's row.
 */
public class KJSAreaOnTimeBean extends KJSMarketRankBean {
}
