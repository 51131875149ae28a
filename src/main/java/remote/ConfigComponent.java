package remote;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import source.ConfigSource;

/** The remote settings component: its settings source, and a refresh that has nothing to fetch here. */
public class ConfigComponent {
    public ConfigSource configSource;

    public Object refresh(Continuation completion) {
        return Unit.INSTANCE;
    }
}
