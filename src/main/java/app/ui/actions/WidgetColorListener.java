package app.ui.actions;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

import meldero.com.habitcontrol.widgets.DaysWidgetConfigureActivity;

/** OK of the widget background colour picker: keeps the colour and shows it on the preview. */
public final class WidgetColorListener implements ColorPickerClickListener {
    public final DaysWidgetConfigureActivity activity;
    public final int[] colorIn;

    public WidgetColorListener(DaysWidgetConfigureActivity activity, int[] colorIn) {
        this.activity = activity;
        this.colorIn = colorIn;
    }

    @Override
    public void onClick(DialogInterface dialog, int color, Integer[] allColors) {
        colorIn[0] = color;
        activity.backgroundColor = color;
        activity.preview.setBackgroundColor(color);
    }
}
