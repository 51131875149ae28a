package appcompat;

import android.view.Menu;
import android.view.Window;

/** The window delegate whose panels ActionHandler's menu callbacks close. */
public abstract class DelegateImpl {
    public boolean hasActionBar;
    public Window window;
    public boolean destroyed;
    public PanelState[] panels;

    public abstract void callOnPanelClosed(int featureId, PanelState panel, Menu menu);

    public abstract void closePanel(PanelState panel, boolean doCallback);
}
