/*
 * Drives the backup screen under Robolectric against a local AppServer. A signed-in account with
 * two saved DataBaseModel rows opens the screen through the Settings backup preference, uploads
 * two backups, restores one into an emptied table and deletes another. Each test gets a fresh
 * server whose base URL is written into ApiClient. waitFor pumps the main looper while network
 * replies arrive on other threads, so each check on adapter data or a restore toast follows a
 * waitFor.
 */
package meldero.com.habitcontrol.ui.activities.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.orm.SugarRecord;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.network.ApiClient;
import app.settings.SettingsFragment;
import common.PrefsStore;
import meldero.com.habitcontrol.DataBaseModel;
import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.settings.SettingsActivity;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;
import server.ServerCalls;

/** Issue 13 job 8: the backup screen as Settings opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackupActivityTest {
    private AppServer server;
    private ActivityController<BackupActivity> controller;

    @Before
    public void startServer() {
        // Port 0 lets the server pick a free port. Its base URL must be in the static
        // ApiClient.baseUrl before any activity is built, because the screens' requests go through
        // ApiClient.
        server = AppServer.start(0);
        ApiClient.baseUrl = server.baseUrl();
        // Clearing the shared prefs keeps state from earlier tests out, then "isd" is seeded with
        // a fixed value.
        PrefsStore.habitsPrefs.edit().clear().putString("isd", "install-1").commit();
    }

    @After
    public void stop() {
        // controller is only set once the backup screen is built, so a test that fails earlier
        // skips the activity teardown; the server stops either way.
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    private String call(String method, String path, String token, String json) throws Exception {
        return ServerCalls.call(server, method, path, token, json);
    }

    /**
     * Registers "ann" through ServerCalls.account and hands the token to ServerCalls.signIn,
     * returning it for the direct server GET at the end of the test.
     */
    private String signedIn() throws Exception {
        String token = ServerCalls.account(server, "ann", "password1");
        ServerCalls.signIn("ann", token);
        return token;
    }

    /**
     * Each round runs main-looper tasks due within 20 ms and sleeps 10 ms so background threads
     * can post their results. 400 rounds give at least 4 s of real waiting before the timeout
     * assertion.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // A last idle runs anything posted by the round that made done true, so later assertions
        // see the settled UI.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void uploadListRestoreAndDeleteBackups() throws Exception {
        String token = signedIn();
        // The two rows are read back after the restore: one carries a relapse date of 5000, the
        // other the journal entry "a note" dated 2000.
        new DataBaseModel("nf", 5_000L, null, null, null).save();
        new DataBaseModel("nf", null, 3L, "a note", 2_000L).save();

        // Settings' Backup entry opens the screen.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_host)).findPreference("pref_backup").performClick();
        // Under Robolectric the preference click only records the started intent, so the screen is
        // built from that same intent to check the wiring.
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(BackupActivity.class.getName(), open.getComponent().getClassName());
        controller = Robolectric.buildActivity(BackupActivity.class, open).setup();
        BackupActivity activity = controller.get();
        // backupList turns non-null once the first list request answers; no backups exist yet, so
        // the adapter is empty.
        waitFor(() -> activity.backupList != null);
        assertEquals(0, activity.listController.adapter.getData().size());

        activity.findViewById(R.id.backup_now_button).performClick();
        waitFor(() -> activity.listController.adapter.getData().size() == 1);
        // Only the first upload's toast is checked; the second upload is judged by the list
        // growing to 2.
        assertEquals(activity.getString(R.string.backup_done), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.backup_now_button).performClick();
        waitFor(() -> activity.listController.adapter.getData().size() == 2);

        // With the table emptied first, the two rows found afterwards can only come from the
        // restore.
        SugarRecord.deleteAll(DataBaseModel.class);
        RecyclerView list = activity.findViewById(R.id.backup_recycler_view);
        // Robolectric lays nothing out by itself, so an exact 1000×2000 measure and layout is
        // needed for holders at positions 0 and 1 to exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.row_backup_restore_button).performClick();
        // The restore counts as finished once the backup_restored toast appears; the rows are then
        // read straight from Sugar.
        waitFor(() -> activity.getString(R.string.backup_restored).equals(ShadowToast.getTextOfLatestToast()));
        List<DataBaseModel> rows = SugarRecord.listAll(DataBaseModel.class);
        assertEquals(2, rows.size());
        assertTrue(rows.toString(), rows.stream().anyMatch(m -> "a note".equals(m.getJournalEntry()) && Long.valueOf(2_000L).equals(m.getJournalDate())));
        assertTrue(rows.stream().anyMatch(m -> Long.valueOf(5_000L).equals(m.getRelapseDate())));

        // Deleting the row at position 1 must shrink the adapter to one entry and leave one backup
        // on the server.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.row_backup_delete_button).performClick();
        waitFor(() -> activity.listController.adapter.getData().size() == 1);
        // The first four characters of the reply are skipped before it parses as JSON; its "data"
        // array lists the account's backups.
        assertEquals(1, new org.json.JSONArray(new JSONObject(call("GET", "/accounts/backups/", token, null).substring(4)).get("data").toString()).length());
    }
}
