// Stand-in for the QuadFlask colour picker's ColorPickerClickListener (com.github.QuadFlask:colorpicker,
// JitPack only, not served here).
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
