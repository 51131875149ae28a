/*
 * One click listener that serves four screens, picked by action. Action 0 builds a colour-picker
 * dialog with a lightness slider for the widget configure activity. Action 1 routes account
 * buttons by view id. Action 2 posts a journal entry's deletion to the main looper. Any other
 * value saves a relapse from the days fragment and resets its streak. The target and data fields
 * carry the objects each branch casts to, so the values passed to the constructor must match the
 * chosen action, or the click throws ClassCastException.
 */
package app.ui.actions;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

import app.account.ui.ChangePasswordFragment;
import app.account.ui.DevicesFragment;
import app.account.ui.LoadingEvent;
import app.account.ui.PurchaseManagerFragment;

import analytics.Analytics;

import callbacks.DeferredAction;

import dialogs.LongSnackbar;

import app.events.RelapsesChangedEvent;

import app.forum.DeferredTask;

import app.friends.CallbackDispatcher;
import app.friends.DismissClickListener;
import app.friends.FieldWatcher;


import common.DateTimeUtilsKt;
import common.PrefsStore;


import app.journal.JournalAdapter;
import app.journal.JournalViewHolder;

import kotlin.jvm.internal.Intrinsics;

import com.flask.colorpicker.ColorPickerView;

import relapse.DeleteEntryTask;

import androidx.appcompat.app.AlertDialog;

import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.account.AccountActivity;
import meldero.com.habitcontrol.widgets.DaysWidgetConfigureActivity;

import app.streak.DaysFragment;
import app.streak.StreakTracker;

import app.background.tasks.DataHolder;
import app.background.tasks.DispatchRunnable;

import binding.FragmentDaysBinding;

public final class ButtonClickHandler implements View.OnClickListener {
  /**
   * Picks the branch in onClick; every value other than 0, 1 and 2 takes the default branch.
   */
  public final int action;

  /**
   * Cast per action to the widget activity, the pressed account Button, the JournalAdapter, or the
   * DaysFragment.
   */
  public final Object target;

  /**
   * Cast per action to an int array whose first entry seeds the picker, the AccountActivity, the
   * JournalViewHolder, or the EditText holding the journal entry.
   */
  public final Object data;

  public ButtonClickHandler(int action, Object target, Object data) {
    this.action = action;
    this.target = target;
    this.data = data;
  }

