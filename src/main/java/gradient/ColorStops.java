/*
 * Stores a gradient's colours with their offsets in parallel arrays; the two- and three-colour
 * constructors spread the offsets evenly (0, 1 or 0, 0.5, 1).
 */
package gradient;

import java.util.List;

/** The colours and their offsets (0 to 1) of a gradient. */
public final class ColorStops {
    public final int[] colors;
    public final float[] offsets;

    public ColorStops(List<Integer> colorList, List<Float> offsetList) {
        colors = new int[colorList.size()];
        offsets = new float[offsetList.size()];
        // Loops over colorList's size, so offsetList needs at least that many entries or get
        // throws; extra offset slots stay 0.
        for (int i = 0; i < colors.length; i++) {
            colors[i] = colorList.get(i);
            offsets[i] = offsetList.get(i);
        }
    }

    public ColorStops(int startColor, int endColor) {
        colors = new int[]{startColor, endColor};
        offsets = new float[]{0f, 1f};
    }

    public ColorStops(int startColor, int centerColor, int endColor) {
        colors = new int[]{startColor, centerColor, endColor};
        offsets = new float[]{0f, 0.5f, 1f};
    }
}
