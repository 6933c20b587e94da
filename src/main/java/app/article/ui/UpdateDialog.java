/*
 * Plain Dialog subclass used for both the update and rate prompts; DEFAULT_STYLE is the constant
 * 0, set in a static block.
 */
package app.article.ui;

import android.app.Dialog;
import android.content.Context;

public final class UpdateDialog extends Dialog {
    public static final int DEFAULT_STYLE;
    public static final int STATE_NONE = 0;

    static {
        DEFAULT_STYLE = 0;
    }

    public UpdateDialog(Context context) {
        super(context);
    }
}
