package settings;

/** Marks ActionHandler's settings role; its methods are ActionHandler's own. */
public interface SettingsListener {
}
