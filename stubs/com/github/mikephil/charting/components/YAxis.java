// Stand-in for MPAndroidChart's YAxis (com.github.PhilJay:MPAndroidChart 3.x, not served here):
// the space left above the highest value, in percent of the range.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float mSpacePercentTop = 10f;

    public void setSpaceTop(float percent) { mSpacePercentTop = percent; }
    public float getSpaceTop() { return mSpacePercentTop; }
}
