package app.data;

/** Reading failed; the next read tries again. */
public final class ReadErrorState extends StoreState {
    public final Throwable readException;

    public ReadErrorState(Throwable readException, int version) {
        super(version);
        this.readException = readException;
    }
}
