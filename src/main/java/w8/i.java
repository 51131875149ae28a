// Type named by the copied Firebase sessions code in app/friends/AccountCallback.java (kind 20);
// the library is not in the build.
package w8;

/** Session settings as stored; {@code b} is the empty value used when the stored one is corrupt. */
public final class i {
    public static final i b = new i(null, null, null);

    public final Boolean sessionsEnabled;
    public final Double sessionSamplingRate;
    public final Integer sessionRestartTimeout;

    public i(Boolean sessionsEnabled, Double sessionSamplingRate, Integer sessionRestartTimeout) {
        this.sessionsEnabled = sessionsEnabled;
        this.sessionSamplingRate = sessionSamplingRate;
        this.sessionRestartTimeout = sessionRestartTimeout;
    }
}
