/*
 * Holds one screen's views and exposes each of them under two names. The constructor takes
 * thirty-three views in a fixed order. It assigns each one both to a generic field and to a field
 * named after a layout id, so the two names refer to the same object. No view is created or looked
 * up here, and the @NonNull marks are not checked at runtime, so callers must pass non-null views
 * in exactly the parameter order.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class HabitViewBinding {
  /**
   * Outermost layout; rootView refers to the same object.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Same object as donateAmountLayout.
   */
  @NonNull
  public final RelativeLayout header;

  /**
   * Same object as donateAmountLayoutAmountText.
   */
  @NonNull
  public final TextView titleView;

  /**
   * Same object as donateAmountLayoutDonateButton.
   */
  @NonNull
  public final MaterialButton saveButton;

  /**
   * Same object as donateAmountLayoutLineLayout.
   */
  @NonNull
  public final RelativeLayout sliderRow;

  /**
   * Same object as donateAmountLayoutSeekBar.
   */
  @NonNull
  public final SeekBar seekBar;

  /**
   * First of eight ripple rows and the same object as donateBenefitsLayoutChildAdsRipple; iconOne
   * and labelOne are aliased as its close image and info text.
   */
  @NonNull
  public final MaterialRippleLayout colorRow1;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final TextView labelOne;

  /**
   * The only ripple row with no icon or label of its own; same object as
   * donateBenefitsLayoutChildBenefitsRipple.
   */
  @NonNull
  public final MaterialRippleLayout colorRow2;

  /**
   * Same object as donateBenefitsLayoutChildBookmarksRipple, paired with iconTwo and labelTwo.
   */
  @NonNull
  public final MaterialRippleLayout colorRow3;

  /**
   * Belongs to colorRow3, not colorRow2. From here on, iconN and labelN go with colorRow N+1; for
   * example, iconFour and labelFour go with colorRow5.
   */
  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView labelTwo;

  /**
   * Same object as donateBenefitsLayoutChildHelpRipple, paired with iconThree and labelThree.
   */
  @NonNull
  public final MaterialRippleLayout colorRow4;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final TextView labelThree;

  /**
   * Same object as donateBenefitsLayoutChildNotesRipple, paired with iconFour and labelFour.
   */
  @NonNull
  public final MaterialRippleLayout colorRow5;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final TextView labelFour;

  /**
   * Same object as donateBenefitsLayoutChildRelapseRipple, paired with iconFive and labelFive.
   */
  @NonNull
  public final MaterialRippleLayout colorRow6;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final TextView labelFive;

  /**
   * Same object as donateBenefitsLayoutChildStatsRipple, paired with iconSix and labelSix.
   */
  @NonNull
  public final MaterialRippleLayout colorRow7;

  @NonNull
  public final ImageView iconSix;

  @NonNull
  public final TextView labelSix;

  /**
   * Last ripple row and the same object as donateBenefitsLayoutChildWidgetsRipple, paired with
   * iconSeven and labelSeven.
   */
  @NonNull
  public final MaterialRippleLayout colorRow8;

  @NonNull
  public final ImageView iconSeven;

  @NonNull
  public final TextView labelSeven;

  /**
   * Same object as donateThanksForDonatingLayout.
   */
  @NonNull
  public final MaterialCardView cardView;

  /**
   * iconEight through iconEleven are aliased, in order, as donateUserLayoutReview1Image through
   * donateUserLayoutReview4Image.
   */
  @NonNull
  public final ImageView iconEight;

  @NonNull
  public final ImageView iconNine;

  @NonNull
  public final ImageView iconTen;

  @NonNull
  public final ImageView iconEleven;

  /*
   * The same views under the names of the activity_donate layout ids, as DonateActivity reads them.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout donateAmountLayout;

  @NonNull
  public final TextView donateAmountLayoutAmountText;

  @NonNull
  public final MaterialButton donateAmountLayoutDonateButton;

  @NonNull
  public final RelativeLayout donateAmountLayoutLineLayout;

  @NonNull
  public final SeekBar donateAmountLayoutSeekBar;

  @NonNull
  public final MaterialRippleLayout donateBenefitsLayoutChildAdsRipple;

  @NonNull
  public final ImageView donateBenefitsLayoutChildAdsRippleCloseImage;

  @NonNull
  public final TextView donateBenefitsLayoutChildAdsRippleInfoText;

  @NonNull
  public final MaterialRippleLayout donateBenefitsLayoutChildBenefitsRipple;

  @NonNull
  public final MaterialRippleLayout donateBenefitsLayoutChildBookmarksRipple;

  @NonNull
  public final ImageView donateBenefitsLayoutChildBookmarksRippleCloseImage;

  @NonNull
  public final TextView donateBenefitsLayoutChildBookmarksRippleInfoText;

  @NonNull
  public final MaterialRippleLayout donateBenefitsLayoutChildHelpRipple;

  @NonNull
  public final ImageView donateBenefitsLayoutChildHelpRippleCloseImage;

  @NonNull
  public final TextView donateBenefitsLayoutChildHelpRippleInfoText;

  @NonNull
  public final MaterialRippleLayout donateBenefitsLayoutChildNotesRipple;

  @NonNull
  public final ImageView donateBenefitsLayoutChildNotesRippleCloseImage;

  @NonNull
  public final TextView donateBenefitsLayoutChildNotesRippleInfoText;

  @NonNull
  public final MaterialRippleLayout donateBenefitsLayoutChildRelapseRipple;

  @NonNull
  public final ImageView donateBenefitsLayoutChildRelapseRippleCloseImage;

  @NonNull
  public final TextView donateBenefitsLayoutChildRelapseRippleInfoText;

  @NonNull
  public final MaterialRippleLayout donateBenefitsLayoutChildStatsRipple;

  @NonNull
  public final ImageView donateBenefitsLayoutChildStatsRippleCloseImage;

  @NonNull
  public final TextView donateBenefitsLayoutChildStatsRippleInfoText;

  @NonNull
  public final MaterialRippleLayout donateBenefitsLayoutChildWidgetsRipple;

  @NonNull
  public final ImageView donateBenefitsLayoutChildWidgetsRippleCloseImage;

  @NonNull
  public final TextView donateBenefitsLayoutChildWidgetsRippleInfoText;

  @NonNull
  public final MaterialCardView donateThanksForDonatingLayout;

  @NonNull
  public final ImageView donateUserLayoutReview1Image;

  @NonNull
  public final ImageView donateUserLayoutReview2Image;

  @NonNull
  public final ImageView donateUserLayoutReview3Image;

  @NonNull
  public final ImageView donateUserLayoutReview4Image;

  public HabitViewBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout header,
      @NonNull TextView titleView, @NonNull MaterialButton saveButton,
      @NonNull RelativeLayout sliderRow, @NonNull SeekBar seekBar,
      @NonNull MaterialRippleLayout colorRow1, @NonNull ImageView iconOne,
      @NonNull TextView labelOne, @NonNull MaterialRippleLayout colorRow2,
      @NonNull MaterialRippleLayout colorRow3, @NonNull ImageView iconTwo,
      @NonNull TextView labelTwo, @NonNull MaterialRippleLayout colorRow4,
      @NonNull ImageView iconThree, @NonNull TextView labelThree,
      @NonNull MaterialRippleLayout colorRow5, @NonNull ImageView iconFour,
      @NonNull TextView labelFour, @NonNull MaterialRippleLayout colorRow6,
      @NonNull ImageView iconFive, @NonNull TextView labelFive,
      @NonNull MaterialRippleLayout colorRow7, @NonNull ImageView iconSix,
      @NonNull TextView labelSix, @NonNull MaterialRippleLayout colorRow8,
      @NonNull ImageView iconSeven, @NonNull TextView labelSeven,
      @NonNull MaterialCardView cardView, @NonNull ImageView iconEight, @NonNull ImageView iconNine,
      @NonNull ImageView iconTen, @NonNull ImageView iconEleven) {
    // First pass: each generic field gets its parameter. Both passes read the same parameters, so
    // any change to the parameter order must be mirrored in both.
    this.root = root;
    this.header = header;
    this.titleView = titleView;
    this.saveButton = saveButton;
    this.sliderRow = sliderRow;
    this.seekBar = seekBar;
    this.colorRow1 = colorRow1;
    this.iconOne = iconOne;
    this.labelOne = labelOne;
    this.colorRow2 = colorRow2;
    this.colorRow3 = colorRow3;
    this.iconTwo = iconTwo;
    this.labelTwo = labelTwo;
    this.colorRow4 = colorRow4;
    this.iconThree = iconThree;
    this.labelThree = labelThree;
    this.colorRow5 = colorRow5;
    this.iconFour = iconFour;
    this.labelFour = labelFour;
    this.colorRow6 = colorRow6;
    this.iconFive = iconFive;
    this.labelFive = labelFive;
    this.colorRow7 = colorRow7;
    this.iconSix = iconSix;
    this.labelSix = labelSix;
    this.colorRow8 = colorRow8;
    this.iconSeven = iconSeven;
    this.labelSeven = labelSeven;
    this.cardView = cardView;
    this.iconEight = iconEight;
    this.iconNine = iconNine;
    this.iconTen = iconTen;
    this.iconEleven = iconEleven;
    // Second pass: each alias gets the same parameter as its generic twin above, so the two fields
    // can never differ.
    this.rootView = root;
    this.donateAmountLayout = header;
    this.donateAmountLayoutAmountText = titleView;
    this.donateAmountLayoutDonateButton = saveButton;
    this.donateAmountLayoutLineLayout = sliderRow;
    this.donateAmountLayoutSeekBar = seekBar;
    this.donateBenefitsLayoutChildAdsRipple = colorRow1;
    this.donateBenefitsLayoutChildAdsRippleCloseImage = iconOne;
    this.donateBenefitsLayoutChildAdsRippleInfoText = labelOne;
    this.donateBenefitsLayoutChildBenefitsRipple = colorRow2;
    this.donateBenefitsLayoutChildBookmarksRipple = colorRow3;
    this.donateBenefitsLayoutChildBookmarksRippleCloseImage = iconTwo;
    this.donateBenefitsLayoutChildBookmarksRippleInfoText = labelTwo;
    this.donateBenefitsLayoutChildHelpRipple = colorRow4;
    this.donateBenefitsLayoutChildHelpRippleCloseImage = iconThree;
    this.donateBenefitsLayoutChildHelpRippleInfoText = labelThree;
    this.donateBenefitsLayoutChildNotesRipple = colorRow5;
    this.donateBenefitsLayoutChildNotesRippleCloseImage = iconFour;
    this.donateBenefitsLayoutChildNotesRippleInfoText = labelFour;
    this.donateBenefitsLayoutChildRelapseRipple = colorRow6;
    this.donateBenefitsLayoutChildRelapseRippleCloseImage = iconFive;
    this.donateBenefitsLayoutChildRelapseRippleInfoText = labelFive;
    this.donateBenefitsLayoutChildStatsRipple = colorRow7;
    this.donateBenefitsLayoutChildStatsRippleCloseImage = iconSix;
    this.donateBenefitsLayoutChildStatsRippleInfoText = labelSix;
    this.donateBenefitsLayoutChildWidgetsRipple = colorRow8;
    this.donateBenefitsLayoutChildWidgetsRippleCloseImage = iconSeven;
    this.donateBenefitsLayoutChildWidgetsRippleInfoText = labelSeven;
    this.donateThanksForDonatingLayout = cardView;
    this.donateUserLayoutReview1Image = iconEight;
    this.donateUserLayoutReview2Image = iconNine;
    this.donateUserLayoutReview3Image = iconTen;
    this.donateUserLayoutReview4Image = iconEleven;
  }
}
