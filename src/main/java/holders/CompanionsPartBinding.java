package holders;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Five views of one part of the companions screen, under every name its classes use. Status sheet
 * (kind 2): scroll view, close, done, status field, letter count. Sharing-code sheet (3): scroll
 * view, close, code field, copy, generate new. Content (4): FAB, list, sign-in text, pull-to-refresh
 * layout, try-again button.
 */
public final class CompanionsPartBinding {
    public final View first, primary, primaryView;
    public final View second, closeButton, recyclerView;
    public final View third, secondary, secondaryView, textView, messageText, buttonView;
    public final View fourth, tertiary, tertiaryView, swipeRefresh, searchInput;
    public final View fifth, extra, extraButton, button, actionButton;
    /** The content's FAB; null in the sheets. */
    public final FloatingActionButton fab;
    public final int kind;

    public CompanionsPartBinding(View first, View second, View third, View fourth, View fifth, int kind) {
        this.first = this.primary = this.primaryView = first;
        this.second = this.closeButton = this.recyclerView = second;
        this.third = this.secondary = this.secondaryView = this.textView = this.messageText = this.buttonView = third;
        this.fourth = this.tertiary = this.tertiaryView = this.swipeRefresh = this.searchInput = fourth;
        this.fifth = this.extra = this.extraButton = this.button = this.actionButton = fifth;
        this.fab = first instanceof FloatingActionButton ? (FloatingActionButton) first : null;
        this.kind = kind;
    }
}
