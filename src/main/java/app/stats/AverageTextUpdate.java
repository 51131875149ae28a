/*
 * Deferred UI step for the statistics page that writes a float average to the title with one
 * decimal and a unit label to the subtitle, doing nothing if the page's binding is null.
 */
package app.stats;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/** Shows the average time per relapse (one decimal) and its unit label. */
public final class AverageTextUpdate implements Function0<Unit> {
    public final StatsLoad state;
    public final Ref.FloatRef value;
    public final String label;
    public final int kind;

    public AverageTextUpdate(StatsLoad state, Ref.FloatRef value, String label, int kind) {
        this.state = state;
        this.value = value;
        this.label = label;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        // state must be a StatsPresenter; any other StatsLoad throws ClassCastException here.
        StatisticsFragment fragment = ((StatsPresenter) state).fragment;
        if (fragment.binding != null) {
            fragment.binding.title.setText(String.format(Locale.getDefault(), "%.1f", value.element));
            fragment.binding.subtitle.setText(label);
        }
        return Unit.INSTANCE;
    }
}
