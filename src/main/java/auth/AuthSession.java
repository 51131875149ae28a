package auth;

import java.util.concurrent.atomic.AtomicReference;

import signals.PendingSignal;

/**
 * State of a fingerprint authentication as the copied lock-screen watcher (FieldWatcher kind 2)
 * reads it: the signal that cancels the one in progress, if any.
 */
public final class AuthSession {
    public static final AuthSession current = new AuthSession();

    public final AtomicReference<PendingSignal> pendingSignal = new AtomicReference<>();
}
