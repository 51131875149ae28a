// Stand-in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart 3.x, not served here):
// keeps the line data and axes and draws each data set as a plain polyline over its x/y range; a tap
// selects the nearest point of the first data set.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub never draws the right axis, grid lines or value texts, and it has no drag or pinch
 * gestures; the library has all of these by default.
 */
public class LineChart extends Chart<LineData> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDrawGridBackground = false;
    private int mBorderColor = Color.BLACK;
    private float mScaleX = 1f;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setBorderColor(int color) { mBorderColor = color; }

    /** Zooms out by 0.7 around the centre, as the library does; never below the whole range. */
    public void zoomOut() {
        mScaleX = Math.max(1f, mScaleX * 0.7f);
        invalidate();
    }

    public void zoomIn() {
        mScaleX = mScaleX * 1.4f;
        invalidate();
    }

    public float getScaleX() { return mScaleX; }

    private float left() { return dp(16f); }
    private float right() { return getWidth() - dp(16f); }
    private float top() { return dp(16f); }
    private float bottom() { return getHeight() - dp(32f); }

    private float yMax() {
        float min = mData.getYMin(), max = mData.getYMax();
        return max + (max - min) * mAxisLeft.getSpaceTop() / 100f;
    }

    private float px(float x) {
        float min = mData.getXMin(), max = mData.getXMax();
        float range = (max - min) / mScaleX;
        float start = (min + max) / 2f - range / 2f;
        return range == 0 ? (left() + right()) / 2f : left() + (x - start) / range * (right() - left());
    }

    private float py(float y) {
        // The bottom of the range is zero, or the lowest value when that is below zero; the
        // library's default axis instead starts 10 percent of the range below the lowest value.
        float min = Math.min(0f, mData.getYMin()), max = yMax();
        return max == min ? bottom() : bottom() - (y - min) / (max - min) * (bottom() - top());
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (mDrawGridBackground) {
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left(), top(), right(), bottom(), mLinePaint);
        }
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(1f));
        // Labels go only at both ends and always along the bottom; the library spaces labels along
        // the axis at the axis's position, which is the top by default.
        if (mXAxis.isEnabled()) {
            mLinePaint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(left(), bottom(), right(), bottom(), mLinePaint);
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mXAxis.getFormattedLabel(mData.getXMin()), px(mData.getXMin()), bottom() + dp(12f), mTextPaint);
            canvas.drawText(mXAxis.getFormattedLabel(mData.getXMax()), px(mData.getXMax()), bottom() + dp(12f), mTextPaint);
        }
        if (mAxisLeft.isEnabled()) {
            mLinePaint.setColor(mAxisLeft.getAxisLineColor());
            canvas.drawLine(left(), top(), left(), bottom(), mLinePaint);
            mTextPaint.setColor(mAxisLeft.getTextColor());
            mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(mAxisLeft.getFormattedLabel(mData.getYMax()), 0, py(mData.getYMax()), mTextPaint);
        }
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e.getX()), y = py(e.getY());
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    Entry prev = set.getEntryForIndex(i - 1);
                    path.lineTo(x, py(prev.getY()));
                    path.lineTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(px(set.getXMax()), bottom());
                fill.lineTo(px(set.getXMin()), bottom());
                fill.close();
                mLinePaint.setStyle(Paint.Style.FILL);
                mLinePaint.setColor(set.getFillColor());
                mLinePaint.setAlpha(85);
                canvas.drawPath(fill, mLinePaint);
                mLinePaint.setAlpha(255);
            }
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(set.getColor(0));
            canvas.drawPath(path, mLinePaint);
            if (set.isDrawCirclesEnabled()) {
                mLinePaint.setStyle(Paint.Style.FILL);
                for (Entry e : set.getEntries()) canvas.drawCircle(px(e.getX()), py(e.getY()), dp(3f), mLinePaint);
            }
        }
    }

    @Override
    protected List<Object[]> legendItems() {
        List<Object[]> items = new ArrayList<>();
        if (mData != null) {
            for (LineDataSet set : mData.getDataSets()) items.add(new Object[]{set.getLabel(), set.getColor(0)});
        }
        return items;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first data set is searched, and only by horizontal distance; the library
        // searches every set, and a second tap on the same value clears the selection.
        if (event.getAction() != MotionEvent.ACTION_UP || isEmpty()) return true;
        LineDataSet set = mData.getDataSetByIndex(0);
        Entry nearest = null;
        float best = Float.MAX_VALUE;
        for (Entry e : set.getEntries()) {
            float d = Math.abs(px(e.getX()) - event.getX());
            if (d < best) {
                best = d;
                nearest = e;
            }
        }
        if (nearest != null) select(nearest, new Highlight(nearest.getX(), nearest.getY(), 0));
        return true;
    }
}
