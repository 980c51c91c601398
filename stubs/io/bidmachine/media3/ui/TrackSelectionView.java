// Stand-in for a media player library's track selection view (R8 name a: the order of two tracks by the given comparator; b_2 is a track).
package io.bidmachine.media3.ui;

import java.util.Comparator;

public final class TrackSelectionView {
    private TrackSelectionView() {
    }

    public static final class b_2 {
    }

    public static int a(Comparator<b_2> comparator, b_2 first, b_2 second) {
        return comparator.compare(first, second);
    }
}
