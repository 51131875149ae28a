// Type named by the copied Firebase sessions code in app/friends/AccountCallback.java (kind 20);
// the library is not in the build.
package sessions;

/** Session settings as stored; {@code EMPTY} is the value used when the stored one is corrupt. */
public final class SessionConfigs {
    public static final SessionConfigs EMPTY = new SessionConfigs(null, null, null);

    public final Boolean sessionsEnabled;
    public final Double sessionSamplingRate;
    public final Integer sessionRestartTimeout;

    public SessionConfigs(Boolean sessionsEnabled, Double sessionSamplingRate, Integer sessionRestartTimeout) {
        this.sessionsEnabled = sessionsEnabled;
        this.sessionSamplingRate = sessionSamplingRate;
        this.sessionRestartTimeout = sessionRestartTimeout;
    }
}
