// Stand-in for Material's theme attribute helpers (renamed attributes.AttributeValues): an integer or dimension theme attribute.
package attributes;

import android.content.Context;
import android.util.TypedValue;

public final class AttributeValues {
    private AttributeValues() {
    }

    public static int resolveInt(Context context, int attr, int defaultValue) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return defaultValue;
        }
        if (value.type == TypedValue.TYPE_DIMENSION) {
            return (int) value.getDimension(context.getResources().getDisplayMetrics());
        }
        return value.data;
    }
}
