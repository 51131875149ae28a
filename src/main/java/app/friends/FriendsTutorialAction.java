/*
 * A Function0 that starts friends-screen tutorial prompts when invoked, and does nothing unless
 * the fragment is visible. Kind 0 shows a single tip on the followers header. Any other kind
 * builds a four-step follower tutorial in a ResourceHolder, pointing in turn at the FAB, the
 * get-code entry, the sharing copy button and the add-friend entry. Each step's listener decides
 * how the sequence goes on. Both branches return Unit.INSTANCE, as Kotlin's no-argument function
 * type requires.
 */
package app.friends;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.functions.Function0;
import app.ui.listeners.PromptAnimationController;
import app.ui.listeners.PromptTooltipConfig;
import app.ui.shapes.RoundRectShape;
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.RectanglePromptBackground;
import callbacks.StateCallback;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import meldero.com.habitcontrol.R;
import tooltip.TooltipConfig;
import app.color.ResourceHolder;

public final class FriendsTutorialAction implements Function0 {
	public final int kind;
	public final FriendsFragment fragment;


	public FriendsTutorialAction(FriendsFragment friendsFragment, final int emphasis) {
		this.kind = emphasis;
		this.fragment = friendsFragment;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: {
				Fragment frag = this.fragment;
				if (frag.isVisible()) {
					FragmentActivity activity = frag.getActivity();
					if (activity != null) {
						TooltipConfig prompt = new PromptTooltipConfig(activity);
						prompt.setAnchor(R.id.friends_header_followers);
						prompt.focalColour = frag.getResources()
						                              .getColor(R.color.secondaryTextColor30);
						prompt.title = frag.getString(R.string.tip);
						prompt.subtitle = frag.getString(R.string.friends_tut_1);
						prompt.listener = new StateCallback(10);
						// build may return null, in which case no tip is shown.
						PromptAnimationController controller = prompt.build();
						if (controller != null) {
							controller.show();
						}
					}
				}

				return Unit.INSTANCE;
			}

			default: {
				FriendsFragment frag = this.fragment;
				if (frag.isVisible()) {
					BottomSheetBehavior bsb = frag.fabMenuSheetBehavior;
					int state;
					// the tutorial only starts while the bottom sheet is hidden or collapsed
					if ((bsb == null || (state = bsb.getState()) == BottomSheetBehavior.STATE_HIDDEN || state == BottomSheetBehavior.STATE_COLLAPSED)
							&& frag.getActivity() != null) {
						// Prompts are added to filo one at a time below. The first three get a
						// TutorialStepListener and the fourth a FriendsListener.
						ResourceHolder filo = new ResourceHolder((byte) 0, 1);

						FragmentActivity activity = frag.getActivity();
						Intrinsics.checkNotNull(activity);
						PromptTooltipConfig prompt = new PromptTooltipConfig(activity);
						prompt.setAnchor(R.id.friends_fab);
						prompt.focalColour = frag.getResources()
						                           .getColor(R.color.secondaryTextColor30);
						prompt.title = frag.getString(R.string.friends_follower_tut_title_1);
						prompt.subtitle = frag.getString(R.string.friends_follower_tut_sum_1);
						// A kind 0 listener: on state 6 it resumes the sequence and clears
						// followTutorialScheduled.
						prompt.listener = new TutorialStepListener(filo, frag, 0);
						filo.addItem(prompt);

						FragmentActivity activity1 = frag.getActivity();
						Intrinsics.checkNotNull(activity1);
						PromptTooltipConfig prompt2 = new PromptTooltipConfig(activity1);
						prompt2.setAnchor(R.id.friends_bottom_sheet_get_code);
						// Only the get-code and add-friend steps get a RectanglePromptBackground;
						// the copy-button step gets just the rounded shape.
						prompt2.promptBackground = new RectanglePromptBackground();
						prompt2.shape = new RoundRectShape();
						prompt2.focalColour = frag.getResources()
						                            .getColor(R.color.secondaryTextColor30);
						prompt2.title = frag.getString(R.string.friends_follower_tut_title_2);
						prompt2.subtitle = ((FragmentActivity) prompt2.owner.activity)
								.getString(R.string.friends_follower_tut_sum_2);
						// The two-argument constructor makes a kind 1 listener, which on state 2
						// moves the sequence on only while the bottom sheet is hidden or absent.
						prompt2.listener = new TutorialStepListener(frag, filo);
						filo.addItem(prompt2);

						FragmentActivity activity2 = frag.getActivity();
						Intrinsics.checkNotNull(activity2);
						PromptTooltipConfig prompt3 = new PromptTooltipConfig(activity2);
						prompt3.setAnchor(R.id.friends_bottom_sheet_sharing_copy_button);
						prompt3.focalColour = frag.getResources()
						                            .getColor(R.color.secondaryTextColor30);
						prompt3.title = frag.getString(R.string.friends_follower_tut_title_3);
						prompt3.shape = new RoundRectShape();
						prompt3.subtitle = frag.getString(R.string.friends_follower_tut_sum_3);
						// Kind 2 takes TutorialStepListener's default branch, which behaves like
						// kind 0.
						prompt3.listener = new TutorialStepListener(filo, frag, 2);
						filo.addItem(prompt3);

						FragmentActivity activity3 = frag.getActivity();
						Intrinsics.checkNotNull(activity3);
						PromptTooltipConfig prompt4 = new PromptTooltipConfig(activity3);
						prompt4.setAnchor(R.id.friends_bottom_sheet_add_friend);
						prompt4.promptBackground = new RectanglePromptBackground();
						prompt4.shape = new RoundRectShape();
						prompt4.focalColour = frag.getResources()
						                            .getColor(R.color.secondaryTextColor30);
						prompt4.title = frag.getString(R.string.friends_follower_tut_title_5);
						prompt4.subtitle = frag.getString(R.string.friends_follower_tut_sum_5);
						// The last step uses FriendsListener: state 4 stores "tutffa", and either
						// state 4 or 6 clears followTutorialScheduled.
						prompt4.listener = new FriendsListener(frag);
						filo.addItem(prompt4);

						// reset is called only after all four prompts are in filo.
						filo.reset();
					}
				}

				return Unit.INSTANCE;
			}
		}
	}
}
