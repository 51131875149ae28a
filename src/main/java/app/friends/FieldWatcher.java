/*
 * One TextWatcher serves four kinds of text field. The constructor's kind picks the behaviour, and
 * target holds the object that behaviour acts on. Kind 0 caps a friends status at 160 characters,
 * and kind 1 turns typed colour text into a ColorPickerView's colour. Kind 2 checks a passcode
 * once every box is filled, and any other kind drives a community post's 20000-character counter.
 * The target must be the type its kind casts to, or the first callback that uses it throws
 * ClassCastException.
 */
package app.friends;

import android.view.View;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import app.background.tasks.ActionRunnable;
import app.community.CommunityFragment;
import app.data.ActionHandler;
import app.habit.ui.PasswordFragment;
import auth.AuthSession;
import auth.UnlockCallback;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mhk.android.passcodeview.PasscodeView;

import java.util.Calendar;

import common.DateTimeUtilsKt;
import common.PrefsStore;
import databinding.ActivityBinding;
import layouts.CommunityLayoutBinding;
import com.flask.colorpicker.ColorPickerView;
import kotlin.jvm.internal.Intrinsics;
import app.databinding.FragmentCommunityBinding;
import sheet.SheetBinding;
import signals.PendingSignal;
import meldero.com.habitcontrol.R;
import androidx.transition.TransitionManager;

public final class FieldWatcher implements TextWatcher {
	public final int kind;
	/**
	 * Cast per kind: FriendsFragment for 0, ColorPickerView for 1, PasscodeView for 2,
	 * CommunityFragment otherwise.
	 */
	public final Object target;

	public FieldWatcher(Object v, final int emphasis) {
		this.kind = emphasis;
		this.target = v;
	}

	private final void ignoreEditable(Editable editable) {

	}

	private final void ignoreOnChange(int start, int onChange, int before, CharSequence sequence) {

	}

	private final void ignoreBeforeChange(int start, int count, int after, CharSequence sequence) {

	}

	private final void ignoreTextChange(int start, int before, int count, CharSequence sequence) {

	}

