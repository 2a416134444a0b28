/*
 * A plain holder of four int fields, read and written directly, with no checks.
 */
package config.defaults;

/**
 * Mutable network settings: timeouts and ages in milliseconds, cache size in entries.
 */
public final class NetworkSettings {
    public int timeoutMs;
    public int maxEntries;
    public int maxAgeMs;
    public int delayMs;
}
