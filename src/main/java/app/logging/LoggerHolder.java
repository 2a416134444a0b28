/*
 * Holds one shared, mutable logger reference, which stays null until something assigns it.
 */
package app.logging;

import app.core2.CoreHelper;

public final class LoggerHolder {
    public static final LoggerHolder instance = new LoggerHolder();
    public static CoreHelper logger;
}
