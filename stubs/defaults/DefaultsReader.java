// Stand-in for Firebase Remote Config (renamed defaults reader): reads the <entry><key/><value/></entry> list of res/xml/remote_config_defaults into a JSON object string ("{}" when the app has none).
package defaults;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Text goes to key or value by the open tag; each closing entry with a key is stored (empty value
 * if none) and resets both. A parse error keeps entries already read.
 */
public final class DefaultsReader {
    private DefaultsReader() {
    }

    public static String read(Context context) {
        JSONObject defaults = new JSONObject();
        int id = context.getResources().getIdentifier("remote_config_defaults", "xml", context.getPackageName());
        if (id == 0) {
            return defaults.toString();
        }
        try (XmlResourceParser parser = context.getResources().getXml(id)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        defaults.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            Log.e("FirebaseRemoteConfig", "Could not read the defaults resource.", e);
        }
        return defaults.toString();
    }
}
