package app.stats;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

/** Slice colours for the dark theme: each colour is lightened a quarter of the way to white. */
public final class ChartColors {
    private ChartColors() {
    }

    public static int forDarkMode(int color) {
        return ColorUtils.blendARGB(color, Color.WHITE, 0.25f);
    }
}
