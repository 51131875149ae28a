/*
 * Shows the streak counter screen: a day number with its label, current and best streak tickers, a
 * random quote with its author, and a bottom sheet for dating a relapse. onCreateView inflates the
 * layout and builds binding, which stays set until onDestroyView. onActivityCreated then wires the
 * click handlers, loads the quotes and the saved streak start into tracker, and may upload the
 * streak or show a tutorial snackbar. While the fragment is resumed or shown, the one Timer runs a
 * StreakTimerTask built from tracker at once and then every second, and the task kept in
 * tracker.timerTask is cancelled on pause or hide. The refresh menu item seeds year through second
 * from the clock, shows them through updateRelapseDate and expands the sheet.
 */
package app.streak;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.actions.ButtonClickHandler;

import analytics.Analytics;

import binding.FragmentDaysBinding;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.robinhood.ticker.TickerView;

import app.events.ScreenChangedEvent;

import icons.IconType;

import icons.IconBuilder;

import kotlin.jvm.internal.Intrinsics;

import notice.NoticeSnackbar;

import popup.DialogCallback;
import popup.ShownSnackbar;

import app.habit.ui.MainSection;
import app.habit.ui.PasswordFragment;

import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.profile.ProfileActivity;

import kotlin.text.StringsKt;

import tracking.ScreenTracker;

import common.DateTimeUtilsKt;
import common.PrefsStore;

import binding.DaysBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Most handlers below reach their views through binding, so checkNotNull throws if one of them
 * runs between onDestroyView and the next onCreateView.
 */
public final class DaysFragment extends Fragment {
  /**
   * Time and date labels of the reset sheet, looked up anew each time the refresh item opens it;
   * both stay null until then, so updateRelapseDate needs that item to have run first.
   */
  public TextView timeView;
  public TextView dateView;
  public ViewGroup container;
  /**
   * Tutorial snackbar from onActivityCreated; it stays null when no tutorial was shown, and the
   * refresh item and onStop dismiss it only while it is still on screen.
   */
  public NoticeSnackbar snackbar;
  /**
   * Root of the inflated layout, set in onCreateView and used as the tutorial snackbar's parent.
   */
  public CoordinatorLayout coordinator;
  /**
   * Behavior of the reset sheet, fetched again on each refresh; null before the first one.
   */
  public BottomSheetBehavior sheetBehavior;
  public boolean sheetOpen;
  /**
   * year through second hold the relapse moment picked in the sheet in Calendar units; HOUR_OF_DAY
   * runs 0 to 23, so 2 PM is stored as 14.
   */
  public int year;
  public int month;
  public int day;
  public int hour;
  public int minute;
  public int second;
  public MaterialTapTargetSequence tutorialSequence;
  public DaysBinding binding;
  /**
   * Shared by the refresh handler and updateRelapseDate; its millisecond field is never set from
   * the int fields, so it keeps the value left by the last setTimeInMillis.
   */
  public final Calendar calendar = Calendar.getInstance();
  /**
   * Holds the quotes, authors, streak start, best streak and current TimerTask; it is built with
   * this fragment, and onActivityCreated reaches the fragment back through tracker.fragment.
   */
  public final StreakTracker tracker = new StreakTracker(this);
  /** Runs the per-second streak tasks on one thread; onDestroy ends it. */
  public final Timer timer = new Timer();

