// Stand-in for Play Billing's internal client implementation (its override service, context and failure log)
// that the copied code in DataHolder calls; no public API reaches it.
package app.color;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzjd;

public class d0_2 {
    /** The billing override service; null while not bound (always, here: no Play Store). */
    public interface OverrideService {
        void zza(String packageName, String apiName, b0_2 callback) throws RemoteException;
    }

    public OverrideService G;
    public final Context E;

    public d0_2(Context context) {
        this.E = context;
    }

    /** Records a failed call: the api code, the reason and the result reported for it. */
    public void J(int apiCode, zzjd reason, BillingResult result) {
        Log.w("BillingClient", "Call " + apiCode + " failed (" + reason + "): " + result);
    }
}
