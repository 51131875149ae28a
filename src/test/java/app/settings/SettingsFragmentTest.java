/*
 * Opens SettingsActivity under Robolectric and drives its SettingsFragment through preference
 * clicks and the dialogs, snackbar and toasts they raise. The effects are read back from shared
 * preferences and the DataBaseModel table. Tests seed preferences or rows before calling open(),
 * so that the fragment sees them as it is built.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.preference.Preference;

import com.orm.query.Condition;
import com.orm.query.Select;

import java.util.List;

import meldero.com.habitcontrol.DataBaseModel;
import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import common.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private SettingsActivity activity;
    private SettingsFragment fragment;

    private void open() {
        // setup() takes the activity through create, start and resume; idling the main looper
        // afterwards lets posted work settle before any preference is touched.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        activity = controller.get();
        fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_host);
        ShadowLooper.idleMainLooper();
    }

    private Preference pref(String key) {
        return fragment.findPreference(key);
    }

    /**
     * Takes pairs of a view id written as a decimal string and the text for that field. Given (""
     * + R.id.x, "1234"), for example, it fills field x with 1234. All fields are filled before the
     * button is clicked, and an odd number of strings throws on the missing text.
     */
    private void typeAndClick(Dialog dialog, int button, String... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) dialog.findViewById(Integer.parseInt(idsAndTexts[i]))).setText(idsAndTexts[i + 1]);
        }
        dialog.findViewById(button).performClick();
    }

    @Test
    public void listShowsSummariesAndIconsAndContactAndPolicyOpenTheirApps() {
        // Writes to the default preferences file before the screen opens; the other two summaries
        // come from values that were never stored.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("meldero.com.habitcontrol_preferences", 0)
                .edit().putString("urge_time", "15").commit();
        open();
        assertEquals("15 min(s)", pref("urge_time").getSummary().toString());
        assertEquals("Medium", pref("counter_text_size").getSummary().toString());
        assertEquals("Compact", pref("journal_list_view").getSummary().toString());
        assertNotNull(pref("pref_theme_select").getIcon());

        // Contact must start a send intent and the policy item a view intent; the test checks only
        // the first address and the link's host.
        pref("pref_contact").performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("admin@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        pref("pref_policy").performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("app.example", policy.getData().getHost());
    }

    @Test
    public void passcodeIsSetRefusedWhenNotMatchingAndRemoved() {
        open();
        pref("pref_set_pass").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // New and confirm differ (1234 against 4321), so the change is refused with a toast and
        // nothing is stored under "p".
        typeAndClick(dialog, R.id.dialog_password_change,
                "" + R.id.dialog_password_new_text, "1234", "" + R.id.dialog_password_confirm_text, "4321");
        assertEquals(activity.getString(R.string.pass_not_match), ShadowToast.getTextOfLatestToast());
        android.content.SharedPreferences habits = activity.getSharedPreferences("com.meldero.habits", 0);
        assertFalse(habits.contains("p"));

        // The same dialog stays open after the refusal. Only the confirm field is retyped, and the
        // new field still holds 1234.
        typeAndClick(dialog, R.id.dialog_password_change, "" + R.id.dialog_password_confirm_text, "1234");
        ShadowLooper.idleMainLooper();
        // The test expects the code at characters 13 to 16 of the stored value, so a change to the
        // stored format shifts these checks.
        assertEquals("1234", habits.getString("p", "").substring(13, 17));
        assertEquals(activity.getString(R.string.pass_changed), ShadowToast.getTextOfLatestToast());

        // A change asks for the current code; neither toast shows the new code.
        pref("pref_set_pass").performClick();
        // Once a code exists, the dialog also asks for the current one, and 1234 is given.
        typeAndClick(ShadowDialog.getLatestDialog(), R.id.dialog_password_change, "" + R.id.dialog_password_current_text, "1234",
                "" + R.id.dialog_password_new_text, "5678", "" + R.id.dialog_password_confirm_text, "5678");
        ShadowLooper.idleMainLooper();
        assertEquals("5678", habits.getString("p", "").substring(13, 17));
        assertEquals(activity.getString(R.string.pass_changed), ShadowToast.getTextOfLatestToast());

        pref("pref_remove_pass").performClick();
        Dialog remove = ShadowDialog.getLatestDialog();
        // A wrong current code (9999) is refused with a toast, and the same dialog is reused for
        // the right one.
        typeAndClick(remove, R.id.dialog_password_remove, "" + R.id.dialog_password_current_text, "9999");
        assertEquals(activity.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        typeAndClick(remove, R.id.dialog_password_remove, "" + R.id.dialog_password_current_text, "5678");
        // After removal those same four positions read "null".
        assertEquals("null", habits.getString("p", "").substring(13, 17));
    }

    @Test
    public void resetTutorialClearsTheFlagsAfterTheSnackbarConfirm() {
        // Both flags start true. getBoolean defaults to true below, so the false checks pass only
        // if the flags are written as false, not if they are merely removed.
        PrefsStore.habitsPrefs.edit().putBoolean("tutcr", true).putBoolean("tutmwr", true).commit();
        open();
        pref("pref_reset_tutorial").performClick();
        ShadowLooper.idleMainLooper();
        // The snackbar is not a dialog, so its action button is found in the window's decor view
        // by the Material library's id.
        View action = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        action.performClick();
        assertFalse(PrefsStore.habitsPrefs.getBoolean("tutcr", true));
        assertFalse(PrefsStore.habitsPrefs.getBoolean("tutmwr", true));
        assertEquals(activity.getString(R.string.done), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Confirms the dialog, then polls up to 100 times, sleeping 20 ms and idling the looper each
     * round, until the restart toast shows. It never fails by itself; the callers' assertions do.
     */
    private void startFreshConfirmed() throws InterruptedException {
        pref("pref_start_fresh").performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 100 && !activity.getString(R.string.please_restart_app_changes).equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void startFreshKeepsOnlyTheLatestRelapse() throws InterruptedException {
        // Three relapses at 1000, 5000 and 3000 ms; the third row also has a note and a second
        // time of 2000.
        new DataBaseModel("nf", 1_000L, null, null, null).save();
        new DataBaseModel("nf", 5_000L, null, null, null).save();
        new DataBaseModel("nf", 3_000L, null, "a note", 2_000L).save();
        open();
        startFreshConfirmed();
        List<DataBaseModel> relapses = Select.from(DataBaseModel.class).where(Condition.prop("RELAPSE_DATE").isNotNull()).list();
        assertEquals(1, relapses.size());
        assertEquals(Long.valueOf(5_000L), relapses.get(0).getRelapseDate());
        assertEquals(5_000L, PrefsStore.habitsPrefs.getLong("streak", 0));
        // One relapse is left, at 5000, yet two rows remain, so one row with no relapse date
        // survives the reset.
        assertEquals(2, Select.from(DataBaseModel.class).count());
    }

    @Test
    public void startFreshWithNoRelapseSavesNo1970Relapse() throws InterruptedException {
        // With no rows at all, the stored streak must stay as it was and no row may be created.
        PrefsStore.habitsPrefs.edit().putLong("streak", 123_456L).commit();
        open();
        startFreshConfirmed();
        assertEquals(0, Select.from(DataBaseModel.class).count());
        assertEquals(123_456L, PrefsStore.habitsPrefs.getLong("streak", 0));
    }
}
