package random;

/** Base class that holds the default platform random implementation. */
public abstract class Randoms {
  public static final PlatformRandom randomImpl;

  static {
    Integer sdkVersion = la.a_2.a;
    // below version 34 the thread-local fallback is used
    randomImpl = sdkVersion != null && sdkVersion.intValue() < 34 ? new RandomProvider() : new ta.a_2();
  }

  public Randoms() {}

  public Randoms(int i) {}
}
