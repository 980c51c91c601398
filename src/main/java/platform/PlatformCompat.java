/*
 * Static helpers that wrap single framework calls: locale lists and spans, HTML parsing, system
 * pointer icons and clearing an encryption pattern.
 */
package platform;

import android.content.Context;
import android.media.MediaCodec;
import android.os.LocaleList;
import android.text.Html;
import android.text.Spanned;
import android.text.style.LocaleSpan;
import android.view.PointerIcon;

import java.util.Locale;

public abstract class PlatformCompat {
  public static boolean equalsLocaleList(Object o, LocaleList l2) {
    // equals is called on l2, so l2 must not be null, while o may be null and then gives false.
    return l2.equals(o);
  }
  public static LocaleList newLocaleList(Locale[] localeArr) {
    return new LocaleList(localeArr);
  }
  public static Spanned fromHtml(String htmlText) {
    // Passes the fixed flag value 256 to Html.fromHtml.
    return Html.fromHtml(htmlText, 256);
  }
  public static LocaleSpan createLocaleSpan(LocaleList values) {
    return new LocaleSpan(values);
  }
  public static PointerIcon getSystemPointerIcon(Context context) {
    return PointerIcon.getSystemIcon(context, 1000);
  }
  public static void clearPattern(MediaCodec.CryptoInfo.Pattern pattern) {
    // Resets the pattern's two block counts to 0 and 0.
    pattern.set(0, 0);
  }
}
