// Stand-in for the Pollfish survey SDK's PollfishSurveyReceivedListener (com.pollfish:pollfish-googleplay, not served here);
// see com.pollfish.Pollfish.
package com.pollfish.callback;

public interface PollfishSurveyReceivedListener {
    void onPollfishSurveyReceived(SurveyInfo surveyInfo);
}
