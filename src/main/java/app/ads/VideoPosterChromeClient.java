/*
 * Replaces WebView's default video poster with a blank 16 by 9 ARGB bitmap.
 */
package app.ads;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;

public final class VideoPosterChromeClient extends WebChromeClient {
    @Override
    public Bitmap getDefaultVideoPoster() {
        return Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
    }
}
