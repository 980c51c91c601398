// Stand-in for BidMachine's video renderer (R8-renamed adform.video.a_2): its source loader (b_2), whose step a has no video to load here.
package io.bidmachine.rendering.internal.adform.video;

public class a_2 {
    public static class b_2 {
        public static void a(b_2 loader, android.net.Uri uri) {
        }
    }
}
