// Stand-in for MPAndroidChart's DataSet/BaseDataSet (com.github.PhilJay:MPAndroidChart 3.x, not served
// here): a labelled list of entries with its colours, value text style and value formatter.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Min and max are rescanned on each call, where the library caches them. The value text settings
 * are only stored, since no stub chart draws values.
 */
public abstract class DataSet<T extends Entry> {
    protected final List<T> mEntries;
    private final String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    protected List<Integer> mValueColors = new ArrayList<>();
    protected float mValueTextSize = 17f;
    protected ValueFormatter mValueFormatter;

    public DataSet(List<T> entries, String label) {
        mEntries = entries != null ? entries : new ArrayList<>();
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
        mValueColors.add(Color.BLACK);
    }

    public String getLabel() { return mLabel; }
    public List<T> getEntries() { return mEntries; }
    public int getEntryCount() { return mEntries.size(); }
    public T getEntryForIndex(int index) { return mEntries.get(index); }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : mEntries) min = Math.min(min, e.getY());
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mEntries) max = Math.max(max, e.getY());
        return max;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T e : mEntries) min = Math.min(min, e.getX());
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mEntries) max = Math.max(max, e.getX());
        return max;
    }

    /** Replaces the colours with this one. */
    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public void setColors(int... colors) {
        mColors.clear();
        for (int c : colors) mColors.add(c);
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public void addColor(int color) {
        mColors.add(color);
    }

    public List<Integer> getColors() { return mColors; }

    /** The colour for the entry at index: the colours repeat when there are fewer colours than entries. */
    public int getColor(int index) {
        // An empty colour list gives gray here; the library's index modulo list size throws
        // instead.
        return mColors.isEmpty() ? Color.GRAY : mColors.get(index % mColors.size());
    }

    public void setValueTextColor(int color) {
        mValueColors.clear();
        mValueColors.add(color);
    }

    public int getValueTextColor() { return mValueColors.isEmpty() ? Color.BLACK : mValueColors.get(0); }

    /** Size in dp. */
    public void setValueTextSize(float size) { mValueTextSize = size; }
    public float getValueTextSize() { return mValueTextSize; }

    public void setValueFormatter(ValueFormatter f) { mValueFormatter = f; }
    public ValueFormatter getValueFormatter() { return mValueFormatter; }
}
