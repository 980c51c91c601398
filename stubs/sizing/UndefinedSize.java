// Stand-in for an image loader's undefined size dimension (R8-renamed sizing.UndefinedSize).
package sizing;

import size.SizeSpec;

public final class UndefinedSize implements SizeSpec {
    public static final UndefinedSize INSTANCE = new UndefinedSize();
}
