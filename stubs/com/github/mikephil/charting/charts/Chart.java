// Stand-in for MPAndroidChart's Chart base view (com.github.PhilJay:MPAndroidChart 3.x, not served here):
// holds the data, description, legend and value-selection listener; the subclasses draw.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Unlike the library, which shows the no-data text only when the data is null, this stub also
 * shows it for data with no entries. The legend is a single row of boxes and labels, built from
 * legendItems.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T mData;
    protected Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight mHighlight;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mNoDataTextColor = Color.rgb(247, 189, 51);
    private String mNoDataText = "No chart data available.";

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public T getData() { return mData; }

    /** A null description draws none. */
    public void setDescription(Description desc) { mDescription = desc; }
    public Description getDescription() { return mDescription; }
    public Legend getLegend() { return mLegend; }
    public void setNoDataTextColor(int color) { mNoDataTextColor = color; }
    public void setNoDataText(String text) { mNoDataText = text; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }

    public Highlight getHighlighted() { return mHighlight; }

    /** Selects a value as a tap would and tells the listener (null clears the selection). */
    protected void select(Entry entry, Highlight h) {
        mHighlight = h;
        invalidate();
        if (mSelectionListener != null) {
            if (h == null) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(entry, h);
        }
    }

    protected float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    protected boolean isEmpty() {
        return mData == null || mData.getEntryCount() == 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            mTextPaint.setColor(mNoDataTextColor);
            mTextPaint.setTextSize(dp(12f));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        drawData(canvas);
        drawLegend(canvas);
        if (mDescription != null && mDescription.isEnabled() && mDescription.getText() != null) {
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextSize(dp(mDescription.getTextSize()));
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - dp(4f), getHeight() - dp(4f), mTextPaint);
        }
    }

    protected abstract void drawData(Canvas canvas);

    /** Labels and colours shown by the legend, one per data set (pie: one per slice). */
    protected abstract java.util.List<Object[]> legendItems();

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) return;
        float size = dp(mLegend.getTextSize());
        float x = dp(4f);
        float y = getHeight() - dp(4f);
        mTextPaint.setTextSize(size);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        for (Object[] item : legendItems()) {
            mTextPaint.setColor((Integer) item[1]);
            canvas.drawRect(x, y - size, x + size, y, mTextPaint);
            x += size * 1.5f;
            mTextPaint.setColor(mLegend.getTextColor());
            String label = String.valueOf(item[0]);
            canvas.drawText(label, x, y, mTextPaint);
            x += mTextPaint.measureText(label) + size;
        }
    }
}
