package app.ui.actions;

import org.greenrobot.eventbus.EventBus;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

import app.account.ui.ChangePasswordFragment;
import app.account.ui.DevicesFragment;
import app.account.ui.LoadingEvent;
import app.account.ui.PurchaseManagerFragment;

import analytics.Analytics;

import callbacks.DeferredAction;

import dialogs.ClickHandler;

import app.events.DismissEvent;

import app.forum.DeferredInitTask;

import app.friends.CallbackDispatcher;
import app.friends.DismissClickListener;
import app.friends.FieldWatcher;

import h.d_2;
import h.y_2;

import common.DateTimeUtilsKt;
import common.PrefsStore;

import holders.DaysBinding;

import app.journal.JournalAdapter;
import app.journal.JournalViewHolder;

import kotlin.jvm.internal.Intrinsics;

import picker.ColorPickerComponentViewImpl;
import picker.PickerStyleable;

import pickerdialog.ColorDialogClickListener;

import relapse.DeleteEntryTask;

import sliders.AlphaBar;
import sliders.LightnessBar;

import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.account.AccountActivity;
import meldero.com.habitcontrol.widgets.DaysWidgetConfigureActivity;

import app.streak.DaysFragment;
import app.streak.StreakTracker;

import app.background.tasks.DataHolder;
import app.background.tasks.DispatchRunnable;

import viewbinding.FragmentDaysBinding;

/**
 * One listener serves several buttons. action picks the branch and fixes the types of target and
 * data, so a wrong pair fails with ClassCastException.
 */
public final class ButtonClickHandler implements View.OnClickListener {
  public final int action;

  public final Object target;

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
        final DaysWidgetConfigureActivity a = (DaysWidgetConfigureActivity) this.target;
        int[] colorIn = (int[]) this.data;
        Integer defaultSeekBarIndex = 0;
        final DaysBinding aMP = new DaysBinding(18);
        // Five slots. Only slot 0 is filled below, and the rest stay null.
        final Integer[] colorList = new Integer[]{null, null, null, null, null};
        // Adding 0.5f before the int cast rounds the pixel size instead of truncating it.
        final int margin = (int)(a.getResources().getDimension(R.dimen.default_slider_margin) + 0.5f);
        final int marginTop = (int)(a.getResources().getDimension(R.dimen.default_margin_top) + 0.5f);
        DataHolder builder = new DataHolder(a, 0);
        d_2 P = (d_2) builder.data;

        LinearLayout colorView = new LinearLayout(a);
        // 1 means vertical orientation here, and as gravity 1 means centered horizontally.
        colorView.setOrientation(1);
        colorView.setGravity(1);
        colorView.setPadding(margin, marginTop, margin, 0);

