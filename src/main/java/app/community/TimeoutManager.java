package app.community;

import screens.CommunityBinding;

/**
 * The community screen's view holder as CommunityFragment builds it (outer holder and list holder).
 * Not the ui.timeout class of the same name.
 */
public final class TimeoutManager extends CommunityBinding {
    public TimeoutManager(Object first, Object second, Object third, Object fourth) {
        super(first, second, third, fourth);
    }
}
