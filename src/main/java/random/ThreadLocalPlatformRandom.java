package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/** The platform random of API 34 and later: the current thread's ThreadLocalRandom. */
public final class ThreadLocalPlatformRandom extends PlatformRandom {
    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
