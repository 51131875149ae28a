package source;

/** A source of settings values. */
public class ConfigSource {
}
