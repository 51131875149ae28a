/*
 * Routes one incoming value to a fixed target chosen by kind: kind 0 answers a billing
 * product-details listener with the given result, kind 1 hands a font fetch result to a
 * RemovalState, and any other kind treats the target as a request key and delivers the result to
 * every receiver queued under it.
 */
package app.color;

import app.pool.Receiver;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsResult;

import collection.SmallArrayMap;

import fonts.FontFetchResult;
import fonts.FontRequests;

import java.util.ArrayList;

import state.RemovalState;

public final class ResultCallback implements Receiver {
    public final int kind;
    public final Object target;

    public ResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                BillingResult state = (BillingResult) obj;
                // Both product lists are always empty, so the listener learns only the billing
                // result.
                QueryProductDetailsResult details = QueryProductDetailsResult.create(new ArrayList(), new ArrayList());
                ProductDetailsResponseListener callbacks = (ProductDetailsResponseListener) this.target;

                callbacks.onProductDetailsResponse(state, details);
                break;
            case 1:
                FontFetchResult result = (FontFetchResult) obj;
                // A null result is replaced with one built from -3, so the state never receives
                // null.
                if (result == null) {
                    result = new FontFetchResult(-3);
                }

                RemovalState removalState = (RemovalState) this.target;
                removalState.deliver(result);
                break;

            default:
                SmallArrayMap pending;
                ArrayList chain;

                FontFetchResult callbackResult = (FontFetchResult) obj;
                synchronized (FontRequests.LOCK) {
                    pending = FontRequests.PENDING;

                    chain = (ArrayList) pending.get((String) this.target);
                    // With no list queued for this key the result is dropped.
                    if (chain == null) {
                        return;
                    }

                    // The list is taken out while holding the lock, so two deliveries for one key
                    // cannot both claim it; receivers then run outside the lock.
                    pending.remove((String) this.target);
                }

                for (int i = 0; i < chain.size(); ++i) {
                    Receiver receiver = (Receiver) chain.get(i);
                    receiver.accept(callbackResult);
                }
        }
    }
}
