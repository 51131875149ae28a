/*
 * Main-thread UI steps for the profile dialog's follow actions, posted by ProfileCallback or run
 * from a snackbar's Yes button. Selectors 1 and 2 start requests: 1 posts to the followers cancel
 * endpoint and 2 sends a DELETE for the user. Each first shows the progress bar and disables the
 * separator button, then hands the outcome to ProfileCallback 7/8 or 5/6. The other selectors end
 * a request. Selectors 3, 4 and 5 are the failure handlers of the follow, cancel and delete
 * requests and restore the controls with an error toast. Selectors 0, 6 and the default hide the
 * progress, and 6 and the default also close the dialog.
 */
package profile;

import kotlin.Pair;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import kotlin.Unit;

import com.google.android.material.button.MaterialButton;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.ui.binding.ResultsViewHolder;

import app.network.ApiClient;


import common.DateTimeUtilsKt;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Intrinsics;

import meldero.com.habitcontrol.R;

/**
 * UI tasks for the profile dialog, run via postOnMainThread or a confirmation button; selector
 * picks the branch. Every branch that reads content or binding throws if that property is unset.
 */
public final class ProfileUpdateTask implements Function0, View.OnClickListener {
    /**
     * Which of the eight branches invoke takes; 7 and any higher value run the default.
     */
    public final int selector;
    public final ProfileDialog dialog;

    public ProfileUpdateTask(ProfileDialog profileDialog, int selector) {
        this.selector = selector;
        this.dialog = profileDialog;
    }

