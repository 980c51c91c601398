// Stand-in for an image loader internal (R8-renamed m.m_2): image types that carry EXIF orientation.
package m;

import java.util.Set;

public final class m_2 {
    public static final Set<String> a = Set.of("image/jpeg", "image/webp", "image/heic", "image/heif");

    private m_2() {
    }
}
