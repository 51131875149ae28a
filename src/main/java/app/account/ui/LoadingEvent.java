/*
 * Immutable EventBus message telling subscribers whether loading is in progress.
 */
package app.account.ui;

public final class LoadingEvent {

    public final boolean loading;

    public LoadingEvent(boolean value) {
        this.loading = value;
    }
}
