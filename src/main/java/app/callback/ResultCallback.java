package app.callback;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

/** The listener of a purchase acknowledgement (BillingCallbacks): the result needs no handling. */
public final class ResultCallback implements AcknowledgePurchaseResponseListener {
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
    }
}
