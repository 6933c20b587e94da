/*
 * Holds fixed settings plus a state field that starts null and is set later.
 */
package app.settings;

public final class SettingsHolder {
    public final Settings settings;
    public model.State state;
    public SettingsHolder(Settings settings) {
        this.settings = settings;
    }
}
