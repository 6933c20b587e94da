package P2;

import android.app.Activity;

import androidx.lifecycle.ConsentRequestParameters;

/** Stand-in for the UMP consent information update; not the SDK. With no consent required it always succeeds. */
public final class ConsentUpdateTask implements Runnable {
    public final ConsentInfo.OnConsentInfoUpdateSuccessListener successListener;

    public ConsentUpdateTask(ConsentComponents components, Activity activity, ConsentRequestParameters parameters,
            ConsentInfo.OnConsentInfoUpdateSuccessListener successListener,
            ConsentInfo.OnConsentInfoUpdateFailureListener failureListener, int kind) {
        this.successListener = successListener;
    }

    @Override
    public void run() {
        // Always succeeds here; the UMP SDK's update can call the failure listener.
        this.successListener.onConsentInfoUpdateSuccess();
    }
}
