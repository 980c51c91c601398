package com.renririo.freecell.solitaire;

import app.leaderboard.GameState;
import app.leaderboard.Renderer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game under Robolectric and runs a script of steps, given in the system property
 * "steps" separated by ';': "frames N", "tap X Y" (pixels), "back". After each step it prints the
 * current screen, the touch areas it shows (id at x,y size w x h) and the lines the game logged.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private int logged;

    @Test
    public void run() {
        String script = System.getProperty("steps", "frames 150; back; frames 30");
        int width = Integer.getInteger("width", 1080);
        int height = Integer.getInteger("height", 1920);
        GameHost host = new GameHost();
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
                case "back":
                    host.back();
                    host.frames(1);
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
