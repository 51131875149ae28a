package accessibility;

/** The accessibility node provider used from API 26 on. */
public class ProviderApi26 extends ProviderApi19 {
    public ProviderApi26(Object owner) {
        super(owner);
    }
}
