package sheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import holders.CompanionsPartBinding;
import menus.FabMenuBinding;
import sheets.AddFriendSheetBinding;

/**
 * The companions screen's views (layout coordinator_friends): the root, the dim background, the
 * add-friend sheet, the status sheet, the FAB menu, the sharing-code sheet and the list content.
 * Each part is reachable under every name the screen's classes use for it.
 */
public final class SheetBinding {
    public final CoordinatorLayout root;
    public final View bg;
    public final AddFriendSheetBinding addFriendSheet, addLayout, addFriendLayout, editHolder;
    public final CompanionsPartBinding statusSheet, statusLayout, searchHolder;
    public final FabMenuBinding fabMenuLayout;
    public final CompanionsPartBinding sharingCodeSheet, sharingContent, codeLayout, buttonHolder;
    public final CompanionsPartBinding content, listLayout, contentLayout, fabHolder;

    public SheetBinding(CoordinatorLayout root, View bg, AddFriendSheetBinding add, CompanionsPartBinding status,
                        FabMenuBinding fabMenu, CompanionsPartBinding sharing, CompanionsPartBinding content) {
        this.root = root;
        this.bg = bg;
        this.addFriendSheet = this.addLayout = this.addFriendLayout = this.editHolder = add;
        this.statusSheet = this.statusLayout = this.searchHolder = status;
        this.fabMenuLayout = fabMenu;
        this.sharingCodeSheet = this.sharingContent = this.codeLayout = this.buttonHolder = sharing;
        this.content = this.listLayout = this.contentLayout = this.fabHolder = content;
    }
}
