// Stand-in for MPAndroidChart, written for this project (the real library isn't available here).
// Colour helper: parses "#rrggbb" (opaque) or "#aarrggbb" into an ARGB int.
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    private ColorTemplate() {
    }

    public static int rgb(String hex) {
        String digits = hex.startsWith("#") ? hex.substring(1) : hex;
        int color = (int) Long.parseLong(digits, 16);
        if (digits.length() <= 6) {
            color |= 0xFF000000;
        }
        return color;
    }
}