  @Override
  public final void onClick(View v) {
    int i;
    switch (this.action) {
      case 0: {
        final DaysWidgetConfigureActivity activity = (DaysWidgetConfigureActivity) this.target;
        int[] colorIn = (int[]) this.data;
        Integer defaultSeekBarIndex = 0;
        // Five slots, but only slot 0 is ever filled, from colorIn[0]; the other slots stay null.
        final Integer[] colorList = new Integer[]{null, null, null, null, null};
        // Converts the dimension to whole pixels by adding 0.5 and truncating, which rounds to
        // nearest: 15.6 becomes (int)16.1, which is 16.
        final int margin = (int)(activity.getResources().getDimension(R.dimen.default_slider_margin) + 0.5f);
        final int marginTop = (int)(activity.getResources().getDimension(R.dimen.default_margin_top) + 0.5f);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        LinearLayout colorView = new LinearLayout(activity);
        colorView.setOrientation(LinearLayout.VERTICAL);
        colorView.setGravity(Gravity.CENTER_HORIZONTAL);
        colorView.setPadding(margin, marginTop, margin, 0);

        //-- Set spacing between color picker and SeekBar
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0);
        // A height of 0 with weight 1 lets the picker take the height left over after the
        // fixed-height SeekBar added below.
        params.weight = 1f;

        final ColorPickerView picker = new ColorPickerView(activity);
        colorView.addView(picker, params);

        builder.setView(colorView);
        builder.setTitle(activity.getString(R.string.select_color));

        // colorIn needs at least one entry, or this throws ArrayIndexOutOfBoundsException.
        colorList[0] = colorIn[0];
        picker.setRenderer(ColorPickerView.WHEEL_TYPE.FLOWER);
        picker.setDensity(6);
        picker.addOnColorSelectedListener(new ActivityHolder(activity));

        String positiveText = activity.getString(R.string.ok);
        WidgetColorListener handlers = new WidgetColorListener(activity, colorIn);
        // On OK, the picker's current colour goes to WidgetColorListener twice: as the int
        // argument and as a one-element array.
        DialogInterface.OnClickListener clickListener = (dialog, which) -> handlers.onClick(dialog, picker.getSelectedColor(), new Integer[]{picker.getSelectedColor()});
        builder.setPositiveButton(positiveText, clickListener);

        String negativeText = activity.getString(R.string.cancel);
        DismissClickListener handler = new DismissClickListener(2);
        builder.setNegativeButton(negativeText, handler);

        Context context = activity;
        // index of the middle entry among the filled colors
        int filled = 0;
        Integer startIndex = defaultSeekBarIndex;
        // With only slot 0 filled, the loop runs once: filled becomes 1 and startIndex becomes 1/2
        // = 0, so slot 0 is used. Three filled slots would end at index 1.
        while (filled < 5 && colorList[filled] != null) {
          filled++;
          startIndex = filled / 2;
        }
        int selectedIndex = startIndex;
        Integer selectedColor = colorList[selectedIndex];
        // A null slot falls back to -1, which as an ARGB int is opaque white.
        picker.setInitialColor(selectedColor == null ? -1 : selectedColor);
        picker.setShowBorder(true);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, (int)(context.getResources().getDimension(R.dimen.default_slider_height) + 0.5f));
        SeekBar lightnessBar = new SeekBar(context);
        lightnessBar.setLayoutParams(lp);
        colorView.addView(lightnessBar);
        lightnessBar.setOnSeekBarChangeListener(new LightnessListener(picker));
        int lightnessFilled = 0;
        Integer lightnessIndex = defaultSeekBarIndex;
        while (lightnessFilled < 5 && colorList[lightnessFilled] != null) {
          lightnessFilled++;
          lightnessIndex = lightnessFilled / 2;
        }
        Integer lightnessColor = colorList[lightnessIndex];
        // Progress is the largest RGB channel scaled to 0..100, multiplied before the divide. For
        // 0xFF3366CC the largest channel is 204, giving 100*204/255 = 80. With no colour the bar
        // starts at 100.
        lightnessBar.setProgress(lightnessColor == null ? 100 : 100 * Math.max(Color.red(lightnessColor), Math.max(Color.green(lightnessColor), Color.blue(lightnessColor))) / 255);
        int alphaFilled = 0;
        while (alphaFilled < 5 && colorList[alphaFilled] != null) {
          alphaFilled++;
          defaultSeekBarIndex = alphaFilled / 2;
        }
        builder.create().show();
        return;
      }
      case 1: {
        AccountActivity acctAct = (AccountActivity)this.data;
        PurchaseManagerFragment linksFrag5;
        DevicesFragment devicesFrag4;
        Button buttonPressed2 = (Button)this.target;
        // Branches on the clicked button's id; an unknown id does nothing.
        switch (buttonPressed2.getId()) {
          case R.id.account_change_pass_button:
            ChangePasswordFragment frag2 = new ChangePasswordFragment();
            frag2.controller = acctAct;
            acctAct.showFragment(frag2, buttonPressed2.getText().toString());
            // The button is disabled after its screen is shown, so further taps on it do nothing
            // until something re-enables it.
            buttonPressed2.setEnabled(false);
            break;
          case R.id.account_sign_out_button:
            AccountActivity _this = acctAct;
            // Sign-out waits for confirmation. The new snackbar is stored in the activity's
            // confirmDialog, replacing any earlier one, and its yes action runs
            // DeferredTask(acctAct, 3).
            _this.confirmDialog = new LongSnackbar(acctAct.context, R.string.confirm_sign_out, 0);
            String string = acctAct.getString(R.string.yes);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            _this.confirmDialog.setAction(string, new DeferredTask(acctAct, 3));
            LongSnackbar notificationsDialog = acctAct.confirmDialog;
            Intrinsics.checkNotNull(notificationsDialog);
            notificationsDialog.show();
            break;
          case R.id.account_link_purchase_button:
            linksFrag5 = new PurchaseManagerFragment();
            linksFrag5.helper = acctAct;
            acctAct.showFragment(linksFrag5, buttonPressed2.getText().toString());
            buttonPressed2.setEnabled(false);
            break;
          case R.id.account_devices_button:
            devicesFrag4 = new DevicesFragment();
            devicesFrag4.helper = acctAct;
            acctAct.showFragment(devicesFrag4, buttonPressed2.getText().toString());
            // Only the devices branch posts LoadingEvent(true) to the default EventBus, and it
            // does so after the fragment has been shown.
            EventBus.getDefault().post(new LoadingEvent(true));
            buttonPressed2.setEnabled(false);
            break;
          default:
            break;
        }
        return;
      }
      case 2: {
        final JournalAdapter fAdp = (JournalAdapter) this.target;
        final JournalViewHolder holder = (JournalViewHolder) this.data;
        try {
          // The position is read now, but the deletion is posted to the main looper, so it runs
          // after this click handler returns.
          final int position = holder.getPosition();
          new Handler(Looper.getMainLooper()).post(new DeleteEntryTask(fAdp, position, 2));
        } catch (Exception exce) {
          // Any failure while reading the position or posting is recorded in Analytics and
          // reported to the user with a short toast.
          Analytics.getInstance().recordException(exce);
          Toast.makeText(fAdp.activity, fAdp.activity.getString(R.string.error_deleting_entry), Toast.LENGTH_SHORT).show();
        }
        return;
      }
      default: {
        final DaysFragment fragment = (DaysFragment) this.target;
        EditText editText = (EditText) this.data;
        // A running tutorial is ended first, and the tutcr preference is set to true, before the
        // relapse is saved.
        if (fragment.tutorialSequence != null) {
          PrefsStore.habitsPrefs.edit().putBoolean("tutcr", true).apply();
          fragment.tutorialSequence.finish();
          Analytics.getInstance().log("Days Tut Finish");
        }
        StreakTracker tracker = fragment.tracker;
        // The chosen calendar time becomes the new streak start, both in the tracker and in the
        // stored streak preference, before the displayed text is refreshed.
        long timeInMillis = fragment.calendar.getTimeInMillis();
        String journalEntry = editText.getText().toString();
        tracker.startTime = timeInMillis;
        PrefsStore.putLong2(timeInMillis, "streak");
        fragment.updateElapsedTime(tracker.getStreakText());
        // The journal text was read before the field is cleared below; DispatchRunnable(23, ...)
        // gets it on a new background thread.
        new Thread(new DispatchRunnable(23, tracker, journalEntry)).start();
        // DeferredAction(9) is scheduled through DateTimeUtilsKt.postDelayed with a delay of 700.
        DateTimeUtilsKt.postDelayed(700, new DeferredAction(9));
        EventBus.getDefault().post(new RelapsesChangedEvent());
        fragment.sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        fragment.sheetOpen = true;
        editText.setText("");
        // Each of the four streak texts fades in over 500 ms.
        YoYo.with(Techniques.FadeIn).duration(500L).playOn((View) ((FragmentDaysBinding) fragment.binding.third).headerText);
        YoYo.with(Techniques.FadeIn).duration(500L).playOn((View) ((FragmentDaysBinding) fragment.binding.third).captionText);
        YoYo.with(Techniques.FadeIn).duration(500L).playOn((View) ((FragmentDaysBinding) fragment.binding.third).mainTicker);
        YoYo.with(Techniques.FadeIn).duration(500L).playOn((View) ((FragmentDaysBinding) fragment.binding.third).subTicker);
        return;
      }
    }
  }
}
