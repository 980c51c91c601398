package app.support;

import android.net.Uri;

import com.renririo.freecell.solitaire.GS60_Android_Application;

public abstract class UriUtil {
   /**
    * Builds an android.resource URI for the given resource id, or null when the id is 0.
    */
   public static Uri resourceUri(GS60_Android_Application application, int resId) {
      if (resId != 0) {
         return Uri.parse(
            "android.resource://" + application.getPackageName() + "/" + resId);
      }
      return null;
   }
}
