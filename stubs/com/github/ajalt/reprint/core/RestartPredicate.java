// Stand-in for Reprint's RestartPredicate (com.github.ajalt.reprint, JitPack only, not served here):
// whether a failed attempt starts listening again.
package com.github.ajalt.reprint.core;

public interface RestartPredicate {
    boolean invoke(AuthenticationFailureReason reason, int restartCount);
}
