/*
 * Hosts the theme settings screen. onCreateView inflates the layout, checks that each required
 * child view exists, and keeps the radio group, dark-mode checkbox and a divider view in a
 * ThemeBinding. onActivityCreated then reads the preferences, restores the checked color and
 * dark-mode state, and only afterwards installs ThemeColorListener and DarkModeListener. Both
 * listeners call back into restartThemeActivity, and the color listener also reads binding and
 * initialTheme from this fragment. binding is set in onCreateView and cleared in onDestroyView.
 */
package tc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBindings;

import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.theme.ThemeActivity;

import binding.ThemeBinding;
import common.PrefsStore;

public final class ThemeFragment extends Fragment {
    /**
     * Holds the views the listeners use. It is set by onCreateView and cleared by onDestroyView,
     * so it is non-null only while the view exists.
     */
    public ThemeBinding binding;
    /**
     * Snapshot of ThemeSettings.currentTheme taken when this fragment instance is constructed, and
     * it may be the first use of ThemeSettings that runs its static initializer.
     * ThemeColorListener compares against it so that picking the color already in effect causes no
     * restart.
     */
    public final ThemeColor initialTheme = ThemeSettings.currentTheme;

    /**
     * Starts a new ThemeActivity and then finishes the current host activity, so the theme screen
     * reopens after a setting changes. finish is skipped when the fragment has no activity.
     */
    public final void restartThemeActivity() {
        this.startActivity(new Intent(this.getActivity(), ThemeActivity.class));
        Activity activity = this.getActivity();
        if (activity == null) return;
        activity.finish();
    }

