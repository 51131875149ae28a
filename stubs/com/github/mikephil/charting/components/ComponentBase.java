// Stand-in for MPAndroidChart's ComponentBase (com.github.PhilJay:MPAndroidChart 3.x, not served here):
// the enabled flag, text colour and text size that axes, legend and description share.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    protected float mTextSize = 10f;

    public boolean isEnabled() { return mEnabled; }
    public void setEnabled(boolean enabled) { mEnabled = enabled; }
    public int getTextColor() { return mTextColor; }
    public void setTextColor(int color) { mTextColor = color; }
    public float getTextSize() { return mTextSize; }
    /** Size in dp, as in the library (the charts scale it by the display density when drawing). */
    public void setTextSize(float size) { mTextSize = size; }
}
