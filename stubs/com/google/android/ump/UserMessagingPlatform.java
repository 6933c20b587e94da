package com.google.android.ump;

import android.app.Activity;

/**
 * Stand-in for the UMP consent SDK's entry point; not the SDK. Consent is not required here, so no
 * form is shown: the dismissal is reported at once, without an error, on the activity's UI thread.
 */
public final class UserMessagingPlatform {
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        activity.runOnUiThread(() -> listener.onConsentFormDismissed(null));
    }
}
