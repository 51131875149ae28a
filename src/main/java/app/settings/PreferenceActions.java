/*
 * Handles clicks on settings entries, with the behaviour chosen by the action code fixed at
 * construction. Codes 1 and 2 read the stored password from the "com.meldero.habits" preferences
 * and open a dialog. They then hand its widgets to PasswordChangeListener, PasswordRemoveListener
 * and DismissListener, which do the checking and saving. The other codes start an activity or an
 * intent, or ask for confirmation through a snackbar or a dialog. Every path returns false.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.friends.DismissClickListener;
import dialogs.ContinueClickListener;
import snackbar.ActionSnackbar;

import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.backup.BackupActivity;
import meldero.com.habitcontrol.ui.activities.theme.ThemeActivity;

public final class PreferenceActions implements Preference.OnPreferenceClickListener {

    public final SettingsFragment fragment;
    /**
     * Selects the branch in onPreferenceClick: 0 mail, 1 set password, 2 remove password, 3
     * backup, 4 web page, 5 snackbar, 6 start-fresh dialog, and any other value the theme screen.
     */
    public final int action;

    public PreferenceActions(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference p) {
        // Because false is returned, the preference framework does not treat the click as handled,
        // so the Preference's own click handling, such as a configured intent, can still run.
        switch (action) {
            case 0:
                // An ACTION_SEND intent with type message/rfc822 targets mail apps. When no
                // activity can take it, startActivity throws and the catch shows a toast instead.
                try {
                    Intent gmail = new Intent(Intent.ACTION_SEND);
                    gmail.putExtra(Intent.EXTRA_SUBJECT, "Example App " + fragment.getResources().getString(R.string.app_version) + " " + fragment.getString(R.string.inquiry));
                    gmail.putExtra(Intent.EXTRA_EMAIL, new String[]{"admin@app.example"});
                    gmail.putExtra(Intent.EXTRA_TEXT, "");
                    gmail.setType("message/rfc822");
                    fragment.startActivity(gmail);
                } catch (Exception e) {
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.no_email_app_found),
                            Toast.LENGTH_LONG).show();
                }
                return false;
            case 1: {
                Context context = fragment.requireContext();
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                builder.setView(R.layout.dialog_set_password);
                AlertDialog dialog = builder.create();
                // The dialog is shown before findViewById so the layout set on the builder is in
                // place. The lookups can still return null, which is why each view is asserted
                // before use.
                dialog.show();
                // Get the values
                Button buttonChange = (Button)
                        dialog.findViewById(R.id.dialog_password_change);
                Button buttonCancel = (Button)
                        dialog.findViewById(R.id.dialog_password_cancel);
                EditText inputCurrent = (EditText) dialog.findViewById(R.id.dialog_password_current_text);
                EditText inputConfirm = (EditText) dialog.findViewById(R.id.dialog_password_confirm_text);
                EditText inputNew = (EditText) dialog.findViewById(R.id.dialog_password_new_text);
                TextView currentLabel = (TextView) dialog.findViewById(R.id.dialog_password_current_view);
                SharedPreferences accessGrantedPref = fragment.requireActivity()
                        .getSharedPreferences("com.meldero.habits", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = accessGrantedPref.edit();
                // For the default "0000000000000null00000", substring(13, 17) below yields "null".
                // Any saved value shorter than 17 characters would make that substring throw.
                String storedPassword = accessGrantedPref.getString("p", "0000000000000null00000");
                assert storedPassword != null;
                // characters 13 to 16 of the stored value hold the password, "null" when none is set
                storedPassword = storedPassword.substring(13, 17);
                // With no password there is nothing to verify, so the current field and its label
                // are hidden. PasswordChangeListener then skips that field as well.
                if (storedPassword.equals("null")) {
                    assert inputCurrent != null;
                    inputCurrent.setVisibility(View.GONE);
                    assert currentLabel != null;
                    currentLabel.setVisibility(View.GONE);
                }
                // The listener receives the four-character segment rather than the full stored
                // value, plus the editor through which it will write "p".
                assert buttonChange != null;

                //Set the button listener.
                buttonChange.setOnClickListener(new PasswordChangeListener
                        (storedPassword, inputConfirm, inputNew, fragment, editor, dialog, inputCurrent));
                assert buttonCancel != null;
                // DismissListener closes the dialog whatever kind value it is given.
                buttonCancel.setOnClickListener(new DismissListener(dialog, 1));
                Context passwordContext = fragment.requireContext();
                // getSystemService can return null for this service, hence the null checks. The
                // toast appears only when fingerprint hardware is present and at least one
                // fingerprint is enrolled.
                FingerprintManager fingerprintManager = (FingerprintManager) passwordContext.getSystemService(Context.FINGERPRINT_SERVICE);
                // tell the user that the fingerprint will be used when the device supports it
                if (fingerprintManager != null &&
                        fingerprintManager.isHardwareDetected()) {
                    FingerprintManager fingerprintManager2 = (FingerprintManager) passwordContext.getSystemService(Context.FINGERPRINT_SERVICE);
                    if (fingerprintManager2 != null &&
                            fingerprintManager2.hasEnrolledFingerprints())
                        Toast.makeText(fragment.getActivity(),
                                R.string.fingerprint_will_be_used, Toast.LENGTH_LONG).show();
                }
                return false;
            }
            case 2: {
                SharedPreferences accessGrantedPref = fragment.requireActivity()
                        .getSharedPreferences("com.meldero.habits", Context.MODE_PRIVATE);
                String storedPassword = accessGrantedPref.getString("p", "0000000000000null00000");
                assert storedPassword != null;
                storedPassword = storedPassword.substring(13, 17);
                // The remove dialog is opened only when a password exists. Otherwise a toast
                // reports that none is set and no dialog opens.
                if (!storedPassword.equals("null")) {
                    Context passwordContext = fragment.requireContext();
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(passwordContext);
                    builder.setView(R.layout.dialog_remove_password);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    Button buttonCurrent = (Button)
                            dialog.findViewById(R.id.dialog_password_remove);
                    Button buttonCancel = (Button)
                            dialog.findViewById(R.id.dialog_password_cancel);
                    EditText inputCurrent = (EditText)
                            dialog.findViewById(R.id.dialog_password_current_text);

                    SharedPreferences.Editor editor = accessGrantedPref.edit();

                    // PasswordRemoveListener compares the typed text against this four-character
                    // segment.
                    String finalStoredPassword = storedPassword;

                    assert buttonCurrent != null;
                    buttonCurrent.setOnClickListener(new PasswordRemoveListener
                            (inputCurrent, finalStoredPassword, editor, fragment, dialog));
                    assert buttonCancel != null;
                    buttonCancel.setOnClickListener(new DismissListener(dialog, 0));
                } else {
                    Toast.makeText(fragment.getActivity(), R.string.pass_not_set,
                            Toast.LENGTH_SHORT).show();
                }
                return false;
            }
            case 3:
                // Opens the backup screen; the break leads to the shared return false.
                fragment.startActivity(new Intent(fragment.getActivity(), BackupActivity.class));
                break;
            case 4:
                try {
                    String url = "https://app.example/t/android-app-privacy-policy/8581/?utm_source=android-app&utm_medium=privacy";
                    Uri webpage = Uri.parse(url);
                    // An app that handles ACTION_VIEW for the page is required. Without one,
                    // startActivity throws and the toast below is shown.
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    fragment.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(fragment.getActivity(), R.string.no_application_found,
                            Toast.LENGTH_SHORT).show();
                }
                return false;
            case 5:
                // Nothing is reset until the user taps the Yes action. That tap runs
                // SettingsActions code 0, which clears the tutorial flags.
                ActionSnackbar snack = new ActionSnackbar
                        (fragment.getView(), R.string.confirm_question, -1);
                snack.setAction(fragment.getString(R.string.yes), new SettingsActions(fragment, 0));
                snack.show();
                break;
            case 6:
                FragmentActivity activity = fragment.requireActivity();
                MaterialAlertDialogBuilder dlgAlert = new MaterialAlertDialogBuilder(activity);
                dlgAlert.setTitle(R.string.are_you_sure_question);
                dlgAlert.setMessage(R.string.start_fresh_dialog_message);
                // Yes is handled by ContinueClickListener with code 2 and Cancel by
                // DismissClickListener with code 5. Building the dialog changes no data itself.
                dlgAlert.setPositiveButton(R.string.yes, new ContinueClickListener(fragment, 2));
                dlgAlert.setNegativeButton(R.string.cancel, new DismissClickListener(5));
                dlgAlert.create().show();
                break;
            default:
                // Any code above 6, or below 0, opens the theme screen.
                fragment.startActivity(new Intent(fragment.requireActivity(), ThemeActivity.class));
        }
        return false;
    }
}
