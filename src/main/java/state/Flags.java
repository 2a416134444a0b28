/*
 * Mutable holder for two flags, enabled and visible, both false by default.
 */
package state;

public final class Flags {
    public boolean enabled;
    public boolean visible;
}
