/*
 * Hides the Pollfish survey panel each time the library reports that it was closed.
 */
package app.habit.ui;

import com.pollfish.Pollfish;
import com.pollfish.callback.PollfishClosedListener;

public final class SurveyClosedListener implements PollfishClosedListener {

    @Override
    public final void onPollfishClosed() {
        Pollfish.Companion.hide();
    }
}
