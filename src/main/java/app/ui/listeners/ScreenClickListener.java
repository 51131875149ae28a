/*
 * Dispatches clicks for many screens through one listener class. The constructor stores an integer
 * mode and a target object, and onClick switches on the mode, casts the target to the type that
 * branch needs and runs its action on it. The branches cover a prompt target tap, a plain
 * callback, a password change request, a billing connection, two opaque handlers, journal edits,
 * the urge timer toggle, a new journal entry, a donation toast and a report submission. Every mode
 * outside 0 to 9 is treated as the report.
 */
package app.ui.listeners;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import app.community.ReportSheetBinding;
import androidx.fragment.app.FragmentActivity;

import adapters.OwnedPurchasesLoader;

import analytics.Analytics;

import app.account.ui.ChangePasswordFragment;
import app.account.ui.LoadingEvent;
import app.account.ui.PurchaseManagerFragment;
import app.account.ui.ResponseAction;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import app.color.ResourceHolder;
import app.community.ReportDialog;
import app.community.CommunityAdapter;
import common.PrefsStore;
import kotlin.jvm.functions.Function0;
import app.journal.JournalFragment;
import app.motivation.UrgeFragment;
import app.motivation.UrgeTimer;
import app.network.ApiClient;

import appcontext.AppContextHolder;

import org.greenrobot.eventbus.EventBus;

import com.pollfish.internal.k3_2;
import com.pollfish.internal.n2_2;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import requests.PurchaseUpdatesListener;

import meldero.com.habitcontrol.BaseApplication;
import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.journal.JournalActivity;

import kotlin.Pair;

/**
 * The mode selects the click action. Every constructor branch stores the same object, so onClick
 * casts the target according to the mode, and a mismatch throws ClassCastException.
 */
public final class ScreenClickListener implements View.OnClickListener {
    
    /**
     * Values 0 to 9 each have their own onClick branch; every other value, negative ones included,
     * runs the report branch.
     */
    public final int mode;
    
    /**
     * Holds whatever object the caller passes, unchecked, until onClick casts it.
     */
    public final Object target;

