/*
 * Two color space choices, SRGB and DISPLAY_P3, carrying no extra data.
 */
package app.image.codec;

public enum ColorSpace2 {

  SRGB,
  DISPLAY_P3;
}
