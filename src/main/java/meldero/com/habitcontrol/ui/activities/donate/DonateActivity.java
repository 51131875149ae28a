/*
 * Runs the donation screen. onCreate inflates the layout, requires every child view it looks up,
 * and packs most of them into a HabitViewBinding, from which the often-used views are copied into
 * fields. Seven benefit rows are wrapped in DonateViewHolder objects in donateItems, and their
 * list index is the position that toggleItem and updateItem take. showThanksCard shows either the
 * thanks card or the amount section: first from a stored flag, later through setDonated. onCreate
 * builds and connects a BillingClient that onDestroy ends when ready, and onStart scans installed
 * packages and closes the screen on a match.
 */
package meldero.com.habitcontrol.ui.activities.donate;

import analytics.Analytics;
import kotlin.text.StringsKt;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.data.ActionHandler;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import com.amulyakhare.textdrawable.TextDrawable;

import app.ui.binding.HabitViewBinding;

import app.ui.actions.SeekBarListener;

import app.events.TimestampEvent;

import common.DateTimeUtilsKt;
import common.PrefsStore;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import animations.RotationTransition;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.appcompat.app.ActionBar;

import app.donate.BillingCallbacks;
import app.donate.BuyClickListener;
import app.donate.DonateViewHolder;

import app.habit.ui.BaseActivity;

import meldero.com.habitcontrol.R;

import org.greenrobot.eventbus.EventBus;


import app.community.PostActionClickListener;

/**
 * All screen state sits in public mutable fields that onCreate fills in. Until onCreate reaches
 * its body, sceneRoot, seekBar, thanksCard and donateLayout are null, and the methods that use
 * them throw NullPointerException through Objects.requireNonNull.
 */
public final class DonateActivity extends BaseActivity {
    public static final int DEFAULT_POSITION = 0;

    /** Read by the billing callbacks and ActionHandler as a class-init marker; holds nothing. */
    public static int sharedFlag;
    public static int initMarker;

    /**
     * Eight product identifiers in a fixed order. onCreate sets the seek bar maximum to 7, which
     * gives the bar eight positions, 0 through 7. A progress value in that range therefore stays
     * within bounds as an index here, from productIds[0] to productIds[7].
     */
    public final String[] productIds = {
        "p1", "p2",
        "p3", "p4",
        "p5", "p6",
        "p7", "donate_1.5"
    };

    /**
     * Raw list whose elements are all DonateViewHolder objects, added by onCreate at fixed
     * positions: 0 help, 1 ads, 2 stats, 3 widgets, 4 notes, 5 relapse, 6 bookmarks. toggleItem
     * and updateItem cast each element they fetch, and any position outside 0..6 throws
     * IndexOutOfBoundsException.
     */
    public final ArrayList donateItems = new ArrayList<>();

    /**
     * These view fields are null until onCreate copies them out of the binding. donateLayout and
     * amountLayout are different views: donateLayout is the whole amount section that
     * showThanksCard swaps with the thanks card, while amountLayout is the line layout inside it.
     */
    public RelativeLayout amountLayout;
    public TextView amountText;
    public MaterialButton donateButton;
    public RelativeLayout donateLayout;
    public SeekBar seekBar;
    public ViewGroup sceneRoot;
    public MaterialCardView thanksCard;
    public boolean thanksShown;
    /**
     * Built and stored in onCreate just before its connection starts, and null before that.
     * onDestroy checks for null before touching it.
     */
    public BillingClient billingClient;
    public List productList;

    /** The value the benefits header gives every row next; it flips on each header tap. */
    public boolean allSelected = true;

    /**
     * Assigned once in onCreate, and only after every required view lookup has succeeded.
     */
    public HabitViewBinding binding;

    /**
     * Returns the stored binding, or throws IllegalStateException with the message "binding" if
     * onCreate has not stored it yet. A call made too early fails at once instead of handing back
     * null.
     */
    public final HabitViewBinding getBinding() {
        // Reading the field once into a local means the null test and the return act on the same
        // value.
        HabitViewBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        throw new IllegalStateException("binding");
    }

    /** Expands or collapses the benefit entry at the given position. */
    public final void toggleItem(int position) {
        // sceneRoot is the content frame found in onCreate. Before that it is null, and
        // requireNonNull throws before any row state changes.
        ViewGroup root = this.sceneRoot;
        Objects.requireNonNull(root);
        // Layout changes in the next frame animate over 400 ms and slow down toward the end.
        // Ordering 0 is TransitionSet.ORDERING_TOGETHER, which overrides AutoTransition's
        // sequential default, so the fades, bounds changes and added rotation all run at once.
        TransitionSet transition = new AutoTransition();
        transition.setDuration(400L);
        transition.setOrdering(0);
        transition.setInterpolator(new DecelerateInterpolator());
        // Only this entry's close image is added to the set's targets list. The set is then passed to
        // the transition through addTransition.
        Transition set = new RotationTransition();
        // Position must lie in 0..6. A larger index throws at this get, after the transition is
        // built but before beginDelayedTransition, so no row changes.
        ArrayList items = this.donateItems;
        ImageView icon = ((DonateViewHolder) items.get(position)).closeImage;
        set.addTarget(icon);
        transition.addTransition(set);
        // Must run before the flag flip and the view changes below. It records the current layout
        // under root, and the next frame animates the changes made after it. Moving it after those
        // changes would make the row jump with no animation.
        TransitionManager.beginDelayedTransition(root, transition);
        ((DonateViewHolder) items.get(position)).expanded = !((DonateViewHolder) items.get(position)).expanded;
        // An expanded entry shows its info text with the
        // icon turned 180 degrees; a collapsed one removes the text from the layout and sets the
        // rotation back to 0.
        if (((DonateViewHolder) items.get(position)).expanded) {
            ((DonateViewHolder) items.get(position)).infoText.setVisibility(View.VISIBLE);
            ((DonateViewHolder) items.get(position)).closeImage.setRotation(180.0F);
            // Returning here keeps the collapse lines below from undoing the expansion just
            // applied.
            return;
        }
        ((DonateViewHolder) items.get(position)).infoText.setVisibility(View.GONE);
        ((DonateViewHolder) items.get(position)).closeImage.setRotation(0.0F);
    }

