// Stand-in for Google Play Billing's ProxyBillingActivityV2 (com.android.billingclient:billing), the
// library's own activity for its dialogs; only the member the copied result callback reads.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    /** Where the dialog's result goes. */
    public ResultReceiver f;
}
