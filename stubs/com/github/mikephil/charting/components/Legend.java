// Stand-in for MPAndroidChart's Legend (com.github.PhilJay:MPAndroidChart 3.x, not served here):
// the chart draws one colour box and label per data set (or per pie slice) with its text colour and size.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
