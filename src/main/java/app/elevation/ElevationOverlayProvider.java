package app.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import colors.ThemeColors;
import resources.AttributeResolver;
import theme.ThemeAttrs;

/**
 * Computes elevation overlay colors for surfaces from the theme's overlay, accent and surface
 * colors.
 */
public class ElevationOverlayProvider {

  public final boolean enabled;

  @ColorInt
  public final int overlayColor;

  @ColorInt
  public final int accentColor;

  @ColorInt
  public final int surfaceColor;

  public final float displayDensity;

  /**
   * 2% of full opacity: 255 * 2.0 / 100 = 5.1, which rounds to 5.
   */
  public static final int ACCENT_OVERLAY_ALPHA =
      (int) Math.round(255 * 2.0 / 100);

  /**
   * Missing theme attributes fall back to false and 0, so this builds a disabled provider with
   * fully transparent colors.
   */
  public ElevationOverlayProvider(@NonNull Context context) {
    this(
        AttributeResolver.resolveBoolean(context,
            ThemeAttrs.elevationOverlayEnabled, false),
        ThemeColors.getColor(context,
            ThemeAttrs.elevationOverlayColor, 0),
        ThemeColors.getColor(context,
            ThemeAttrs.elevationOverlayAccentColor, 0),
        ThemeColors.getColor(context, ThemeAttrs.colorSurface, 0),
        context.getResources().getDisplayMetrics().density);
  }

  /**
   * Determines whether elevation overlays are enabled, typically when the theme has the
   * elevationOverlayEnabled attribute set to true. If elevation overlays are not enabled then no
   * overlay is applied.
   */
  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Computes the overlay alpha for the given elevation.
   *
   * @param elevationDevicePx The amount of elevation, in pixels.
   * @return An opacity value in the range of [0, 1]. If the result is <= 0 it's valid, but the
   * overlay will effectively be transparent.
   */
  public float calculateOverlayAlpha(float elevationDevicePx) {
    // A non-positive density would make the division below meaningless, and non-positive elevation
    // gets no overlay. Otherwise, for example, 8 px at density 2 is 4 dp: (4.5 * ln(5) + 2) / 100
    // ≈ 0.092.
    if (displayDensity <= 0 || elevationDevicePx <= 0) {
      return 0;
    }

    // Convert the elevation to dp, which the formula uses.
    float elevationDp = elevationDevicePx / displayDensity;

    // Y = 4.5 * logE(x + 1) + 2
    float overlayAlphaFraction =
        (((float) Math.log1p(elevationDp) * 4.5f) + 2f) / 100;

    // Cap the alpha to 1 to be safe.
    return Math.min(overlayAlphaFraction, 1f);
  }

  /**
   * Composites a surface color with a translucent overlay color and accent color and alpha that is
   * based on the provided elevation.
   *
   * @param backgroundColor  The color on which the overlay will be applied
   * @param elevationDevicePx The elevation for which the alpha is to be dynamically computed,
   *                         in pixels.
   * @return The composited overlay color applied to the provided background color.
   */
  @ColorInt
  public int compositeOverlay(@ColorInt int backgroundColor, float elevationDevicePx) {
    float overlayAlphaFraction = calculateOverlayAlpha(elevationDevicePx);
    // Captured before the color is forced opaque so the caller's alpha can be restored on the
    // result.
    int originalColorAlpha = Color.alpha(backgroundColor);

    // First apply the primary overlay color using the computed opacity.
    int compositeColor =
            ThemeColors.layerWithAlpha(
            ColorUtils.setAlphaComponent(backgroundColor, 255), overlayColor, overlayAlphaFraction);

    // Apply the accent color overlay using a fixed low opacity value.
    if (overlayAlphaFraction > 0 && accentColor != Color.TRANSPARENT) {
      // Only reached when the overlay alpha is positive and an accent is set, so zero elevation
      // adds no accent tint either.
      int colorPrimary = ColorUtils.setAlphaComponent(accentColor, ACCENT_OVERLAY_ALPHA);
      compositeColor = ThemeColors.layer(compositeColor, colorPrimary);
    }

    // Finally, apply the original color's alpha to the composited color.
    return ColorUtils.setAlphaComponent(compositeColor, originalColorAlpha);
  }

  /**
   * Conditionally applies an overlay to the specified surface color, otherwise returns the surface
   * color by itself. The input surface color will determine the alpha of the returned color.
   *
   * @param surfaceColor     The color of the component's background (or surface)
   * @param elevationDevicePx The elevation of the component relative to its parent
   * @return The input surface color with or without a translucent overlay applied.
   */
  @ColorInt
  public int overlayIfNeeded(@ColorInt int surfaceColor, float elevationDevicePx) {
    // The overlay is applied only when enabled and the color matches the theme surface with alpha
    // ignored. Any other color passes through unchanged.
    if (enabled && isSurfaceColor(surfaceColor)) {
      return compositeOverlay(surfaceColor, elevationDevicePx);
    }
    return surfaceColor;
  }

  /**
   * Conditionally applies an overlay to the surface color defined by the current theme, otherwise
   * returns the surface color by itself.
   *
   * @param elevationDevicePx The elevation of the component relative to its parent, in pixels.
   * @return The surface color defined by the current theme, with or without a translucent overlay
   * applied.
   */
  @ColorInt
  public int compositeSurfaceOverlay(float elevationDevicePx) {
    return overlayIfNeeded(surfaceColor, elevationDevicePx);
  }

  /**
   * Stores the values as given, without validation. A density of zero or less makes every overlay
   * alpha 0.
   */
  public ElevationOverlayProvider(
      boolean enabled, @ColorInt int overlayColor, @ColorInt int accentColor, @ColorInt int surfaceColor, float displayDensity) {
    this.enabled = enabled;
    this.overlayColor = overlayColor;
    this.accentColor = accentColor;
    this.surfaceColor = surfaceColor;
    this.displayDensity = displayDensity;
  }

  /** Checks if the given color is the same as the theme's surface color. */
  public final boolean isSurfaceColor(@ColorInt int color) {
    // Alpha is forced to 255 before comparing, so translucent variants still match. If the stored
    // surfaceColor is not fully opaque, no color ever matches.
    return ColorUtils.setAlphaComponent(color, 255) == surfaceColor;
  }
}
