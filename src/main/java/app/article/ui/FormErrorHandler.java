package app.article.ui;

import P2.Q_2;

import android.util.Log;

import app.ads.AdUtils;

import daltania.ui.MainActivity;

public final class FormErrorHandler {
    public final Q_2 validator;
    public final MainActivity activity;

    public FormErrorHandler(Q_2 validator, MainActivity activity) {
        this.validator = validator;
        this.activity = activity;
    }

    /**
     * A null error only skips the log line. Ads initialize whenever validator.a() returns true,
     * whether or not an error came in.
     */
    public final void showFormError(Q0.b_2 formError) {
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        if (formError != null) {
            Log.w("MainActivity", "Form error " + formError.a + ": " + formError.b);
        }
        if (this.validator.a()) {
            AdUtils.initialize(this.activity);
        }
    }
}
