// Stand-in for PasscodeView (com.mhk.android.passcodeview, not served here): a row of digit boxes over a
// hidden number field. Digits the user types fill the boxes; when the last box is filled the code goes
// to the PasscodeEntryListener.
package com.mhk.android.passcodeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class PasscodeView extends ViewGroup {
    public interface PasscodeEntryListener {
        void onPasscodeEntered(String passcode);
    }

    private int passcodeLength = 4;
    private final EditText editText;
    private PasscodeEntryListener listener;

    public PasscodeView(Context context) {
        this(context, null);
    }

    public PasscodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(passcodeLength)});
        editText.setAlpha(0f);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                boolean focused = editText.hasFocus();
                for (int i = 0; i < passcodeLength; i++) {
                    View box = getChildAt(i);
                    box.setSelected(focused && i == length);
                    box.invalidate();
                }
                if (length == passcodeLength && listener != null) listener.onPasscodeEntered(s.toString());
            }
        });
        buildBoxes();
        setOnClickListener(v -> requestToShowKeyboard());
    }

    private void buildBoxes() {
        removeAllViews();
        for (int i = 0; i < passcodeLength; i++) addView(new DigitView(getContext(), i));
        addView(editText);
    }

    public void setPasscodeEntryListener(PasscodeEntryListener listener) {
        this.listener = listener;
    }

    public PasscodeEntryListener getPasscodeEntryListener() {
        return listener;
    }

    public int getPasscodeLength() {
        return passcodeLength;
    }

    public void setPasscodeLength(int length) {
        passcodeLength = length;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        editText.setText("");
        buildBoxes();
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void clearText() {
        editText.setText("");
        for (int i = 0; i < passcodeLength; i++) getChildAt(i).invalidate();
    }

    public void requestToShowKeyboard() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int box = (int) (48 * getResources().getDisplayMetrics().density);
        int width = resolveSize(box * passcodeLength + box / 2 * (passcodeLength - 1), widthMeasureSpec);
        int height = resolveSize(box, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(box, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(box, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int box = (int) (48 * getResources().getDisplayMetrics().density);
        int gap = passcodeLength > 1 ? Math.max(0, (r - l - box * passcodeLength) / (passcodeLength - 1)) : 0;
        for (int i = 0; i < passcodeLength; i++) {
            int left = i * (box + gap);
            getChildAt(i).layout(left, 0, left + box, box);
        }
        editText.layout(0, 0, box, box);
    }

    /** One box: its underline, and a dot once its digit is typed. */
    private final class DigitView extends View {
        private final int index;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DigitView(Context context, int index) {
            super(context);
            this.index = index;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float d = getResources().getDisplayMetrics().density;
            paint.setColor(isSelected() ? Color.DKGRAY : Color.GRAY);
            paint.setStrokeWidth(2 * d);
            canvas.drawLine(0, getHeight() - 2 * d, getWidth(), getHeight() - 2 * d, paint);
            if (editText.length() > index) canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, 6 * d, paint);
        }
    }
}
