// Stand-in for the Pollfish survey SDK's Params (com.pollfish:pollfish-googleplay, not served here): the
// API key, request id, indicator position and the listeners of an initialisation.
package com.pollfish.builder;

import com.pollfish.callback.PollfishClosedListener;
import com.pollfish.callback.PollfishOpenedListener;
import com.pollfish.callback.PollfishSurveyCompletedListener;
import com.pollfish.callback.PollfishSurveyReceivedListener;

public final class Params {
    public final String apiKey;
    public final boolean releaseMode;
    public final Position indicatorPosition;
    public final String requestUUID;
    public final PollfishSurveyReceivedListener surveyReceivedListener;
    public final PollfishClosedListener closedListener;
    public final PollfishSurveyCompletedListener surveyCompletedListener;
    public final PollfishOpenedListener openedListener;

    private Params(Builder b) {
        apiKey = b.apiKey;
        releaseMode = b.releaseMode;
        indicatorPosition = b.indicatorPosition;
        requestUUID = b.requestUUID;
        surveyReceivedListener = b.surveyReceivedListener;
        closedListener = b.closedListener;
        surveyCompletedListener = b.surveyCompletedListener;
        openedListener = b.openedListener;
    }

    public static final class Builder {
        private final String apiKey;
        private boolean releaseMode;
        private Position indicatorPosition = Position.TOP_LEFT;
        private String requestUUID;
        private PollfishSurveyReceivedListener surveyReceivedListener;
        private PollfishClosedListener closedListener;
        private PollfishSurveyCompletedListener surveyCompletedListener;
        private PollfishOpenedListener openedListener;

        public Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder releaseMode(boolean releaseMode) {
            this.releaseMode = releaseMode;
            return this;
        }

        public Builder indicatorPosition(Position position) {
            this.indicatorPosition = position;
            return this;
        }

        public Builder requestUUID(String uuid) {
            this.requestUUID = uuid;
            return this;
        }

        public Builder pollfishSurveyReceivedListener(PollfishSurveyReceivedListener l) {
            this.surveyReceivedListener = l;
            return this;
        }

        public Builder pollfishClosedListener(PollfishClosedListener l) {
            this.closedListener = l;
            return this;
        }

        public Builder pollfishSurveyCompletedListener(PollfishSurveyCompletedListener l) {
            this.surveyCompletedListener = l;
            return this;
        }

        public Builder pollfishOpenedListener(PollfishOpenedListener l) {
            this.openedListener = l;
            return this;
        }

        public Params build() {
            return new Params(this);
        }
    }
}
