// Stand-in for the Pollfish survey SDK's PollfishSurveyCompletedListener (com.pollfish:pollfish-googleplay, not served here);
// see com.pollfish.Pollfish.
package com.pollfish.callback;

public interface PollfishSurveyCompletedListener {
    void onPollfishSurveyCompleted(SurveyInfo surveyInfo);
}
