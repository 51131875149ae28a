// Stand-in for Firebase Remote Config's FirebaseRemoteConfigException (com.google.firebase:firebase-config).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
    public enum Code {
        UNKNOWN, CONFIG_UPDATE_STREAM_ERROR, CONFIG_UPDATE_MESSAGE_INVALID, CONFIG_UPDATE_NOT_FETCHED,
        CONFIG_UPDATE_UNAVAILABLE
    }

    private final Code code;

    public FirebaseRemoteConfigException(String detailMessage) {
        this(detailMessage, Code.UNKNOWN);
    }

    public FirebaseRemoteConfigException(String detailMessage, Code code) {
        super(detailMessage);
        this.code = code;
    }

    public Code getCode() { return code; }
}
