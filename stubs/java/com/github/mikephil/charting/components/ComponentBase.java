// Stand-in for MPAndroidChart, written for this project (the real library isn't available here).
// Common settings of chart parts (axes, legend, description): enabled flag, offsets and text
// size in dp, text colour.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;
    private float xOffset = 5f;
    private float yOffset = 5f;
    private float textSize = 10f;
    private int textColor = 0xFF000000;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
    public void setXOffset(float dp) { xOffset = dp; }
    public float getXOffset() { return xOffset; }
    public void setYOffset(float dp) { yOffset = dp; }
    public float getYOffset() { return yOffset; }
    public void setTextSize(float dp) { textSize = dp; }
    public float getTextSize() { return textSize; }
    public void setTextColor(int color) { textColor = color; }
    public int getTextColor() { return textColor; }
}
