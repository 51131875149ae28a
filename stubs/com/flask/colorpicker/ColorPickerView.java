// Stand-in for the QuadFlask colour picker's ColorPickerView (com.github.QuadFlask:colorpicker, JitPack
// only, not served here): a wheel of colour swatches (density rings, hue around, saturation outwards) at
// the chosen lightness; a tap picks the nearest swatch and tells the listeners.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private int density = 10;
    private float lightness = 1f;
    private int selectedColor = Color.WHITE;
    private boolean showBorder = false;
    private final List<OnColorSelectedListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderer(WHEEL_TYPE type) {
        wheelType = type;
        invalidate();
    }

    public WHEEL_TYPE getWheelType() { return wheelType; }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setLightness(float lightness) {
        this.lightness = lightness;
        float[] hsv = new float[3];
        Color.colorToHSV(selectedColor, hsv);
        hsv[2] = lightness;
        selectedColor = Color.HSVToColor(hsv);
        invalidate();
    }

    public void setInitialColor(int color) {
        selectedColor = color;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        lightness = hsv[2];
        invalidate();
    }

    /** Selects the color; updateText tells whether a linked hex field is to be rewritten (there is none here). */
    public void setColor(int color, boolean updateText) {
        setInitialColor(color);
    }

    public void setShowBorder(boolean showBorder) { this.showBorder = showBorder; }

    public int getSelectedColor() { return selectedColor; }

    public void addOnColorSelectedListener(OnColorSelectedListener l) { listeners.add(l); }

    private float cx() { return getWidth() / 2f; }
    private float cy() { return getHeight() / 2f; }
    private float radius() { return Math.min(getWidth(), getHeight()) / 2f; }

    /** Swatch colour for ring r (0 = centre) and position i of that ring. */
    private int swatch(int ring, int i, int count) {
        float sat = density <= 1 ? 0f : (float) ring / (density - 1);
        float hue = count == 0 ? 0f : 360f * i / count;
        return Color.HSVToColor(new float[]{hue, sat, lightness});
    }

    private int count(int ring) {
        return ring == 0 ? 1 : ring * 6;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = radius() / density;
        for (int ring = 0; ring < density; ring++) {
            int n = count(ring);
            for (int i = 0; i < n; i++) {
                double a = 2 * Math.PI * i / n;
                float x = cx() + (float) (Math.cos(a) * ring * step), y = cy() + (float) (Math.sin(a) * ring * step);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(swatch(ring, i, n));
                float size = wheelType == WHEEL_TYPE.FLOWER ? step * (0.3f + 0.2f * ring / density) : step * 0.4f;
                canvas.drawCircle(x, y, size, paint);
                if (showBorder) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.DKGRAY);
                    canvas.drawCircle(x, y, size, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In this stub only the lift of the finger picks a swatch. In the library, pressing and
        // dragging already move the selection, and listeners are told on release.
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        float step = radius() / density;
        float bestDist = Float.MAX_VALUE;
        int best = selectedColor;
        for (int ring = 0; ring < density; ring++) {
            int n = count(ring);
            for (int i = 0; i < n; i++) {
                double a = 2 * Math.PI * i / n;
                float dx = cx() + (float) (Math.cos(a) * ring * step) - event.getX();
                float dy = cy() + (float) (Math.sin(a) * ring * step) - event.getY();
                float d = dx * dx + dy * dy;
                if (d < bestDist) {
                    bestDist = d;
                    best = swatch(ring, i, n);
                }
            }
        }
        selectedColor = best;
        invalidate();
        for (OnColorSelectedListener l : listeners) l.onColorSelected(best);
        return true;
    }
}
