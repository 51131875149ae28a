package app.data;

/** Coordinates access to one data file between writers. */
public interface Coordinator {
}
