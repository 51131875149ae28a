package signals;

/** Cancels an authentication in progress. */
public interface PendingSignal {
    void cancel();
}
