/*
 * Maps the seek bar's 0 to 100 progress onto the picker's lightness fraction while the user drags;
 * touch start and stop do nothing.
 */
package app.ui.actions;

import android.widget.SeekBar;

import com.flask.colorpicker.ColorPickerView;

/** The lightness bar under the widget colour picker: 0..100 sets the picker's lightness. */
public final class LightnessListener implements SeekBar.OnSeekBarChangeListener {
  public final ColorPickerView picker;

  public LightnessListener(ColorPickerView picker) {
    this.picker = picker;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Changes made in code are ignored; a drag to 40 sets 0.4.
    if (fromUser) {
      picker.setLightness(progress / 100f);
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }
}
