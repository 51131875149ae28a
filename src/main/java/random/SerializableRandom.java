package random;

import java.io.Serializable;

/** Serializable subclass of {@link Randoms} without any fields. */
public final class SerializableRandom extends Randoms implements Serializable {}
