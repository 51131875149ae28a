// Stand-in for Reprint (com.github.ajalt.reprint, JitPack only, not served here): the fingerprint facade.
// It keeps the registered module and the cancellation signal of the attempt in progress. There is no
// fingerprint hardware here: every attempt fails with NO_HARDWARE unless a test's own call
// (setTestHardware) says a sensor exists; then an attempt waits until the test's testTouch call.
package com.github.ajalt.reprint.core;

import android.content.Context;
import android.util.Log;

import androidx.core.os.CancellationSignal;

import com.github.ajalt.reprint.module.marshmallow.MarshmallowReprintModule;

public final class Reprint {
    public interface Logger {
        void log(String message);

        void logException(Throwable throwable, String message);
    }

    public static final Logger DEFAULT_LOGGER = new Logger() {
        @Override
        public void log(String message) {
            Log.d("Reprint", message);
        }

        @Override
        public void logException(Throwable throwable, String message) {
            Log.e("Reprint", message, throwable);
        }
    };

    public static boolean testHardwarePresent = false;
    public static boolean testFingerprintRegistered = false;

    private static ReprintModule module;
    private static CancellationSignal cancellationSignal;
    private static AuthenticationListener waitingListener;
    private static RestartPredicate waitingPredicate;
    private static int waitingTag;
    private static int restarts;

    private Reprint() {
    }

    public static void initialize(Context context) {
        initialize(context, DEFAULT_LOGGER);
    }

    public static void initialize(Context context, Logger logger) {
        if (module == null) registerModule(new MarshmallowReprintModule(context, logger));
    }

    public static void registerModule(ReprintModule m) {
        if (m == null || (module != null && m.tag() == module.tag())) return;
        if (m.isHardwarePresent()) module = m;
    }

    public static boolean isHardwarePresent() {
        return module != null && module.isHardwarePresent();
    }

    public static boolean hasFingerprintRegistered() {
        return isHardwarePresent() && module.hasFingerprintRegistered();
    }

    public static void authenticate(AuthenticationListener listener) {
        authenticate(listener, RestartPredicates.defaultPredicate());
    }

    public static void authenticate(AuthenticationListener listener, RestartPredicate restartPredicate) {
        if (module == null || !module.isHardwarePresent()) {
            listener.onFailure(AuthenticationFailureReason.NO_HARDWARE, true,
                    "Fingerprint hardware not available", 0, 0);
            return;
        }
        if (!module.hasFingerprintRegistered()) {
            listener.onFailure(AuthenticationFailureReason.NO_FINGERPRINTS_REGISTERED, true,
                    "No fingerprints registered", module.tag(), 0);
            return;
        }
        cancellationSignal = new CancellationSignal();
        restarts = 0;
        module.authenticate(cancellationSignal, listener, restartPredicate);
    }

    public static void cancelAuthentication() {
        CancellationSignal signal = cancellationSignal;
        cancellationSignal = null;
        waitingListener = null;
        if (signal != null) signal.cancel();
    }

    /** Used by the module: the attempt waits for a touch until cancelled. */
    public static void waitForTouch(CancellationSignal signal, AuthenticationListener listener,
                                    RestartPredicate predicate, int tag) {
        if (signal != null) {
            if (signal.isCanceled()) return;
            signal.setOnCancelListener(() -> waitingListener = null);
        }
        waitingListener = listener;
        waitingPredicate = predicate;
        waitingTag = tag;
    }

    /** A test's call: sets whether a sensor exists and whether a finger is enrolled. */
    public static void setTestHardware(boolean present, boolean fingerprintRegistered) {
        testHardwarePresent = present;
        testFingerprintRegistered = fingerprintRegistered;
        if (!present) module = null;
    }

    /**
     * A test's call: a finger touches the sensor. A recognised finger ends the attempt with onSuccess;
     * otherwise onFailure(AUTHENTICATION_FAILED), and the attempt goes on while its restart predicate
     * allows. Returns false when no attempt was waiting.
     */
    public static boolean testTouch(boolean recognised) {
        AuthenticationListener listener = waitingListener;
        if (listener == null) return false;
        if (recognised) {
            waitingListener = null;
            cancellationSignal = null;
            listener.onSuccess(waitingTag);
        } else {
            boolean restart = waitingPredicate != null
                    && waitingPredicate.invoke(AuthenticationFailureReason.AUTHENTICATION_FAILED, restarts++);
            if (!restart) waitingListener = null;
            listener.onFailure(AuthenticationFailureReason.AUTHENTICATION_FAILED, !restart,
                    "Fingerprint not recognized", waitingTag, 0);
        }
        return true;
    }
}
