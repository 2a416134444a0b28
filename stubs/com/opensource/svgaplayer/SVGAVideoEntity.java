// Stand-in for SVGAPlayer (a renderer), which no registry serves here: only the members this app calls.
package com.opensource.svgaplayer;

/** A decoded animation. */
public class SVGAVideoEntity {
}
