/*
 * Exercises the donate screen under Robolectric, with purchases set through
 * BillingClient.setTestPurchases. It covers the opening layout and billing connection, the "d" and
 * "pu" flags being reset when billing reports no purchase, and the expandable benefit rows. It
 * also covers the slider that picks a product and shows its price, a paid donation with its thanks
 * card and account link, and closing via Up or when a listed package is installed. Each test
 * starts from cleared prefs and an empty purchase list. open() idles the main looper after setup
 * so callbacks posted during creation have run before assertions.
 */
package meldero.com.habitcontrol.ui.activities.donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;

import app.donate.DonateViewHolder;
import common.PrefsStore;

import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.account.AccountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The donate screen as the profile screen and the donate rows open it (issues 15 and 5). */
@RunWith(RobolectricTestRunner.class)
public class DonateActivityTest {

    @Before
    public void unpaid() {
        PrefsStore.habitsPrefs.edit().clear().commit();
        // Called with no arguments, the purchase list is empty, so a donate click changes nothing
        // until a test sets a product.
        BillingClient.setTestPurchases();
    }

    @After
    public void clearPurchases() {
        // Cleared again so a purchase set by one test doesn't reach the next.
        BillingClient.setTestPurchases();
    }

    private static DonateActivity open() {
        DonateActivity activity = Robolectric.buildActivity(DonateActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The ripple hands its click listener to its one child, where a tap lands. */
    private static void tap(com.balysv.materialripple.MaterialRippleLayout ripple) {
        ripple.getChildAt(0).performClick();
    }

    private static DonateViewHolder row(DonateActivity activity, int i) {
        return (DonateViewHolder) activity.donateItems.get(i);
    }

    @Test
    public void opensWithBenefitsReviewsAndBillingConnected() {
        DonateActivity activity = open();
        // Seven benefit rows, the same count the toggle loops later walk.
        assertEquals(7, activity.donateItems.size());
        assertNotNull(activity.getBinding().donateUserLayoutReview1Image.getDrawable());
        assertNotNull(activity.getBinding().donateUserLayoutReview4Image.getDrawable());
        assertEquals(View.GONE, activity.thanksCard.getVisibility());
        assertEquals(View.VISIBLE, activity.donateLayout.getVisibility());
        // A ready client and one productList entry per product id show the product query finished
        // during open().
        assertTrue(activity.billingClient.isReady());
        assertEquals(activity.productIds.length, activity.productList.size());
    }

    @Test
    public void billingAnsweringUnpaidShowsTheDonatePanelEvenWhenTheFlagWasSet() {
        // Issue 5: the billing stand-in answers unpaid to the donate code.
        PrefsStore.habitsPrefs.edit().putBoolean("d", true).putBoolean("pu", true).commit();
        // The card shows from the stored flag; the billing answer (no purchases) turns it back to the panel.
        DonateActivity activity = open();
        assertEquals(View.GONE, activity.thanksCard.getVisibility());
        assertEquals(View.VISIBLE, activity.donateLayout.getVisibility());
        assertFalse(PrefsStore.habitsPrefs.getBoolean("pu", true));
    }

    @Test
    public void aBenefitRowTogglesAndTheHeaderTogglesAll() {
        DonateActivity activity = open();
        // A tap on row 2 shows its info text and turns its close image to 180°; a second tap hides
        // the text again.
        tap(row(activity, 2).ripple);
        assertEquals(View.VISIBLE, row(activity, 2).infoText.getVisibility());
        assertEquals(180f, row(activity, 2).closeImage.getRotation(), 0f);
        tap(row(activity, 2).ripple);
        assertEquals(View.GONE, row(activity, 2).infoText.getVisibility());

        com.balysv.materialripple.MaterialRippleLayout header = activity.getBinding().donateBenefitsLayoutChildBenefitsRipple;
        // The header tap expands all seven rows at once, and a second tap collapses all of them.
        tap(header);
        for (int i = 0; i < 7; i++) assertEquals(View.VISIBLE, row(activity, i).infoText.getVisibility());
        tap(header);
        for (int i = 0; i < 7; i++) assertEquals(View.GONE, row(activity, i).infoText.getVisibility());
    }

    @Test
    public void theSliderShowsThePriceOfTheChosenProduct() {
        DonateActivity activity = open();
        // Position 0 at opening: no button and no amount line, as the slider's own rule gives.
        assertEquals(0, activity.seekBar.getProgress());
        assertEquals(View.GONE, activity.donateButton.getVisibility());
        assertEquals(View.GONE, activity.amountLayout.getVisibility());
        // Progress 3 picks productList.get(3), whose formatted one-time price must be the amount
        // text; going back to 0 hides button and amount again.
        activity.seekBar.setProgress(3);
        assertEquals(View.VISIBLE, activity.donateButton.getVisibility());
        assertEquals(View.VISIBLE, activity.amountLayout.getVisibility());
        assertEquals(((com.android.billingclient.api.ProductDetails) activity.productList.get(3))
                .getOneTimePurchaseOfferDetails().getFormattedPrice(), activity.amountText.getText().toString());
        activity.seekBar.setProgress(0);
        assertEquals(View.GONE, activity.donateButton.getVisibility());
        assertEquals(View.GONE, activity.amountLayout.getVisibility());
    }

    @Test
    public void donatingUnpaidChangesNothingAndPaidThanksAndOffersToLink() {
        DonateActivity activity = open();
        // First click with no purchases: no "d" flag, no toast, and the panel stays visible.
        activity.seekBar.setProgress(3);
        activity.donateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PrefsStore.habitsPrefs.getBoolean("d", false));
        assertEquals(View.VISIBLE, activity.donateLayout.getVisibility());
        assertNull(ShadowToast.getLatestToast());

        PrefsStore.habitsPrefs.edit().putString("un", "robin").commit();
        // With productIds[3] as a test purchase, the same click succeeds: a thanks toast, the
        // thanks card, and "d" and "pu" both set true.
        BillingClient.setTestPurchases(activity.productIds[3]);
        activity.donateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getText(R.string.thanks_for_donating) + " :)", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.thanksCard.getVisibility());
        assertTrue(PrefsStore.habitsPrefs.getBoolean("d", false));
        assertTrue(PrefsStore.habitsPrefs.getBoolean("pu", false));

        // The snackbar's action button starts AccountActivity.
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals(AccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPatcherAppClosesTheScreenAndUpClosesIt() {
        DonateActivity plain = open();
        // Clicking the home menu item (Up) finishes the screen.
        shadowOf(plain).clickMenuItem(android.R.id.home);
        assertTrue(plain.isFinishing());

        // With a package of this name installed, the next opened screen toasts remove_freedom_app
        // and finishes.
        PackageInfo patcher = new PackageInfo();
        patcher.packageName = "com.dimonvideo.luckypatcher";
        patcher.applicationInfo = new ApplicationInfo();
        patcher.applicationInfo.packageName = patcher.packageName;
        shadowOf(plain.getPackageManager()).installPackage(patcher);
        DonateActivity activity = open();
        assertEquals(activity.getString(R.string.remove_freedom_app), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
