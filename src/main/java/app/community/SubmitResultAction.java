/*
 * Applies the outcome of submitting the post form: kind 0 is the success path and any other kind
 * the failure path. Both paths re-enable the submit button. Success also hides the bottom sheet,
 * restores the submit label and reloads the feed. Failure leaves the sheet open and relabels the
 * button to try again.
 */
package app.community;

import android.widget.Button;
import android.widget.Toast;

import layouts.CommunityLayoutBinding;
import app.databinding.FragmentCommunityBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import meldero.com.habitcontrol.R;

public final class SubmitResultAction implements Function0 {

    public final int kind;
    public final CommunityFragment fragment;

    public SubmitResultAction(CommunityFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                BottomSheetBehavior bottomSheet = fragment.bottomSheet;
                Intrinsics.checkNotNull(bottomSheet);
                // The sheet closes only on success.
                bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                // The binding is read again before each use, and checkNotNull throws if it has
                // become null.
                FragmentCommunityBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                ((Button) ((CommunityLayoutBinding) binding.postForm).submitButton).setText(R.string.submit);
                FragmentCommunityBinding currentBinding = fragment.binding;
                Intrinsics.checkNotNull(currentBinding);
                ((Button) ((CommunityLayoutBinding) currentBinding.postForm).submitButton).setEnabled(true);
                // Fetches the list again with the fragment's current username and sortMode once
                // the submit succeeds.
                fragment.loader.load(fragment.username, fragment.sortMode, true);
                break;
            }
            default: {
                // The sheet is left open, and the button is relabelled and enabled so the user can
                // send again.
                Toast.makeText(fragment.getActivity(), R.string.cannot_connect_to_the_server, Toast.LENGTH_SHORT).show();
                FragmentCommunityBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                ((Button) ((CommunityLayoutBinding) binding.postForm).submitButton).setText(R.string.try_again);
                FragmentCommunityBinding currentBinding = fragment.binding;
                Intrinsics.checkNotNull(currentBinding);
                ((Button) ((CommunityLayoutBinding) currentBinding.postForm).submitButton).setEnabled(true);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
