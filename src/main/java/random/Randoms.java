package random;

/** Base class that holds the default platform random implementation. */
public abstract class Randoms {
  public static final PlatformRandom randomImpl;

  static {
    Integer sdkVersion = android.os.Build.VERSION.SDK_INT;
    // below version 34 the thread-local fallback is used
    randomImpl = sdkVersion != null && sdkVersion.intValue() < 34 ? new RandomProvider() : new ThreadLocalPlatformRandom();
  }

  public Randoms() {}

  public Randoms(int i) {}
}
