package app.ui.actions;

import com.flask.colorpicker.OnColorSelectedListener;

import meldero.com.habitcontrol.widgets.DaysWidgetConfigureActivity;

/**
 * Holds the widget configuration activity, set once in the constructor.
 */
public final class ActivityHolder implements OnColorSelectedListener {
  public final DaysWidgetConfigureActivity activity;

  public ActivityHolder(DaysWidgetConfigureActivity activity) {
    this.activity = activity;
  }

  // A colour tapped in the picker is tried on the preview; OK keeps it (WidgetColorListener).
  @Override
  public void onColorSelected(int selectedColor) {
    activity.preview.setBackgroundColor(selectedColor);
  }
}
