package callbacks;

import app.ui.listeners.PromptAnimationController;
import app.ui.listeners.PromptStateListener;
import common.PrefsStore;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * The followers tip's prompt listener (kind 10): once the tip is finished (4) or dismissed (6),
 * "tutffing" is set so that it is not shown again.
 */
public final class StateCallback implements PromptStateListener {
    public final int kind;

    public StateCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onStateChanged(PromptAnimationController prompt, int state) {
        if (state == MaterialTapTargetPrompt.STATE_FINISHED || state == MaterialTapTargetPrompt.STATE_DISMISSED) {
            PrefsStore.habitsPrefs.edit().putBoolean("tutffing", true).apply();
        }
    }
}
