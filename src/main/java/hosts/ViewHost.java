package hosts;

/** The view whose updates a ResourceHolder of kind 4 throttles. */
public interface ViewHost {
}
