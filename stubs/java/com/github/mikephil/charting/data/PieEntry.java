// Stand-in for MPAndroidChart, written for this project (the real library isn't available here).
// One pie slice: its value (kept as y) and a label shown in the legend / as entry label.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() { return getY(); }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
}
