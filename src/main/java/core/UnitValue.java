package core;

import kotlin.Unit;

/** Kotlin's Unit, under the name the copied lambdas use. */
public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
