package callbacks;

import appcontext.AppContextHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import meldero.com.habitcontrol.widgets.DaysWidget;

/** Kind 9 (run after a relapse is saved): the home-screen widgets redraw with the new streak. */
public final class DeferredAction implements Function0 {
    public final int kind;

    public DeferredAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        DaysWidget.updateAll(AppContextHolder.getContext());
        return Unit.INSTANCE;
    }
}
