/*
 * Holds fifteen views under generic names, filled by one of two constructors for two different
 * layouts. Each constructor maps its own parameters onto the same fields in its own order. So
 * title is a TextView from either layout, while panelOne is a PieChart from one layout and an
 * ImageButton from the other. Code that reads a field must know which constructor built the holder
 * before casting.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class ResultsViewHolder {
  public final TextView title;

  public final TextView subtitle;

  /**
   * Declared as View: it holds a MaterialCalendarView from the first constructor and a
   * MaterialButton from the second.
   */
  public final View divider;

  /**
   * A plain Button from the first constructor; a MaterialButton, which is a Button subclass, from
   * the second.
   */
  public final Button button;

  /**
   * An AppCompatSpinner from the first constructor, a MaterialButton from the second.
   */
  public final View separator;

  public final TextView description;

  /**
   * A LineChart from the first constructor, a MaterialButton from the second.
   */
  public final View footer;

  public final TextView summary;

  public final TextView caption;

  /**
   * A TextView from the first constructor, a MaterialButton from the second; both are TextViews.
   */
  public final TextView note;

  public final TextView hint;

  /**
   * A PieChart from the first constructor, an ImageButton from the second.
   */
  public final View panelOne;

  /**
   * A TextView from the first constructor, a ProgressBar from the second.
   */
  public final View panelTwo;

  /**
   * A TextView from the first constructor, an ImageView from the second.
   */
  public final View panelThree;

  /**
   * A TextView from the first constructor, any View from the second.
   */
  public final View panelFour;

  /**
   * Parameter names do not match the field names; for example, earnedGold1 becomes title and board
   * becomes description.
   */
  public ResultsViewHolder(ConstraintLayout root1, TextView earnedGold1, TextView earnedXp1,
      MaterialCalendarView calendarView1, Button chooseButton, AppCompatSpinner spinWarZone,
      TextView board, LineChart activityCompositeChart, TextView powerDetail,
      TextView downgradeDetail, TextView earnedXpFormatted, TextView earnedGoldMessage,
      PieChart activityPieChart, TextView energyLabel, TextView xpLabel, TextView goldLabel) {
    this.title = earnedGold1;
    this.subtitle = earnedXp1;
    this.divider = calendarView1;
    this.button = chooseButton;
    this.separator = spinWarZone;
    this.description = board;
    this.footer = activityCompositeChart;
    this.summary = powerDetail;
    this.caption = downgradeDetail;
    this.note = earnedXpFormatted;
    this.hint = earnedGoldMessage;
    this.panelOne = activityPieChart;
    this.panelTwo = energyLabel;
    this.panelThree = xpLabel;
    this.panelFour = goldLabel;
  }

  /**
   * The same fields filled in another order: here board becomes title, fragmentTitle becomes
   * description, and timeSpent becomes panelFour.
   */
  public ResultsViewHolder(MaterialCardView root, MaterialButton addButton,
      MaterialButton anotherIncreaseButton, ImageButton bacon, TextView board, MaterialButton commentEdit,
      TextView create, MaterialButton dateOut, TextView fragmentTitle, ProgressBar headerprogress,
      TextView spinProduct, ImageView spinWarZone, TextView statsBoard, MaterialButton statusOne,
      MaterialButton timeOut, View timeSpent) {
    this.divider = addButton;
    this.button = anotherIncreaseButton;
    this.panelOne = bacon;
    this.title = board;
    this.separator = commentEdit;
    this.subtitle = create;
    this.footer = dateOut;
    this.description = fragmentTitle;
    this.panelTwo = headerprogress;
    this.summary = spinProduct;
    this.panelThree = spinWarZone;
    this.caption = statsBoard;
    this.note = statusOne;
    this.hint = timeOut;
    this.panelFour = timeSpent;
  }
}
