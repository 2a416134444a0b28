/*
 * Holds one shared NetworkSettings instance whose four fields are filled once, during class
 * initialization.
 */
package config.defaults;

public abstract class NetworkDefaults {

    public static final NetworkSettings DEFAULTS = new NetworkSettings();

    static {
        DEFAULTS.timeoutMs = 8_000;
        DEFAULTS.maxEntries = 64;
        DEFAULTS.maxAgeMs = 600_000;
        DEFAULTS.delayMs = 200;
    }
}
