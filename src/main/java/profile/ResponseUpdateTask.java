/*
 * Applies the result of a follow-related request to the profile dialog on the main thread;
 * ProfileCallback creates it with the okhttp Response it received. Selector 0 handles the follow
 * request, 1 the cancel request, and any other value the delete request. On success, each branch
 * sets the dialog's followState, refreshes the follow controls through updateFollowUi and
 * re-enables the separator button that was disabled when the request began. Every branch then
 * hides the progress bar, whatever the outcome.
 */
package profile;

import android.view.View;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import kotlin.Unit;

import com.google.android.material.button.MaterialButton;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.ui.binding.ResultsViewHolder;

import common.DateTimeUtilsKt;

import kotlin.jvm.functions.Function0;

import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

import meldero.com.habitcontrol.R;

public final class ResponseUpdateTask implements Function0 {
    /**
     * 0, 1 or any other value for the delete branch; these come from ProfileCallback selectors 3,
     * 7 and 5.
     */
    public final int selector;
    public final ProfileDialog dialog;
    /**
     * Only its status is read here; the body is never consumed.
     */
    public final Response response;

    public ResponseUpdateTask(ProfileDialog profileDialog, Response response, int selector) {
        this.selector = selector;
        this.dialog = profileDialog;
        this.response = response;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                ProfileDialog profileDialog = this.dialog;
                ViewGroup viewGroup = profileDialog.content;
                if (viewGroup != null) {
                    // The transition is begun before any view change, on success or failure, so
                    // the changes animate together.
                    TransitionManager.beginDelayedTransition(viewGroup, new AutoTransition());
                    // isSuccessful accepts any 2xx code, so a 201 or 204 counts as success here,
                    // unlike the default branch, which needs exactly 200.
                    if (this.response.isSuccessful()) {
                        // followState is set first so updateFollowUi runs with the new value.
                        profileDialog.followState = 0;
                        profileDialog.updateFollowUi();
                        ResultsViewHolder resultsViewHolder = profileDialog.binding;
                        if (resultsViewHolder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((MaterialButton) resultsViewHolder.separator).setEnabled(true);
                    }
                    // Reached on failure too: the progress bar is hidden either way, but on a
                    // non-2xx status the separator button stays disabled.
                    ResultsViewHolder resultsViewHolder2 = profileDialog.binding;
                    if (resultsViewHolder2 != null) {
                        ((ProgressBar) resultsViewHolder2.panelTwo).setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("content");
                    throw null;
                }
                break;
            case 1:
                ProfileDialog profileDialog2 = this.dialog;
                ViewGroup viewGroup2 = profileDialog2.content;
                if (viewGroup2 != null) {
                    TransitionManager.beginDelayedTransition(viewGroup2, new AutoTransition());
                    Response response = this.response;
                    if (response.isSuccessful()) {
                        // -999 is the value this branch and the delete branch both store after
                        // success.
                        profileDialog2.followState = -999;
                        profileDialog2.updateFollowUi();
                        ResultsViewHolder resultsViewHolder3 = profileDialog2.binding;
                        if (resultsViewHolder3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((MaterialButton) resultsViewHolder3.separator).setEnabled(true);
                    } else if (response.code() == 404) {
                        Context context = profileDialog2.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        String string = profileDialog2.getContext().getString(R.string.request_error_not_found);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        DateTimeUtilsKt.showLongToastText(context, string);
                        ResultsViewHolder resultsViewHolder4 = profileDialog2.binding;
                        if (resultsViewHolder4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((MaterialButton) resultsViewHolder4.separator).setEnabled(true);
                    }
                    ResultsViewHolder resultsViewHolder5 = profileDialog2.binding;
                    if (resultsViewHolder5 != null) {
                        ((ProgressBar) resultsViewHolder5.panelTwo).setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("content");
                    throw null;
                }
                break;
            default:
                ProfileDialog profileDialog3 = this.dialog;
                ViewGroup viewGroup3 = profileDialog3.content;
                if (viewGroup3 != null) {
                    TransitionManager.beginDelayedTransition(viewGroup3, new AutoTransition());
                    // Strict 200 check: a 204 from the DELETE, for example, only hides the
                    // progress bar and leaves followState and the button untouched.
                    if (this.response.code() == 200) {
                        profileDialog3.followState = -999;
                        Context context2 = profileDialog3.getContext();
                        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                        String string2 = profileDialog3.getContext().getString(R.string.companion_removed);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        // The toast is shown before updateFollowUi; both run only on a 200.
                        DateTimeUtilsKt.showLongToastText(context2, string2);
                        profileDialog3.updateFollowUi();
                        ResultsViewHolder resultsViewHolder6 = profileDialog3.binding;
                        if (resultsViewHolder6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((MaterialButton) resultsViewHolder6.separator).setEnabled(true);
                    }
                    ResultsViewHolder resultsViewHolder7 = profileDialog3.binding;
                    if (resultsViewHolder7 != null) {
                        ((ProgressBar) resultsViewHolder7.panelTwo).setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("content");
                    throw null;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
