/*
 * Unchecked exception for adding a fragment to an unsuitable container; it builds its message from
 * the kind of misuse and keeps the container beside the fragment.
 */
package app.fragment.error;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class FragmentContainerException extends FragmentException {
    public final ViewGroup container;

    /**
     * Picks the message for the given kind of misuse; kind 1 means the container is not a FragmentContainerView.
     */
    private static String checkedMessage(Fragment fragment, ViewGroup viewGroup, int kind) {
        // Any kind other than 1, including 0 and negative values, gets the fragment tag message.
        switch (kind) {
            case 1:
                return "Attempting to add fragment " + fragment + " to container " + viewGroup + " which is not a FragmentContainerView";
            default:
                return "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + viewGroup;
        }
    }

    public FragmentContainerException(Fragment fragment, ViewGroup viewGroup, int kind) {
        super(fragment, checkedMessage(fragment, viewGroup, kind));
        this.container = viewGroup;
    }
}
