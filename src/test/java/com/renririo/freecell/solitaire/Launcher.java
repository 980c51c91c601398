package com.renririo.freecell.solitaire;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import app.leaderboard.BoardState;
import app.leaderboard.Card;
import app.leaderboard.CardPile;
import app.leaderboard.CardStack;
import app.leaderboard.FeatureFlags2;
import app.leaderboard.GameState;
import app.leaderboard.LayoutSolver;
import app.leaderboard.LeaderboardScreen;
import app.leaderboard.Node;
import app.leaderboard.PlayerActionTimer;
import app.leaderboard.Renderer;

import gameserver.GameServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Starts the game under Robolectric and runs a script of steps, given in the system property
 * "steps" separated by ';': "frames N", "tap X Y" (pixels), "drag X0 Y0 X1 Y1", "back", "restart"
 * (the program stopped and started again), "pause" and "resume" (the device's Home key and the
 * return to the game), "push KEY=VALUE|KEY=VALUE..." (a push message with these fields),
 * "offline" and "online" (the network taken away and given back) and
 * "alarms" (the alarms that are set fire); "@FILE" stands for the steps in that file, one a line.
 * After each step it prints the current screen, the touch areas it shows (id at x,y size w x h),
 * the lines the game and the ad, billing and consent stand-ins logged, the game's confirm and
 * message boxes and the toasts shown, the sounds played and the music started or stopped, then
 * an activity that the game opened and the notifications posted. As the host, it starts the
 * stand-in game server and gives the device a connected network first; the server prints each
 * request and answer.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private static final String[] RANKS = {"?", "A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
    /** Log tags of the stand-ins whose answers the launcher prints beside the game's own lines. */
    private static final Set<String> STAND_INS = Set.of("AppLovinSdk", "BillingClient", "UserMessagingPlatform");
    private int logged;
    private final SystemHost system = new SystemHost();
    private boolean paused;
    private int alarmsFired = -1;
    private int toasts;
    private MediaPlayer music;
    private String switches;
    private GameState reported;
    private String signedIn = "";

    @Test
    public void run() throws IOException {
        String script = System.getProperty("steps", "frames 150; back; frames 30");
        // a step "@FILE" stands for the steps in that file, one a line
        for (String part : script.split(";")) {
            script = part.trim().startsWith("@") ? script.replace(part, String.join(";", Files.readAllLines(Paths.get(part.trim().substring(1))))) : script;
        }
        int width = Integer.getInteger("width", 1080);
        int height = Integer.getInteger("height", 1920);
        // the host's part: this machine's stand-in game server, and a connected network
        GameServer.echo = true;
        GameHost.server();
        GameHost host = new GameHost();
        host.network(true);
        host.surface(width, height);
        report("start " + width + "x" + height);
        for (String step : script.split(";")) {
            String[] words = step.trim().split("\\s+");
            switch (words[0]) {
                case "frames":
                    if (paused || system.front != null) {
                        // the game's view draws nothing while the game is not in front
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100L * Integer.parseInt(words[1])));
                        break;
                    }
                    host.frames(Integer.parseInt(words[1]));
                    break;
                case "tap":
                    host.tap(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                    host.frames(1);
                    break;
                case "drag":
                    host.drag(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]),
                            Integer.parseInt(words[4]));
                    host.frames(1);
                    break;
                case "back":
                    if (system.front != null) {
                        system.back(host);
                        break;
                    }
                    host.back();
                    host.frames(1);
                    break;
                case "offline":
                case "online":
                    host.network(words[0].equals("online"));
                    break;
                case "restart":
                    // the program stops (pausing saves) and starts again on the same files
                    host.controller.pause().stop().destroy();
                    GS60_Android_Main.gameState = null;
                    host = new GameHost();
                    host.network(true);
                    host.surface(width, height);
                    break;
                case "pause":
                    host.controller.pause().stop();
                    paused = true;
                    break;
                case "resume":
                    host.controller.restart().resume();
                    paused = false;
                    break;
                case "push":
                    push(step.trim().substring(4).trim());
                    break;
                case "alarms":
                    alarmsFired = SystemHost.fireAlarms();
                    break;
                default:
                    continue;
            }
            system.openStarted(host);
            report(step.trim());
        }
    }

    private void report(String step) {
        System.out.println("== " + step + " -> screen: " + GameHost.screen());
        GameState state = GameHost.state();
        if (state != null && state.canvas != null) {
            Renderer canvas = state.canvas;
            StringBuilder areas = new StringBuilder();
            for (int i = 0; i < canvas.touchRegionCount; i++) {
                if (canvas.touchId[i] != 0) {
                    areas.append(' ').append(canvas.touchId[i]).append('@').append(canvas.touchX[i]).append(',')
                            .append(canvas.touchY[i]).append(' ').append(canvas.touchW[i]).append('x').append(canvas.touchH[i]);
                }
            }
            if (areas.length() > 0) {
                System.out.println("   touch areas:" + areas);
            }
        }
        if (state != null && state.adState != null && state.adState.board != null
                && state.currentScreen == state.animationState) {
            // each pile bottom to top: rank and suit of a face-up card, "--" for a face-down one
            BoardState board = state.adState.board;
            System.out.println("   game " + state.adState.gameType + " score " + state.adState.totalScore(true)
                    + " moves " + state.adState.moveCount);
            // the theme the board is drawn with (the applied table, card back and card fronts)
            System.out.println("   theme table " + state.bgSaved + " back " + state.backCardSaved + " fronts " + state.freeCellCount);
            for (int i = 0; i < board.columnCount; i++) {
                CardStack pile = board.piles[i];
                StringBuilder cards = new StringBuilder();
                for (int c = 0; c < pile.cards.size(); c++) {
                    Card card = pile.cardAt(c);
                    boolean shown = card.hasTail || ((CardPile[]) state.adState.layouts.storage)[i].flipped;
                    // rank 15 is the joker (Spider's rewarded card)
                    cards.append(' ').append(!shown ? "--" : card.code == 15 ? "joker" : RANKS[card.code] + "cdhsj".charAt(card.kind - 1));
                }
                if (pile.cards.size() > 0) {
                    // where to tap the top card
                    Card top = pile.cardAt(pile.cards.size() - 1);
                    cards.append("  @ ").append(top.screenX + state.view.originX + state.adState.cardWidth / 2).append(' ')
                            .append(top.screenY + state.view.originY + state.adState.cardHeight / 2);
                }
                System.out.println("   pile " + i + ":" + cards);
            }
        }
        if (state != null && state.currentScreen != null
                && (state.currentScreen == state.journalStore || state.currentScreen == state.keyHandler)) {
            System.out.println("   " + leaderboardShown(state));
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (int i = logged; i < logs.size(); i++) {
            ShadowLog.LogItem item = logs.get(i);
            if (item.tag != null && (item.tag.startsWith("GS60") || STAND_INS.contains(item.tag))) {
                System.out.println("   log " + item.tag + ": " + item.msg);
            }
        }
        logged = logs.size();
        if (state != null && state.dialog != null && state.dialog.isShown()) {
            // the game's confirm box
            System.out.println("   dialog: " + state.dialog.text);
        }
        LayoutSolver box = state == null || state.challengeState == null ? null : state.challengeState.active;
        for (Node node = box == null ? null : box.head; node != null; node = node.next) {
            // the text of the game's message box shown (showGameMessages)
            if (node instanceof PlayerActionTimer && ((PlayerActionTimer) node).unitName != null) {
                System.out.println("   message: " + ((PlayerActionTimer) node).unitName);
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
            toasts = ShadowToast.shownToastCount();
        }
        reportSounds(state);
        reportSocial(state);
        reportSystem();
    }

    /** Words of the board kinds (GameCommandHandler.mode). */
    private static final String[] KINDS = {"scores", "wins", "fastest wins"};

    /**
     * The leaderboard list shown by its host screen: on the team standings (GameScreen) the teams
     * in standing order with their points, the player's team and the team whose card is open; on
     * the boards (GameCommandHandler)
     * the kind, week and board, and each row's name and result, or the summary of the player's
     * results (each board the player is ranked on, its result and rank).
     */
    private static String leaderboardShown(GameState state) {
        LeaderboardScreen boards = state.adController;
        int tab = boards.periodIndex;
        String week = tab == 0 ? "this week" : "last week";
        StringBuilder rows = new StringBuilder();
        if (state.currentScreen == state.keyHandler) {
            int[] order = boards.disabled ? boards.animTargets[tab] : boards.cardSuits[tab];
            for (int i = 0; i < Math.min(boards.bestTime, order.length); i++) {
                int team = order[i];
                rows.append("  ").append(i + 1).append(". ").append(boards.teamText("TeamNames", team)).append(' ')
                        .append(team >= 1 && team <= boards.bestTime ? boards.comboScores[team - 1][tab] : 0);
            }
            String own = state.curStateId == 0 ? "none" : boards.teamText("TeamNames", state.curStateId);
            String card = boards.columnCount > 0 ? "; card: " + boards.teamText("TeamNames", boards.columnCount) : "";
            return "team standings " + week + ":" + (rows.length() == 0 ? " none" : rows) + "; your team: " + own + card;
        }
        int kind = state.journalStore.mode;
        int list = boards.disabled ? 1 : 0;
        if (boards.summary) {
            for (int c = 0; c < boards.playerRanks[kind][tab].length; c++) {
                if (boards.playerRanks[kind][tab][c] > 0) {
                    rows.append("  board ").append(c).append(": ").append(boards.playerScores[kind][tab][c]).append(" #")
                            .append(boards.playerRanks[kind][tab][c]);
                }
            }
            return "leaderboard " + KINDS[kind] + " " + week + ", your results:" + (rows.length() == 0 ? " none" : rows);
        }
        int column = boards.column;
        for (int i = 0; i < boards.rowCounts[kind][list][tab][column]; i++) {
            rows.append("  ").append(i + 1).append(". ").append(boards.rowNames[kind][list][tab][column][i]).append(' ')
                    .append(boards.rowScores[kind][list][tab][column][i]);
        }
        return "leaderboard " + KINDS[kind] + " " + week + ", board " + column + ":" + (rows.length() == 0 ? " none" : rows);
    }

    /** The social sign-in when it changes: the signed-in player's id and name, or signed out. */
    private void reportSocial(GameState state) {
        String now = state != null && FeatureFlags2.isLoggedIn()
                ? "signed in " + FeatureFlags2.userId + " " + state.socialState.getDisplayName(0, 0) : "";
        if (!now.equals(signedIn)) {
            System.out.println("   social: " + (now.isEmpty() ? "signed out" : now));
            signedIn = now;
        }
    }

    /** The activity in front of the game, if any, and the notifications posted since the last step. */
    private void reportSystem() {
        if (alarmsFired >= 0) {
            System.out.println("   alarms fired: " + alarmsFired);
            alarmsFired = -1;
        }
        if (system.front != null) {
            System.out.println("   in front: " + system.front.get().getClass().getSimpleName() + ": "
                    + system.frontText().replace("\n", " | "));
        }
        for (String line : system.newNotifications()) {
            System.out.println("   notification " + line);
        }
    }

    /** Delivers a push message whose fields are given as KEY=VALUE, separated by '|'. */
    private static void push(String fields) {
        Map<String, String> message = new LinkedHashMap<>();
        for (String field : fields.split("\\|")) {
            int at = field.indexOf('=');
            message.put(field.substring(0, at).trim(), field.substring(at + 1).trim());
        }
        try {
            SystemHost.push(message);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The sound effects played since the last step (named after their files), the music started or
     * stopped, and the Music and Sound Effects settings when they change.
     */
    private void reportSounds(GameState state) {
        if (state == null || state.soundManager.engine == null) {
            return;
        }
        ShadowSoundPool pool = shadowOf(state.soundManager.engine);
        File[] files = new File(GS60_Android_Main.instance.getCacheDir(), "sounds").listFiles();
        files = files == null ? new File[0] : files;
        Arrays.sort(files);
        StringBuilder played = new StringBuilder();
        for (File file : files) {
            for (int i = pool.getPathPlaybacks(file.getPath()).size(); i > 0; i--) {
                played.append(' ').append(file.getName().replace(".wav", ""));
            }
        }
        pool.clearPlayed();
        if (played.length() > 0) {
            System.out.println("   sounds:" + played);
        }
        MediaPlayer now = state.soundManager.music;
        if (now != music) {
            System.out.println(now != null ? "   music: " + state.soundManager.musicName : "   music stopped");
            music = now;
        }
        if (state != reported) {
            // a new start shows the settings it read
            reported = state;
            switches = null;
        }
        String set = "music " + (state.soundManager.musicEnabled ? "on" : "off") + ", effects "
                + (state.soundManager.effectsEnabled ? "on" : "off");
        if (!set.equals(switches)) {
            System.out.println("   settings: " + set);
            switches = set;
        }
    }
}
