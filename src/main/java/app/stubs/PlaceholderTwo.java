/*
 * An empty, non-final Marker implementation that adds no state or behaviour.
 */
package app.stubs;

import state.Marker;

public class PlaceholderTwo implements Marker {
}
