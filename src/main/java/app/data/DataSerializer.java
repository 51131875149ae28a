package app.data;

/** Reads and writes the stored value; `defaultValue` is used when the file does not exist. */
public interface DataSerializer {
    Object getDefaultValue();
}
