// Stand-in for MPAndroidChart's PieData (com.github.PhilJay:MPAndroidChart 3.x, not served here):
// a pie holds one data set.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(new ArrayList<>());
        mDataSets.add(dataSet);
    }

    public PieDataSet getDataSet() { return mDataSets.isEmpty() ? null : mDataSets.get(0); }
}
