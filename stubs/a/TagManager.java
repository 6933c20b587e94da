package a;

import android.util.Log;

/** Stand-in for Google Tag Manager's start-up call; not the SDK. It only logs. */
public final class TagManager {
    public static void initialize(String containerId) {
        Log.i("TagManager", "initialize " + containerId);
    }
}
