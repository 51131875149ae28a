package layouts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.button.MaterialButton;

/**
 * The community submit form (bottom sheet). Callers read its views under several names. The edit
 * fields are crossed: titleEditText (dialog_days_title_edit_text) holds the post body and
 * contentEditText (dialog_days_submit_edittext) the post title. The form has no cancel view, so
 * cancelButton is the submit button.
 */
public final class CommunityLayoutBinding {
    public final AppCompatEditText contentEditText, mFragPostTitleET;
    public final TextView infoText, rulesText;
    public final AppCompatEditText titleEditText, mFragPostContentET, searchInput;
    public final MaterialButton heading, headingButton;
    public final ImageButton pinButton, toggleButton;
    public final TextView letterCount, counterView;
    public final Button submitButton, mFragPostPublishBt, cancelButton;

    public CommunityLayoutBinding(View submitEditText, View infoText, View titleEditText, View headingButton,
                                  View pinButton, View letterCount, View submitButton, int kind) {
        this.contentEditText = this.mFragPostTitleET = (AppCompatEditText) submitEditText;
        this.infoText = this.rulesText = (TextView) infoText;
        this.titleEditText = this.mFragPostContentET = this.searchInput = (AppCompatEditText) titleEditText;
        this.heading = this.headingButton = (MaterialButton) headingButton;
        this.pinButton = this.toggleButton = (ImageButton) pinButton;
        this.letterCount = this.counterView = (TextView) letterCount;
        this.submitButton = this.mFragPostPublishBt = this.cancelButton = (Button) submitButton;
    }
}
