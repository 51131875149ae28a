/*
 * Runs the profile screen, the sign-up and sign-in screen, the account screen with its password,
 * devices and purchase panes, and the premium check on the main screen against a local AppServer.
 * Each test gets a new server, preferences holding only the install id "install-1", and no billing
 * test purchases. Activities opened through open() are recorded and torn down afterwards. call()
 * sends raw HTTP through the app's own OkHttp client to set up or check server state, and signUp
 * and signedIn build verified accounts and a stored session from it. Replies arrive on background
 * threads, so waitFor mixes main-looper idling with real sleeps until a condition holds.
 */
package meldero.com.habitcontrol.ui.activities.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;

import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.account.ui.ChangePasswordFragment;
import app.account.ui.DevicesFragment;
import app.account.ui.PurchaseManagerFragment;
import app.network.ApiClient;
import common.PrefsStore;
import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.onBoarding.OnBoardingActivity;
import meldero.com.habitcontrol.ui.activities.profile.ProfileActivity;
import meldero.com.habitcontrol.ui.activities.settings.SettingsActivity;
import meldero.com.habitcontrol.ui.activities.donate.DonateActivity;
import meldero.com.habitcontrol.ui.screens.reminders.ReminderActivity;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;
import server.ServerCalls;

/** Issue 13: the profile screen, sign-in, the account screen and its panes, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private AppServer server;
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    private <T extends android.app.Activity> T open(Class<T> type) {
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(type).setup();
        opened.add(c);
        return c.get();
    }

    @Before
    public void startServer() {
        server = AppServer.start(0);
        ApiClient.baseUrl = server.baseUrl();
        PrefsStore.habitsPrefs.edit().clear().putString("isd", "install-1").commit();
        // Called with no products, so billing reports no purchases until a test sets some.
        BillingClient.setTestPurchases();
    }

    @After
    public void stop() {
        for (org.robolectric.android.controller.ActivityController<?> c : opened) c.pause().stop().destroy();
        BillingClient.setTestPurchases();
        server.stop();
    }

    /**
     * Returns the status code, a space and the body, for example "200 {…}". The UUID header is
     * always sent, the Token header only when given.
     */
    private String call(String method, String path, String token, String uuid, String json) throws Exception {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + path).addHeader("UUID", uuid);
        if (token != null) b.addHeader("Token", token);
        RequestBody body = json == null ? null : RequestBody.create(json, MediaType.get("application/json"));
        // GET and DELETE are sent without a body; OkHttp refuses a body on GET.
        b.method(method, method.equals("GET") || method.equals("DELETE") ? null : body);
        try (Response r = ApiClient.client.newCall(b.build()).execute()) {
            return r.code() + " " + (r.body() == null ? "" : r.body().string());
        }
    }

    private String signUp(String name, String pass, boolean verify) throws Exception {
        // Signs up from the device "other". The server answers with a mail, and fetching the link
        // in that mail verifies the account.
        call("POST", "/accounts/", null, "other", "{\"user_name\":\"" + name + "\",\"email\":\"" + name + "@example.org\",\"password\":\"" + pass + "\"}");
        String link = lastLink();
        if (verify) ApiClient.client.newCall(new Request.Builder().url(link).build()).execute().close();
        return link;
    }

    private String lastLink() {
        // Takes the newest mail. \S+ ends the link at the first whitespace.
        Matcher link = Pattern.compile("http\\S+").matcher(server.mails().get(server.mails().size() - 1).get("text"));
        assertTrue(link.find());
        return link.group();
    }

    /** Signs in on the server as the device "install-1" and stores the session as the app does. */
    private String signedIn(String name) throws Exception {
        signUp(name, "password1", true);
        String in = call("POST", "/accounts/login/", null, "install-1", "{\"user_name\":\"" + name + "\",\"password\":\"password1\"}");
        // substring(4) drops the three-digit status and its space. The "data" field is itself a
        // JSON string, so it is parsed a second time to reach the token.
        String token = new JSONObject(new JSONObject(in.substring(4)).getString("data")).getString("token");
        ServerCalls.signIn(name, token);
        return token;
    }

    /**
     * Up to 400 rounds of 50 ms looper time and a 10 ms real sleep, about 4 s of real waiting. The
     * last idle runs anything the final reply posted, then the check fails with "timed out".
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Gives the class name for an explicit intent, the action for an implicit one, or null when
     * nothing was started. Each call uses up one intent.
     */
    private static String nextStarted(AppCompatActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    // ---- job 1

    @Test
    public void profileButtonsOpenTheirScreens() {
        ProfileActivity activity = open(ProfileActivity.class);
        int[] buttons = {R.id.profile_donate_button, R.id.profile_account_button, R.id.profile_settings_button, R.id.profile_reminders_button};
        Class<?>[] screens = {DonateActivity.class, AccountActivity.class, SettingsActivity.class, ReminderActivity.class};
        // The arrays are matched by index, so each button must start the screen at the same
        // position.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(activity));
        }
        // This button opens a view intent on the URL from a string resource.
        activity.findViewById(R.id.profile_patreon_button).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(activity.getString(R.string.patreon_url), link.getDataString());
    }

    // ---- job 2

    private OnBoardingActivity onBoarding() {
        return open(OnBoardingActivity.class);
    }

    @Test
    public void signUpVerifySignInStoresTheSessionAndOpensTheAccount() throws Exception {
        OnBoardingActivity activity = onBoarding();
        activity.binding.usernameField.setText("ann");
        activity.binding.emailField.setText("ann@example.org");
        activity.binding.passwordField.setText("password1");
        activity.binding.confirmPasswordField.setText("password1");
        activity.binding.submitButton.performClick();
        waitFor(() -> activity.binding.infoText.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.verification_key_sent_to_email), activity.binding.infoText.getText().toString());

        // The same name again: 406.
        activity.binding.passwordField.setText("password1");
        activity.binding.emailField.setText("ann@example.org");
        activity.binding.submitButton.performClick();
        waitFor(() -> activity.getString(R.string.username_or_email_present).equals(ShadowToast.getTextOfLatestToast()));

        // Not verified yet: 401, and the snackbar's Yes mails the link again.
        int mails = server.mails().size();
        activity.binding.usernameField.setText("ann");
        activity.binding.passwordField.setText("password1");
        activity.binding.signInButton.performClick();
        // The button is enabled again once the sign-in reply has been handled. Only then is the
        // snackbar there to tap.
        waitFor(() -> activity.binding.signInButton.isEnabled());
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        waitFor(() -> activity.getString(R.string.verification_link_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(mails + 1, server.mails().size());
        // Fetching the resent link verifies the account, so the next sign-in fails on the password
        // alone.
        ApiClient.client.newCall(new Request.Builder().url(lastLink()).build()).execute().close();

        // Wrong password: 404.
        activity.binding.passwordField.setText("password2");
        activity.binding.signInButton.performClick();
        waitFor(() -> activity.getString(R.string.invalid_user_pass).equals(ShadowToast.getTextOfLatestToast()));

        activity.binding.passwordField.setText("password1");
        activity.binding.signInButton.performClick();
        // A successful sign-in finishes this screen. It stores "un" and "t", the server lists
        // install-1 under the new token, and AccountActivity opens with the user name.
        waitFor(activity::isFinishing);
        assertEquals("ann", PrefsStore.habitsPrefs.getString("un", ""));
        String token = PrefsStore.habitsPrefs.getString("t", "");
        assertTrue(call("GET", "/accounts/devices/", token, "install-1", null).contains("install-1"));
        Intent account = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), account.getComponent().getClassName());
        assertEquals("ann", account.getStringExtra("username"));
    }

    @Test
    public void resetPasswordAndForgotUserNameMailTheUser() throws Exception {
        // Bob's account is verified, so only the address typed decides the outcome.
        signUp("bob", "password1", true);
        OnBoardingActivity activity = onBoarding();
        activity.binding.emailField.setText("nobody@example.org");
        activity.binding.resetPasswordButton.performClick();
        waitFor(() -> activity.getString(R.string.incorrect_email_id).equals(ShadowToast.getTextOfLatestToast()));
        int mails = server.mails().size();
        activity.binding.emailField.setText("bob@example.org");
        activity.binding.resetPasswordButton.performClick();
        waitFor(() -> activity.getString(R.string.pass_reset_info_sent_email).equals(activity.binding.infoText.getText().toString()));
        activity.binding.usernameButton.performClick();
        waitFor(() -> activity.getString(R.string.username_sent).equals(activity.binding.infoText.getText().toString()));
        // Two new mails: the password reset first, then the user name mail, which names bob.
        assertEquals(mails + 2, server.mails().size());
        assertTrue(server.mails().get(mails + 1).get("text").contains("bob"));
    }

    @Test
    public void signInWithoutTheServerSaysTryAgain() throws Exception {
        // The server is stopped before the screen opens, so sign-in can't connect.
        server.stop();
        OnBoardingActivity activity = onBoarding();
        activity.binding.usernameField.setText("ann");
        activity.binding.passwordField.setText("password1");
        activity.binding.signInButton.performClick();
        waitFor(() -> activity.binding.signInButton.isEnabled());
        assertEquals(activity.getString(R.string.try_again), activity.binding.signInButton.getText().toString());
        // A new server is started so the stop in @After has one to stop.
        server = AppServer.start(0);
    }

    // ---- jobs 3 to 6: the account screen and its panes

    private AccountActivity account() {
        return open(AccountActivity.class);
    }

    @Test
    public void signOutAfterTheConfirmClearsTheSession() throws Exception {
        signedIn("ann");
        AccountActivity activity = account();
        assertEquals("ann", activity.binding.messageText.getText().toString());
        // Signing out first asks in a snackbar. The idle shows it, and its action confirms.
        activity.findViewById(R.id.account_sign_out_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PrefsStore.habitsPrefs.contains("t"));
        assertFalse(PrefsStore.habitsPrefs.contains("un"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changePasswordChecksTheFieldsAndStoresTheNewToken() throws Exception {
        String token = signedIn("ann");
        AccountActivity activity = account();
        Button open = activity.findViewById(R.id.account_change_pass_button);
        open.performClick();
        // Opening the pane disables its button.
        assertFalse(open.isEnabled());
        ChangePasswordFragment pane = (ChangePasswordFragment) activity.getSupportFragmentManager().findFragmentById(R.id.account_fragment_container);
        // "short" is under 8 characters and is caught before any request. The next check then
        // fails only on the mismatched confirmation.
        pane.currentPasswordEdit.setText("short");
        pane.newPasswordEdit.setText("password2");
        pane.confirmPasswordEdit.setText("password2");
        pane.changePassButton.performClick();
        assertEquals(activity.getString(R.string.min_pass_length_8), ShadowToast.getTextOfLatestToast());
        pane.currentPasswordEdit.setText("password1");
        pane.confirmPasswordEdit.setText("password3");
        pane.changePassButton.performClick();
        assertEquals(activity.getString(R.string.pass_not_match), ShadowToast.getTextOfLatestToast());
        // "wrongpass" passes the local checks, so a request goes out and the progress bar shows.
        // The server refuses it and the stored token stays the same.
        pane.currentPasswordEdit.setText("wrongpass");
        pane.confirmPasswordEdit.setText("password2");
        pane.changePassButton.performClick();
        assertEquals(View.VISIBLE, activity.binding.progressBar.getVisibility());
        waitFor(() -> pane.changePassButton.isEnabled());
        assertEquals(token, PrefsStore.habitsPrefs.getString("t", ""));
        pane.currentPasswordEdit.setText("password1");
        // No view holds focus when the answer comes: the change still ends as a success.
        pane.changePassButton.performClick();
        // Success stores a new token. Then a fresh login with password2 must return 200.
        waitFor(() -> !token.equals(PrefsStore.habitsPrefs.getString("t", "")));
        assertTrue(call("POST", "/accounts/login/", null, "x", "{\"user_name\":\"ann\",\"password\":\"password2\"}").startsWith("200"));
    }

    @Test
    public void devicesAreListedRenamedAndDeleted() throws Exception {
        String token = signedIn("ann");
        // Logging in from "tablet" and "phone" gives the account three devices, counting
        // install-1.
        call("POST", "/accounts/login/", null, "tablet", "{\"user_name\":\"ann\",\"password\":\"password1\"}");
        call("POST", "/accounts/login/", null, "phone", "{\"user_name\":\"ann\",\"password\":\"password1\"}");
        AccountActivity activity = account();
        activity.findViewById(R.id.account_devices_button).performClick();
        DevicesFragment pane = (DevicesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.account_fragment_container);
        waitFor(() -> pane.devicesAdapter != null && pane.devicesAdapter.getData().size() == 3);
        RecyclerView list = pane.recyclerView;
        // The list is measured and laid out by hand so its rows get bound. Without that,
        // findViewHolderForAdapterPosition has no holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // Assumes tablet is in one of the first two rows.
        int tablet = "tablet".equals(pane.devicesAdapter.getData().get(0).uuid) ? 0 : 1;
        View row = list.findViewHolderForAdapterPosition(tablet).itemView;
        ((EditText) row.findViewById(R.id.row_device_edit_text)).setText("My tablet");
        row.findViewById(R.id.row_device_check_image_button).performClick();
        // The rename is sent in the background, so the server's device list is polled for the new
        // name.
        waitFor(() -> { try { return call("GET", "/accounts/devices/", token, "x", null).contains("My tablet"); } catch (Exception e) { return false; } });
        row.findViewById(R.id.row_device_delete_image_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // Deleting asks for confirmation in a snackbar. After the confirm, the adapter drops to
        // two rows.
        waitFor(() -> pane.devicesAdapter.getData().size() == 2);
        assertFalse(call("GET", "/accounts/devices/", token, "x", null).contains("tablet"));

        // A device the server no longer has (removed elsewhere): the error shows and the row stays.
        call("DELETE", "/accounts/devices/phone", token, "x", null);
        // The list changed, so it is laid out again before its rows are looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        int phone = "phone".equals(pane.devicesAdapter.getData().get(0).uuid) ? 0 : 1;
        list.findViewHolderForAdapterPosition(phone).itemView.findViewById(R.id.row_device_delete_image_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        waitFor(() -> activity.getString(R.string.unknown_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, pane.devicesAdapter.getData().size());
    }

    @Test
    public void linkPurchaseVerifiesThroughBillingAndPostsThePurchase() throws Exception {
        String token = signedIn("ann");
        // This device bought premium before, so the pane offers Verify.
        PrefsStore.habitsPrefs.edit().putBoolean("pu", true).commit();
        AccountActivity activity = account();
        Button link = activity.findViewById(R.id.account_link_purchase_button);
        link.performClick();
        PurchaseManagerFragment pane = (PurchaseManagerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.account_fragment_container);
        waitFor(() -> activity.getString(R.string.purchase_not_linked).equals(pane.infoTextView.getText().toString()));
        pane.verifyButton.performClick();
        // With no billing purchases, Verify fails with a toast, the pane closes and the link
        // button is enabled again.
        waitFor(() -> activity.getString(R.string.failed_to_get_purchase).equals(ShadowToast.getTextOfLatestToast()));
        // The pane closes after the failure; the buttons come back.
        waitFor(() -> link.isEnabled() && activity.getSupportFragmentManager().findFragmentById(R.id.account_fragment_container) == null);

        // Now billing reports a premium purchase. A new pane instance opens and Verify goes
        // through.
        BillingClient.setTestPurchases("premium");
        link.performClick();
        PurchaseManagerFragment again = (PurchaseManagerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.account_fragment_container);
        waitFor(() -> again.verifyButton.getVisibility() == View.VISIBLE && activity.getString(R.string.purchase_not_linked).equals(again.infoTextView.getText().toString()));
        again.verifyButton.performClick();
        // Posting the purchase makes the purchases list answer 200. The success toast follows.
        waitFor(() -> { try { return call("GET", "/accounts/purchases/", token, "x", null).startsWith("200"); } catch (Exception e) { return false; } });
        waitFor(() -> activity.getString(R.string.purchase_link_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- job 7

    @Test
    public void premiumExpiryFromTheServerSetsTheDonationFlag() throws Exception {
        String token = signedIn("ann");
        // The purchase is posted to the server directly with the session token.
        assertTrue(call("POST", "/accounts/purchases/", token, "x", "{\"token\":\"play-token\",\"o_id\":\"order-1\",\"p_id\":\"premium\"}").startsWith("200"));
        PrefsStore.habitsPrefs.edit().putBoolean("old_pass_removed", true).commit();
        org.robolectric.android.controller.ActivityController<meldero.com.habitcontrol.ui.activities.main.MainActivity> main =
                Robolectric.buildActivity(meldero.com.habitcontrol.ui.activities.main.MainActivity.class).setup();
        opened.add(main);
        // Waits until the stored expiry "p_d" is more than 300 days (25,920,000,000 ms) ahead. The
        // donation flag "d" must then be set.
        waitFor(() -> PrefsStore.habitsPrefs.getLong("p_d", 0) > System.currentTimeMillis() + 300L * 86_400_000L);
        assertTrue(PrefsStore.habitsPrefs.getBoolean("d", false));
    }
}