        //-- Set spacing between color picker and SeekBar
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0);
        // A height of 0 with weight 1 makes the picker take the height the sliders leave.
        params.weight = 1f;

        ColorPickerComponentViewImpl peb = new ColorPickerComponentViewImpl(a);
        peb.density = 8;
        peb.lightnessValue = 1.0f;
        peb.alphaValue = 1.0f;
        peb.initialColors = new Integer[]{null, null, null, null, null};
        peb.colorSelection = 0;
        Paint fillPaint = (Paint) com.bumptech.glide.d_2.q().b;
        fillPaint.setColor(0);
        peb.fillPaint = fillPaint;
        Paint strokePaint = (Paint) com.bumptech.glide.d_2.q().b;
        strokePaint.setColor(0);
        peb.strokePaint = strokePaint;
        peb.patternPaint = (Paint) com.bumptech.glide.d_2.q().b;
        peb.changeListeners = new ArrayList<>();
        ArrayList list = peb.selectedListeners = new ArrayList<>();
        peb.fieldWatcher = new FieldWatcher(peb, 1);
        // With no attribute set, values come from the theme, falling back to the defaults given.
        TypedArray typedArray = a.obtainStyledAttributes(null, PickerStyleable.attrs);
        peb.density = typedArray.getInt(3, 10);
        peb.initialColor = typedArray.getInt(4, -1);
        peb.pickerTextColor = typedArray.getInt(10, -1);
        i = typedArray.getInt(12, 0);
        // An attribute value of 1 selects renderer 2. Any other value, including the default 0,
        // selects renderer 1.
        y_2 k = com.bumptech.glide.c_2.m(i != 0 && i == 1 ? 2 : 1);
        peb.alphaSliderViewId = typedArray.getResourceId(1, 0);
        peb.lightnessSliderViewId = typedArray.getResourceId(6, 0);
        peb.setRenderer(k);
        peb.setDensity(peb.density);
        peb.setColor(peb.initialColor, true);
        // Recycle only after every read. The array must not be touched afterwards.
        typedArray.recycle();
        aMP.first = peb;
        colorView.addView(peb, params);

        P.r = (View)colorView;
        P.q = 0;
        P.d = a.getString(R.string.select_color);

        // Only the first entry of colorIn is read, so it needs at least one element.
        colorList[0] = colorIn[0];
        // These override the renderer and density just read from attributes, so they must come
        // after that block.
        peb.setRenderer(com.bumptech.glide.c_2.m(1));
        peb.setDensity(6);
        list.add(new ActivityHolder(a));

        String positiveText = a.getString(R.string.ok);
        CallbackDispatcher handlers = new CallbackDispatcher(1, a, colorIn);
        ColorDialogClickListener clickListener = new ColorDialogClickListener(aMP, handlers);
        P.g = positiveText;
        P.h = clickListener;

        String negativeText = a.getString(R.string.cancel);
        DismissClickListener handler = new DismissClickListener(2);
        P.i = negativeText;
        P.j = handler;

        ContextThemeWrapper context = P.a;
        // index of the middle entry among the filled colors
        int filled = 0;
        Integer startIndex = defaultSeekBarIndex;
        // The loop stops at the first null. With one filled slot the index is 1/2 = 0, and with
        // three it is 1.
        while (filled < 5 && colorList[filled] != null) {
          filled++;
          startIndex = filled / 2;
        }
        int selectedIndex = startIndex;
        peb.initialColors = colorList;
        peb.colorSelection = selectedIndex;
        Integer selectedColor = colorList[selectedIndex];
        // An empty slot falls back to -1.
        peb.setColor(selectedColor == null ? -1 : selectedColor, true);
        peb.setShowBorder(true);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, (int)(context.getResources().getDimension(R.dimen.default_slider_height) + 0.5f));
        LightnessBar lightnessBar = new LightnessBar(context);
        lightnessBar.barPaint = (Paint) com.bumptech.glide.d_2.q().b;
        lightnessBar.solidPaint = (Paint) com.bumptech.glide.d_2.q().b;
        Paint p = (Paint) com.bumptech.glide.d_2.q().b;
        p.setColor(-1);
        // CLEAR erases whatever this paint draws to transparent.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        lightnessBar.clearingPaint = p;
        aMP.second = lightnessBar;
        lightnessBar.setLayoutParams(lp);
        // Sliders are added after the picker, so they appear below it in the vertical layout.
        colorView.addView((LightnessBar) aMP.second);
        peb.setLightnessSlider((LightnessBar) aMP.second);
        LightnessBar lightnessSlider = (LightnessBar) aMP.second;
        int lightnessFilled = 0;
        Integer lightnessIndex = defaultSeekBarIndex;
        // Same middle-index scan as above. The index is 0 when no slot is filled.
        while (lightnessFilled < 5 && colorList[lightnessFilled] != null) {
          lightnessFilled++;
          lightnessIndex = lightnessFilled / 2;
        }
        lightnessSlider.setColor(colorList[lightnessIndex.intValue()]);
        ((LightnessBar) aMP.second).setShowBorder(true);
        lp = new LinearLayout.LayoutParams(-1, (int)(context.getResources().getDimension(R.dimen.default_slider_height) + 0.5f));
        AlphaBar alphaBar = new AlphaBar(context);
        alphaBar.patternPaint = (Paint) com.bumptech.glide.d_2.q().b;
        alphaBar.barPaint = (Paint) com.bumptech.glide.d_2.q().b;
        alphaBar.solidPaint = (Paint) com.bumptech.glide.d_2.q().b;
        p = (Paint) com.bumptech.glide.d_2.q().b;
        p.setColor(-1);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        alphaBar.clearingPaint = p;
        alphaBar.borderPaint = (Paint) com.bumptech.glide.d_2.q().b;
        aMP.third = alphaBar;
        alphaBar.setLayoutParams(lp);
        colorView.addView((AlphaBar) aMP.third);
        peb.setAlphaSlider((AlphaBar) aMP.third);
        AlphaBar alphaSlider = (AlphaBar) aMP.third;
        int alphaFilled = 0;
        while (alphaFilled < 5 && colorList[alphaFilled] != null) {
          alphaFilled++;
          // defaultSeekBarIndex holds the result here, so its starting 0 is overwritten.
          defaultSeekBarIndex = alphaFilled / 2;
        }
        alphaSlider.setColor(colorList[defaultSeekBarIndex.intValue()]);
        ((AlphaBar) aMP.third).setShowBorder(true);
        // The dialog is built and shown last, after the picker and both sliders are in colorView.
        builder.create().show();
        return;
      }
      case 1: {
        // In this branch data is the activity and target is the pressed button. The button id
        // picks the screen.
        AccountActivity acctAct = (AccountActivity)this.data;
        PurchaseManagerFragment linksFrag5;
        DevicesFragment devicesFrag4;
        Button buttonPressed2 = (Button)this.target;
        switch (buttonPressed2.getId()) {
          case R.id.account_change_pass_button:
            ChangePasswordFragment frag2 = new ChangePasswordFragment();
            frag2.host = acctAct;
            acctAct.showFragment(frag2, buttonPressed2.getText().toString());
            // The button stays disabled after opening its screen, so a second tap cannot open it
            // again.
            buttonPressed2.setEnabled(false);
            break;
          case R.id.account_sign_out_button:
            AccountActivity _this = acctAct;
            // Each tap creates a new dialog, replacing any earlier one.
            _this.confirmDialog = new ClickHandler(acctAct.context, R.string.confirm_sign_out, 0);
            String string = acctAct.getString(R.string.yes);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            _this.confirmDialog.setAction(string, new DeferredInitTask(acctAct, 3));
            ClickHandler notificationsDialog = acctAct.confirmDialog;
            Intrinsics.checkNotNull(notificationsDialog);
            notificationsDialog.show();
            break;
          case R.id.account_link_purchase_button:
            linksFrag5 = new PurchaseManagerFragment();
            linksFrag5.host = acctAct;
            acctAct.showFragment(linksFrag5, buttonPressed2.getText().toString());
            buttonPressed2.setEnabled(false);
            break;
          case R.id.account_devices_button:
            devicesFrag4 = new DevicesFragment();
            devicesFrag4.host = acctAct;
            acctAct.showFragment(devicesFrag4, buttonPressed2.getText().toString());
            // Only the devices screen posts a loading event when it opens.
            EventBus.getDefault().post(new LoadingEvent(true));
            buttonPressed2.setEnabled(false);
            break;
          // Unknown ids are ignored.
          default:
            break;
        }
        return;
      }
      case 2: {
        final JournalAdapter fAdp = (JournalAdapter) this.target;
        final JournalViewHolder holder = (JournalViewHolder) this.data;
        try {
          // The position is read at click time. The delete runs later on the main looper with that
          // value.
          final int position = holder.getPosition();
          new Handler(Looper.getMainLooper()).post(new DeleteEntryTask(fAdp, position, 2));
        } catch (Exception exce) {
          // Failures here are recorded and shown as a short toast instead of propagating.
          Analytics.getInstance().recordException(exce);
          Toast.makeText(fAdp.activity, fAdp.activity.getString(R.string.error_deleting_entry), Toast.LENGTH_SHORT).show();
        }
        return;
      }
      default: {
        final DaysFragment f = (DaysFragment) this.target;
        EditText editText = (EditText) this.data;
        // The tutorial finish runs only when settings is present. The "tutcr" flag is saved before
        // resuming.
        if (f.settings != null) {
          PrefsStore.prefs.edit().putBoolean("tutcr", true).apply();
          f.settings.resumeItem();
          Analytics.getInstance().log("Days Tut Finish");
        }
        StreakTracker tracker = f.state;
        long timeInMillis = f.calendar.getTimeInMillis();
        // The text is read before the field is cleared below.
        String journalEntry = editText.getText().toString();
        // The new start is stored in memory and in prefs before refresh and before the state is
        // rebuilt.
        tracker.streakStart = timeInMillis;
        PrefsStore.putLong(timeInMillis, "streak");
        tracker.refresh();
        // The journal text is handled on its own thread. The state update below does not wait for
        // it.
        new Thread(new DispatchRunnable(23, tracker, journalEntry)).start();
        tracker.stateData.setValue(tracker.buildState());
        DateTimeUtilsKt.postDelayed(700, new DeferredAction(9));
        EventBus.getDefault().post(new DismissEvent());
        f.sheetBehavior.x(5);
        f.sheetOpen = true;
        editText.setText("");
        // The four header views each fade in over 500 ms.
        YoYo.with(Techniques.FadeIn).duration(500L).playOn((View) ((FragmentDaysBinding) f.binding.third).headerText);
        YoYo.with(Techniques.FadeIn).duration(500L).playOn((View) ((FragmentDaysBinding) f.binding.third).captionText);
        YoYo.with(Techniques.FadeIn).duration(500L).playOn((View) ((FragmentDaysBinding) f.binding.third).mainTicker);
        YoYo.with(Techniques.FadeIn).duration(500L).playOn((View) ((FragmentDaysBinding) f.binding.third).subTicker);
        return;
      }
    }
  }
}