    public ScreenClickListener(Object object, int type) {
        // No case filters or converts the object, so an unknown type is accepted here and can only
        // fail at the cast in onClick.
        this.mode = type;
        switch (type) {
            case 0: {
                this.target = object;
                break;
            }
            case 1: {
                this.target = object;
                break;
            }
            case 2: {
                this.target = object;
                break;
            }
            case 3: {
             this.target = object;
                break;
            }
            case 4: {
                this.target = object;
                break;
            }
            case 5: {
                this.target = object;
                break;
            }
            case 6: {
                this.target = object;
                break;
            }
            case 7: {
               this.target = object;
                break;
            }
            case 8: {
                this.target = object;
                break;
            }
            case 9: {
                this.target = object;
                break;
            }
            default:
               this.target = object;
                break;
        }
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // Mode 0 is the click on a prompt's target view.
                PromptDialogHelper helper = (PromptDialogHelper) this.target;
                View anchorView = helper.options.anchorView;
                // The anchor is optional. The listener is notified whether or not there is an
                // anchor to forward the click to.
                if (anchorView != null) {
                    anchorView.callOnClick();
                }

                // When the helper comes from PromptAnimationController, this is its onTargetClick,
                // which finishes the prompt; a helper with a null listener throws
                // NullPointerException here.
                helper.listener.onTargetClick();
                break;
            }
            // Mode 1 runs any parameterless callback such as StatsReload and drops its result.
            case 1: {
                ((Function0) this.target).invoke();
                break;
            }
            case 2: {
                 // Mode 2 validates the three password fields and submits the change.
                 ChangePasswordFragment fragment = (ChangePasswordFragment) this.target;
                String currentPass = String.valueOf(fragment.currentPasswordEdit.getText());
                String newPass = String.valueOf(fragment.newPasswordEdit.getText());
                AppCompatEditText confirmEdit = fragment.confirmPasswordEdit;
                // The confirmation view is checked and throws NullPointerException if missing; the
                // other two edits are used without a check.
                Intrinsics.checkNotNull(confirmEdit);
                String confPass = String.valueOf(confirmEdit.getText());
                // Both the current and new passwords must be 8 to 31 characters long. The
                // confirmation is only compared with the new password, and the minimum is checked
                // before the maximum.
                if (currentPass.length() >= 8 && newPass.length() >= 8) {
                    // 31 is inclusive, so a 31-character password is accepted.
                    if (currentPass.length() <= 31 && newPass.length() <= 31) {
                        if (!newPass.equals(confPass)) {
                            // A mismatch only shows a toast; the button stays enabled and nothing
                            // is sent.
                            Toast.makeText(fragment.getActivity(), R.string.pass_not_match, Toast.LENGTH_SHORT).show();
                        } else {
                            TextView button = fragment.changePassButton;
                            Intrinsics.checkNotNull(button);
                            // The button is disabled before the request is sent so that repeated
                            // taps cannot submit again while it runs.
                            button.setEnabled(false);
                            // The field is read and checked again before its label changes.
                            button = fragment.changePassButton;
                            Intrinsics.checkNotNull(button);
                            button.setText(R.string.changing_password);
                           LoadingEvent event = new LoadingEvent(true);
                            // Posted on the default EventBus before the request starts.
                            EventBus.getDefault().post(event);
                            OkHttpClient client = ApiClient.client;
                           // The body reads the edits again instead of reusing the checked
                           // strings, pairing them under the keys current and new.
                           Pair current = new Pair("current", String.valueOf(fragment.currentPasswordEdit.getText()));
                           Pair updated = new Pair("new", String.valueOf(fragment.newPasswordEdit.getText()));
                            // The two ResponseAction objects on the same fragment, kinds 0 and 1,
                            // are the handlers ApiClient.post receives for the outcome.
                            ApiClient.post("/accounts/password/", ApiClient.buildJsonBody(new Pair[]{current, updated}), "changepassword", new ResponseAction(fragment, 0), new ResponseAction(fragment, 1), true);
                        }
                    } else {
                        // Reached when both are at least 8 but one is longer than 31, e.g. a
                        // 32-character new password with a 10-character current one.
                        Toast.makeText(fragment.getActivity(), R.string.max_pass_length_30, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Reached first whenever either is shorter than 8, e.g. a 7-character current
                    // password, even if the new one is also too long.
                    Toast.makeText(fragment.getActivity(), R.string.min_pass_length_8, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 3: {
                // Mode 3 opens a new billing connection for the purchase manager.
                PurchaseManagerFragment fragment = (PurchaseManagerFragment) this.target;
                // The loading event is posted before the consent form starts loading, and the
                // loader is kept on the fragment.
                LoadingEvent event = new LoadingEvent(true);
                EventBus.getDefault().post(event);
                FragmentActivity activity = fragment.requireActivity();
                BillingClient.Builder builder = BillingClient.newBuilder(activity);
                builder.setListener(new PurchaseUpdatesListener(23));
                // A new BillingClient is built on every click, with a PurchaseUpdatesListener and
                // pending one-time purchases enabled; it is stored in purchaseLoader before
                // startConnection, and the OwnedPurchasesLoader receives the connection result.
                builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build());
                (fragment.purchaseLoader = builder.build()).startConnection(new OwnedPurchasesLoader(fragment, 18));
                break;
            }
            case 4: {
                 // Mode 4 marks the open journal entry as not saved.
                 JournalActivity activity = (JournalActivity) this.target;
                // The flag is cleared even when no menu exists yet.
                activity.saved = false;
                Menu menu = activity.menu;
                MenuItem item = null;
                // The menu can be null, and then only the saved flag changes.
                if (menu != null) {
                    item = menu.getItem(0);
                }

                if (item != null) {
                    // The first menu item gets the save icon back.
                    item.setIcon(R.drawable.ic_content_save);
                }
                break;
            }
            case 5: {
                // Mode 5 hands the target and the clicked view to k3_2.a.
                k3_2.a((k3_2) this.target, v);
                break;
            }
            case 6: {
                 // Mode 6 hands the target and the clicked view to n2_2.a.
                 n2_2.a((n2_2) this.target, v);
                break;
            }
            case 7: {
                // Mode 7 is the urge toggle: a checked toggle starts a timed session with music,
                // and an unchecked one stops everything.
                UrgeFragment fragment = (UrgeFragment) this.target;
                // The toggle fades from half to full alpha over 300 ms on each click, before its
                // state is read.
                ObjectAnimator toggleFade = ObjectAnimator.ofFloat((Object)fragment.urgeToggle, "alpha", 0.5F, 1.0F);
                Intrinsics.checkNotNullExpressionValue(toggleFade, "ofFloat(...)");
                toggleFade.setDuration(300L);
                toggleFade.start();
                CompoundButton toggle = fragment.urgeToggle;
                Intrinsics.checkNotNull(toggle);
                // CompoundButton flips its checked state before calling click listeners, so
                // checked here means the user has just turned it on.
                if (toggle.isChecked()) {
                    // Read from preferences on each start, so a changed setting applies to the
                    // next session.
                    fragment.counter = Integer.parseInt(PrefsStore.getString("urge_time", "10", "meldero.com.habitcontrol_preferences"));
                    ObjectAnimator donateFadeOut = ObjectAnimator.ofFloat((Object)fragment.donateTextView, "alpha", 1.0F, 0.0F);
                    Intrinsics.checkNotNullExpressionValue(donateFadeOut, "ofFloat(...)");
                    ObjectAnimator text2FadeOut = ObjectAnimator.ofFloat((Object)fragment.textView2, "alpha", 1.0F, 0.0F);
                    Intrinsics.checkNotNullExpressionValue(text2FadeOut, "ofFloat(...)");
                    ObjectAnimator text3FadeOut = ObjectAnimator.ofFloat((Object)fragment.textView3, "alpha", 1.0F, 0.0F);
                    Intrinsics.checkNotNullExpressionValue(text3FadeOut, "ofFloat(...)");
                    ObjectAnimator text4FadeOut = ObjectAnimator.ofFloat((Object)fragment.textView4, "alpha", 1.0F, 0.0F);
                    Intrinsics.checkNotNullExpressionValue(text4FadeOut, "ofFloat(...)");
                    ObjectAnimator text5FadeOut = ObjectAnimator.ofFloat((Object)fragment.textView5, "alpha", 1.0F, 0.0F);
                    Intrinsics.checkNotNullExpressionValue(text5FadeOut, "ofFloat(...)");
                    ObjectAnimator text6FadeOut = ObjectAnimator.ofFloat((Object)fragment.textView6, "alpha", 1.0F, 0.0F);
                    Intrinsics.checkNotNullExpressionValue(text6FadeOut, "ofFloat(...)");
                    // Only the timer text fades in; it runs last, after all six texts are hidden.
                    ObjectAnimator timerFadeIn = ObjectAnimator.ofFloat((Object)fragment.timerText, "alpha", 0.0F, 1.0F);
                    Intrinsics.checkNotNullExpressionValue(timerFadeIn, "ofFloat(...)");
                   AnimatorSet set = new AnimatorSet();
                    View view = fragment.donateTextView;
                    Intrinsics.checkNotNull(view);
                    // Every text is set fully visible first so that each fade-out starts from
                    // alpha 1.
                    view.setAlpha(1.0F);
                    view = fragment.textView2;
                    Intrinsics.checkNotNull(view);
                    view.setAlpha(1.0F);
                    view = fragment.textView3;
                    Intrinsics.checkNotNull(view);
                    view.setAlpha(1.0F);
                    view = fragment.textView4;
                    Intrinsics.checkNotNull(view);
                    view.setAlpha(1.0F);
                    view = fragment.textView5;
                    Intrinsics.checkNotNull(view);
                    view.setAlpha(1.0F);
                    view = fragment.textView6;
                    Intrinsics.checkNotNull(view);
                    view.setAlpha(1.0F);
                    // The order runs from textView6 down to the donate text, then the timer.
                    set.playSequentially(text6FadeOut, text5FadeOut, text4FadeOut, text3FadeOut, text2FadeOut, donateFadeOut, timerFadeIn);
                    // An AnimatorSet duration applies to each child, so seven sequential 150 ms
                    // steps take 1050 ms in total.
                    set.setDuration(150L);
                    set.start();
                    // Read from the fragment, not the set built just now.
                    AnimatorSet fadeAnimator = fragment.fadeAnimator;
                    // If an earlier fade is still running, the texts are hidden at once and the
                    // timer fades in over 300 ms instead.
                    if (fadeAnimator != null && fadeAnimator.isRunning()) {
                        view = fragment.donateTextView;
                        Intrinsics.checkNotNull(view);
                        view.setVisibility(View.GONE);
                        view = fragment.textView2;
                        Intrinsics.checkNotNull(view);
                        view.setVisibility(View.GONE);
                        view = fragment.textView3;
                        Intrinsics.checkNotNull(view);
                        view.setVisibility(View.GONE);
                        view = fragment.textView4;
                        Intrinsics.checkNotNull(view);
                        view.setVisibility(View.GONE);
                        view = fragment.textView5;
                        Intrinsics.checkNotNull(view);
                        view.setVisibility(View.GONE);
                        view = fragment.textView6;
                        Intrinsics.checkNotNull(view);
                        view.setVisibility(View.GONE);
                        // The new set is stopped so it cannot keep animating the texts hidden
                        // above.
                        set.cancel();
                        set.end();
                        ObjectAnimator timerFade = ObjectAnimator.ofFloat((Object)fragment.timerText, "alpha", 0.0F, 1.0F);
                        Intrinsics.checkNotNullExpressionValue(timerFade, "ofFloat(...)");
                        timerFade.setDuration(300L);
                        timerFade.start();
                    }

                    // The value is in minutes, so the default "10" gives 600000 ms. A non-numeric
                    // stored value makes parseInt throw NumberFormatException.
                    long duration = fragment.counter * 60000;
                    // The duration is counter * 60000 in int arithmetic, widened to long only
                    // afterwards, so a setting above 35791 minutes overflows. The running timer is
                    // kept on the fragment so the off branch can cancel it, and music starts right
                    // after.
                    CountDownTimer timer = (new UrgeTimer(fragment, duration)).start();
                    fragment.timer = timer;
                    fragment.playMusic();
                }

                toggle = fragment.urgeToggle;
                Intrinsics.checkNotNull(toggle);
                // The toggle is read again after the checked branch has run. When unchecked, it
                // stops the timer, the alarm and the music and shows only the fading-in donate text.
                if (!toggle.isChecked()) {
                    CountDownTimer timer = fragment.timer;
                    if (timer != null) {
                        // The reference stays on fragment.timer after cancelling.
                        timer.cancel();
                    }

                    View view = fragment.timerText;
                    Intrinsics.checkNotNull(view);
                    // The timer text is hidden by alpha, while the other texts are hidden with
                    // GONE.
                    view.setAlpha(0.0F);
                    view = fragment.donateTextView;
                    Intrinsics.checkNotNull(view);
                    view.setVisibility(View.VISIBLE);
                    view = fragment.textView2;
                    Intrinsics.checkNotNull(view);
                    view.setVisibility(View.GONE);
                    view = fragment.textView3;
                    Intrinsics.checkNotNull(view);
                    view.setVisibility(View.GONE);
                    view = fragment.textView4;
                    Intrinsics.checkNotNull(view);
                    view.setVisibility(View.GONE);
                    view = fragment.textView5;
                    Intrinsics.checkNotNull(view);
                    view.setVisibility(View.GONE);
                    view = fragment.textView6;
                    Intrinsics.checkNotNull(view);
                    view.setVisibility(View.GONE);
                    TextView donateText = fragment.donateTextView;
                    Intrinsics.checkNotNull(donateText);
                    // The donate text gets a new message before it fades in over one second.
                    donateText.setText(R.string.urge_still_not_gone);
                    ObjectAnimator donateFadeIn = ObjectAnimator.ofFloat((Object)fragment.donateTextView, "alpha", 0.0F, 1.0F);
                    Intrinsics.checkNotNullExpressionValue(donateFadeIn, "ofFloat(...)");
                    donateFadeIn.setDuration(1000L);
                    donateFadeIn.start();
                    MediaPlayer player = fragment.musicPlayer;
                    if (player != null) {
                        // Each player is stopped, released and set to null, so the next click's
                        // null check skips it.
                        player.stop();
                        player.release();
                        fragment.musicPlayer = null;
                    }

                    player = fragment.alarmPlayer;
                    if (player != null) {
                        player.stop();
                        player.release();
                        fragment.alarmPlayer = null;
                    }

                    // releaseMusic runs even after both players were handled above.
                    fragment.releaseMusic();
                }

                // This is tracked on every click, whether the toggle was turned on or off.
                Analytics.getInstance().logEvent("Feel the urge");
                break;
            }
 
            case 8: {
                // Mode 8 opens the journal editor for a new entry.
                JournalFragment fragment = (JournalFragment) this.target;
                FragmentActivity activity = fragment.getActivity();
                // The intent is built from the fragment's activity, which is null if the fragment
                // is detached.
                Intent intent = new Intent(activity, JournalActivity.class);
                // Passes the current time as relapseDate and marks the entry as new.
                // refreshPending is set before the activity leaves.
                intent.putExtra("relapseDate", System.currentTimeMillis());
                intent.putExtra("new", true);
                fragment.refreshPending = true;
                fragment.startActivity(intent);
                break;
            }
            case 9: {
  // Mode 9 shows a short donation toast for the community list.
  CommunityAdapter adapter = (CommunityAdapter) this.target;
                BaseApplication application = BaseApplication.app;
                // The message is resolved through the adapter's context, while the toast itself is
                // shown with the app-wide context.
                Toast.makeText(AppContextHolder.getContext(), adapter.context.getString(R.string.user_has_donated), Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                ResourceHolder holder;
               // Every remaining mode casts the target to ReportDialog.
               ReportDialog sheet = (ReportDialog) this.target;
                holder = sheet.holder;
                // When there is no holder, the click does nothing at all.
                if (holder != null) {
                    // Selection 0 means nothing has been chosen. Selection 4 needs a typed reason
                    // of at least 2 characters, and every other selection sends an empty reason.
                    if (sheet.selection == 0) {
                        // Nothing is sent and the button text stays as it was.
                        Toast.makeText(sheet.getContext(), R.string.please_make_selection, Toast.LENGTH_SHORT).show();
                    } else if (sheet.selection == 4) {
                        ReportSheetBinding binding = sheet.binding;
                        // A missing binding throws UninitializedPropertyAccessException naming
                        // binding, the same as reading an unset Kotlin lateinit property.
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The length check uses the raw text, so two spaces pass it and are later
                        // trimmed to an empty reason.
                        if (String.valueOf(((AppCompatEditText) binding.reasonText).getText()).length() < 2) {
                            Toast.makeText(sheet.getContext(), R.string.enter_reason, Toast.LENGTH_SHORT).show();
                        } else {
                            String reason = String.valueOf(((AppCompatEditText) binding.reasonText).getText());
                            // Strips leading and trailing characters up to and including the space
                            int start = 0;
                            int end = reason.length() - 1;
                            boolean startFound = false;
                            // The loop first moves start past low characters, then, once a kept
                            // character is found, moves end back the same way; this is the rule
                            // String.trim() uses.
                            while (start <= end) {
                                // charAt reads start while searching forward and end while
                                // searching backward.
                                boolean blank = reason.charAt(startFound ? end : start) <= ' ';
                                if (!startFound) {
                                    if (!blank) {
                                        startFound = true;
                                    } else {
                                        start++;
                                    }
                                } else {
                                    if (!blank) {
                                        break;
                                    }
                                    end--;
                                }
                            }
                            // For example, "  late\n" is sent as "late". A reason made only of
                            // characters at or below the space character is sent as an empty
                            // string.
                            holder.sendReport(sheet.selection, reason.subSequence(start, end + 1).toString());
                            ((Button) binding.submitButton).setText(R.string.please_wait);
                        }
                    } else {
                        // Here the report is sent before the binding is checked, so a missing
                        // binding still sends and then throws.
                        holder.sendReport(sheet.selection, "");
                        ReportSheetBinding binding = sheet.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((Button) binding.submitButton).setText(R.string.please_wait);
                    }

                }
                break;
            }
        }

    }


}
