package compat;

import source.ConfigSource;

/** Wraps a settings source for the callers that read it. */
public final class ConfigWrapper {
    public final ConfigSource source;

    public ConfigWrapper(ConfigSource source) {
        this.source = source;
    }
}
