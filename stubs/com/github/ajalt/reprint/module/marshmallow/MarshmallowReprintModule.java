// Stand-in for Reprint's MarshmallowReprintModule (com.github.ajalt.reprint, JitPack only, not served
// here). The machines this app is built and run on have no fingerprint hardware, so the module reports
// none; only a test's own call (Reprint.setTestHardware) makes it report a sensor, and then a test's
// Reprint.testTouch decides whether the finger is recognised.
package com.github.ajalt.reprint.module.marshmallow;

import android.content.Context;

import androidx.core.os.CancellationSignal;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;
import com.github.ajalt.reprint.core.AuthenticationListener;
import com.github.ajalt.reprint.core.Reprint;
import com.github.ajalt.reprint.core.ReprintModule;
import com.github.ajalt.reprint.core.RestartPredicate;

public class MarshmallowReprintModule implements ReprintModule {
    public static final int TAG = 1;

    private final Context context;

    public MarshmallowReprintModule(Context context, Reprint.Logger logger) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public int tag() {
        return TAG;
    }

    @Override
    public boolean isHardwarePresent() {
        return Reprint.testHardwarePresent;
    }

    @Override
    public boolean hasFingerprintRegistered() {
        return Reprint.testHardwarePresent && Reprint.testFingerprintRegistered;
    }

    @Override
    public void authenticate(CancellationSignal cancellationSignal, AuthenticationListener listener,
                             RestartPredicate restartPredicate) {
        if (!isHardwarePresent()) {
            listener.onFailure(AuthenticationFailureReason.NO_HARDWARE, true,
                    "Fingerprint hardware not available", TAG, 0);
        } else if (!hasFingerprintRegistered()) {
            listener.onFailure(AuthenticationFailureReason.NO_FINGERPRINTS_REGISTERED, true,
                    "No fingerprints registered", TAG, 0);
        } else {
            Reprint.waitForTouch(cancellationSignal, listener, restartPredicate, TAG);
        }
    }
}
