/*
 * Fragment exception passing its message and fragment straight to FragmentException.
 */
package app.fragment.error;

import androidx.fragment.app.Fragment;

public final class FragmentTagException extends FragmentException {
    public FragmentTagException(Fragment fragment, String str) {
        super(fragment, str);
    }
}