    /**
     * Runs after onCreateView, so binding is already set. The order inside matters: each view gets
     * its saved state before any listener is attached.
     */
    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ThemeFragment themeFragment = this;
        // Opens the same private preferences file that ThemeSettings reads, so the saved values
        // and the in-memory settings use the same keys.
        SharedPreferences sharedPreferences = themeFragment.getActivity().getSharedPreferences("meldero.com.habitcontrol_preferences", Context.MODE_PRIVATE);
        // The unlock flag comes from PrefsStore.habitsPrefs under key "d" and defaults to false,
        // so while the key is absent the four gated colors stay locked.
        boolean donationUnlocked = PrefsStore.habitsPrefs.getBoolean("d", false);
        // When "themes" was never saved, the default "Cobalt" checks the Cobalt button.
        String colorTheme = sharedPreferences.getString("themes", "Cobalt");
        if (colorTheme != null) {
            // Restores the saved color's button, and an unknown name leaves no button checked.
            // This runs before the color listener is set, so restoring a selection never saves or
            // restarts.
            switch (colorTheme) {
                case "Sun": {
                    ((RadioGroup) themeFragment.binding.radioGroup).check(R.id.theme_color_sun_radio_button);
                    break;
                }
                case "Lush": {
                    ((RadioGroup) themeFragment.binding.radioGroup).check(R.id.theme_color_lush_radio_button);
                    break;
                }
                case "Deep Orchid": {
                    ((RadioGroup) themeFragment.binding.radioGroup).check(R.id.theme_color_orchid_radio_button);
                    break;
                }
                case "Himalayan Blue": {
                    ((RadioGroup) themeFragment.binding.radioGroup).check(R.id.theme_color_himalaya_radio_button);
                    break;
                }
                case "Cherry": {
                    ((RadioGroup) themeFragment.binding.radioGroup).check(R.id.theme_color_cherry_radio_button);
                    break;
                }
                case "Cobalt": {
                    ((RadioGroup) themeFragment.binding.radioGroup).check(R.id.theme_color_cobalt_radio_button);
                    break;
                }
                default:
                    break;
            }
        }
        // The checkbox is also set before DarkModeListener is attached. Attaching first would save
        // and restart whenever the restored state differed from the layout's initial state.
        CheckBox checkBox = (CheckBox) themeFragment.binding.checkBox;
        checkBox.setChecked(sharedPreferences.getBoolean("dark_mode", false));
        ((RadioGroup) themeFragment.binding.radioGroup).setOnCheckedChangeListener(new ThemeColorListener(themeFragment, sharedPreferences, donationUnlocked));
        ((CheckBox) themeFragment.binding.checkBox).setOnCheckedChangeListener(new DarkModeListener(sharedPreferences, themeFragment));
    }

    /**
     * Builds the view by checking each child the layout must contain, and throws rather than
     * returning a partial view.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the container; the container only supplies layout
        // parameters.
        View view = layoutInflater.inflate(R.layout.fragment_theme, viewGroup, false);
        // Tracks the id of the view being looked up, reported if it is missing
        int missingId = R.id.materialCardView2;
        // Each required view is looked up in a fixed order, and missingId is advanced before each
        // lookup, so at the first failure it holds the id that was not found. For example, if the
        // lush image view is absent, the chain stops with missingId set to
        // theme_color_lush_image_view.
        if ((MaterialCardView) ViewBindings.findChildViewById(view, R.id.materialCardView2) != null) {
            missingId = R.id.materialCardView3;
            if ((MaterialCardView) ViewBindings.findChildViewById(view, R.id.materialCardView3) != null) {
                missingId = R.id.textView11;
                if ((TextView) ViewBindings.findChildViewById(view, R.id.textView11) != null) {
                    missingId = R.id.theme_color_cherry_image_view;
                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.theme_color_cherry_image_view) != null) {
                        missingId = R.id.theme_color_cherry_radio_button;
                        if ((RadioButton) ViewBindings.findChildViewById(view, R.id.theme_color_cherry_radio_button) != null) {
                            missingId = R.id.theme_color_cobalt_image_view;
                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.theme_color_cobalt_image_view) != null) {
                                missingId = R.id.theme_color_cobalt_radio_button;
                                if ((RadioButton) ViewBindings.findChildViewById(view, R.id.theme_color_cobalt_radio_button) != null) {
                                    missingId = R.id.theme_color_himalaya_image_view;
                                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.theme_color_himalaya_image_view) != null) {
                                        missingId = R.id.theme_color_himalaya_radio_button;
                                        if ((RadioButton) ViewBindings.findChildViewById(view, R.id.theme_color_himalaya_radio_button) != null) {
                                            missingId = R.id.theme_color_lush_image_view;
                                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.theme_color_lush_image_view) != null) {
                                                missingId = R.id.theme_color_lush_radio_button;
                                                if ((RadioButton) ViewBindings.findChildViewById(view, R.id.theme_color_lush_radio_button) != null) {
                                                    missingId = R.id.theme_color_orchid_image_view;
                                                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.theme_color_orchid_image_view) != null) {
                                                        missingId = R.id.theme_color_orchid_radio_button;
                                                        if ((RadioButton) ViewBindings.findChildViewById(view, R.id.theme_color_orchid_radio_button) != null) {
                                                            missingId = R.id.theme_color_radio_group;
                                                            // Of the views looked up, only this radio group, the
                                                            // checkbox and view3 are kept in the binding; the
                                                            // rest are only checked for presence.
                                                            RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.theme_color_radio_group);
                                                            if (radioGroup != null) {
                                                                missingId = R.id.theme_color_sun_image_view;
                                                                if ((ImageView) ViewBindings.findChildViewById(view, R.id.theme_color_sun_image_view) != null) {
                                                                    missingId = R.id.theme_color_sun_radio_button;
                                                                    if ((RadioButton) ViewBindings.findChildViewById(view, R.id.theme_color_sun_radio_button) != null) {
                                                                        missingId = R.id.theme_dark_mode_check_box;
                                                                        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.theme_dark_mode_check_box);
                                                                        if (checkBox != null) {
                                                                            missingId = R.id.view3;
                                                                            View divider = ViewBindings.findChildViewById(view, R.id.view3);
                                                                            if (divider != null) {
                                                                                // The layout's root must be a ConstraintLayout, or
                                                                                // this cast fails.
                                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                                // binding is assigned before the root is returned,
                                                                                // so it is ready when onActivityCreated uses it.
                                                                                this.binding = new ThemeBinding(root, radioGroup, checkBox, divider, 14);
                                                                                return root;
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The exception message carries the resource
        // name of missingId.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed views. Any listener that reads fragment.binding
        // after this point sees null.
        this.binding = null;
    }
}
