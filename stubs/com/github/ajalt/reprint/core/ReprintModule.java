// Stand-in for Reprint's ReprintModule (com.github.ajalt.reprint, JitPack only, not served here): one way
// of reading fingerprints.
package com.github.ajalt.reprint.core;

import androidx.core.os.CancellationSignal;

public interface ReprintModule {
    boolean isHardwarePresent();

    boolean hasFingerprintRegistered();

    void authenticate(CancellationSignal cancellationSignal, AuthenticationListener listener,
                      RestartPredicate restartPredicate);

    int tag();
}
