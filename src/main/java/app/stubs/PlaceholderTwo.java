package app.stubs;

import app.tasks2.Marker;

/**
 * Implements Marker and adds no members of its own.
 */
public class PlaceholderTwo implements Marker {
}
