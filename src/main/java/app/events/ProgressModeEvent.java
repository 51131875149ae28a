package app.events;

import app.habit.ui.MainSection;

import bus.EventBus;

public final class ProgressModeEvent extends EventBus {

    /**
     * This field is static, so every instance shares one value, which starts at COUNTER.
     */
    public static MainSection mode = MainSection.COUNTER;

}
