/*
 * Snapshot of layout settings read from a Context: a wide flag, three integer sizes and the screen
 * density, all fixed at construction.
 */
package app.display;

import android.content.Context;

import attributes.AttributeValues;
import theme.ThemeAttributes;

public final class DisplayConfig {
   /**
    * Math.round(5.1) gives 5.
    */
   public static final int BASE_UNIT = (int)Math.round(5.1);
   public final boolean isWide;
   public final int spacing;
   public final int gutter;
   public final int margin;
   public final float density;

   public DisplayConfig(Context context) {
      boolean wide = ThemeAttributes.resolveBoolean(context, false, 2130969085);
      int spacingValue = AttributeValues.resolveInt(context, 2130969084, 0);
      int gutterValue = AttributeValues.resolveInt(context, 2130969083, 0);
      int marginValue = AttributeValues.resolveInt(context, 2130968930, 0);
      // This is the logical density factor from DisplayMetrics, e.g. 2.0 on a 320 dpi screen.
      float displayDensity = context.getResources().getDisplayMetrics().density;
      this.isWide = wide;
      this.spacing = spacingValue;
      this.gutter = gutterValue;
      this.margin = marginValue;
      this.density = displayDensity;
   }
}
