/*
 * Navigation directions to the settings destination; getArguments returns a fresh empty Bundle on
 * each call.
 */
package n0;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import daltania.R;

/**
 * Opens the settings screen through the global navigate_to_settings action; it carries no
 * arguments.
 */
public final class SettingsDirections implements NavDirections {
    @Override
    public final int getActionId() {
        return R.id.navigate_to_settings;
    }

    @Override
    public final Bundle getArguments() {
        return new Bundle();
    }
}
