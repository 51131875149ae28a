package app.forum;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.motivation.MotivationFragment;

/**
 * Shows the page load progress of a web view. Kind 1: the motivation tab's progress bar, shown
 * while loading and hidden at 100.
 */
public final class ForumChromeClient extends WebChromeClient {
    public final Object owner;
    public final int kind;

    public ForumChromeClient(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (kind == 1) {
            MotivationFragment fragment = (MotivationFragment) owner;
            if (fragment.binding == null) return;
            fragment.binding.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            fragment.binding.progressBar.setProgress(newProgress);
        }
    }
}
