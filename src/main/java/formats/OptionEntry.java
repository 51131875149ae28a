package formats;

/** One format option, by its number. */
public final class OptionEntry {
    public final int option;

    public OptionEntry(int option) {
        this.option = option;
    }
}
