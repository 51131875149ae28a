// Stand-in for the Pollfish survey SDK's SurveyInfo (com.pollfish:pollfish-googleplay, not served here):
// what is known about an offered survey.
package com.pollfish.callback;

public class SurveyInfo {
    private final Integer surveyCPA;
    private final Integer surveyLOI;
    private final String surveyClass;

    public SurveyInfo(Integer surveyCPA, Integer surveyLOI, String surveyClass) {
        this.surveyCPA = surveyCPA;
        this.surveyLOI = surveyLOI;
        this.surveyClass = surveyClass;
    }

    public Integer getSurveyCPA() { return surveyCPA; }
    public Integer getSurveyLOI() { return surveyLOI; }
    public String getSurveyClass() { return surveyClass; }
}
