package com.google.android.ump;

/** Stand-in for the UMP consent form; not the SDK. Only its dismissal listener is used. */
public final class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(Q0.b_2 formError);
    }
}
