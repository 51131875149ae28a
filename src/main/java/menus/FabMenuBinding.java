/*
 * Holds the views of the companions screen's FAB menu as final references, all set once by the
 * constructor. The only logic is that assignment, so the order of the constructor's nine arguments
 * must match the layout's views exactly.
 */
package menus;

import android.view.View;

/**
 * The companions screen's FAB menu sheet: the card and its four items with their icons.
 */
public final class FabMenuBinding {
    public final View menuCard;
    public final View addFriendItem, addFriendIcon;
    public final View customOrderItem, viewStatusIcon;
    public final View changeStatusItem, changeStatusIcon;
    public final View friendCodeItem, sharingCodeIcon;

    /**
     * Arguments are the card first, then each item followed by its icon. No view is checked for
     * null, so a missing view shows up only when some caller uses that field.
     */
    public FabMenuBinding(View menuCard, View addFriendItem, View addFriendIcon, View customOrderItem,
                               View viewStatusIcon, View changeStatusItem, View changeStatusIcon,
                               View friendCodeItem, View sharingCodeIcon) {
        this.menuCard = menuCard;
        this.addFriendItem = addFriendItem;
        this.addFriendIcon = addFriendIcon;
        this.customOrderItem = customOrderItem;
        this.viewStatusIcon = viewStatusIcon;
        this.changeStatusItem = changeStatusItem;
        this.changeStatusIcon = changeStatusIcon;
        this.friendCodeItem = friendCodeItem;
        this.sharingCodeIcon = sharingCodeIcon;
    }
}
