package P2;

/** Stand-in for the UMP consent SDK's consent information provider; not the SDK. */
public final class ConsentInfoProvider {
    private final ConsentInfo consentInfo;

    public ConsentInfoProvider(ConsentComponents components) {
        this.consentInfo = new ConsentInfo(components);
    }

    public Object get() {
        return this.consentInfo;
    }
}
