// Stand-in for the QuadFlask colour picker's OnColorSelectedListener (com.github.QuadFlask:colorpicker,
// JitPack only, not served here).
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
