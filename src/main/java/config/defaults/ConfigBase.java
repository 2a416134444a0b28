/*
 * Empty abstract base class with no members of its own.
 */
package config.defaults;

public abstract class ConfigBase {
}
