package app.data;

/** The data store's cached state; `version` orders the states read from disk. */
public abstract class StoreState {
    public final int version;

    protected StoreState(int version) {
        this.version = version;
    }
}