    /** A benefit row tapped: expands or collapses it. */
    public final void selectDonation(int position) {
        // Delegates to toggleItem, so the same position both opens and closes. Tapping row 2
        // (stats) once expands it, and tapping it again collapses it, each time with the 400 ms
        // animation.
        toggleItem(position);
    }

    /** Shows the views of row i as its expanded flag says (text shown and arrow turned, or not). */
    public final void updateItem(int position) {
        // Unlike toggleItem, this neither flips the flag nor starts a transition, so the views
        // jump straight to the state the flag already holds. The same position rules apply: 0..6,
        // or IndexOutOfBoundsException.
        DonateViewHolder holder = (DonateViewHolder) this.donateItems.get(position);
        holder.infoText.setVisibility(holder.expanded ? View.VISIBLE : View.GONE);
        // Uses the same two angles as toggleItem, 180 when expanded and 0 when collapsed. A row
        // therefore looks the same whichever method last set it.
        holder.closeImage.setRotation(holder.expanded ? 180.0F : 0.0F);
    }

    /** The donation state changed: the thanks card shows for a donor. */
    public final void setDonated(boolean donated) {
        // Passes the flag straight through: true hides the amount section and shows the thanks
        // card, false does the reverse. Unlike the first call in onCreate, no stored preference is
        // read here.
        showThanksCard(donated);
    }

