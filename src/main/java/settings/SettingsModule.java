package settings;

import source.ConfigSource;

/** Provides the settings source. */
public final class SettingsModule {
    public ConfigSource configSource;
}