  /**
   * Quote and author share one random index, so authors must be at least as long as quotes, and an
   * empty quotes array makes nextInt throw IllegalArgumentException. Both arrays are null until
   * onActivityCreated loads them. With quote Q and author A the view shows "Q" in double quotes,
   * then a line break and -A; a 700 ms fade-in then plays on the same view.
   */
  public final void showMotivation() {
    DaysBinding binding = this.binding;
    Intrinsics.checkNotNull(binding);
    TextView motivationView = (TextView) ((FragmentDaysBinding) binding.content).motivationText;
    StreakTracker tracker = this.tracker;
    Random random = new Random();
    String[] quotes = tracker.quotes;
    Intrinsics.checkNotNull(quotes);
    // nextInt returns 0 up to length minus 1, so with 20 quotes the index is 0 to 19.
    int index = random.nextInt(quotes.length);
    String[] quotesAgain = tracker.quotes;
    Intrinsics.checkNotNull(quotesAgain);
    String quote = quotesAgain[index];
    String[] authors = tracker.authors;
    Intrinsics.checkNotNull(authors);
    motivationView.setText("\"" + quote + "\" \n-" + authors[index]);
    YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeIn).duration(700L);
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    composer.playOn((TextView) ((FragmentDaysBinding) binding.content).motivationText);
  }

  /**
   * MONTH is zero-based, so 0 is January. The calendar is rebuilt from the six int fields on every
   * call.
   */
  public final void updateRelapseDate() {
    // Calendar is lenient by default, so set does not reject out-of-range values: day 31 with
    // month 1 rolls over into March when the time is read.
    Calendar calendar = this.calendar;
    calendar.set(Calendar.YEAR, year);
    calendar.set(Calendar.MONTH, month);
    calendar.set(Calendar.DAY_OF_MONTH, day);
    calendar.set(Calendar.HOUR_OF_DAY, hour);
    calendar.set(Calendar.MINUTE, minute);
    calendar.set(Calendar.SECOND, second);
    // Both formats use the device locale; the date pattern gives, for example, 5 Mar, Tue, and the
    // time pattern a 12-hour clock, so 14:05 shows as 02:05 PM in an English locale.
    DateFormat dateFormat = new SimpleDateFormat("d MMM, E", Locale.getDefault());
    DateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    // A relapse may not be dated in the future
    if (calendar.getTimeInMillis() < System.currentTimeMillis() + 2000) {
      String time = timeFormat.format(calendar.getTime());
      String date = dateFormat.format(calendar.getTime());
      TextView timeView = this.timeView;
      Intrinsics.checkNotNull(timeView);
      timeView.setText(time);
      TextView dateView = this.dateView;
      Intrinsics.checkNotNull(dateView);
      dateView.setText(date);
      return;
    }
    // Any later moment shows a long toast and resets to the clock; getActivity must be non-null
    // here, so this path fails once the fragment is detached.
    FragmentActivity activity = getActivity();
    Intrinsics.checkNotNull(activity);
    String message = getString(R.string.relapse_future_error);
    DateTimeUtilsKt.showLongToastText(activity, message);
    calendar.setTimeInMillis(System.currentTimeMillis());
    // The fields and the shown date and time follow the reset, so Save stores what the sheet shows.
    year = calendar.get(Calendar.YEAR);
    month = calendar.get(Calendar.MONTH);
    day = calendar.get(Calendar.DAY_OF_MONTH);
    hour = calendar.get(Calendar.HOUR_OF_DAY);
    minute = calendar.get(Calendar.MINUTE);
    second = calendar.get(Calendar.SECOND);
    // The second call sees a moment no later than the new now plus 2000 ms and takes the display
    // branch, so the recursion ends after one level.
    updateRelapseDate();
  }

  /**
   * Refreshes the four counter views from a StreakText. Any exception is swallowed, including
   * the one checkNotNull throws once onDestroyView has cleared binding. The day number and its
   * literal are written only when the text changes; both tickers are written on every call.
   */
  public final void updateElapsedTime(StreakText elapsedTime) {
    try {
      DaysBinding binding = this.binding;
      Intrinsics.checkNotNull(binding);
      if (!Intrinsics.areEqual(((TextView) ((FragmentDaysBinding) binding.content).dayNumberText).getText(),
          (String) elapsedTime.days)) {
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((TextView) ((FragmentDaysBinding) binding.content).dayNumberText).setText((String) elapsedTime.days);
      }
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      if (!Intrinsics.areEqual(((TextView) ((FragmentDaysBinding) binding.content).dayLiteralText).getText(),
          (String) elapsedTime.dayLabel)) {
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((TextView) ((FragmentDaysBinding) binding.content).dayLiteralText).setText((String) elapsedTime.dayLabel);
      }
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((TickerView) ((FragmentDaysBinding) binding.content).currentStreakTicker).setText((String) elapsedTime.current);
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((TickerView) ((FragmentDaysBinding) binding.content).bestStreakTicker).setText((String) elapsedTime.best);
    } catch (Exception ignored) {
      // the views may already be gone
    }
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    // Runs after onCreateView, so binding is already set here.
    super.onActivityCreated(savedInstanceState);
    DaysBinding binding = this.binding;
    Intrinsics.checkNotNull(binding);
    ((TickerView) ((FragmentDaysBinding) binding.content).currentStreakTicker).setCharacterLists("0123456789");
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    ((TickerView) ((FragmentDaysBinding) binding.content).currentStreakTicker).setAnimationDuration(700L);
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    ((TickerView) ((FragmentDaysBinding) binding.content).bestStreakTicker).setCharacterLists("0123456789");
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    ((TickerView) ((FragmentDaysBinding) binding.content).bestStreakTicker).setAnimationDuration(700L);
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    ImageView shareImage = (ImageView) ((FragmentDaysBinding) binding.content).shareImage;
    Context context = getContext();
    // The share icon takes the theme's secondary text color, resolved through the fragment's
    // context, at size 30 in IconBuilder's units.
    IconBuilder shareIcon = new IconBuilder(context);
    shareIcon.icon = IconType.SHARE;
    Context themeContext = getContext();
    Intrinsics.checkNotNull(themeContext);
    shareIcon.setColor(DateTimeUtilsKt.resolveThemeAttribute(themeContext, android.R.attr.textColorSecondary));
    shareIcon.setSize(30);
    shareImage.setImageDrawable(shareIcon.build());
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    ((ImageView) ((FragmentDaysBinding) binding.content).shareImage).setOnClickListener(new ActionClickListener(this, 5));
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    ((TextView) ((FragmentDaysBinding) binding.content).motivationText).setOnClickListener(new ActionClickListener(this, 6));
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    ((Button) ((FragmentDaysBinding) binding.content).urgeButton).setOnClickListener(new ActionClickListener(this, 7));
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    ((Button) ((FragmentDaysBinding) binding.content).badgesButton).setOnClickListener(new ActionClickListener(this, 8));
    StreakTracker tracker = this.tracker;
    Context stateContext = tracker.context;
    // The quote and author arrays are loaded here, before showMotivation at the end of this method
    // indexes both.
    tracker.quotes = stateContext.getResources().getStringArray(R.array.motivation);
    tracker.authors = stateContext.getResources().getStringArray(R.array.author);
    SharedPreferences prefs = PrefsStore.habitsPrefs;
    // A start of 0 means no streak was ever saved; the check further down replaces it.
    tracker.startTime = prefs.getLong("streak", 0L);
    tracker.bestMillis = StreakTracker.getLongestStreak();
    DaysFragment fragment = tracker.fragment;
    fragment.updateElapsedTime(tracker.getStreakText());
    // Upload throttle: with no un value saved the interval is one hour (3600000 ms), otherwise one
    // second. For example, with un empty and the last upload at 10:00, opening at 10:30 skips the
    // upload and opening at 11:01 runs it; a never-stored time reads as 0 and always uploads.
    long lastUpdate = prefs.getLong("time_update_server", 0L);
    long interval = Intrinsics.areEqual(prefs.getString("un", ""), "") ? 3600000L : 1000L;
    if (lastUpdate < System.currentTimeMillis() - interval) {
      tracker.uploadStreak();
    }
    // First run: the streak starts now and is written back with apply, which stores it in the
    // background.
    if (tracker.startTime == 0L) {
      tracker.startTime = System.currentTimeMillis();
      prefs.edit().putLong("streak", tracker.startTime).apply();
    }
    // The tutorial shows only while the tutcr flag is unset and hasUserData is false; the snackbar
    // is kept in the field so later handlers can dismiss it.
    if (!prefs.getBoolean("tutcr", false) && !DateTimeUtilsKt.hasUserData()) {
      CoordinatorLayout coordinator = fragment.coordinator;
      String tutorialText = fragment.getString(R.string.start_tut);
      NoticeSnackbar tutorialSnackbar = fragment.snackbar = new NoticeSnackbar(coordinator, tutorialText, -2);
      String beginText = fragment.getString(R.string.begin);
      tutorialSnackbar.setAction(beginText, new TutorialDialogAction(fragment, 1));
      NoticeSnackbar shownSnackbar = fragment.snackbar;
      Intrinsics.checkNotNull(shownSnackbar);
      shownSnackbar.show();
    }
    String version = getString(R.string.app_version);
    // The third argument makes the match ignore case, so Beta or BETA also counts; otherwise the
    // feedback button gets no listener and its visibility is left as the layout sets it.
    if (StringsKt.contains(version, "beta", true)) {
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((Button) ((FragmentDaysBinding) binding.content).feedbackButton).setOnClickListener(new ActionClickListener(this, 1));
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((Button) ((FragmentDaysBinding) binding.content).feedbackButton).setVisibility(View.VISIBLE);
    }
    // Runs last, after the quote arrays above are in place.
    showMotivation();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this the fragment's onCreateOptionsMenu, onPrepareOptionsMenu and
    // onOptionsItemSelected are not called.
    setHasOptionsMenu(true);
  }

  @Override
  public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Clearing first keeps items already in the menu from showing next to this fragment's own.
    menu.clear();
    inflater.inflate(R.menu.days_menu, menu);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.container = container;
    // Inflated with attachToRoot false, so the root is returned for the framework to attach; the
    // cast further down needs it to be a CoordinatorLayout.
    View root = inflater.inflate(R.layout.coordinator_days, container, false);
    // Required children are looked up in order, and one of three ids tracks the view under check:
    // missingId for direct children of root, sheetMissingId inside the sheet and daysMissingId
    // inside the content. The first null lookup leaves its id in that variable, and the matching
    // throw names it by resource name.
    int missingId = R.id.bottom_sheet_days_reset_streak;
    View sheetView = ViewBindings.findChildViewById(root, R.id.bottom_sheet_days_reset_streak);
    // Leaving this labeled block leads to the last throw: a missing sheet falls out with missingId
    // still on the sheet id, and break lookup is taken when the background or content view is
    // missing.
    lookup:
    {
      if (sheetView != null) {
        int sheetMissingId = R.id.days_bottom_sheet_reset_header;
        View headerView = ViewBindings.findChildViewById(sheetView, R.id.days_bottom_sheet_reset_header);
        if (headerView != null) {
          NestedScrollView sheetScroll = (NestedScrollView) sheetView;
          sheetMissingId = R.id.days_reset_dialog_add_note_textview;
          // Several sheet views are checked only for presence and are not kept; removing one from
          // the layout still makes inflation throw.
          if ((TextView) ViewBindings.findChildViewById(sheetView, R.id.days_reset_dialog_add_note_textview) != null) {
            sheetMissingId = R.id.days_reset_dialog_button_save;
            if ((Button) ViewBindings.findChildViewById(sheetView, R.id.days_reset_dialog_button_save) != null) {
              sheetMissingId = R.id.days_reset_dialog_close_button;
              if ((Button) ViewBindings.findChildViewById(sheetView, R.id.days_reset_dialog_close_button) != null) {
                sheetMissingId = R.id.days_reset_dialog_journal_entry_edit_text;
                if ((AppCompatEditText) ViewBindings.findChildViewById(sheetView,
                    R.id.days_reset_dialog_journal_entry_edit_text) != null) {
                  sheetMissingId = R.id.days_reset_dialog_or_text_view;
                  if ((TextView) ViewBindings.findChildViewById(sheetView, R.id.days_reset_dialog_or_text_view) != null) {
                    sheetMissingId = R.id.days_reset_dialog_time_days;
                    if ((Button) ViewBindings.findChildViewById(sheetView, R.id.days_reset_dialog_time_days) != null) {
                      sheetMissingId = R.id.days_reset_dialog_time_hours;
                      if ((Button) ViewBindings.findChildViewById(sheetView, R.id.days_reset_dialog_time_hours) != null) {
                        sheetMissingId = R.id.days_reset_dialog_time_literal_textview;
                        if ((TextView) ViewBindings.findChildViewById(sheetView,
                            R.id.days_reset_dialog_time_literal_textview) != null) {
                          sheetMissingId = R.id.relativeLayout6;
                          if ((ConstraintLayout) ViewBindings.findChildViewById(sheetView, R.id.relativeLayout6) != null) {
                            // Only the header and the sheet root go into SheetBinding; the sheet
                            // root must be a NestedScrollView or the earlier cast throws
                            // ClassCastException.
                            SheetBinding sheetBinding = new SheetBinding(headerView, sheetScroll);
                            missingId = R.id.days_bg;
                            View background = ViewBindings.findChildViewById(root, R.id.days_bg);
                            if (background != null) {
                              missingId = R.id.fragment_days;
                              View daysView = ViewBindings.findChildViewById(root, R.id.fragment_days);
                              if (daysView != null) {
                                int daysMissingId = R.id.days_badges_button;
                                Button badgesButton = (Button) ViewBindings.findChildViewById(daysView, R.id.days_badges_button);
                                if (badgesButton != null) {
                                  daysMissingId = R.id.days_best_streak_text_view;
                                  TickerView bestStreakTicker = (TickerView) ViewBindings.findChildViewById(daysView,
                                      R.id.days_best_streak_text_view);
                                  if (bestStreakTicker != null) {
                                    daysMissingId = R.id.days_current_streak_text_view;
                                    TickerView currentStreakTicker = (TickerView) ViewBindings.findChildViewById(daysView,
                                        R.id.days_current_streak_text_view);
                                    if (currentStreakTicker != null) {
                                      daysMissingId = R.id.days_day_literal_text_view;
                                      TextView dayLiteralText = (TextView) ViewBindings.findChildViewById(daysView,
                                          R.id.days_day_literal_text_view);
                                      if (dayLiteralText != null) {
                                        daysMissingId = R.id.days_day_no_text_view;
                                        TextView dayNumberText = (TextView) ViewBindings.findChildViewById(daysView,
                                            R.id.days_day_no_text_view);
                                        if (dayNumberText != null) {
                                          daysMissingId = R.id.days_feedback_button;
                                          Button feedbackButton = (Button) ViewBindings.findChildViewById(daysView,
                                              R.id.days_feedback_button);
                                          if (feedbackButton != null) {
                                            daysMissingId = R.id.days_motivation_text_view;
                                            TextView motivationText = (TextView) ViewBindings.findChildViewById(daysView,
                                                R.id.days_motivation_text_view);
                                            if (motivationText != null) {
                                              daysMissingId = R.id.days_share_image_view;
                                              ImageView shareImage = (ImageView) ViewBindings.findChildViewById(daysView,
                                                  R.id.days_share_image_view);
                                              if (shareImage != null) {
                                                daysMissingId = R.id.days_urge_button;
                                                Button urgeButton = (Button) ViewBindings.findChildViewById(daysView,
                                                    R.id.days_urge_button);
                                                if (urgeButton != null) {
                                                  daysMissingId = R.id.relativeLayout;
                                                  if ((ConstraintLayout) ViewBindings.findChildViewById(daysView,
                                                      R.id.relativeLayout) != null) {
                                                    // The content root must be a ConstraintLayout, and
                                                    // textView12 and textView13 are required too, though
                                                    // they are not bound.
                                                    ConstraintLayout contentLayout = (ConstraintLayout) daysView;
                                                    daysMissingId = R.id.textView12;
                                                    if ((TextView) ViewBindings.findChildViewById(daysView, R.id.textView12) != null) {
                                                      daysMissingId = R.id.textView13;
                                                      if ((TextView) ViewBindings.findChildViewById(daysView, R.id.textView13) != null) {
                                                        // Only the nine views passed here are reachable
                                                        // through binding.content; the sheet is reached
                                                        // through binding.sheet and the background through
                                                        // binding.background.
                                                        FragmentDaysBinding daysBinding = new FragmentDaysBinding(badgesButton,
                                                            bestStreakTicker, currentStreakTicker, dayLiteralText, dayNumberText,
                                                            feedbackButton, motivationText, shareImage, urgeButton);
                                                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) root;
                                                        binding = new DaysBinding(coordinatorLayout, sheetBinding, background,
                                                            daysBinding, 12);
                                                        coordinator = coordinatorLayout;
                                                        return coordinatorLayout;
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                                // Reached when a content child is missing; with no urge button,
                                // for example, daysMissingId holds its id and the message ends
                                // with that resource's full name.
                                String daysResourceName = daysView.getResources().getResourceName(daysMissingId);
                                throw new NullPointerException("Missing required view with ID: ".concat(daysResourceName));
                              }
                            }
                            // Reached when the background or the content view is null; missingId
                            // then names whichever lookup failed.
                            break lookup;
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
        // Reached when the header or another checked sheet child is missing.
        String sheetResourceName = sheetView.getResources().getResourceName(sheetMissingId);
        throw new NullPointerException("Missing required view with ID: ".concat(sheetResourceName));
      }
    }
    // Covers a missing sheet and the two cases that break out of lookup.
    String resourceName = root.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Later checkNotNull calls on binding throw; updateElapsedTime catches that, the other methods
    // here do not.
    binding = null;
  }

  @Override
  public final void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    StreakTracker tracker = this.tracker;
    if (hidden) {
      // Hiding stops the per-second updates by cancelling the stored task; the Timer and its
      // thread stay alive for the next schedule.
      TimerTask timerTask = tracker.timerTask;
      if (timerTask != null) {
        timerTask.cancel();
      }
      return;
    }
    ScreenChangedEvent.mode = MainSection.COUNTER;
    DaysBinding binding = this.binding;
    Intrinsics.checkNotNull(binding);
    ((TickerView) ((FragmentDaysBinding) binding.content).currentStreakTicker).setAnimationDuration(0L);
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    ((TickerView) ((FragmentDaysBinding) binding.content).bestStreakTicker).setAnimationDuration(0L);
    updateElapsedTime(tracker.getStreakText());
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    ((TickerView) ((FragmentDaysBinding) binding.content).currentStreakTicker).setAnimationDuration(700L);
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    ((TickerView) ((FragmentDaysBinding) binding.content).bestStreakTicker).setAnimationDuration(700L);
    // Each call schedules a new task on the fragment's one Timer, first cancelling one that
    // onResume started while hidden. The task runs at once and then every 1000 ms. Only the task
    // kept in tracker.timerTask is reached by the cancel calls in onHiddenChanged and onPause.
    if (tracker.timerTask != null) tracker.timerTask.cancel();
    timer.schedule(tracker.timerTask = new StreakTimerTask(tracker), 0L, 1000L);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // Menu actions run only while PasswordFragment.fingerprintAvailable is false; in every case
    // the result comes from the superclass, which for Fragment returns false.
    if (!PasswordFragment.fingerprintAvailable) {
      if (R.id.refresh == item.getItemId()) {
        DaysBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        View background = (View) binding.background;
        // sheetOpen is reset to false each time the sheet is opened here.
        sheetOpen = false;
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        (sheetBehavior = BottomSheetBehavior.from(((SheetBinding) binding.sheet).root)).setState(BottomSheetBehavior.STATE_EXPANDED);
        // 50 dp in pixels, for example 150 px at density 3.0.
        int peekHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0F, getResources().getDisplayMetrics());
        BottomSheetBehavior behavior = sheetBehavior;
        Intrinsics.checkNotNull(behavior);
        behavior.setPeekHeight(peekHeight);
        Activity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        // The sheet views are found through the activity, so these lookups need the fragment's
        // view to be attached to it.
        MaterialButton closeButton = (MaterialButton) activity.findViewById(R.id.days_reset_dialog_close_button);
        Activity saveActivity = getActivity();
        Intrinsics.checkNotNull(saveActivity);
        Button saveButton = (Button) saveActivity.findViewById(R.id.days_reset_dialog_button_save);
        Activity entryActivity = getActivity();
        Intrinsics.checkNotNull(entryActivity);
        EditText journalEntry = (EditText) entryActivity.findViewById(R.id.days_reset_dialog_journal_entry_edit_text);
        Activity timeActivity = getActivity();
        Intrinsics.checkNotNull(timeActivity);
        // timeView takes the days_reset_dialog_time_days view and dateView the
        // days_reset_dialog_time_hours one; updateRelapseDate writes the formatted time and date
        // into them in that order.
        timeView = (TextView) timeActivity.findViewById(R.id.days_reset_dialog_time_days);
        Activity dateActivity = getActivity();
        Intrinsics.checkNotNull(dateActivity);
        dateView = (TextView) dateActivity.findViewById(R.id.days_reset_dialog_time_hours);
        Context context = getContext();
        IconBuilder closeIcon = new IconBuilder(context);
        closeIcon.icon = IconType.CLOSE;
        closeIcon.setColor(getResources().getColor(R.color.secondaryTextColor));
        closeIcon.setSize(25);
        closeButton.setIcon(closeIcon.build());
        // Seeds the six fields from the clock so the sheet opens at the current moment before any
        // edits.
        long now = System.currentTimeMillis();
        Calendar calendar = this.calendar;
        calendar.setTimeInMillis(now);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
        updateRelapseDate();
        BottomSheetBehavior sheet = sheetBehavior;
        Intrinsics.checkNotNull(sheet);
        // The sheet callback receives the journal field and the background view.
        sheet.setBottomSheetCallback(new KeyboardSheetCallback(this, journalEntry, background));
        closeButton.setOnClickListener(new ActionClickListener(this, 0));
        TextView timeView = this.timeView;
        Intrinsics.checkNotNull(timeView);
        timeView.setOnClickListener(new ActionClickListener(this, 2));
        TextView dateView = this.dateView;
        Intrinsics.checkNotNull(dateView);
        dateView.setOnClickListener(new ActionClickListener(this, 3));
        // Save gets a ButtonClickHandler holding this fragment and the journal field.
        saveButton.setOnClickListener(new ButtonClickHandler(3, this, journalEntry));
        background.setOnClickListener(new ActionClickListener(this, 4));
        // A tutorial snackbar still on screen is dismissed when the sheet opens; onStop runs the
        // same check.
        NoticeSnackbar snackbar = this.snackbar;
        if (snackbar != null) {
          ShownSnackbar listener = (ShownSnackbar) snackbar.listener;
          Intrinsics.checkNotNull(listener);
          if (listener.isShown()) {
            NoticeSnackbar shownSnackbar = this.snackbar;
            Intrinsics.checkNotNull(shownSnackbar);
            DialogCallback callback = (ShownSnackbar) shownSnackbar.listener;
            Intrinsics.checkNotNull(callback);
            callback.dismiss(3);
          }
        }
        Analytics.getInstance().log("Reset Streak");
      } else if (R.id.days_menu_profile == item.getItemId()) {
        FragmentActivity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        // The profile item starts ProfileActivity from the hosting activity.
        startActivity(new Intent(activity, ProfileActivity.class));
      }
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onPause() {
    super.onPause();
    // Only the task stored in tracker.timerTask is cancelled; onResume stores each new one there.
    TimerTask timerTask = this.tracker.timerTask;
    if (timerTask != null) {
      timerTask.cancel();
    }
  }

  @Override
  public final void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // findItem returns null when the menu lacks the id, so each icon is set only for items
    // present; icons are rebuilt every time the menu is prepared.
    if (menu.findItem(R.id.refresh) != null) {
      MenuItem refreshItem = menu.findItem(R.id.refresh);
      Context context = getContext();
      IconBuilder refreshIcon = new IconBuilder(context);
      refreshIcon.icon = IconType.REFRESH;
      refreshIcon.setColor(Color.WHITE);
      refreshIcon.setSize(24);
      refreshItem.setIcon(refreshIcon.build());
    }
    if (menu.findItem(R.id.days_menu_profile) != null) {
      MenuItem profileItem = menu.findItem(R.id.days_menu_profile);
      Context context = getContext();
      IconBuilder profileIcon = new IconBuilder(context);
      profileIcon.icon = IconType.PROFILE;
      profileIcon.setColor(Color.WHITE);
      profileIcon.setSize(24);
      profileItem.setIcon(profileIcon.build());
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    StreakTracker tracker = this.tracker;
    // Runs at once, then every 1000 ms; Timer.schedule throws IllegalStateException once onDestroy
    // has cancelled the timer.
    timer.schedule(tracker.timerTask = new StreakTimerTask(tracker), 0L, 1000L);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // The Timer's thread ends with the fragment.
    timer.cancel();
  }

  @Override
  public final void onStart() {
    super.onStart();
    // isVisible is false for a hidden fragment, so a hidden one skips this refresh and gets it
    // from onHiddenChanged when shown.
    if (isVisible()) {
      ScreenChangedEvent.mode = MainSection.COUNTER;
      DaysBinding binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((TickerView) ((FragmentDaysBinding) binding.content).currentStreakTicker).setAnimationDuration(0L);
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((TickerView) ((FragmentDaysBinding) binding.content).bestStreakTicker).setAnimationDuration(0L);
      updateElapsedTime(tracker.getStreakText());
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((TickerView) ((FragmentDaysBinding) binding.content).currentStreakTicker).setAnimationDuration(700L);
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((TickerView) ((FragmentDaysBinding) binding.content).bestStreakTicker).setAnimationDuration(700L);
    }
    SharedPreferences prefs = PrefsStore.habitsPrefs;
    String defaultMotivationSize = getString(R.string.small);
    // Sizes come from a separate preferences file, not habitsPrefs, and are compared with the
    // localized small, medium and large strings, so any other stored value picks the largest size.
    String motivationSize = PrefsStore.getString("motivation_text_size", defaultMotivationSize,
        "meldero.com.habitcontrol_preferences");
    // setTextSize(float) uses sp: small 14, medium 16, large 18, anything else 20; with nothing
    // stored the default is small.
    if (motivationSize.equals(getString(R.string.small))) {
      DaysBinding binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((TextView) ((FragmentDaysBinding) binding.content).motivationText).setTextSize(14.0F);
    } else if (motivationSize.equals(getString(R.string.medium))) {
      DaysBinding binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((TextView) ((FragmentDaysBinding) binding.content).motivationText).setTextSize(16.0F);
    } else if (motivationSize.equals(getString(R.string.large))) {
      DaysBinding binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((TextView) ((FragmentDaysBinding) binding.content).motivationText).setTextSize(18.0F);
    } else {
      DaysBinding binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((TextView) ((FragmentDaysBinding) binding.content).motivationText).setTextSize(20.0F);
    }
    String defaultCounterSize = getString(R.string.medium);
    String counterSize = PrefsStore.getString("counter_text_size", defaultCounterSize,
        "meldero.com.habitcontrol_preferences");
    // Day number and label sizes in sp: small 72 and 13, medium 96 and 16, large 128 and 20,
    // anything else 156 and 24; the default is medium, and each branch returns once both are set.
    if (counterSize.equals(getString(R.string.small))) {
      DaysBinding binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((TextView) ((FragmentDaysBinding) binding.content).dayNumberText).setTextSize(72.0F);
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((TextView) ((FragmentDaysBinding) binding.content).dayLiteralText).setTextSize(13.0F);
      return;
    }
    if (counterSize.equals(getString(R.string.medium))) {
      DaysBinding binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((TextView) ((FragmentDaysBinding) binding.content).dayNumberText).setTextSize(96.0F);
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((TextView) ((FragmentDaysBinding) binding.content).dayLiteralText).setTextSize(16.0F);
      return;
    }
    if (counterSize.equals(getString(R.string.large))) {
      DaysBinding binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((TextView) ((FragmentDaysBinding) binding.content).dayNumberText).setTextSize(128.0F);
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((TextView) ((FragmentDaysBinding) binding.content).dayLiteralText).setTextSize(20.0F);
      return;
    }
    DaysBinding binding = this.binding;
    Intrinsics.checkNotNull(binding);
    ((TextView) ((FragmentDaysBinding) binding.content).dayNumberText).setTextSize(156.0F);
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    ((TextView) ((FragmentDaysBinding) binding.content).dayLiteralText).setTextSize(24.0F);
  }

  @Override
  public final void onStop() {
    super.onStop();
    ScreenTracker.cancelTag("days");
    // Dismisses a tutorial snackbar still on screen when the fragment stops, with the same check
    // the refresh item uses.
    NoticeSnackbar snackbar = this.snackbar;
    if (snackbar != null) {
      ShownSnackbar listener = (ShownSnackbar) snackbar.listener;
      Intrinsics.checkNotNull(listener);
      if (listener.isShown()) {
        NoticeSnackbar shownSnackbar = this.snackbar;
        Intrinsics.checkNotNull(shownSnackbar);
        DialogCallback callback = (ShownSnackbar) shownSnackbar.listener;
        Intrinsics.checkNotNull(callback);
        callback.dismiss(3);
      }
    }
  }
}
