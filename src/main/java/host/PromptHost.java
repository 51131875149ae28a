package host;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** The activity a prompt is shown in, and the view it is laid over. */
public final class PromptHost {
    public final Activity activity;
    public final int kind;

    public PromptHost(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public View getContainerView() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }
}
