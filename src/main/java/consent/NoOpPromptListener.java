package consent;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/** A tap-target prompt state listener with nothing to do (the last Home tutorial prompt). */
public final class NoOpPromptListener implements MaterialTapTargetPrompt.PromptStateChangeListener {
    public final int kind;

    public NoOpPromptListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
    }
}
