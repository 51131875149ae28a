package state;

import java.util.ArrayList;

import app.account.ui.DeviceItem;

/**
 * Device list state of the Devices pane: the fragment (b) and the rows loaded from the server (c,
 * also named items), in adapter order.
 */
public final class DeviceListState {
    public final Object b;
    public final ArrayList<DeviceItem> c = new ArrayList<>();
    public final ArrayList<DeviceItem> items = c;

    public DeviceListState(Object fragment) {
        this.b = fragment;
    }
}
