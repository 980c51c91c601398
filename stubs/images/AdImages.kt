// Stand-in for an SDK composable (made-up images package): an ad's main image, handed on to the R8-renamed image composable.
package images

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

object AdImages {
    fun AdCenteredMainImage(
        url: String?,
        contentDescription: String?,
        modifier: Modifier,
        placeholder: Any?,
        error: Any?,
        fallback: Any?,
        contentScale: ContentScale,
        alpha: Float,
        colorFilter: Any?,
        filterQuality: Int,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        O7.a_2.a(url, contentDescription, modifier, placeholder, error, fallback, contentScale, alpha, colorFilter, filterQuality, composer, changed, defaults)
    }
}
