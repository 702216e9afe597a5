// Stand-in for MPAndroidChart, written for this project (the real library isn't available here).
// Easing choices for chart animations. The stand-in charts draw their final state at once, so
// the option is only accepted, not applied.
package com.github.mikephil.charting.animation;

public class Easing {
    private Easing() {
    }

    public enum EasingOption {
        Linear, EaseInQuad, EaseOutQuad, EaseInOutQuad
    }
}
