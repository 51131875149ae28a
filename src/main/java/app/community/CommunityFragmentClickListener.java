/*
 * Handles the clicks on the community screen's own controls, picking the behaviour from the action
 * number given at construction. Each branch reads or changes fields of the shared
 * CommunityFragment. The login state gates post creation. Two boolean flags flip on every click
 * and decide which of two icons or texts comes next. The bottom sheet behaviour is expanded,
 * hidden or collapsed. Actions 0 to 4 open the post form, reload the feed, toggle the sheet,
 * toggle the rules text and close the form; any other value collapses the sheet.
 */
package app.community;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import layouts.CommunityLayoutBinding;
import app.databinding.FragmentCommunityBinding;
import common.DateTimeUtilsKt;
import icons.IconBuilder;
import icons.IconType;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.onBoarding.OnBoardingActivity;

public final class CommunityFragmentClickListener implements View.OnClickListener {

    /**
     * Selects which of the fragment's click actions this listener performs.
     */
    public final int action;
    /**
     * Fragment whose views, flags, loader and bottom sheet each branch reads or changes; the
     * listener keeps no state of its own.
     */
    public final CommunityFragment fragment;

    public CommunityFragmentClickListener(CommunityFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Without stored user data a long toast is shown and OnBoardingActivity is
                // started, and no sheet is set up.
                if (DateTimeUtilsKt.hasUserData()) {
                    // isEditing is cleared and position 0 passed for a new post; the row edit
                    // action instead sets it true and passes the row's position.
                    fragment.isEditing = false;
                    fragment.setupSubmitSheet(0);
                } else {
                    Toast.makeText(fragment.getActivity(), R.string.login_to_create_posts, Toast.LENGTH_LONG).show();
                    fragment.startActivity(new Intent(fragment.getActivity(), OnBoardingActivity.class));
                }
                break;
            case 1:
                // Reloads using the fragment's current username and sortMode, the same call made
                // after a successful submit.
                fragment.loader.load(fragment.username, fragment.sortMode, true);
                break;
            case 2: {
                // isDarkTheme works as a sheet toggle here: when set, only the icon returns to
                // EXPAND; when clear, the sheet is expanded and the icon becomes COLLAPSE.
                if (fragment.isDarkTheme) {
                    FragmentCommunityBinding binding = fragment.binding;
                    // checkNotNull throws a NullPointerException if the fragment's binding is null
                    // rather than touching a missing view.
                    Intrinsics.checkNotNull(binding);
                    ImageButton toggleButton = (ImageButton) ((CommunityLayoutBinding) binding.postForm).toggleButton;
                    IconBuilder iconBuilder = new IconBuilder(fragment.getActivity());
                    iconBuilder.setSize(18);
                    iconBuilder.icon = IconType.EXPAND;
                    iconBuilder.setColor(fragment.getResources().getColor(R.color.secondaryTextColor));
                    toggleButton.setImageDrawable(iconBuilder.build());
                } else {
                    BottomSheetBehavior bottomSheet = fragment.bottomSheet;
                    if (bottomSheet != null) {
                        // A null behaviour skips the
                        // expand, but the icon still switches.
                        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                    FragmentCommunityBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ImageButton toggleButton = (ImageButton) ((CommunityLayoutBinding) binding.postForm).toggleButton;
                    IconBuilder iconBuilder = new IconBuilder(fragment.getActivity());
                    iconBuilder.setSize(18);

                    iconBuilder.icon = IconType.COLLAPSE;
                    iconBuilder.setColor(fragment.getResources().getColor(R.color.secondaryTextColor));
                    toggleButton.setImageDrawable(iconBuilder.build());
                }
                // Flipped last, so clicks alternate: false expands and shows COLLAPSE, setting
                // true; the next click shows EXPAND and sets false.
                fragment.isDarkTheme = !fragment.isDarkTheme;
                break;
            }
            case 3: {
                ViewGroup container = fragment.container;
                Intrinsics.checkNotNull(container);
                // The delayed transition must start before setText so that AutoTransition animates
                // the layout change from the new text.
                TransitionManager.beginDelayedTransition(container, new AutoTransition());
                // isFirstLoad alternates the label: when set it shows the tap-to-read prompt, when
                // clear the new-post warning, then it flips.
                if (fragment.isFirstLoad) {
                    FragmentCommunityBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((TextView) ((CommunityLayoutBinding) binding.postForm).rulesText).setText(fragment.getString(R.string.tap_here_to_read_the_rules));
                } else {
                    FragmentCommunityBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((TextView) ((CommunityLayoutBinding) binding.postForm).rulesText).setText(fragment.getString(R.string.new_post_warning));
                }
                fragment.isFirstLoad = !fragment.isFirstLoad;
                break;
            }
            case 4: {
                // While the flag is set the sheet is not hidden; the toggle button only flashes.
                if (fragment.isDarkTheme) {
                    YoYo.AnimationComposer composer = YoYo.with(Techniques.Flash);
                    FragmentCommunityBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    composer.playOn((ImageButton) ((CommunityLayoutBinding) binding.postForm).toggleButton);
                } else {
                    BottomSheetBehavior bottomSheet = fragment.bottomSheet;
                    // Unlike action 2, which skips a null behaviour, this throws when no bottom
                    // sheet behaviour is attached.
                    Intrinsics.checkNotNull(bottomSheet);
                    // Hiding also marks a refresh as pending and ends edit
                    // mode.
                    bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                    fragment.isRefreshPending = true;
                    fragment.isEditing = false;
                }
                break;
            }
            default: {
                if (!fragment.isDarkTheme) {
                    BottomSheetBehavior bottomSheet = fragment.bottomSheet;
                    Intrinsics.checkNotNull(bottomSheet);
                    // It is applied only while the flag is clear.
                    bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;
            }
        }
    }
}
