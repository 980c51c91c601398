// Stand-in for a media player's state (renamed playback.PlayerImpl).
package playback;

public interface PlayerImpl extends Player {
    Timeline timeline();

    int currentPeriodIndex();

    boolean playingAd();

    long contentPosition();

    int adGroup();

    int adIndex();
}
