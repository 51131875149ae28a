package gradient;

import java.util.List;

/** The colours (`b`) and their offsets (`c`, 0 to 1) of a gradient. */
public final class ColorStops {
    public final int[] b;
    public final float[] c;

    public ColorStops(List<Integer> colors, List<Float> offsets) {
        b = new int[colors.size()];
        c = new float[offsets.size()];
        for (int i = 0; i < b.length; i++) {
            b[i] = colors.get(i);
            c[i] = offsets.get(i);
        }
    }

    public ColorStops(int startColor, int endColor) {
        b = new int[]{startColor, endColor};
        c = new float[]{0f, 1f};
    }

    public ColorStops(int startColor, int centerColor, int endColor) {
        b = new int[]{startColor, centerColor, endColor};
        c = new float[]{0f, 0.5f, 1f};
    }
}
