/*
 * Fragment exception with a caller-supplied message, carrying the fragment involved.
 */
package app.fragment.error;

import androidx.fragment.app.Fragment;

public final class FragmentStateException extends FragmentException {
    public FragmentStateException(Fragment fragment, String str) {
        super(fragment, str);
    }
}
