/*
 * Holds an AppConfig in a final field that is set once, at construction.
 */
package app.home;

import ixvelio.app.remove.data.AppConfig;

public final class ConfigWrapper {
    public final AppConfig config;

    public ConfigWrapper(AppConfig config) {
        this.config = config;
    }
}
