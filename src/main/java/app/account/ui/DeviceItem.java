/*
 * Plain mutable holder for one device-list row, filled by DeviceListAction.
 */
package app.account.ui;

public final class DeviceItem {
    public String addedOn;
    public boolean current;
    public String name;
    public String status;
    public String uuid;
}
