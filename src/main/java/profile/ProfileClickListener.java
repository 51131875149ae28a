/*
 * Click handlers for the profile dialog's controls, one per selector, all acting on the shared
 * dialog's content, binding and userName. Selector 0 reloads the profile through loadData with
 * false, and 6 and above reload with true. Selector 1 sends a follow request. Selectors 2 and 3
 * ask for confirmation in a snackbar whose Yes action runs a ProfileUpdateTask that deletes or
 * cancels. Selector 4 shows a toast, and 5 switches to the community section filtered by the user
 * name. Network results come back through ProfileCallback instances, which post the matching UI
 * task.
 */
package profile;

import kotlin.Pair;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;

import kotlin.collections.MapsKt;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import app.habit.ui.FilterState;
import app.habit.ui.MainSection;
import app.habit.ui.SectionEvent;

import app.network.ApiClient;

import app.ui.binding.ResultsViewHolder;

import common.DateTimeUtilsKt;

import com.google.android.material.snackbar.Snackbar;
import org.greenrobot.eventbus.EventBus;


import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Intrinsics;

import meldero.com.habitcontrol.R;


public final class ProfileClickListener implements View.OnClickListener {
    /**
     * Branch index for onClick; values above 5 behave like the reload with true.
     */
    public final int selector;
    public final ProfileDialog dialog;

    public ProfileClickListener(ProfileDialog profileDialog, int selector) {
        this.selector = selector;
        this.dialog = profileDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                ProfileDialog profileDialog = this.dialog;
                ViewGroup viewGroup = profileDialog.content;
                if (viewGroup != null) {
                    // The transition must start before the progress bar is shown so the layout
                    // change is animated. Reading content or binding while unset throws
                    // UninitializedPropertyAccessException, so the throw null after such a call is
                    // never reached.
                    TransitionManager.beginDelayedTransition(viewGroup, new AutoTransition());
                    ResultsViewHolder resultsViewHolder = profileDialog.binding;
                    if (resultsViewHolder != null) {
                        ((ProgressBar) resultsViewHolder.panelTwo).setVisibility(View.VISIBLE);
                        profileDialog.loadData(false);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            case 1:
                ProfileDialog profileDialog2 = this.dialog;
                ViewGroup viewGroup2 = profileDialog2.content;
                if (viewGroup2 != null) {
                    TransitionManager.beginDelayedTransition(viewGroup2, new AutoTransition());
                    ResultsViewHolder resultsViewHolder2 = profileDialog2.binding;
                    if (resultsViewHolder2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ProgressBar) resultsViewHolder2.panelTwo).setVisibility(View.VISIBLE);
                    ResultsViewHolder resultsViewHolder3 = profileDialog2.binding;
                    if (resultsViewHolder3 != null) {
                        ((MaterialButton) resultsViewHolder3.separator).setEnabled(false);
                        OkHttpClient httpClient = ApiClient.client;
                        // Posts user_name as a JSON body; ProfileCallback 3 receives the response
                        // and ProfileCallback 4 the exception.
                        ApiClient.post("/accounts/followers/add/", ApiClient.buildJsonBody(new Pair("user_name", profileDialog2.userName)), "ProfileDialog", new ProfileCallback(profileDialog2, 3), new ProfileCallback(profileDialog2, 4), true);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            case 2:
                ProfileDialog profileDialog3 = this.dialog;
                ViewGroup viewGroup3 = profileDialog3.content;
                if (viewGroup3 != null) {
                    // Nothing is sent until the user taps Yes; the snackbar then runs
                    // ProfileUpdateTask 2, which sends the DELETE for this user. If the snackbar
                    // times out after LENGTH_LONG, no request is made.
                    Snackbar clickHandler = Snackbar.make(viewGroup3, R.string.confirm_question, Snackbar.LENGTH_LONG);
                    String string = profileDialog3.getContext().getString(R.string.yes);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    clickHandler.setAction(string, new ProfileUpdateTask(profileDialog3, 2));
                    clickHandler.show();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            case 3:
                ProfileDialog profileDialog4 = this.dialog;
                ViewGroup viewGroup4 = profileDialog4.content;
                if (viewGroup4 != null) {
                    String string2 = profileDialog4.getContext().getString(R.string.cancel_request_question);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    Snackbar clickHandler2 = Snackbar.make(viewGroup4, string2, Snackbar.LENGTH_LONG);
                    String string3 = profileDialog4.getContext().getString(R.string.yes);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    // Yes runs ProfileUpdateTask 1, which posts to the followers cancel endpoint.
                    clickHandler2.setAction(string3, new ProfileUpdateTask(profileDialog4, 1));
                    clickHandler2.show();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            case 4:
                ProfileDialog profileDialog5 = this.dialog;
                Context context = profileDialog5.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                String string4 = profileDialog5.getContext().getString(R.string.user_has_donated);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                Calendar calendar = DateTimeUtilsKt.calendar;
                // Only informs: no state changes, and the dialog stays open.
                Toast.makeText(context, string4, Toast.LENGTH_SHORT).show();
                return;
            case 5:
                Map filters = FilterState.filters;
                int i = 0;
                // Key 0 of the community filter map is set to the dialog's user name, and the map
                // replaces any earlier community filter in the shared FilterState.
                LinkedHashMap map = MapsKt.linkedMapOf(new Pair(Integer.valueOf(i), this.dialog.userName));
                MainSection section = MainSection.COMMUNITY;
                filters.put(section, map);
                EventBus bus = EventBus.getDefault();
                SectionEvent event = new SectionEvent();
                event.section = section;
                // The filter is stored before the event is posted so the section can read it while
                // handling the event. The dialog is then dismissed, and onComplete runs after the
                // dismissal.
                bus.post(event);
                this.dialog.dismiss();
                this.dialog.onComplete.invoke();
                return;
            default:
                ProfileDialog profileDialog6 = this.dialog;
                ViewGroup viewGroup5 = profileDialog6.content;
                if (viewGroup5 != null) {
                    TransitionManager.beginDelayedTransition(viewGroup5, new AutoTransition());
                    ResultsViewHolder resultsViewHolder4 = profileDialog6.binding;
                    if (resultsViewHolder4 != null) {
                        ((ProgressBar) resultsViewHolder4.panelTwo).setVisibility(View.VISIBLE);
                        // Same steps as selector 0, except that loadData gets true.
                        profileDialog6.loadData(true);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
        }
    }
}
