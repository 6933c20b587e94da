package P2;

/**
 * Stand-in for the UMP consent information; not the SDK. Consent is not required here, so ads may
 * always be requested.
 */
public final class ConsentInfo {
    public final Object lock = new Object();
    public boolean requested;
    public final ConsentComponents components;

    public ConsentInfo(ConsentComponents components) {
        this.components = components;
    }

    /**
     * Always true in this stub, unlike the UMP SDK, where it depends on consent status.
     */
    public boolean canRequestAds() {
        return true;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(Q0.b_2 formError);
    }
}
