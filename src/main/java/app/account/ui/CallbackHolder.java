/*
 * Holds the PurchaseManagerFragment that NetworkCallback handlers report results and status
 * messages to.
 */
package app.account.ui;

public final class CallbackHolder {
    public final PurchaseManagerFragment owner;

    public CallbackHolder(final PurchaseManagerFragment owner) {
        this.owner = owner;
    }
}
