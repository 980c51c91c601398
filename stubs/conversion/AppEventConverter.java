// Stand-in for Facebook's app event converter (R8-renamed conversion.AppEventConverter): the events of a request as a JSON array.
package conversion;

import org.json.JSONArray;

public final class AppEventConverter {
    public static JSONArray toList(Object events) {
        JSONArray array = new JSONArray();
        if (events instanceof Iterable) {
            for (Object event : (Iterable<?>) events) {
                array.put(String.valueOf(event));
            }
        }
        return array;
    }
}
