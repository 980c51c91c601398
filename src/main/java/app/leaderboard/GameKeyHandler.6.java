package app.leaderboard;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import app.leaderboard.EventFactory;
import app.leaderboard.EventBuilder;

import java.util.UUID;

/**
 * Handles the end of a round: records history, grants XP and coins, and reports the result.
 */
public final class GameKeyHandler extends InactivityTimer {
    public boolean finished;
    public int coinReward;
    public int dailyBonus;
    public int extraBonus;
    public int bonus;
    public int autoMoveCount;
    public int moves;
    public SlotState animCenter;
    public SlotState animRight;
    public int scoreAnimStart;
    public String hintText;
    public boolean animating2;
    public TiledBitmap columnI;
    public TiledBitmap actionBtnOne;
    public TiledBitmap bonusSprite;

    /**
     * Finalizes the current round once: updates history and flags, awards XP and coins, saves, and
     * reports the score.
     */
    public final void finishRound() {
        GameState gameState = GS60_Android_Main.gameState;
        // Runs only once per dealt round with saved state: the finished flag set below blocks a
        // second call, whether or not the sticker branch ran.
        if (gameState.adState.hasSavedState && gameState.adState.dealt && !finished) {
            PostGameScreen postGame = gameState.cardDrawer;

            // Same test as the one that later starts the sticker animation, so history is recorded
            // exactly when that animation will run.
            postGame.stickerSlotsFilled = gameState.getCard(6) > 0
                    && gameState.adScheduler.autoPlay && gameState.adScheduler.board != null;

            if (gameState.cardDrawer.stickerSlotsFilled) {
                // Per-game conditions that set the round's flag bit
                byte kind = gameState.adState.gameKind;
                int totalCards = gameState.navCount;
                // Each rule only ORs in bit 0 of flags; nothing here clears it, so a bit set
                // earlier in the round survives.
                if (kind == 1 && totalCards <= 2 && (gameState.adState.savedRanks[0] == 0 || gameState.adState.savedRanks[0] == 1)) {
                    gameState.adState.flags |= 1;
                }
                if (kind == 3 && gameState.bonusPoints2 != 0xF) {
                    gameState.adState.flags |= 1;
                }
                if (kind == 4 && !gameState.adState.isPileEmpty(28)) {
                    gameState.adState.flags |= 1;
                }
                if (kind == 5 && gameState.adState.pileSize(28) >= 5) {
                    gameState.adState.flags |= 1;
                }
                if (kind == 6 && gameState.isFast) {
                    gameState.adState.flags |= 1;
                }
                if (kind == 7) {
                    if (!gameState.adState.isPileEmpty(8)
                            && !gameState.adState.isPileEmpty(9)
                            && !gameState.adState.isPileEmpty(10)
                            && !gameState.adState.isPileEmpty(11)
                            && gameState.adState.cardAt(0).value == gameState.adState.cardAt(4).value
                            && gameState.adState.cardAt(4).value == gameState.adState.cardAt(8).value
                            && gameState.adState.cardAt(1).value == gameState.adState.cardAt(5).value
                            && gameState.adState.cardAt(5).value == gameState.adState.cardAt(9).value
                            && gameState.adState.cardAt(2).value == gameState.adState.cardAt(6).value
                            && gameState.adState.cardAt(6).value == gameState.adState.cardAt(10).value
                            && gameState.adState.cardAt(3).value == gameState.adState.cardAt(7).value
                            && gameState.adState.cardAt(7).value == gameState.adState.cardAt(11).value) {
                        gameState.adState.flags |= 1;
                    }
                }
                if (kind == 8 && gameState.isFast) {
                    gameState.adState.flags |= 1;
                }
                if (kind == 10 && gameState.adState.pileSize(7) >= 5) {
                    gameState.adState.flags |= 1;
                }
                if (kind == 16 && gameState.resumed2) {
                    gameState.adState.flags |= 1;
                }
                if (kind == 2 && gameState.adState.savedRanks[0] == 2) {
                    gameState.adState.flags |= 1;
                }

                // Attempt counts are refreshed before recordRound so the stored round sees current
                // values.
                for (int i = 0; i < 1024; i++) {
                    if (gameState.adScheduler.cardSlot[i] >= 0 && gameState.adScheduler.isSlotReady(i)) {
                        gameState.adScheduler.attemptCounts[i] = gameState.adScheduler.countAttempts(i);
                    }
                }

                // Record the finished round in the history
                StickerWindow history = gameState.adScheduler;
                SolitaireBoard round = gameState.adState;
                int playSeconds = round.playTimeMillis / 1000;
                int score = gameState.score;
                int moveCount = round.moveCount;
                int undoCount = round.undoCount;
                int deviceId = gameState.deviceId;
                int appVersion = gameState.appVersion;
                int sessionId = gameState.sessionId;
                boolean solved = round.solved;
                int hintsUsed = gameState.hintsUsed;
                int roundFlags = round.flags;
                // Seconds since the epoch, narrowed to int.
                int now = (int) (System.currentTimeMillis() / 1000L);

                // Each list keeps up to 10 distinct values
                int pos = 0;
                while (pos < history.sessionIdCount && history.sessionIds[pos] != sessionId) {
                    pos++;
                }
                // A value not found is appended only while fewer than 10 are stored; once the list
                // is full, new values are dropped.
                if (pos == history.sessionIdCount && history.sessionIdCount < 10) {
                    history.sessionIds[history.sessionIdCount++] = sessionId;
                }
                pos = 0;
                while (pos < history.deviceIdCount && history.deviceIds[pos] != deviceId) {
                    pos++;
                }
                if (pos == history.deviceIdCount && history.deviceIdCount < 10) {
                    history.deviceIds[history.deviceIdCount++] = deviceId;
                }
                pos = 0;
                while (pos < history.appVersionCount && history.appVersions[pos] != appVersion) {
                    pos++;
                }
                if (pos == history.appVersionCount && history.appVersionCount < 10) {
                    history.appVersions[history.appVersionCount++] = appVersion;
                }

                // Up to 25 timestamps overall and per kind; when full the oldest is replaced
                int[] timestampCounts = history.playTimestampCounts;
                int[][] timestamps = history.playTimestamps;
                if (timestampCounts[0] < 25) {
                    timestamps[0][timestampCounts[0]] = now;
                    timestampCounts[0]++;
                } else {
                    int oldest = 0;
                    // Full list: a linear scan finds the smallest (oldest) timestamp and
                    // overwrites it, so order in the array is not chronological.
                    for (int j = 1; j < 25; j++) {
                        if (timestamps[0][oldest] > timestamps[0][j]) {
                            oldest = j;
                        }
                    }
                    timestamps[0][oldest] = now;
                }
                // Row 0 holds all games and row kind holds this game type, so kind must be a valid
                // row index of both arrays.
                if (timestampCounts[kind] < 25) {
                    timestamps[kind][timestampCounts[kind]] = now;
                    timestampCounts[kind]++;
                } else {
                    int oldest = 0;
                    for (int j = 1; j < 25; j++) {
                        if (timestamps[kind][oldest] > timestamps[kind][j]) {
                            oldest = j;
                        }
                    }
                    timestamps[kind][oldest] = now;
                }

                int[] gamesPlayed = history.gamesPlayed;
                gamesPlayed[0]++;
                gamesPlayed[kind]++;
                // Per-round counters and kind flags are cleared before recordRound is called.
                history.roundPoints = 0;
                int[] roundCounters = history.roundCounters;
                roundCounters[0] = 0;
                roundCounters[1] = 0;
                roundCounters[2] = 0;
                for (int k = 1; k < 17; k++) {
                    history.kindFlags[k] = false;
                }
                history.recordRound(true, true, kind, playSeconds, score, moveCount, undoCount, solved, hintsUsed, roundFlags, false);
                boolean[] kindsPlayed = history.kindsPlayed;
                kindsPlayed[0] = true;
                kindsPlayed[kind] = true;
                // Sync restarts from its first step for the new record.
                history.syncState = 1;
                history.syncStep = 0;
                // Bit 0 marks that any game was played and bit kind marks this type; kind must
                // stay below 32 for the int mask.
                history.playedKindsMask = history.playedKindsMask | 1 << kind | 1;
            }

            finished = true;
            StringBuffer buf = new StringBuffer(1024);

            for (int i = 0; i < gameState.currentGameStats.gameKind - 1; i++) {
                int bestTime = gameState.gamePayoutCounts[i];
            }
            byte rank = gameState.adState.savedCount > 0 ? gameState.adState.savedRanks[0] : 0;

            if (gameState.adState.dealt) {
                // XP for the finished game, by kind and variant rank
                int xpThreshold;
                switch (gameState.lastGameKind = gameState.adState.gameKind) {
                    case 1:  xpThreshold = rank == 0 ? gameState.klondikeXp1 : rank == 1 ? gameState.klondikeXp2 : rank == 2 ? gameState.klondikeXp3 : gameState.klondikeXp4; break;
                    case 2:  xpThreshold = rank == 0 ? gameState.presetSizeC : rank == 1 ? gameState.presetSizeD : gameState.presetSizeE; break;
                    case 3:  xpThreshold = gameState.freecellXp; break;
                    case 4:  xpThreshold = gameState.presetSizeG; break;
                    case 5:  xpThreshold = rank == 0 ? gameState.presetSizeH : gameState.presetSizeI; break;
                    case 6:  xpThreshold = gameState.chineseXp; break;
                    case 7:  xpThreshold = gameState.kingsCornerXp; break;
                    case 8:  xpThreshold = gameState.presetSizeL; break;
                    case 9:  xpThreshold = gameState.presetSizeM; break;
                    case 10: xpThreshold = rank == 0 ? gameState.golfXp1 : gameState.golfXp2; break;
                    case 11: xpThreshold = gameState.canfieldXp; break;
                    case 12: xpThreshold = gameState.checkpoint; break;
                    case 13: xpThreshold = gameState.presetSizeT; break;
                    case 14: xpThreshold = gameState.harpXp; break;
                    case 15: xpThreshold = gameState.presetSizeO; break;
                    case 16: xpThreshold = gameState.pokerXp; break;
                    default: xpThreshold = 0; break;
                }
                gameState.gameVariant = 0;
                gameState.gameXp = xpThreshold;
                gameState.roundXp = xpThreshold;

                // The first key's time is taken as-is; later keys use the gap since the previous
                // key.
                int networkElapsed = gameState.currentKeyIndex == 0
                        ? gameState.keyTimes[gameState.currentKeyIndex]
                        : gameState.keyTimes[gameState.currentKeyIndex] - gameState.keyTimes[gameState.currentKeyIndex - 1];
                int basePoints = (int) gameState.bitFlags.getValue(6);
                int totalBase = gameState.xpRemaining(gameState.currentKeyIndex, basePoints);

                // XP is accumulated in 14-bit fixed point
                int idx = gameState.currentKeyIndex;
                if (idx < gameState.levelCount) {
                    gameState.xpBonus = gameState.cellCount
                            + (int) ((long) (gameState.roundXp << 14) * gameState.rankCurrentXp[idx] / 1000L) >> 14;
                } else {
                    gameState.xpBonus = 0;
                }
                // networkElapsed must be non-zero; integer division by zero throws
                // ArithmeticException.
                gameState.xpAnimDuration = (totalBase + gameState.xpBonus) * 1500 / networkElapsed;

                if (xpThreshold != 0) {
                    if (idx < gameState.levelCount) {
                        // Fixed-point carry: cellCount keeps the leftover fraction in its low 14
                        // bits between rounds. Example: xpThreshold 10, rankCurrentXp 1500 gives
                        // 163840*1500/1000 = 245760; with no carry, 245760>>14 = 15 whole points
                        // and 0 stays in cellCount. The shift is done in int before widening, so
                        // xpThreshold must stay below 131072.
                        gameState.cellCount += (int) ((long) (xpThreshold << 14) * gameState.rankCurrentXp[idx] / 1000L);
                        int bonus = gameState.cellCount >> 14;
                        gameState.bitFlags.setValue(6, bonus);
                        gameState.cellCount &= 0x3fff;
                    }
                    gameState.checkLevelUp(true);
                }

                coinReward = 0;
                if (gameState.adState.dealt) {
                    coinReward = gameState.coinWonPerGame;
                }
                dailyBonus = 0;
                extraBonus = 0;
                if (gameState.dailyBonusGiven) {
                    if (gameState.drBonusPct > 0) {
                        // The daily bonus is based on the coin reward before it is added. Example:
                        // undoLimit 1, drBonusPct 10, coinReward 50 gives 2*500/100 = 10, so
                        // coinReward becomes 60.
                        coinReward += dailyBonus = (gameState.undoLimit + 1) * (gameState.drBonusPct * coinReward) / 100;
                    }
                    if (!FeatureFlags2.isEnabled()) {
                        // With the feature off, scrollOffset is zeroed so no per-friend coins are
                        // added.
                        gameState.scrollOffset = 0;
                    }
                    if (gameState.scrollOffset > 0) {
                        extraBonus = gameState.scrollOffset * gameState.dailyCoinsPerFriend;
                        coinReward += extraBonus;
                    }
                }

                bonus = 1;
                scoreAnimStart = 0;
                // The first pile entry matching the game type and variant sets hintText; if none
                // matches, hintText keeps its previous value.
                for (int i = 0; i < 23; i++) {
                    PlayerStats pg = gameState.piles[i];
                    if (pg.gameKind == gameState.adState.gameKind
                            && pg.variant == gameState.currentGameStats.variant) {
                        buf.setLength(0);
                        gameState.analyticsLog.appendLabel(gameState.piles[i].labelKey, buf);
                        if (gameState.piles[i].subLabelKey >= 0) {
                            buf.append(" - ");
                            gameState.analyticsLog.appendLabel(gameState.piles[i].subLabelKey, buf);
                        }
                        hintText = buf.toString();
                        break;
                    }
                }

                int prodSeconds;

                gameState.adScheduler.channelFlags[2] = false;
                gameState.adScheduler.channelFlags[1] = false;
                gameState.adScheduler.channelFlags[0] = false;

                prodSeconds = coinReward;
                gameState.bitFlags.setValue(0, prodSeconds);

                if (prodSeconds > 0) {
                    // gameType is used 1-based, so it must be at least 1.
                    gameState.foundationScores[gameState.gameType - 1] += prodSeconds;
                } else {
                    gameState.bestTimes[gameState.gameType - 1] += prodSeconds;
                }

                int dailyTimer = prodSeconds;
                // A reward event is sent only for a non-zero coin amount; its payload is a small
                // JSON object holding the coins.
                if (dailyTimer != 0) {
                    buf = new StringBuffer(1024).append("{\"coins\":").append(dailyTimer).append("}");
                    EventBuilder eventBuilder = EventFactory.create(gameState.analytics, "reward:collected", "feature", "round_completed");
                    eventBuilder.putLong(0L, "is_for_ads");
                    eventBuilder.putString("reward_reason", "");
                    eventBuilder.putString("reward", buf.toString());
                    eventBuilder.send();
                }

                // When the sticker animation starts, the score post is left to that flow;
                // otherwise a fresh roundId is made before posting.
                if (gameState.getCard(6) > 0 && gameState.adScheduler.autoPlay && gameState.adScheduler.board != null) {
                    gameState.cardDrawer.stickerAnimating = true;
                    gameState.cardDrawer.stickerRevealStartTime = 0;
                    gameState.cardDrawer.burstCounter = 0;
                    gameState.cardDrawer.scoreTextY = 0;
                    gameState.adScheduler.animating = false;
                    gameState.cardDrawer.lastPopupState = false;
                } else {
                    gameState.roundId = UUID.randomUUID().toString();
                    gameState.postRateGameScore(false);
                }
            }
            // Saved whenever the guard passes, after all counters above are updated.
            gameState.saveGame();

            SolitaireBoard board = gameState.adState;
            // The report is sent only when a network connection is available.
            if (HttpConnector.networkType() != 0) {
                StringBuffer sb = new StringBuffer(32767);
                sb.append(gameState.getConfigValue("PROJ_REPORT_WINNABLE_URL", ""));
                sb.append("?ortGEiE39FajF=PkFglkgfD2943");
                // u is taken before the game fields are appended; the body reuses the same buffer,
                // so it also carries the URL and its query prefix.
                String u = sb.toString();
                String body = sb.append("&game=").append(board.gameKind)
                        .append("&variant=").append(gameState.currentGameStats.variant)
                        .append("&seed=").append(board.gameSeed)
                        .append("&score=").append(gameState.score).toString();
                HttpRequest httpClient = new HttpRequest();
                httpClient.open(2, u);
                httpClient.setHeader("Content-Type", "application/x-www-form-urlencoded");
                httpClient.setHeader("Content-Language", "en-US");
                httpClient.setHeader("User-Agent", "Profile/MIDP-1.0 Configuration/CLDC-1.0");
                httpClient.setHeader("Connection", "close");
                httpClient.setBody(body);
                httpClient.send(22, 0, null);
            }
        }
    }
}
