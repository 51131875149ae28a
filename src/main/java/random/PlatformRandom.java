package random;

/** A random source backed by a java.util.Random the platform supplies. */
public abstract class PlatformRandom {
    public abstract java.util.Random getRandom();
}
