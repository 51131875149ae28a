/*
 * Keeps one options panel of the widget configure activity in step with its toggle on each click.
 * Mode 0 pairs primaryToggle with primaryOptions. Every other mode pairs secondaryToggle with
 * secondaryOptions.
 */
package app.ui.actions;

import android.view.View;
import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

import meldero.com.habitcontrol.widgets.DaysWidgetConfigureActivity;

public final class ToggleVisibilityListener implements View.OnClickListener {
  public final int mode;

  public final DaysWidgetConfigureActivity widgetActivity;

  public ToggleVisibilityListener(DaysWidgetConfigureActivity activity, int mode) {
    this.mode = mode;
    this.widgetActivity = activity;
  }

  @Override
  public final void onClick(View v) {
    switch (this.mode) {
      case 0:
        DaysWidgetConfigureActivity _this0 = this.widgetActivity;
        CompoundButton compoundButton0 = _this0.primaryToggle;
        // The toggle and its panel must already be bound; a null field makes checkNotNull throw
        // NullPointerException on the click.
        Intrinsics.checkNotNull(compoundButton0);
        if (compoundButton0.isChecked()) {
          View view0 = _this0.primaryOptions;
          Intrinsics.checkNotNull(view0);
          view0.setVisibility(View.VISIBLE);
        } else {
          View view0 = _this0.primaryOptions;
          Intrinsics.checkNotNull(view0);
          // GONE rather than INVISIBLE, so the hidden panel takes no layout space.
          view0.setVisibility(View.GONE);
        }
        return;
      default:
        // Every mode other than 0 lands here.
        DaysWidgetConfigureActivity _this1 = this.widgetActivity;
        CompoundButton compoundButton1 = _this1.secondaryToggle;
        Intrinsics.checkNotNull(compoundButton1);
        if (compoundButton1.isChecked()) {
          View view1 = _this1.secondaryOptions;
          Intrinsics.checkNotNull(view1);
          view1.setVisibility(View.VISIBLE);
        } else {
          View view1 = _this1.secondaryOptions;
          Intrinsics.checkNotNull(view1);
          view1.setVisibility(View.GONE);
        }
        return;
    }
  }
}
