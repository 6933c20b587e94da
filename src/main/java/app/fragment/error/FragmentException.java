/*
 * Base unchecked exception that keeps the fragment involved beside its message.
 */
package app.fragment.error;

import androidx.fragment.app.Fragment;

public abstract class FragmentException extends RuntimeException {
    public final Fragment fragment;

    public FragmentException(Fragment fragment, String str) {
        super(str);
        this.fragment = fragment;
    }
}
