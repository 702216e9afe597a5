// Stand-in for MPAndroidChart, written for this project (the real library isn't available here).
// Text drawn in the chart's bottom-right corner when enabled and not empty.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";

    public void setText(String text) { this.text = text; }
    public String getText() { return text; }
}
