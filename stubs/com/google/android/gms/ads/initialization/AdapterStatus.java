// Stand-in for the Google Mobile Ads AdapterStatus (com.google.android.gms:play-services-ads).
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
