package sheets;

import android.view.View;

/**
 * The add-friend sheet's views: add button, code field, close button, and the sheet's scroll view.
 */
public final class AddFriendSheetBinding {
    public final View first, button, searchButton;
    public final View second, codeInput, textField;
    public final View closeButton;
    public final View scrollView;
    public final int kind;

    public AddFriendSheetBinding(View add, View code, View close, View scrollView, int kind) {
        this.first = this.button = this.searchButton = add;
        this.second = this.codeInput = this.textField = code;
        this.closeButton = close;
        this.scrollView = scrollView;
        this.kind = kind;
    }
}
