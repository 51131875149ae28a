// Stand-in for Play Billing's internal reconnect task (copied under this name) that the copied code in
// DataHolder calls; no public API reaches it.
package androidx.emoji2.text;

import com.google.android.gms.internal.play_billing.zzp;

public final class s_2 implements Runnable {
    public final Object client;
    public final zzp completer;
    public final int kind;
    public final boolean flag;

    public s_2(Object client, zzp completer, int kind, boolean flag) {
        this.client = client;
        this.completer = completer;
        this.kind = kind;
        this.flag = flag;
    }

    /** Runs once the client is connected: completes the waiting future. */
    @Override
    public void run() {
        completer.zzb(null);
    }
}
