package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of one habit layout. Every field is non-null and is set once in the constructor.
 */
public final class HabitViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final RelativeLayout sliderRow;

  @NonNull
  public final SeekBar seekBar;

  /**
   * From row 3 on, icon and label numbers are one lower than the row number. For example,
   * colorRow3 is followed by iconTwo and labelTwo.
   */
  @NonNull
  public final MaterialRippleLayout colorRow1;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final MaterialRippleLayout colorRow2;

  /**
   * Row 2 has no icon or label field of its own.
   */
  @NonNull
  public final MaterialRippleLayout colorRow3;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final MaterialRippleLayout colorRow4;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final MaterialRippleLayout colorRow5;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final MaterialRippleLayout colorRow6;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final MaterialRippleLayout colorRow7;

  @NonNull
  public final ImageView iconSix;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final MaterialRippleLayout colorRow8;

  @NonNull
  public final ImageView iconSeven;

  @NonNull
  public final TextView labelSeven;

  /**
   * The card and the last four icons have no matching label.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView iconEight;

  @NonNull
  public final ImageView iconNine;

  @NonNull
  public final ImageView iconTen;

  @NonNull
  public final ImageView iconEleven;

  /**
   * Arguments are assigned in field order. Swapping two views of the same type still compiles but
   * binds the wrong widget.
   */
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
  }
}
