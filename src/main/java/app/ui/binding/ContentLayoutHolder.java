/*
 * Holds the ConstraintLayout root of one layout, and nothing else.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContentLayoutHolder {
  public final ConstraintLayout root;

  public ContentLayoutHolder(ConstraintLayout root) {
    this.root = root;
  }
}