	@Override
	public final void afterTextChanged(Editable editable) {
		int kind = this.kind;
		Object target = this.target;
		switch (kind) {
			// The button and warning go through the loader's fragment, while the counter below
			// uses the target fragment directly. At 161 characters the status layout's secondary
			// button is disabled and the warning shown; at 160 or fewer both are undone.
			case 0: {
				Intrinsics.checkNotNullParameter(editable, "editable");
				FriendsFragment frag = (FriendsFragment) target;
				FriendsLoader loader = frag.loader;
				String status = editable.toString();
				FriendsFragment fragment = loader.fragment;
				Intrinsics.checkNotNullParameter(status, "status");
				if (status.length() > 160) {
					SheetBinding binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					((Button) ((holders.CompanionsPartBinding) binding.statusLayout).secondary).setEnabled(false);
					fragment.setStatusLengthWarning(true);
				} else {
					SheetBinding binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					((Button) ((holders.CompanionsPartBinding) binding.statusLayout).secondary).setEnabled(true);
					fragment.setStatusLengthWarning(false);
				}

				// The counter shows the raw length even past the limit, e.g. 175 characters reads
				// "175/160".
				int length = editable.toString().length();
				SheetBinding binding = frag.binding;
				Intrinsics.checkNotNull(binding);
				((TextView) ((holders.CompanionsPartBinding) binding.statusLayout).extra).setText(length + "/160");
				return;
			}
			case 1:
				break;
			case 2: {
				// The selected box is the one at index length, where the next digit goes. With 2
				// digits in a 4-box view, box 2 is selected and boxes 0, 1 and 3 are not; losing
				// focus deselects all.
				int length = editable.length();
				PasscodeView view = (PasscodeView) target;
				boolean hasFocus = view.hasFocus();
				int i = 0;

				for (; i < view.getPasscodeLength(); ++i) {
					view.getChildAt(i).setSelected(hasFocus && i == length);
				}

				// Only a full entry is checked, and only if a listener is set. That listener must
				// be a CallbackDispatcher whose target is the PasswordFragment and whose payload
				// is the InputMethodManager.
				if (length == view.getPasscodeLength()) {
					PasscodeView.PasscodeEntryListener listener = view.getPasscodeEntryListener();
					if (listener != null) {
						String code = editable.toString();
						CallbackDispatcher dispatcher = (CallbackDispatcher) listener;
						PasswordFragment fragment = (PasswordFragment) dispatcher.target;
						InputMethodManager imm = (InputMethodManager) dispatcher.payload;
						// getAndSet(null) takes and clears the pending signal in one step, so it
						// is cancelled at most once; a NullPointerException from cancel is
						// swallowed.
						PendingSignal pending = (PendingSignal) AuthSession.current.pendingSignal.getAndSet(null);
						if (pending != null) {
							try {
								pending.cancel();
							} catch (NullPointerException ignored) {
							}
						}

						// input stays locked for 30 seconds after every fifth wrong attempt
						if (PrefsStore.habitsPrefs.getLong("authon", 0L) + 30000 > System.currentTimeMillis()) {
							// With "authon" stamped at 1,000,000 ms, an entry at 1,020,000 ms
							// lands here because 1,030,000 is later; the default 0 never does. The
							// entry is cleared and rejected without being compared, and
							// failureCount is left unchanged.
							ActivityBinding binding = fragment.binding;
							Intrinsics.checkNotNull(binding);
							PasscodeView passcodeView = (PasscodeView) binding.passcodeView;
							passcodeView.clearText();
							for (int j = 0; j < passcodeView.getPasscodeLength(); j++) {
								passcodeView.getChildAt(j).invalidate();
							}

							YoYo.AnimationComposer composer = YoYo.with(Techniques.Shake).duration(400L);
							ActivityBinding binding1 = fragment.binding;
							Intrinsics.checkNotNull(binding1);
							composer.playOn((PasscodeView) binding1.passcodeView);
							Toast.makeText(fragment.getActivity(), R.string.too_many_attempts, Toast.LENGTH_SHORT).show();
							// This break leaves the whole switch, skipping the comparison.
							break;
						}

						// the stored value holds the passcode at positions 13 to 16
						String stored = PrefsStore.getString("p", "", "com.meldero.habits").substring(13, 17);
						Intrinsics.checkNotNullExpressionValue(stored, "substring(...)");
						// On a match the keyboard is hidden and the unlock action is posted to the
						// main looper, so it runs after this text callback returns.
						if (Intrinsics.areEqual(code, stored)) {
							ActivityBinding binding = fragment.binding;
							Intrinsics.checkNotNull(binding);
							imm.hideSoftInputFromWindow(((PasscodeView) binding.passcodeView).getWindowToken(), 0);
							UnlockCallback unlockCallback = new UnlockCallback();
							ActionHandler handler = new ActionHandler(unlockCallback, 14);
							Calendar calendar = DateTimeUtilsKt.calendar;
							new Handler(Looper.getMainLooper()).post(new ActionRunnable(handler, 8));
							break;
						}

						// On a mismatch the same clear-and-shake feedback is given as in the
						// lockout branch, but with the wrong-password message.
						ActivityBinding binding = fragment.binding;
						Intrinsics.checkNotNull(binding);
						PasscodeView passcodeView = (PasscodeView) binding.passcodeView;
						passcodeView.clearText();
						for (int j = 0; j < passcodeView.getPasscodeLength(); j++) {
							passcodeView.getChildAt(j).invalidate();
						}

						YoYo.AnimationComposer composer = YoYo.with(Techniques.Shake).duration(400L);
						ActivityBinding binding1 = fragment.binding;
						Intrinsics.checkNotNull(binding1);
						composer.playOn((PasscodeView) binding1.passcodeView);
						Toast.makeText(fragment.getActivity(), R.string.wrong_password, Toast.LENGTH_SHORT).show();
						// Every fifth failure starts a lockout. The count going from 4 to 5 gives
						// 5 % 5 == 0 and stamps the current time under "authon"; counts 6 to 9 do
						// not, and 10 does again.
						if (++fragment.failureCount % 5 == 0) {
							PrefsStore.putLong2(System.currentTimeMillis(), "authon");
						}
					}
				}
				break;
			}
			default: {
				Intrinsics.checkNotNullParameter(editable, "s");
				// The counter always shows the length out of 20000, and beginDelayedTransition
				// animates the visibility change made below.
				CommunityFragment community = (CommunityFragment) target;
				FragmentCommunityBinding binding = community.binding;
				Intrinsics.checkNotNull(binding);
				((TextView) ((CommunityLayoutBinding) binding.postForm).counterView).setText(editable.length() + "/20000");
				ViewGroup container = community.container;
				Intrinsics.checkNotNull(container);
				TransitionManager.beginDelayedTransition(container, new AutoTransition());
				// 19600 characters shows a grey counter, 20000 or more a red one, and 19499 hides
				// it. INVISIBLE keeps the counter's space in the layout.
				if (editable.length() >= 19500) {
					FragmentCommunityBinding binding1 = community.binding;
					Intrinsics.checkNotNull(binding1);
					((TextView) ((CommunityLayoutBinding) binding1.postForm).counterView).setVisibility(View.VISIBLE);
					if (editable.length() >= 20000) {
						FragmentCommunityBinding binding2 = community.binding;
						Intrinsics.checkNotNull(binding2);
						((TextView) ((CommunityLayoutBinding) binding2.postForm).counterView).setTextColor(community.
								getResources().getColor(R.color.sexy_red));
					} else {
						FragmentCommunityBinding binding2 = community.binding;
						Intrinsics.checkNotNull(binding2);
						((TextView) ((CommunityLayoutBinding) binding2.postForm).counterView).setTextColor(community.
								getResources().getColor(R.color.second_grey));
					}
				} else {
					FragmentCommunityBinding binding1 = community.binding;
					Intrinsics.checkNotNull(binding1);
					((TextView) ((CommunityLayoutBinding) binding1.postForm).counterView).setVisibility(View.INVISIBLE);
				}
				return;
			}
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence charSequence, int start, int count,
	                              int after) {
		// Only kind 0 and the default kinds null-check here; the name is just the label Kotlin
		// puts in the exception message.
		String name;
		switch (this.kind) {
			case 0:
				name = "charSequence";
				break;
			case 1:
			case 2:
				return;
			default:
				name = "s";
				break;
		}
		Intrinsics.checkNotNullParameter(charSequence, name);
	}

	@Override
	public final void onTextChanged(final CharSequence status, int start, int before,
	                          int count) {
		String name;
        switch (this.kind) {
            case 0:
				name = "charSequence";
				break;
			case 1:
				// Kind 1 reacts on every change rather than after it. Partial input such as "#FF8"
				// makes parseColor throw; the exception is caught and printed, and the picker
				// keeps its last colour until a full string such as "#FF8800" parses.
				try {
					int parseColor = Color.parseColor(status.toString());
					ColorPickerView colorPanel = (ColorPickerView) this.target;
					colorPanel.setColor(parseColor, false);
					colorPanel.invalidate();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			case 2:
				return;
			default:
				name = "s";
				break;
		}
		Intrinsics.checkNotNullParameter(status, name);
	}
}
