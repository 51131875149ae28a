package accessibility;

/** The accessibility node provider used below API 26; it forwards to its owner. */
public class ProviderApi19 {
    public final Object owner;

    public ProviderApi19(Object owner) {
        this.owner = owner;
    }
}
