/*
 * Provides one Comparator whose ordering is picked by mode. Modes 0, 2 and 3 cast source and
 * delegate to v2_2.a.a, MediaCodecUtil.d and TrackSelectionView.a. Mode 1 orders Selectables by
 * position, and any other mode orders by EventParams score, highest first. A wrong source or
 * element type fails with ClassCastException at the cast.
 */
package R

import androidx.compose.foundation.text.selection.Selectable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import com.chartboost.sdk.impl.v2_2
import events.EventParams
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecUtil
import io.bidmachine.media3.exoplayer.mediacodec.m_2
import io.bidmachine.media3.ui.TrackSelectionView
import java.util.Comparator

class SortComparator(val source: Any, val mode: Int) : Comparator<Any?> {

    /**
     * In the default mode, scores of 5 for a and 3 for b give 3 - 5 = -2, so a sorts before b.
     */
    override fun compare(a: Any?, b: Any?): Int =
        when (mode) {
            0 -> v2_2.a.a(source as v2_2.a.a, a, b)
            1 -> {
                val selectable1: Selectable = a as Selectable
                val selectable2: Selectable = b as Selectable
                val selectionRegistrar = source as LayoutCoordinates
                val layoutCoordinates1 = selectable1.a()
                val layoutCoordinates2 = selectable2.a()
                // Each selectable's coordinates are mapped through source with Offset.b, and a
                // selectable without coordinates falls back to Offset.b itself.
                val position1 =
                    if (layoutCoordinates1 != null)
                        selectionRegistrar.I(
                            layoutCoordinates1,
                            Offset.b
                        )
                    else
                        Offset.b
                val position2 =
                    if (layoutCoordinates2 != null)
                        selectionRegistrar.I(
                            layoutCoordinates2,
                            Offset.b
                        )
                    else
                        Offset.b
                // Positions are ordered by Offset.d and fall back to Offset.c only when those
                // values tie.
                if (Offset.d(position1) == Offset.d(position2)) {
                    compareValues(Offset.c(position1), Offset.c(position2))
                } else {
                    compareValues(Offset.d(position1), Offset.d(position2))
                }
            }
            2 -> MediaCodecUtil.d(
                source as m_2,
                a,
                b
            )
            3 -> {
                val trackA: TrackSelectionView.b_2? =
                    a as TrackSelectionView.b_2?
                val trackB: TrackSelectionView.b_2? =
                    b as TrackSelectionView.b_2?
                TrackSelectionView.a(
                    source as Comparator<TrackSelectionView.b_2?>,
                    trackA,
                    trackB
                )
            }
            else ->
                (source as EventParams).getScore(b) - source.getScore(a)
        }
}
