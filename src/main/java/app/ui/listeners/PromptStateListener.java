/*
 * Callback receiving a prompt controller and its new integer state.
 */
package app.ui.listeners;

public interface PromptStateListener {

    void onStateChanged(PromptAnimationController prompt, int state);
}
