/*
 * Validates and saves a new password entered in the set-password dialog that PreferenceActions
 * builds. When the stored password is the text "null", no password exists and the current-password
 * field is not checked. Otherwise the typed current password must equal the stored one. In both
 * paths the new and confirm fields must each hold at least four characters and must match. Only
 * then is the result of SettingsFragment.generateTag stored under key "p" and the dialog closed.
 * Each failure shows a toast and leaves the dialog open for another try.
 */
package app.settings;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import meldero.com.habitcontrol.R;

public final class PasswordChangeListener implements View.OnClickListener {

    /**
     * PreferenceActions passes the four-character segment it cut from the stored value here, or
     * "null" when no password is set.
     */
    public final String storedPassword;
    public final EditText newPassword;
    public final EditText confirmPassword;
    public final SettingsFragment fragment;
    /**
     * This editor belongs to the preferences file that PreferenceActions reads. A change is
     * written only when apply runs on the matching branch.
     */
    public final SharedPreferences.Editor editor;
    public final AlertDialog dialog;
    public final EditText currentPassword;

    public PasswordChangeListener(String storedPassword, EditText newPassword, EditText confirmPassword,
                           SettingsFragment fragment, SharedPreferences.Editor editor, AlertDialog dialog,
                           EditText currentPassword) {
        this.storedPassword = storedPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
        this.fragment = fragment;
        this.editor = editor;
        this.dialog = dialog;
        this.currentPassword = currentPassword;
    }

    @Override
    public final void onClick(View view) {
        //first check if has old password to check with current pass
        if (storedPassword.equals("null")) {
            //check length of new password
            assert newPassword != null;
            // EditText.length() counts the typed characters, so "123" fails here and "1234"
            // passes.
            if (newPassword.length() < 4) {
                Toast.makeText(fragment.getActivity(), R.string.pass_too_short, Toast.LENGTH_LONG).show();
            } else {
                //check length of confirm password
                assert confirmPassword != null;
                if (confirmPassword.length() < 4) {
                    Toast.makeText(fragment.getActivity(), R.string.pass_too_short, Toast.LENGTH_LONG).show();
                } else {
                    //compare new password with confirm password
                    if (confirmPassword.getText().toString().equals(newPassword.getText().toString())) {
                        editor.putString("p", SettingsFragment.generateTag(newPassword.getText().toString()));
                        Toast.makeText(fragment.getActivity(),
                                fragment.getString(R.string.pass_changed), Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        // apply writes the pending "p" value asynchronously. It runs only on this
                        // branch, so no failed attempt ever reaches the preferences file.
                        editor.apply();
                    } else {
                        Toast.makeText(fragment.getActivity(),
                                R.string.pass_not_match, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        // Has old password, so compare with it
        else if (currentPassword.getText().toString().equals(storedPassword)) {
            //check length of new password
            assert newPassword != null;
            // This branch is reached only when the typed current password equals the stored one.
            // From here the checks repeat the no-password branch step for step.
            if (newPassword.length() < 4) {
                Toast.makeText(fragment.getActivity(), R.string.pass_too_short, Toast.LENGTH_LONG).show();
            } else {
                //check length of confirm password
                assert confirmPassword != null;
                if (confirmPassword.length() < 4) {
                    Toast.makeText(fragment.getActivity(), R.string.pass_too_short, Toast.LENGTH_LONG).show();
                } else {
                    //compare new password with confirm password
                    if (confirmPassword.getText().toString().equals(newPassword.getText().toString())) {
                        editor.putString("p", SettingsFragment.generateTag(newPassword.getText().toString()));
                        Toast.makeText(fragment.getActivity(),
                                fragment.getString(R.string.pass_changed), Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        editor.apply();
                    } else {
                        Toast.makeText(fragment.getActivity(),
                                R.string.pass_not_match, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        else
        {
            // A password exists and the current field's text differs from it, so nothing is
            // written and the dialog stays open.
            Toast.makeText(fragment.getActivity(),
                    R.string.incorrect_current_pass, Toast.LENGTH_LONG).show();
        }
    }
}
