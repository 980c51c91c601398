// Stand-in for an R8-merged SDK dispatcher (ExoPlayer Cue): the cue fields and their Bundle keys.
package subtitle;

import android.graphics.Bitmap;
import android.text.Layout;

import bundles.BundleItem;

public final class TextCue implements BundleItem {
    public static final String FIELD_TEXT = Integer.toString(0, 36);
    public static final String FIELD_TEXT_ALIGNMENT = Integer.toString(1, 36);
    public static final String FIELD_MULTI_ROW_ALIGNMENT = Integer.toString(2, 36);
    public static final String FIELD_BITMAP = Integer.toString(3, 36);
    public static final String FIELD_LINE = Integer.toString(4, 36);
    public static final String FIELD_LINE_TYPE = Integer.toString(5, 36);
    public static final String FIELD_LINE_ANCHOR = Integer.toString(6, 36);
    public static final String FIELD_POSITION = Integer.toString(7, 36);
    public static final String FIELD_POSITION_ANCHOR = Integer.toString(8, 36);
    public static final String FIELD_TEXT_SIZE_TYPE = Integer.toString(9, 36);
    public static final String FIELD_TEXT_SIZE = Integer.toString(10, 36);
    public static final String FIELD_SIZE = Integer.toString(11, 36);
    public static final String FIELD_BITMAP_HEIGHT = Integer.toString(12, 36);
    public static final String FIELD_WINDOW_COLOR_SET = Integer.toString(13, 36);
    public static final String FIELD_WINDOW_COLOR = Integer.toString(14, 36);
    public static final String FIELD_VERTICAL_TYPE = Integer.toString(15, 36);
    public static final String FIELD_SHEAR_DEGREES = Integer.toString(16, 36);

    public final CharSequence text;
    public final Layout.Alignment textAlignment;
    public final Layout.Alignment multiRowAlignment;
    public final Bitmap bitmap;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float position;
    public final int positionAnchor;
    public final int textSizeType;
    public final float textSize;
    public final float size;
    public final float bitmapHeight;
    public final boolean windowColorSet;
    public final int windowColor;
    public final int verticalType;
    public final float shearDegrees;

    public TextCue(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment, Bitmap bitmap,
                   float line, int lineType, int lineAnchor, float position, int positionAnchor, int textSizeType,
                   float textSize, float size, float bitmapHeight, boolean windowColorSet, int windowColor,
                   int verticalType, float shearDegrees) {
        // Stores text and bitmap as given, with no check that exactly one of them is set, unlike
        // the Cue it imitates, which rejects a cue with neither or both and keeps the text as an
        // immutable copy (a SpannedString for spanned text, otherwise a String).
        this.text = text;
        this.textAlignment = textAlignment;
        this.multiRowAlignment = multiRowAlignment;
        this.bitmap = bitmap;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
        this.windowColorSet = windowColorSet;
        this.windowColor = windowColor;
        this.verticalType = verticalType;
        this.shearDegrees = shearDegrees;
    }
}
