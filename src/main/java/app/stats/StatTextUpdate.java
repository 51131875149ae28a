/*
 * Deferred UI step that writes a statistic's text and title into one of three view pairs of the
 * statistics page, chosen by kind, and does nothing once the binding is null.
 */
package app.stats;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.binding.ResultsViewHolder;

/** Shows one statistic: kind 0 the longest streak, 1 the total relapses, 2 the shortest streak. */
public final class StatTextUpdate implements Function0<Unit> {
    public final StatsLoad state;
    public final String text;
    public final String title;
    public final int kind;

    public StatTextUpdate(StatsLoad state, String text, String title, int kind) {
        this.state = state;
        this.text = text;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        // state must be a StatsPresenter, or the cast throws ClassCastException.
        ResultsViewHolder binding = ((StatsPresenter) state).fragment.binding;
        if (binding == null) {
            return Unit.INSTANCE;
        }
        // Any kind other than 0 or 1, not only 2, falls to the panels, which are cast to TextView.
        if (kind == 0) {
            binding.summary.setText(text);
            binding.caption.setText(title);
        } else if (kind == 1) {
            binding.note.setText(text);
            binding.hint.setText(title);
        } else {
            ((TextView) binding.panelTwo).setText(text);
            ((TextView) binding.panelThree).setText(title);
        }
        return Unit.INSTANCE;
    }
}
