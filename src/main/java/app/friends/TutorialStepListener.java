/*
 * Reacts to state changes of follower-tutorial prompts by moving the shared ResourceHolder
 * sequence along. For every kind, state 6 resumes the sequence and clears the fragment's
 * followTutorialScheduled flag.
 */
package app.friends;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.ui.listeners.PromptAnimationController;
import app.ui.listeners.PromptStateListener;
import app.color.ResourceHolder;

public final class TutorialStepListener implements PromptStateListener {
	public final int kind;
	public final FriendsFragment fragment;
	public final ResourceHolder sequence;


	/**
	 * This constructor always gives kind 1; the three-argument constructor below sets any kind.
	 */
	public TutorialStepListener(FriendsFragment friendsFragment,
	                            ResourceHolder filo) {
		this.kind = 1;
		this.fragment = friendsFragment;
		this.sequence = filo;
	}


	@Override
	public final void onStateChanged(final PromptAnimationController prompt, int state) {
		switch (this.kind){
			case 0:
				if (state == 6) {
					this.sequence.resumeItem();
					this.fragment.followTutorialScheduled = false;
				}
				return;
			case 1: {
				ResourceHolder filo = this.sequence;
				FriendsFragment fragment = this.fragment;
				// Kind 1 also handles state 2, resuming and then resetting the sequence only when
				// the bottom sheet is absent or hidden; any other sheet state leaves the sequence
				// untouched.
				if (state == 2) {
					BottomSheetBehavior bsb = fragment.fabMenuSheetBehavior;
					if (bsb == null || bsb.getState() == BottomSheetBehavior.STATE_HIDDEN) {
						filo.resumeItem();
						filo.reset();
					}
				}
				if (state == 6) {
					filo.resumeItem();
					fragment.followTutorialScheduled = false;
				}
				return;
			}
			default:
				if (state == 6) {
					this.sequence.resumeItem();
					this.fragment.followTutorialScheduled = false;
				}
				return;
		}

	}

	public TutorialStepListener(ResourceHolder filo, FriendsFragment friendsFragment, int kind) {
		this.kind = kind;
		this.sequence = filo;
		this.fragment = friendsFragment;
	}

}
