// Stand-in for MPAndroidChart's PieChart (com.github.PhilJay:MPAndroidChart 3.x, not served here):
// keeps the pie data and draws one slice per entry around a hole with the centre text; a tap selects the
// slice under it (Highlight x = the slice's index, as in the library).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub draws neither slice labels nor slice values, which the library draws by default, and
 * it cannot be rotated by dragging.
 */
public class PieChart extends Chart<PieData> {
    private CharSequence mCenterText = "";
    private int mHoleColor = Color.WHITE;
    private int mCenterTextColor = Color.BLACK;
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() { return mCenterText; }
    public void setHoleColor(int color) { mHoleColor = color; }
    public void setCenterTextColor(int color) { mCenterTextColor = color; }

    private float total() {
        float sum = 0f;
        for (PieEntry e : mData.getDataSet().getEntries()) sum += Math.abs(e.getValue());
        return sum;
    }

    private RectF circle() {
        float r = Math.min(getWidth(), getHeight() - dp(24f)) / 2f - dp(8f);
        float cx = getWidth() / 2f, cy = (getHeight() - dp(24f)) / 2f;
        return new RectF(cx - r, cy - r, cx + r, cy + r);
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        RectF oval = circle();
        float total = total();
        float angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = total == 0 ? 0 : Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            mSlicePaint.setStyle(Paint.Style.FILL);
            mSlicePaint.setColor(set.getColor(i));
            // The selected slice is drawn on an oval 4dp larger all round; the library moves the
            // slice outward by the data set's selection shift.
            float shift = mHighlight != null && (int) mHighlight.getX() == i ? dp(4f) : 0f;
            RectF o = new RectF(oval.left - shift, oval.top - shift, oval.right + shift, oval.bottom + shift);
            canvas.drawArc(o, angle, Math.max(0f, sweep - set.getSliceSpace()), true, mSlicePaint);
            angle += sweep;
        }
        mSlicePaint.setColor(mHoleColor);
        canvas.drawCircle(oval.centerX(), oval.centerY(), oval.width() / 4f, mSlicePaint);
        mTextPaint.setColor(mCenterTextColor);
        mTextPaint.setTextSize(dp(12f));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(mCenterText.toString(), oval.centerX(), oval.centerY(), mTextPaint);
    }

    @Override
    protected List<Object[]> legendItems() {
        List<Object[]> items = new ArrayList<>();
        if (mData != null && mData.getDataSet() != null) {
            PieDataSet set = mData.getDataSet();
            for (int i = 0; i < set.getEntryCount(); i++) items.add(new Object[]{set.getEntryForIndex(i).getLabel(), set.getColor(i)});
        }
        return items;
    }

    /** The index of the slice at this point, or -1 (outside the pie or in the hole). */
    public int getIndexForPoint(float x, float y) {
        if (isEmpty()) return -1;
        RectF oval = circle();
        float dx = x - oval.centerX(), dy = y - oval.centerY();
        double dist = Math.sqrt(dx * dx + dy * dy);
        if (dist > oval.width() / 2f || dist < oval.width() / 4f) return -1;
        double a = (Math.toDegrees(Math.atan2(dy, dx)) - 270 + 720) % 360;
        PieDataSet set = mData.getDataSet();
        float total = total(), start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = total == 0 ? 0 : Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            if (a >= start && a < start + sweep) return i;
            start += sweep;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        int index = getIndexForPoint(event.getX(), event.getY());
        if (index < 0) {
            select(null, null);
        } else {
            PieEntry e = mData.getDataSet().getEntryForIndex(index);
            // A second tap on the selected slice selects it again; the library clears the
            // selection instead.
            select(e, new Highlight(index, e.getValue(), 0));
        }
        return true;
    }
}
