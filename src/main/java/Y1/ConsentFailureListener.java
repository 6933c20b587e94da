/*
 * Handles a failed consent information update by writing a warning under the MainActivity tag.
 */
package Y1;

import android.util.Log;

import P2.ConsentInfo;

/**
 * Failure listener of the consent information update (kind 2): the error is only logged.
 */
public final class ConsentFailureListener implements ConsentInfo.OnConsentInfoUpdateFailureListener {
    public final int kind;

    public ConsentFailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onConsentInfoUpdateFailure(Q0.b_2 formError) {
        // The error's a and b are joined with a colon; nothing is retried and no form is shown.
        Log.w("MainActivity", formError.a + ": " + formError.b);
    }
}