    /** As a snackbar action: runs the task. */
    @Override
    public final void onClick(View view) {
        // Runs the same switch as when the task is posted; the clicked view is not used.
        invoke();
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.selector) {
            // Reached from ProfileCallback 1 when a request fails. It shows a short
            // connection-error toast and hides the progress bar, but leaves the separator button
            // and the dialog as they are.
            case 0:
                ProfileDialog profileDialog = this.dialog;
                Context context = profileDialog.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // showShortToast takes the string resource id directly, whereas the later branches
                // resolve the string first and call showLongToastText.
                DateTimeUtilsKt.showShortToast(context, R.string.cannot_connect_to_the_server);
                ResultsViewHolder resultsViewHolder = profileDialog.binding;
                if (resultsViewHolder != null) {
                    ((ProgressBar) resultsViewHolder.panelTwo).setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            case 1:
                // Runs from the Yes action of the cancel-request confirmation snackbar.
                ProfileDialog profileDialog2 = this.dialog;
                ViewGroup viewGroup = profileDialog2.content;
                if (viewGroup != null) {
                    // The transition is begun before the visibility and enabled changes so the
                    // layout switch is animated.
                    TransitionManager.beginDelayedTransition(viewGroup, new AutoTransition());
                    ResultsViewHolder resultsViewHolder2 = profileDialog2.binding;
                    if (resultsViewHolder2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ProgressBar) resultsViewHolder2.panelTwo).setVisibility(View.VISIBLE);
                    ResultsViewHolder resultsViewHolder3 = profileDialog2.binding;
                    if (resultsViewHolder3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((MaterialButton) resultsViewHolder3.separator).setEnabled(false);
                    OkHttpClient httpClient = ApiClient.client;
                    // ProfileCallback 7 gets the response, and ProfileCallback 8 gets the
                    // exception through its default branch.
                    ApiClient.post("/accounts/followers/cancel/", ApiClient.buildJsonBody(new Pair("user_name", profileDialog2.userName)), "ProfileDialog", new ProfileCallback(profileDialog2, 7), new ProfileCallback(profileDialog2, 8), true);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("content");
                    throw null;
                }
                break;
            case 2:
                ProfileDialog profileDialog3 = this.dialog;
                ViewGroup viewGroup2 = profileDialog3.content;
                if (viewGroup2 != null) {
                    TransitionManager.beginDelayedTransition(viewGroup2, new AutoTransition());
                    ResultsViewHolder resultsViewHolder4 = profileDialog3.binding;
                    if (resultsViewHolder4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ProgressBar) resultsViewHolder4.panelTwo).setVisibility(View.VISIBLE);
                    ResultsViewHolder resultsViewHolder5 = profileDialog3.binding;
                    if (resultsViewHolder5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((MaterialButton) resultsViewHolder5.separator).setEnabled(false);
                    OkHttpClient httpClient2 = ApiClient.client;
                    // The user name is appended to the followers path as is: a user name abc gives
                    // /accounts/followers/abc. ProfileCallback 5 gets the response, and
                    // ProfileCallback 6 gets the exception.
                    ApiClient.delete("/accounts/followers/" + profileDialog3.userName, "ProfileDialog", new ProfileCallback(profileDialog3, 5), new ProfileCallback(profileDialog3, 6));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("content");
                    throw null;
                }
                break;
            case 3:
                // Failure handler of the follow request (ProfileCallback 4). It hides the progress
                // bar, shows a long connection-error toast and re-enables the separator button
                // that was disabled when the request started.
                ProfileDialog profileDialog4 = this.dialog;
                ViewGroup viewGroup3 = profileDialog4.content;
                if (viewGroup3 != null) {
                    TransitionManager.beginDelayedTransition(viewGroup3, new AutoTransition());
                    ResultsViewHolder resultsViewHolder6 = profileDialog4.binding;
                    if (resultsViewHolder6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ProgressBar) resultsViewHolder6.panelTwo).setVisibility(View.GONE);
                    Context context2 = profileDialog4.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                    String string = profileDialog4.getContext().getString(R.string.cannot_connect_to_the_server);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    DateTimeUtilsKt.showLongToastText(context2, string);
                    ResultsViewHolder resultsViewHolder7 = profileDialog4.binding;
                    if (resultsViewHolder7 != null) {
                        ((MaterialButton) resultsViewHolder7.separator).setEnabled(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("content");
                    throw null;
                }
                break;
            case 4:
                // Same steps as selector 3, reached from the cancel request's failure
                // (ProfileCallback 8).
                ProfileDialog profileDialog5 = this.dialog;
                ViewGroup viewGroup4 = profileDialog5.content;
                if (viewGroup4 != null) {
                    TransitionManager.beginDelayedTransition(viewGroup4, new AutoTransition());
                    ResultsViewHolder resultsViewHolder8 = profileDialog5.binding;
                    if (resultsViewHolder8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ProgressBar) resultsViewHolder8.panelTwo).setVisibility(View.GONE);
                    Context context3 = profileDialog5.getContext();
                    Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                    String string2 = profileDialog5.getContext().getString(R.string.cannot_connect_to_the_server);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    DateTimeUtilsKt.showLongToastText(context3, string2);
                    ResultsViewHolder resultsViewHolder9 = profileDialog5.binding;
                    if (resultsViewHolder9 != null) {
                        ((MaterialButton) resultsViewHolder9.separator).setEnabled(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("content");
                    throw null;
                }
                break;
            case 5:
                // Same steps again, reached from the delete request's failure (ProfileCallback 6).
                ProfileDialog profileDialog6 = this.dialog;
                ViewGroup viewGroup5 = profileDialog6.content;
                if (viewGroup5 != null) {
                    TransitionManager.beginDelayedTransition(viewGroup5, new AutoTransition());
                    ResultsViewHolder resultsViewHolder10 = profileDialog6.binding;
                    if (resultsViewHolder10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ProgressBar) resultsViewHolder10.panelTwo).setVisibility(View.GONE);
                    Context context4 = profileDialog6.getContext();
                    Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
                    String string3 = profileDialog6.getContext().getString(R.string.cannot_connect_to_the_server);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    DateTimeUtilsKt.showLongToastText(context4, string3);
                    ResultsViewHolder resultsViewHolder11 = profileDialog6.binding;
                    if (resultsViewHolder11 != null) {
                        ((MaterialButton) resultsViewHolder11.separator).setEnabled(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("content");
                    throw null;
                }
                break;
            case 6:
                // Reached from the catch in ProfileCallback 0 when handling a loaded profile
                // fails; it shows an error-loading toast, then hides the progress bar and
                // dismisses the dialog.
                ProfileDialog profileDialog7 = this.dialog;
                Toast.makeText(profileDialog7.getContext(), profileDialog7.getContext().getString(R.string.error_loading_profile), Toast.LENGTH_LONG).show();
                ResultsViewHolder resultsViewHolder12 = profileDialog7.binding;
                if (resultsViewHolder12 != null) {
                    ((ProgressBar) resultsViewHolder12.panelTwo).setVisibility(View.GONE);
                    // Dismissal comes after the progress bar is hidden; the toast was already
                    // shown with the dialog's context just before.
                    profileDialog7.dismiss();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            default:
                // Default branch, reached from ProfileCallback 2's failure. Unlike selector 6, it
                // dismisses the dialog before showing the toast, and it uses the connection-error
                // text.
                ProfileDialog profileDialog8 = this.dialog;
                ResultsViewHolder resultsViewHolder13 = profileDialog8.binding;
                if (resultsViewHolder13 != null) {
                    ((ProgressBar) resultsViewHolder13.panelTwo).setVisibility(View.GONE);
                    profileDialog8.dismiss();
                    Toast.makeText(profileDialog8.getContext(), R.string.cannot_connect_to_the_server, Toast.LENGTH_LONG).show();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
        }
        // Unit is returned from every branch, because Function0 must return a value.
        return Unit.INSTANCE;
    }
}
