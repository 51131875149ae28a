/*
 * Holds one process-wide atomic boolean flag, which starts false.
 */
package app.flags;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AtomicFlags {
  public static final AtomicBoolean flag;

  static {
    flag = new AtomicBoolean(false);
  }
}
