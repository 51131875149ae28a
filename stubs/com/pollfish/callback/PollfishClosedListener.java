// Stand-in for the Pollfish survey SDK's PollfishClosedListener (com.pollfish:pollfish-googleplay, not served here);
// see com.pollfish.Pollfish.
package com.pollfish.callback;

public interface PollfishClosedListener {
    void onPollfishClosed();
}
