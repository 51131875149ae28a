package app.ui.listeners;

/** The prompt theme's attributes, in the library's PromptView order (0 mttp_autoDismiss ... 27 mttp_textSeparation). */
public final class PromptStyleables {
    public static final int[] ATTRIBUTES = uk.co.samuelwall.materialtaptargetprompt.R.styleable.PromptView;

    private PromptStyleables() {
    }
}
