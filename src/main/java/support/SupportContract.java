package support;

/** Marker of the app/base support classes. */
public interface SupportContract {
}
