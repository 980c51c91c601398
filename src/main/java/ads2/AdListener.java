/*
 * Callback interface for ad events: every method receives the BoardLayout of the ad concerned,
 * covering clicks, closing, errors, load results, opening, impressions and video completion.
 */
package ads2;

import ad.BoardLayout;

public interface AdListener {
    void onAdClicked(BoardLayout adConfig);
    void onAdClosed(BoardLayout adConfig);
    void onAdError(BoardLayout adConfig);
    void onAdFailedToLoad(BoardLayout adConfig);
    void onAdLoaded(BoardLayout adConfig);
    void onAdOpen(BoardLayout adConfig);
    void onImpressionFired(BoardLayout adConfig);
    void onVideoCompleted(BoardLayout adConfig);
}
