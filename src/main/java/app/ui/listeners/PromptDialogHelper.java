package app.ui.listeners;

import android.content.Context;
import android.view.View;

import tooltip.TooltipConfig;

/** The prompt's view side: the options it shows and who hears a tap on the target. */
public final class PromptDialogHelper extends View {
    /** Told when the highlighted target is tapped. */
    public interface TargetClickListener {
        void onTargetClick();
    }

    public final TooltipConfig options;
    public TargetClickListener listener;

    public PromptDialogHelper(Context context, TooltipConfig options, TargetClickListener listener) {
        super(context);
        this.options = options;
        this.listener = listener;
    }
}
