/*
 * Converts a dimension resource to whole pixels for the current display density, as
 * getDimensionPixelSize rounds it.
 */
package com.welvinex.app.nanjing.jianguan.utils;

import android.content.Context;

public class DisplayUtil {

    /**
     * dimens.xml中的dip值转为像素
     */
    public static int xmlDip2px(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
