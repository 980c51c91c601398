/*
 * pauseBannerAd releases the shared game state's logo sprite bitmap when one is set.
 */
package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Main;

public final class BannerAdHelper {

    public String[] cachedUrls;

    public static void pauseBannerAd() {
        TiledBitmap _logoSprite = GS60_Android_Main.gameState.logoSprite;
        if (_logoSprite != null) {
            _logoSprite.release();
        }
    }
}
