// Stand-in for Reprint's RestartPredicates (com.github.ajalt.reprint, JitPack only, not served here).
package com.github.ajalt.reprint.core;

public final class RestartPredicates {
    private RestartPredicates() {
    }

    /** Restarts after up to five timeouts, never after other failures. */
    public static RestartPredicate defaultPredicate() {
        return restartTimeouts(5);
    }

    public static RestartPredicate restartTimeouts(final int maxRestarts) {
        return (reason, restartCount) -> reason == AuthenticationFailureReason.TIMEOUT && restartCount < maxRestarts;
    }

    public static RestartPredicate neverRestart() {
        return (reason, restartCount) -> false;
    }
}
