package com.renririo.freecell.solitaire;

import app.leaderboard.BoardState;
import app.leaderboard.Card;
import app.leaderboard.CardPile;
import app.leaderboard.CardStack;
import app.leaderboard.GameState;
import app.leaderboard.LeaderboardScreen;
import app.leaderboard.Renderer;

import gameserver.GameServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game under Robolectric and runs a script of steps, given in the system property
 * "steps" separated by ';': "frames N", "tap X Y" (pixels), "drag X0 Y0 X1 Y1", "back", "restart"
 * (the program stopped and started again), "offline" and "online" (the network taken away and
 * given back). As the host, it starts the stand-in game server and gives the device a connected
 * network first; the server prints each request and answer. After each step it prints the
 * current screen, the touch areas it shows (id at x,y size w x h) and the lines the game logged.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private static final String[] RANKS = {"?", "A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
    private int logged;

    @Test
    public void run() {
        String script = System.getProperty("steps", "frames 150; back; frames 30");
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
                default:
                    continue;
            }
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
            for (int i = 0; i < board.columnCount; i++) {
                CardStack pile = board.piles[i];
                StringBuilder cards = new StringBuilder();
                for (int c = 0; c < pile.cards.size(); c++) {
                    Card card = pile.cardAt(c);
                    boolean shown = card.hasTail || ((CardPile[]) state.adState.layouts.storage)[i].flipped;
                    cards.append(' ').append(shown ? RANKS[card.code] + "cdhsj".charAt(card.kind - 1) : "--");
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
        if (state != null && state.currentScreen != null && state.currentScreen == state.adController) {
            // the leaderboard list shown: its week and board, each row's name and score
            LeaderboardScreen boards = state.adController;
            int tab = boards.periodIndex;
            int column = boards.column;
            StringBuilder rows = new StringBuilder();
            for (int i = 0; i < boards.rowCounts[0][0][tab][column]; i++) {
                rows.append("  ").append(i + 1).append(". ").append(boards.rowNames[0][0][tab][column][i]).append(' ')
                        .append(boards.rowScores[0][0][tab][column][i]);
            }
            System.out.println("   leaderboard " + (tab == 0 ? "this week" : "last week") + ", board " + column + ":"
                    + (rows.length() == 0 ? " none" : rows));
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (int i = logged; i < logs.size(); i++) {
            ShadowLog.LogItem item = logs.get(i);
            if (item.tag != null && item.tag.startsWith("GS60")) {
                System.out.println("   log " + item.tag + ": " + item.msg);
            }
        }
        logged = logs.size();
    }
}
