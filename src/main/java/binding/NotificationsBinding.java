package binding;

import android.view.View;

/**
 * Views of the notifications screen: firstView the message text, secondView the list, thirdView
 * the swipe layout, fourthView the sign-in / retry button (also read as messageText or emptyText,
 * recyclerView, swipeRefresh and actionButton).
 */
public final class NotificationsBinding {
    public final View root;
    public final Object firstView, secondView, thirdView, fourthView;
    public final Object messageText, emptyText, recyclerView, swipeRefresh, actionButton;

    public NotificationsBinding(View root, View text, View list, View swipe, View button, int kind) {
        this.root = root;
        this.firstView = this.messageText = this.emptyText = text;
        this.secondView = this.recyclerView = list;
        this.thirdView = this.swipeRefresh = swipe;
        this.fourthView = this.actionButton = button;
    }
}
