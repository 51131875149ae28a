/*
 * Runnable that forwards one stored Pollfish instance and activity to one of five static Pollfish
 * methods, chosen by kind.
 */
package app.pollfish;

import android.app.Activity;

import com.pollfish.Pollfish;

public final class PollfishDispatcher implements Runnable {
    public final int kind;
    public final Pollfish pollfish;
    public final Activity activity;

    public PollfishDispatcher(Pollfish pollfish, Activity activity, int kind) {
        this.kind = kind;
        this.pollfish = pollfish;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 0 calls e, 1 calls c, 2 calls b, 3 calls a, and any other value calls d.
        switch (kind) {
            case 0:
                Pollfish.e(pollfish, activity);
                break;
            case 1:
                Pollfish.c(pollfish, activity);
                break;
            case 2:
                Pollfish.b(pollfish, activity);
                break;
            case 3:
                Pollfish.a(pollfish, activity);
                break;
            default:
                Pollfish.d(pollfish, activity);
        }
    }
}
