/*
 * Empty marker interface with no methods.
 */
package state;

public interface Marker {}
