// Stand-in for the Pollfish survey SDK's PollfishUserNotEligibleListener (com.pollfish:pollfish-googleplay, not served here);
// see com.pollfish.Pollfish.
package com.pollfish.callback;

public interface PollfishUserNotEligibleListener {
    void onUserNotEligible();
}
