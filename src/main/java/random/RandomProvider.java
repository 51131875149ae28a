/*
 * Supplies a Random per thread: each thread gets its own instance, created on its first getRandom
 * call.
 */
package random;

import java.util.Random;

public final class RandomProvider extends PlatformRandom {
  public final RandomThreadLocal randomHolder = new RandomThreadLocal(0);

  @Override
  public final Random getRandom() {
    Object obj = randomHolder.get();
    return (Random) obj;
  }
}