    public final void showThanksCard(boolean show) {
        // onCreate assigns sceneRoot before its own call to this method. Moving that call above
        // the assignment would make requireNonNull throw.
        ViewGroup root = this.sceneRoot;
        Objects.requireNonNull(root);
        // As in toggleItem, root and a new AutoTransition are passed on before the visibility changes.
        TransitionManager.beginDelayedTransition(root, new AutoTransition());
        // Each branch sets the two views to opposite visibilities. After any call, exactly one of
        // the thanks card and the amount section is visible.
        if (show) {
            View view = this.thanksCard;
            Objects.requireNonNull(view);
            view.setVisibility(View.VISIBLE);
            View layout = this.donateLayout;
            Objects.requireNonNull(layout);
            // GONE rather than INVISIBLE takes the section out of the layout, so the transition
            // animates the card into the space the section leaves.
            layout.setVisibility(View.GONE);
            return;
        }
        View view2 = this.thanksCard;
        Objects.requireNonNull(view2);
        view2.setVisibility(View.GONE);
        View layout2 = this.donateLayout;
        Objects.requireNonNull(layout2);
        // With show false the card leaves the layout and the amount section comes back, the exact
        // reverse of the branch above.
        layout2.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the views in a fixed nested order and stops at the first one missing. Only when
     * every lookup succeeds does it, in order: build the binding, set the content view, fill
     * fields and the row list, read the donation flag, start billing and attach listeners.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first, before any view work, as an Android activity requires.
        super.onCreate(savedInstanceState);
        // Inflated with no parent and without attaching, so setContentView attaches it later. The
        // root must be a RelativeLayout, because the binding constructor call casts it and any
        // other type would throw ClassCastException.
        View rootView = this.getLayoutInflater().inflate(R.layout.activity_donate, null, false);
        // id always holds the resource id of the lookup in progress. When a lookup returns null,
        // the nested ifs fall through to the end of the method, where this last value names the
        // missing view in the exception.
        int id = R.id.donate_amount_layout;
        // Every step below follows one pattern: set id, search the inflated tree for that id, and
        // go one level deeper only on a non-null result.
        RelativeLayout donateLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.donate_amount_layout);
        if (donateLayout != null) {
            id = R.id.donate_amount_layout_amount_text;
            TextView amountText = (TextView)ViewBindings.findChildViewById(rootView, R.id.donate_amount_layout_amount_text);
            if (amountText != null) {
                id = R.id.donate_amount_layout_disclaimer;
                // Required even though neither the binding constructor nor any field takes it. A
                // layout without this view makes onCreate throw.
                TextView labelText = (TextView)ViewBindings.findChildViewById(rootView, R.id.donate_amount_layout_disclaimer);
                if (labelText != null) {
                    id = R.id.donate_amount_layout_donate_button;
                    MaterialButton donateButton = (MaterialButton)ViewBindings.findChildViewById(rootView, R.id.donate_amount_layout_donate_button);
                    if (donateButton != null) {
                        id = R.id.donate_amount_layout_line_layout;
                        RelativeLayout amountLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.donate_amount_layout_line_layout);
                        if (amountLayout != null) {
                            id = R.id.donate_amount_layout_seekBar;
                            SeekBar seekBar = (SeekBar)ViewBindings.findChildViewById(rootView, R.id.donate_amount_layout_seekBar);
                            if (seekBar != null) {
                                id = R.id.donate_benefits_layout;
                                // Checked for presence only. Its child rows are the ones looked up
                                // next.
                                RelativeLayout benefitsLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout);
                                if (benefitsLayout != null) {
                                    id = R.id.donate_benefits_layout_child_ads_ripple;
                                    // Each benefit row from here on is looked up as ripple, image,
                                    // close image, info text and main text. Only the ripple, close
                                    // image and info text go into the binding and later into a
                                    // DonateViewHolder; the row images and main texts only have to
                                    // exist.
                                    MaterialRippleLayout adsRipple = (MaterialRippleLayout)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_ads_ripple);
                                    if (adsRipple != null) {
                                        id = R.id.donate_benefits_layout_child_ads_ripple_ad_image;
                                        ImageView adImage = (ImageView)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_ads_ripple_ad_image);
                                        if (adImage != null) {
                                            id = R.id.donate_benefits_layout_child_ads_ripple_close_image;
                                            ImageView adCloseImage = (ImageView)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_ads_ripple_close_image);
                                            if (adCloseImage != null) {
                                                id = R.id.donate_benefits_layout_child_ads_ripple_info_text;
                                                TextView adInfoText = (TextView)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_ads_ripple_info_text);
                                                if (adInfoText != null) {
                                                    id = R.id.donate_benefits_layout_child_ads_ripple_main_text;
                                                    TextView adMainText = (TextView)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_ads_ripple_main_text);
                                                    if (adMainText != null) {
                                                        id = R.id.donate_benefits_layout_child_benefits_ripple;
                                                        // No image, close image or info text is looked up
                                                        // for this ripple. It becomes the header tap target
                                                        // that gets BuyClickListener(this, 0) near the end
                                                        // of onCreate.
                                                        MaterialRippleLayout benefitsRipple = (MaterialRippleLayout)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_benefits_ripple);
                                                        if (benefitsRipple != null) {
                                                            id = R.id.donate_benefits_layout_child_bookmarks_ripple;
                                                            MaterialRippleLayout bookmarksRipple = (MaterialRippleLayout)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_bookmarks_ripple);
                                                            if (bookmarksRipple != null) {
                                                                id = R.id.donate_benefits_layout_child_bookmarks_ripple_bookmarks_image;
                                                                ImageView bookmarkImage = (ImageView)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_bookmarks_ripple_bookmarks_image);
                                                                if (bookmarkImage != null) {
                                                                    id = R.id.donate_benefits_layout_child_bookmarks_ripple_close_image;
                                                                    ImageView bookmarkCloseImage = (ImageView)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_bookmarks_ripple_close_image);
                                                                    if (bookmarkCloseImage != null) {
                                                                        id = R.id.donate_benefits_layout_child_bookmarks_ripple_info_text;
                                                                        TextView bookmarkInfoText = (TextView)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_bookmarks_ripple_info_text);
                                                                        if (bookmarkInfoText != null) {
                                                                            id = R.id.donate_benefits_layout_child_bookmarks_ripple_main_text;
                                                                            TextView bookmarkMainText = (TextView)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_bookmarks_ripple_main_text);
                                                                            if (bookmarkMainText != null) {
                                                                                id = R.id.donate_benefits_layout_child_help_ripple;
                                                                                // The help row becomes position 0 in donateItems
                                                                                // even though it is looked up after the ads,
                                                                                // benefits and bookmarks ripples. List order comes
                                                                                // from the add calls below, not from this lookup
                                                                                // order.
                                                                                MaterialRippleLayout helpRipple = (MaterialRippleLayout)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_help_ripple);
                                                                                if (helpRipple != null) {
                                                                                    id = R.id.donate_benefits_layout_child_help_ripple_close_image;
                                                                                    ImageView helpCloseImage = (ImageView)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_help_ripple_close_image);
                                                                                    if (helpCloseImage != null) {
                                                                                        id = R.id.donate_benefits_layout_child_help_ripple_help_image;
                                                                                        ImageView helpImage = (ImageView)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_help_ripple_help_image);
                                                                                        if (helpImage != null) {
                                                                                            id = R.id.donate_benefits_layout_child_help_ripple_info_text;
                                                                                            TextView helpInfoText = (TextView)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_help_ripple_info_text);
                                                                                            if (helpInfoText != null) {
                                                                                                id = R.id.donate_benefits_layout_child_help_ripple_main_text;
                                                                                                TextView helpMainText = (TextView)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_help_ripple_main_text);
                                                                                                if (helpMainText != null) {
                                                                                                    id = R.id.donate_benefits_layout_child_notes_ripple;
                                                                                                    MaterialRippleLayout notesRipple = (MaterialRippleLayout)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_notes_ripple);
                                                                                                    if (notesRipple != null) {
                                                                                                        id = R.id.donate_benefits_layout_child_notes_ripple_close_image;
                                                                                                        ImageView notesCloseImage = (ImageView)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_notes_ripple_close_image);
                                                                                                        if (notesCloseImage != null) {
                                                                                                            id = R.id.donate_benefits_layout_child_notes_ripple_info_text;
                                                                                                            TextView notesInfoText = (TextView)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_notes_ripple_info_text);
                                                                                                            if (notesInfoText != null) {
                                                                                                                id = R.id.donate_benefits_layout_child_notes_ripple_main_text;
                                                                                                                TextView notesMainText = (TextView)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_notes_ripple_main_text);
                                                                                                                if (notesMainText != null) {
                                                                                                                    id = R.id.donate_benefits_layout_child_notes_ripple_notes_image;
                                                                                                                    ImageView notesImage = (ImageView)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_notes_ripple_notes_image);
                                                                                                                    if (notesImage != null) {
                                                                                                                        id = R.id.donate_benefits_layout_child_relapse_ripple;
                                                                                                                        // The relapse row ends up at position 5 of
                                                                                                                        // donateItems, with the same three parts taken into
                                                                                                                        // the binding as the other rows.
                                                                                                                        MaterialRippleLayout relapseRipple = (MaterialRippleLayout)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_relapse_ripple);
                                                                                                                        if (relapseRipple != null) {
                                                                                                                            id = R.id.donate_benefits_layout_child_relapse_ripple_close_image;
                                                                                                                            ImageView relapseCloseImage = (ImageView)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_relapse_ripple_close_image);
                                                                                                                            if (relapseCloseImage != null) {
                                                                                                                                id = R.id.donate_benefits_layout_child_relapse_ripple_info_text;
                                                                                                                                TextView relapseInfoText = (TextView)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_relapse_ripple_info_text);
                                                                                                                                if (relapseInfoText != null) {
                                                                                                                                    id = R.id.donate_benefits_layout_child_relapse_ripple_main_text;
                                                                                                                                    TextView relapseMainText = (TextView)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_relapse_ripple_main_text);
                                                                                                                                    if (relapseMainText != null) {
                                                                                                                                        id = R.id.donate_benefits_layout_child_relapse_ripple_relapse_image;
                                                                                                                                        ImageView relapseImage = (ImageView)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_relapse_ripple_relapse_image);
                                                                                                                                        if (relapseImage != null) {
                                                                                                                                            id = R.id.donate_benefits_layout_child_stats_ripple;
                                                                                                                                            MaterialRippleLayout statsRipple = (MaterialRippleLayout)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_stats_ripple);
                                                                                                                                            if (statsRipple != null) {
                                                                                                                                                id = R.id.donate_benefits_layout_child_stats_ripple_close_image;
                                                                                                                                                ImageView statsCloseImage = (ImageView)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_stats_ripple_close_image);
                                                                                                                                                if (statsCloseImage != null) {
                                                                                                                                                    id = R.id.donate_benefits_layout_child_stats_ripple_info_text;
                                                                                                                                                    TextView statsInfoText = (TextView)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_stats_ripple_info_text);
                                                                                                                                                    if (statsInfoText != null) {
                                                                                                                                                        id = R.id.donate_benefits_layout_child_stats_ripple_main_text;
                                                                                                                                                        TextView statsMainText = (TextView)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_stats_ripple_main_text);
                                                                                                                                                        if (statsMainText != null) {
                                                                                                                                                            id = R.id.donate_benefits_layout_child_stats_ripple_stat_image;
                                                                                                                                                            ImageView statsImage = (ImageView)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_stats_ripple_stat_image);
                                                                                                                                                            if (statsImage != null) {
                                                                                                                                                                id = R.id.donate_benefits_layout_child_widgets_ripple;
                                                                                                                                                                // The widgets row ends up at position 3 of
                                                                                                                                                                // donateItems.
                                                                                                                                                                MaterialRippleLayout widgetsRipple = (MaterialRippleLayout)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_widgets_ripple);
                                                                                                                                                                if (widgetsRipple != null) {
                                                                                                                                                                    id = R.id.donate_benefits_layout_child_widgets_ripple_close_image;
                                                                                                                                                                    ImageView widgetsCloseImage = (ImageView)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_widgets_ripple_close_image);
                                                                                                                                                                    if (widgetsCloseImage != null) {
                                                                                                                                                                        id = R.id.donate_benefits_layout_child_widgets_ripple_info_text;
                                                                                                                                                                        TextView widgetsInfoText = (TextView)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_widgets_ripple_info_text);
                                                                                                                                                                        if (widgetsInfoText != null) {
                                                                                                                                                                            id = R.id.donate_benefits_layout_child_widgets_ripple_main_text;
                                                                                                                                                                            TextView widgetsMainText = (TextView)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_widgets_ripple_main_text);
                                                                                                                                                                            if (widgetsMainText != null) {
                                                                                                                                                                                id = R.id.donate_benefits_layout_child_widgets_ripple_widget_image;
                                                                                                                                                                                ImageView widgetsImage = (ImageView)ViewBindings.findChildViewById(rootView, R.id.donate_benefits_layout_child_widgets_ripple_widget_image);
                                                                                                                                                                                if (widgetsImage != null) {
                                                                                                                                                                                    id = R.id.donate_thanks_for_donating_layout;
                                                                                                                                                                                    // Goes into the binding and then the thanksCard
                                                                                                                                                                                    // field. It is the view that showThanksCard swaps
                                                                                                                                                                                    // with the amount section.
                                                                                                                                                                                    MaterialCardView thanksCard = (MaterialCardView)ViewBindings.findChildViewById(rootView, R.id.donate_thanks_for_donating_layout);
                                                                                                                                                                                    if (thanksCard != null) {
                                                                                                                                                                                        id = R.id.donate_user_layout_bar;
                                                                                                                                                                                        // The reviews section starts here. Its bar, layouts,
                                                                                                                                                                                        // titles and headings must all exist, but only the
                                                                                                                                                                                        // four review images reach the binding, and onCreate
                                                                                                                                                                                        // later draws a letter avatar into each.
                                                                                                                                                                                        RelativeLayout userLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.donate_user_layout_bar);
                                                                                                                                                                                        if (userLayout != null) {
                                                                                                                                                                                            id = R.id.donate_user_layout_from_play;
                                                                                                                                                                                            TextView fromPlayText = (TextView)ViewBindings.findChildViewById(rootView, R.id.donate_user_layout_from_play);
                                                                                                                                                                                            if (fromPlayText != null) {
                                                                                                                                                                                                id = R.id.donate_user_layout_review_1;
                                                                                                                                                                                                RelativeLayout review1Layout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.donate_user_layout_review_1);
                                                                                                                                                                                                if (review1Layout != null) {
                                                                                                                                                                                                    id = R.id.donate_user_layout_review_1_image;
                                                                                                                                                                                                    ImageView review1Image = (ImageView)ViewBindings.findChildViewById(rootView, R.id.donate_user_layout_review_1_image);
                                                                                                                                                                                                    if (review1Image != null) {
                                                                                                                                                                                                        id = R.id.donate_user_layout_review_1_title;
                                                                                                                                                                                                        TextView review1Text = (TextView)ViewBindings.findChildViewById(rootView, R.id.donate_user_layout_review_1_title);
                                                                                                                                                                                                        if (review1Text != null) {
                                                                                                                                                                                                            id = R.id.donate_user_layout_review_2;
                                                                                                                                                                                                            RelativeLayout review2Layout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.donate_user_layout_review_2);
                                                                                                                                                                                                            if (review2Layout != null) {
                                                                                                                                                                                                                id = R.id.donate_user_layout_review_2_image;
                                                                                                                                                                                                                ImageView review2Image = (ImageView)ViewBindings.findChildViewById(rootView, R.id.donate_user_layout_review_2_image);
                                                                                                                                                                                                                if (review2Image != null) {
                                                                                                                                                                                                                    id = R.id.donate_user_layout_review_2_title;
                                                                                                                                                                                                                    TextView review2Text = (TextView)ViewBindings.findChildViewById(rootView, R.id.donate_user_layout_review_2_title);
                                                                                                                                                                                                                    if (review2Text != null) {
                                                                                                                                                                                                                        id = R.id.donate_user_layout_review_3;
                                                                                                                                                                                                                        RelativeLayout review3Layout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.donate_user_layout_review_3);
                                                                                                                                                                                                                        if (review3Layout != null) {
                                                                                                                                                                                                                            id = R.id.donate_user_layout_review_3_image;
                                                                                                                                                                                                                            ImageView review3Image = (ImageView)ViewBindings.findChildViewById(rootView, R.id.donate_user_layout_review_3_image);
                                                                                                                                                                                                                            if (review3Image != null) {
                                                                                                                                                                                                                                id = R.id.donate_user_layout_review_3_title;
                                                                                                                                                                                                                                TextView review3Text = (TextView)ViewBindings.findChildViewById(rootView, R.id.donate_user_layout_review_3_title);
                                                                                                                                                                                                                                if (review3Text != null) {
                                                                                                                                                                                                                                    // Unlike reviews 1 to 3, no container layout is
                                                                                                                                                                                                                                    // looked up for review 4; only its image and title
                                                                                                                                                                                                                                    // are required.
                                                                                                                                                                                                                                    id = R.id.donate_user_layout_review_4_image;
                                                                                                                                                                                                                                    ImageView review4Image = (ImageView)ViewBindings.findChildViewById(rootView, R.id.donate_user_layout_review_4_image);
                                                                                                                                                                                                                                    if (review4Image != null) {
                                                                                                                                                                                                                                        id = R.id.donate_user_layout_review_4_title;
                                                                                                                                                                                                                                        TextView review4Text = (TextView)ViewBindings.findChildViewById(rootView, R.id.donate_user_layout_review_4_title);
                                                                                                                                                                                                                                        if (review4Text != null) {
                                                                                                                                                                                                                                            id = R.id.donate_user_layout_users_are_saying;
                                                                                                                                                                                                                                            TextView saysText = (TextView)ViewBindings.findChildViewById(rootView, R.id.donate_user_layout_users_are_saying);
                                                                                                                                                                                                                                            if (saysText != null) {
                                                                                                                                                                                                                                                id = R.id.scrollView;
                                                                                                                                                                                                                                                // The last required view. Reaching the body below
                                                                                                                                                                                                                                                // means every lookup above returned non-null.
                                                                                                                                                                                                                                                ScrollView scrollView = (ScrollView)ViewBindings.findChildViewById(rootView, R.id.scrollView);
                                                                                                                                                                                                                                                if (scrollView != null) {
                                                                                                                                                                                                                                                    // The constructor takes views by position. Swapping
                                                                                                                                                                                                                                                    // two arguments of the same type, such as two
                                                                                                                                                                                                                                                    // TextViews, would still compile but bind the wrong
                                                                                                                                                                                                                                                    // views, so this order must match the constructor's
                                                                                                                                                                                                                                                    // parameter order.
                                                                                                                                                                                                                                                    this.binding = new HabitViewBinding((RelativeLayout)rootView, donateLayout, amountText, donateButton, amountLayout, seekBar, adsRipple, adCloseImage, adInfoText, benefitsRipple, bookmarksRipple, bookmarkCloseImage, bookmarkInfoText, helpRipple, helpCloseImage, helpInfoText, notesRipple, notesCloseImage, notesInfoText, relapseRipple, relapseCloseImage, relapseInfoText, statsRipple, statsCloseImage, statsInfoText, widgetsRipple, widgetsCloseImage, widgetsInfoText, thanksCard, review1Image, review2Image, review3Image, review4Image);
                                                                                                                                                                                                                                                    // The binding is stored on the line above, so
                                                                                                                                                                                                                                                    // getBinding succeeds here. Swapping the two lines
                                                                                                                                                                                                                                                    // would throw IllegalStateException.
                                                                                                                                                                                                                                                    this.setContentView(this.getBinding().rootView);
                                                                                                                                                                                                                                                    RelativeLayout rootLayout = this.getBinding().rootView;
                                                                                                                                                                                                                                                    // Runs after setContentView and receives the same
                                                                                                                                                                                                                                                    // root layout that was just attached.
                                                                                                                                                                                                                                                    this.setupWindows(rootLayout);
                                                                                                                                                                                                                                                    // Kept in a local until the listener wiring at the
                                                                                                                                                                                                                                                    // end of this method.
                                                                                                                                                                                                                                                    MaterialRippleLayout benefitsClickView = this.getBinding().donateBenefitsLayoutChildBenefitsRipple;
                                                                                                                                                                                                                                                    // Copying these views into fields lets toggleItem,
                                                                                                                                                                                                                                                    // showThanksCard and the wiring below use them
                                                                                                                                                                                                                                                    // without going through getBinding each time.
                                                                                                                                                                                                                                                    this.seekBar = this.getBinding().donateAmountLayoutSeekBar;
                                                                                                                                                                                                                                                    this.amountText = this.getBinding().donateAmountLayoutAmountText;
                                                                                                                                                                                                                                                    this.donateButton = this.getBinding().donateAmountLayoutDonateButton;
                                                                                                                                                                                                                                                    this.amountLayout = this.getBinding().donateAmountLayoutLineLayout;
                                                                                                                                                                                                                                                    this.donateLayout = this.getBinding().donateAmountLayout;
                                                                                                                                                                                                                                                    this.thanksCard = this.getBinding().donateThanksForDonatingLayout;
                                                                                                                                                                                                                                                    ImageView icon = this.getBinding().donateUserLayoutReview1Image;
                                                                                                                                                                                                                                                    ImageView icon2 = this.getBinding().donateUserLayoutReview2Image;
                                                                                                                                                                                                                                                    ImageView icon3 = this.getBinding().donateUserLayoutReview3Image;
                                                                                                                                                                                                                                                    ImageView icon4 = this.getBinding().donateUserLayoutReview4Image;
                                                                                                                                                                                                                                                    // A null result from getSupportActionBar() throws a
                                                                                                                                                                                                                                                    // NullPointerException here, after the content view
                                                                                                                                                                                                                                                    // has already been set.
                                                                                                                                                                                                                                                    ActionBar actionBar = this.getSupportActionBar();
                                                                                                                                                                                                                                                    Objects.requireNonNull(actionBar);
                                                                                                                                                                                                                                                    // The up arrow's tap arrives in
                                                                                                                                                                                                                                                    // onOptionsItemSelected as android.R.id.home, which
                                                                                                                                                                                                                                                    // finishes the activity.
                                                                                                                                                                                                                                                    actionBar.setDisplayHomeAsUpEnabled(true);
                                                                                                                                                                                                                                                    // A TimestampEvent carrying the current wall-clock
                                                                                                                                                                                                                                                    // time in milliseconds is passed to EventBus.getDefault().post each
                                                                                                                                                                                                                                                    // time onCreate reaches this line.
                                                                                                                                                                                                                                                    EventBus.getDefault().post(new TimestampEvent(System.currentTimeMillis()));
                                                                                                                                                                                                                                                    // The activity's content frame, which holds the root
                                                                                                                                                                                                                                                    // set above, so transitions begun on it cover the
                                                                                                                                                                                                                                                    // whole screen. It must be assigned before the
                                                                                                                                                                                                                                                    // showThanksCard call below, which requires it to be
                                                                                                                                                                                                                                                    // non-null.
                                                                                                                                                                                                                                                    this.sceneRoot = (ViewGroup)findViewById(android.R.id.content);
                                                                                                                                                                                                                                                    // add(index, item) at the current end works as an
                                                                                                                                                                                                                                                    // append. An index above the list size would throw
                                                                                                                                                                                                                                                    // IndexOutOfBoundsException, and one below it would
                                                                                                                                                                                                                                                    // shift earlier rows and break the position order of
                                                                                                                                                                                                                                                    // 0 help through 6 bookmarks.
                                                                                                                                                                                                                                                    this.donateItems.add(0, new DonateViewHolder(this.getBinding().donateBenefitsLayoutChildHelpRipple, this.getBinding().donateBenefitsLayoutChildHelpRippleCloseImage, this.getBinding().donateBenefitsLayoutChildHelpRippleInfoText));
                                                                                                                                                                                                                                                    this.donateItems.add(1, new DonateViewHolder(this.getBinding().donateBenefitsLayoutChildAdsRipple, this.getBinding().donateBenefitsLayoutChildAdsRippleCloseImage, this.getBinding().donateBenefitsLayoutChildAdsRippleInfoText));
                                                                                                                                                                                                                                                    this.donateItems.add(2, new DonateViewHolder(this.getBinding().donateBenefitsLayoutChildStatsRipple, this.getBinding().donateBenefitsLayoutChildStatsRippleCloseImage, this.getBinding().donateBenefitsLayoutChildStatsRippleInfoText));
                                                                                                                                                                                                                                                    this.donateItems.add(3, new DonateViewHolder(this.getBinding().donateBenefitsLayoutChildWidgetsRipple, this.getBinding().donateBenefitsLayoutChildWidgetsRippleCloseImage, this.getBinding().donateBenefitsLayoutChildWidgetsRippleInfoText));
                                                                                                                                                                                                                                                    this.donateItems.add(4, new DonateViewHolder(this.getBinding().donateBenefitsLayoutChildNotesRipple, this.getBinding().donateBenefitsLayoutChildNotesRippleCloseImage, this.getBinding().donateBenefitsLayoutChildNotesRippleInfoText));
                                                                                                                                                                                                                                                    this.donateItems.add(5, new DonateViewHolder(this.getBinding().donateBenefitsLayoutChildRelapseRipple, this.getBinding().donateBenefitsLayoutChildRelapseRippleCloseImage, this.getBinding().donateBenefitsLayoutChildRelapseRippleInfoText));
                                                                                                                                                                                                                                                    this.donateItems.add(6, new DonateViewHolder(this.getBinding().donateBenefitsLayoutChildBookmarksRipple, this.getBinding().donateBenefitsLayoutChildBookmarksRippleCloseImage, this.getBinding().donateBenefitsLayoutChildBookmarksRippleInfoText));
                                                                                                                                                                                                                                                    // The seek bar is handled through its ProgressBar
                                                                                                                                                                                                                                                    // supertype, which is where setMax is declared.
                                                                                                                                                                                                                                                    ProgressBar progressBar = this.seekBar;
                                                                                                                                                                                                                                                    Objects.requireNonNull(progressBar);
                                                                                                                                                                                                                                                    // A maximum of 7 gives eight positions, 0 to 7, one
                                                                                                                                                                                                                                                    // for each entry of productIds.
                                                                                                                                                                                                                                                    progressBar.setMax(7);
                                                                                                                                                                                                                                                    // Each review image gets a round drawable with a
                                                                                                                                                                                                                                                    // single letter on the colorAccent colour, resolved
                                                                                                                                                                                                                                                    // from this activity's theme on each call.
                                                                                                                                                                                                                                                    icon.setImageDrawable(TextDrawable.builder().buildRound("T", DateTimeUtilsKt.resolveThemeAttribute(this, R.attr.colorAccent)));
                                                                                                                                                                                                                                                    icon2.setImageDrawable(TextDrawable.builder().buildRound("J", DateTimeUtilsKt.resolveThemeAttribute(this, R.attr.colorAccent)));
                                                                                                                                                                                                                                                    icon3.setImageDrawable(TextDrawable.builder().buildRound("F", DateTimeUtilsKt.resolveThemeAttribute(this, R.attr.colorAccent)));
                                                                                                                                                                                                                                                    icon4.setImageDrawable(TextDrawable.builder().buildRound("M", DateTimeUtilsKt.resolveThemeAttribute(this, R.attr.colorAccent)));
                                                                                                                                                                                                                                                    // The flag read from PrefsStore sets the starting
                                                                                                                                                                                                                                                    // state: true shows the thanks card and hides the
                                                                                                                                                                                                                                                    // amount section. The call comes after sceneRoot,
                                                                                                                                                                                                                                                    // thanksCard and donateLayout are assigned, which
                                                                                                                                                                                                                                                    // showThanksCard needs.
                                                                                                                                                                                                                                                    this.showThanksCard(PrefsStore.getBoolean("d", "com.meldero.habits", false));
                                                                                                                                                                                                                                                    BillingClient.Builder builder = BillingClient.newBuilder(this);
                                                                                                                                                                                                                                                    // BillingCallbacks, built with this activity,
                                                                                                                                                                                                                                                    // receives purchase updates from the client.
                                                                                                                                                                                                                                                    builder.setListener(new BillingCallbacks(this));
                                                                                                                                                                                                                                                    // Play Billing requires pending-purchase support to
                                                                                                                                                                                                                                                    // be enabled before build(), here for one-time
                                                                                                                                                                                                                                                    // products.
                                                                                                                                                                                                                                                    builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build());
                                                                                                                                                                                                                                                    (this.billingClient = builder.build()).startConnection(new ActionHandler(this, 19));

                                                                                                                                                                                                                                                    // Each row's ripple gets its own listener built with
                                                                                                                                                                                                                                                    // this activity and that row's index, so the ads row
                                                                                                                                                                                                                                                    // carries 1 and the bookmarks row carries 6. The
                                                                                                                                                                                                                                                    // loop bound is the list size, seven after the adds
                                                                                                                                                                                                                                                    // above.
                                                                                                                                                                                                                                                    int index = 0;
                                                                                                                                                                                                                                                    for (int size = this.donateItems.size(); index < size; ++index) {
                                                                                                                                                                                                                                                        ((DonateViewHolder)this.donateItems.get(index)).ripple.setOnClickListener(new PostActionClickListener(this, index, 2));
                                                                                                                                                                                                                                                    }

                                                                                                                                                                                                                                                    // The benefits header and the donate button both get
                                                                                                                                                                                                                                                    // BuyClickListener but with different int arguments:
                                                                                                                                                                                                                                                    // 0 for the header here and 1 for the button below.
                                                                                                                                                                                                                                                    benefitsClickView.setOnClickListener(new BuyClickListener(this, 0));
                                                                                                                                                                                                                                                    SeekBar seekBarView = this.seekBar;
                                                                                                                                                                                                                                                    Objects.requireNonNull(seekBarView);
                                                                                                                                                                                                                                                    // The seek bar listener is built with this activity
                                                                                                                                                                                                                                                    // and the int argument 1.
                                                                                                                                                                                                                                                    seekBarView.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
                                                                                                                                                                                                                                                    View buttonView = this.donateButton;
                                                                                                                                                                                                                                                    Objects.requireNonNull(buttonView);
                                                                                                                                                                                                                                                    buttonView.setOnClickListener(new BuyClickListener(this, 1));
                                                                                                                                                                                                                                                    // Returning here keeps normal startup away from the
                                                                                                                                                                                                                                                    // missing-view exception at the end of the method.
                                                                                                                                                                                                                                                    return;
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
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null, and id then holds that view's id. For example,
        // a layout without donate_amount_layout_seekBar gives "Missing required view with ID: "
        // followed by the resource name, package:id/donate_amount_layout_seekBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Adds the donate menu to the action bar.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.donate_menu, menu);
        // Returning true tells the framework to display the inflated menu.
        return true;
    }

    /**
     * Releases the billing connection when the activity is destroyed.
     */
    @Override
    public final void onDestroy() {
        // The superclass call runs first, and the billing cleanup follows it.
        super.onDestroy();
        BillingClient client = this.billingClient;
        // The field is null if onCreate never reached the billing setup, and then there is nothing
        // to end.
        if (client != null) {
            boolean ready;
            // When the first isReady() is true, the second is skipped. endConnection() runs only when one of the two
            // is true.
            if (client.isReady()) {
                ready = true;
            } else {
                ready = client.isReady();
            }

            if (ready) {
                // The field is read again and checked before endConnection() is called on it.
                client = this.billingClient;
                Objects.requireNonNull(client);
                // The field still refers to the ended client afterwards; nothing here sets it back
                // to null.
                client.endConnection();
            }
        }

    }

    /**
     * Handles taps on action bar items, including the up arrow.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow finishes the activity. Every item, home included, still goes to the
        // superclass afterwards, and the superclass result becomes this method's result.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on every start, including each return from the background, so the package scan repeats
     * each time the screen becomes visible.
     */
    @Override
    public final void onStart() {
        super.onStart();
        // Flag 128 is PackageManager.GET_META_DATA. The loop below reads only packageName from
        // each entry.
        List<ApplicationInfo> apps = this.getApplication().getPackageManager().getInstalledApplications(128);

        // Leaves the screen when a known billing-bypass tool is installed.
        for (ApplicationInfo info : apps) {
            // requireNonNull throws if an entry has no package name, which ends the scan with an
            // exception.
            String packageName = info.packageName;
            Objects.requireNonNull(packageName);
            // Each test is a case-sensitive substring check, so a package matches when its name
            // contains any of these strings anywhere. For example, a package named
            // x.madkite.freedom.y matches the second test.
            if (StringsKt.contains(packageName, "cc.madkite.freedom", false)
                || StringsKt.contains(packageName, "madkite.freedom", false)
                || StringsKt.contains(packageName, "com.dimonvideo.luckypatcher", false)
                || StringsKt.contains(packageName, "com.chelpus.lackypatch", false)
                || StringsKt.contains(packageName, "com.android.vending.billing.InAppBillingService.LUCK", false)
                || StringsKt.contains(packageName, "com.android.vending.billing.InAppBillingService.LOCK", false)
                || StringsKt.contains(packageName, "com.android.vending.billing.InAppBillingService.LACK", false)
                || StringsKt.contains(packageName, "com.android.vending.billing.InAppBillingService.COIN", false)) {
                // The event is logged before the toast and finish, so it is recorded even though
                // the screen then closes.
                Analytics.getInstance().log("Hack detected");
                // Duration 1 is Toast.LENGTH_LONG. The toast uses this activity as its context and
                // still shows after finish is called.
                Toast.makeText(this, R.string.remove_freedom_app, 1).show();
                // finish only schedules the close. break stops the scan at the first match, so the
                // log and toast happen at most once per onStart.
                this.finish();
                break;
            }
        }

    }
}
