/*
 * Holds a NumberProgressBar and a WebView from one layout, both passed in by the caller.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.daimajia.numberprogressbar.NumberProgressBar;

public final class ProgressHolder {
  public final NumberProgressBar progressBar;

  public final WebView webView;

  public ProgressHolder(RelativeLayout root, NumberProgressBar progressBar, WebView webView) {
    this.progressBar = progressBar;
    this.webView = webView;
  }
}
