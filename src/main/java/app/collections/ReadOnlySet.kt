/*
 * Declares a marker interface for sets whose elements are any nullable values.
 */
package app.collections

public interface ReadOnlySet: Set<Any?>
