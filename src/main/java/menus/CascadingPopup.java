package menus;

import android.os.Handler;

import java.util.ArrayList;

/** A popup that opens submenus beside their parents: its hover handler and the menus showing. */
public class CascadingPopup {
    public Handler subMenuHoverHandler;
    public final ArrayList showingMenus = new ArrayList();
}
