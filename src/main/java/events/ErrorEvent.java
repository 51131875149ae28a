package events;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import handlers.ClickHandler;
import meldero.com.habitcontrol.R;

/**
 * A failed request reported on the screen of its handler. Kind 4: the backup request failed, so
 * the backup screen (the handler's owner) shows the unknown-error toast.
 */
public final class ErrorEvent implements Function0<Unit> {
    public final ClickHandler handler;
    public final int kind;

    public ErrorEvent(ClickHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        Toast.makeText((Context) handler.owner, R.string.unknown_error, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
