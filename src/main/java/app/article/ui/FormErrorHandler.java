package app.article.ui;

import P2.ConsentInfo;

import android.util.Log;

import app.ads.AdUtils;

import daltania.ui.MainActivity;

public final class FormErrorHandler {
    public final ConsentInfo validator;
    public final MainActivity activity;

    public FormErrorHandler(ConsentInfo validator, MainActivity activity) {
        this.validator = validator;
        this.activity = activity;
    }

    /**
     * A null error only skips the log line. Ads initialize whenever validator.canRequestAds() returns true,
     * whether or not an error came in.
     */
    public final void showFormError(Q0.b_2 formError) {
        if (formError != null) {
            Log.w("MainActivity", "Form error " + formError.a + ": " + formError.b);
        }
        if (this.validator.canRequestAds()) {
            AdUtils.initialize(this.activity);
        }
    }
}
