package app.color;

import java.util.List;

/** Receives the Play purchases found for the Link purchase pane (see PurchaseCallbackAdapter). */
public interface PurchaseCallback {
    void onPurchasesQueried(List purchases);
}
