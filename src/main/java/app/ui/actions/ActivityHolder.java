package app.ui.actions;

import meldero.com.habitcontrol.widgets.DaysWidgetConfigureActivity;

/**
 * Holds the widget configuration activity, set once in the constructor.
 */
public final class ActivityHolder {
  public final DaysWidgetConfigureActivity activity;

  public ActivityHolder(DaysWidgetConfigureActivity activity) {
    this.activity = activity;
  }
}
