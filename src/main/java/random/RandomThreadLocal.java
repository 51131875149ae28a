package random;

import java.util.Random;

/**
 * A {@linkplain ThreadLocal} whose initial value depends on its kind: kind 0 supplies a
 * {@link Random}, any other kind a fresh per-thread object.
 */
public final class RandomThreadLocal extends ThreadLocal<Object> {
  public final int kind;

  public RandomThreadLocal(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object initialValue() {
    switch (kind) {
      case 0:
        return new Random();
      default:
        return new PostingState();
    }
  }
}
