package screens;

import app.databinding.FragmentCommunityBinding;

/** The community screen's view holder under the name the friends text watcher reads it by. */
public class CommunityBinding extends FragmentCommunityBinding {
    public CommunityBinding(Object first, Object second, Object third, Object fourth) {
        super(first, second, third, fourth);
    }
}
