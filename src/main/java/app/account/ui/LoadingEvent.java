package app.account.ui;

import wb.EventBus;

public final class LoadingEvent extends EventBus {

    public final boolean loading;

    /**
     * False clears the loading state; it is posted when a request finishes or fails.
     */
    public LoadingEvent(boolean value) {
        this.loading = value;
    }
}
