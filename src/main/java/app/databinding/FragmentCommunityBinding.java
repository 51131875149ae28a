package app.databinding;

import layouts.CommunityLayoutBinding;

/**
 * View holder of the community screen: the root, the submit sheet's post form, the dimmed
 * background behind the sheet and the list holder (CommunityListBinding).
 */
public class FragmentCommunityBinding {
    public final Object root, background, list;
    public final CommunityLayoutBinding postForm;

    public FragmentCommunityBinding(Object root, Object postForm, Object background, Object list) {
        this.root = root;
        this.postForm = (CommunityLayoutBinding) postForm;
        this.background = background;
        this.list = list;
    }
}
