// Stand-in for MPAndroidChart's PieDataSet (com.github.PhilJay:MPAndroidChart 3.x, not served here):
// the slices of a pie and the space between them.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    private float mSliceSpace = 0f;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    /** Space between slices in dp (the library caps it at 20). */
    public void setSliceSpace(float spaceDp) {
        mSliceSpace = Math.max(0f, Math.min(20f, spaceDp));
    }

    public float getSliceSpace() { return mSliceSpace; }
}
