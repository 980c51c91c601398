package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Main;
import util.MathUtil;

// Part of the class GameKeyHandler. This part holds the HUD button drawing, the layout
// update, the timer reset and the leave-screen code.
public final class GameKeyHandler extends InactivityTimer {
    public int buttonSize;
    public int buttonMarginH;
    public int buttonMarginV;
    public int scoreBoxMargin;
    public int scoreBoxSize;
    public int fadeTime;
    public boolean fadingIn;
    public int mode;
    public boolean enabled;
    public long elapsedTime;
    public int elapsedFrames;
    public boolean closing;
    public boolean ready;
    public TiledBitmap backgroundBitmap;
    public boolean hudLoaded;
    public TiledBitmap overlayBitmap;
    public boolean jokerMode;
    public SlotState menuButton;
    public TiledBitmap bonusPile;
    public SlotState scoresButton;
    public TiledBitmap buttonHint;
    public SlotState themesButton;
    public SlotState undoButton;
    public TiledBitmap coinSprite;
    public SlotState scoreBox;

    // The button size below is screen-relative: 66/768 of the width, or 84/768 when the
    // aspect ratio is above 1.4 (22937 / 16384); landscape screens use their own scaling.
    public final void drawButton(int x, int y, int buttonId) {
        GameState game = GS60_Android_Main.gameState;
        SlotState list = (buttonId == 1 ? menuButton : null);
        if (buttonId == 4) {
            list = undoButton;
        }
        if (buttonId == 6) {
            list = themesButton;
        }
        if (buttonId == 7) {
            list = scoresButton;
        }
        // Ids other than 1, 4, 6 and 7 draw the whole soft-buttons image, stretched to a square of
        // button size at x, y, with color 0xFFFFFF.
        if (list == null) {
            Renderer graphic = GS60_Android_Main.gameState.canvas;
            TiledBitmap image = GS60_Android_Main.gameState.softButtonsImage;
            // Renderer coordinates are in 1/16384 units (value << 14), the same unit that
            // iconScale uses for 1.0.
            int fixedX = 16384 * x;
            int fixedY = 16384 * y;
            int right = x + (game.screenWidth > game.screenHeight
                    ? MathUtil.scaleClamped(game.landscapeHeight, game.screenHeight, 66, 768)
                    : ((game.screenHeight > game.screenWidth ? (game.screenHeight << 14) / game.screenWidth : (game.screenWidth << 14) / game.screenHeight) <= 22937 ? game.screenWidth * 66 : game.screenWidth * 84) / 768);
            int bottom = (game.screenWidth > game.screenHeight
                    ? MathUtil.scaleClamped(game.landscapeHeight, game.screenHeight, 66, 768)
                    : ((game.screenHeight > game.screenWidth ? (game.screenHeight << 14) / game.screenWidth : (game.screenWidth << 14) / game.screenHeight) <= 22937 ? game.screenWidth * 66 : game.screenWidth * 84) / 768) + y;
            graphic.drawQuad(image, fixedX, fixedY, right * 16384, fixedY, fixedX, bottom * 16384,
                    (x + (game.screenWidth > game.screenHeight
                            ? MathUtil.scaleClamped(game.landscapeHeight, game.screenHeight, 66, 768)
                            : ((game.screenHeight > game.screenWidth ? (game.screenHeight << 14) / game.screenWidth : (game.screenWidth << 14) / game.screenHeight) <= 22937 ? game.screenWidth * 66 : game.screenWidth * 84) / 768)) * 16384,
                    (y + (game.screenWidth > game.screenHeight
                            ? MathUtil.scaleClamped(game.landscapeHeight, game.screenHeight, 66, 768)
                            : ((game.screenHeight > game.screenWidth ? (game.screenHeight << 14) / game.screenWidth : (game.screenWidth << 14) / game.screenHeight) <= 22937 ? game.screenWidth * 66 : game.screenWidth * 84) / 768)) * 16384,
                    0, 0, GS60_Android_Main.gameState.softButtonsImage.width * 16384, GS60_Android_Main.gameState.softButtonsImage.height * 16384, 16777215);
            return;
        }
        // Fading in ramps alpha from 0 to 255 while fadeTime goes from 0 to 500 (250 gives 127),
        // then stays at 255. Fading out gives 0 once fadeTime reaches 500.
        int alpha = 255;
        if (fadingIn) {
            if (fadeTime < 500) {
                alpha = (fadeTime * 255) / 500;
            }
        } else if (fadeTime < 500) {
            alpha = MathUtil.mulDivOffset(fadeTime, 255, 500, 255);
        } else {
            alpha = 0;
        }
        int height = GS60_Android_Main.gameState.listener.getCoord(list, "Height", 0);
        int iconY = MathUtil.mulDivOffset(GS60_Android_Main.gameState.listener.getCoord(list, "Icon", 1), buttonSize, height, y);
        // This is a fixed-point scale with 16384 as 1.0. Height must be non-zero or this division
        // throws ArithmeticException.
        int iconScale = (buttonSize * 16384) / height;
        Renderer renderer = GS60_Android_Main.gameState.canvas;
        // This is the horizontal center of the button, x plus half the button size, in 1/16384
        // units.
        int centerX = (((game.screenWidth > game.screenHeight
                ? MathUtil.scaleClamped(game.landscapeHeight, game.screenHeight, 66, 768)
                : ((game.screenHeight > game.screenWidth ? (game.screenHeight << 14) / game.screenWidth : (game.screenWidth << 14) / game.screenHeight) <= 22937 ? game.screenWidth * 66 : game.screenWidth * 84) / 768) / 2) + x) * 16384;
        renderer.setTransform(iconScale, iconScale, centerX, iconY * 16384, 0);
        GS60_Android_Main.gameState.listener.update(list, GS60_Android_Main.gameState.eventCount);
        SpriteAnimator.setAlphaAt(list, 1, alpha);
        // While the button fades, cap the frame delay at 16
        if (alpha > 0 && alpha < 255) {
            if (16 < GS60_Android_Main.gameState.frameDelay) {
                GS60_Android_Main.gameState.frameDelay = 16;
            }
        }
        GS60_Android_Main.gameState.listener.draw(list, ((game.screenWidth > game.screenHeight
                ? MathUtil.scaleClamped(game.landscapeHeight, game.screenHeight, 66, 768)
                : ((game.screenHeight > game.screenWidth ? (game.screenHeight << 14) / game.screenWidth : (game.screenWidth << 14) / game.screenHeight) <= 22937 ? game.screenWidth * 66 : game.screenWidth * 84) / 768) / 2) + x, iconY, 3);
        // Clears the transform set above so that later drawing is not scaled or moved.
        GS60_Android_Main.gameState.canvas.resetTransform();
    }

    public final void resetTimers() {
        this.elapsedFrames = 0;
        this.elapsedTime = 0L;
        // Setting the stamp to actionCounter restarts the action count from this point, along with
        // the time and frame counters.
        GS60_Android_Main.gameState.adState.lastActionStamp = GS60_Android_Main.gameState.adState.actionCounter;
    }

    public final boolean updateLayout() {
        if (!hudLoaded) {
            if (!jokerMode) {
                GS60_Android_Main.gameState.listener.loadSprite(17, "/ingame_hud.anm");
            } else {
                GS60_Android_Main.gameState.listener.loadSprite(17, "/ingame_hud_joker.anm");
            }
            // Card 36 picks the menu button sprite: 1 gives pause, 2 gives play, and any other
            // value gives menu.
            if (GS60_Android_Main.gameState.getCard(36) == 1) {
                menuButton = GS60_Android_Main.gameState.listener.create("ingame_hud_pause");
            } else if (GS60_Android_Main.gameState.getCard(36) == 2) {
                menuButton = GS60_Android_Main.gameState.listener.create("ingame_hud_play");
            } else {
                menuButton = GS60_Android_Main.gameState.listener.create("ingame_hud_menu");
            }
            GS60_Android_Main.gameState.listener.setAnimationByName(menuButton, "icon_button");
            themesButton = GS60_Android_Main.gameState.listener.create("ingame_hud_themes");
            GS60_Android_Main.gameState.listener.setAnimationByName(themesButton, "icon_button");
            scoresButton = GS60_Android_Main.gameState.listener.create("ingame_hud_scores");
            GS60_Android_Main.gameState.listener.setAnimationByName(scoresButton, "icon_button");
            undoButton = GS60_Android_Main.gameState.listener.create("ingame_hud_undo");
            GS60_Android_Main.gameState.listener.setAnimationByName(undoButton, "icon_button");
            scoreBox = GS60_Android_Main.gameState.listener.create("ingame_hud_scorebox");
            GS60_Android_Main.gameState.listener.setAnimationByName(scoreBox, "score_time_box");
            hudLoaded = true;
        }
        int height = GS60_Android_Main.gameState.listener.getCoord(menuButton, "Height", 0);
        int w0 = GS60_Android_Main.gameState.listener.getCoord(menuButton, "Item_Margins", 2);
        int h0 = GS60_Android_Main.gameState.listener.getCoord(menuButton, "Item_Margins", 3);
        int h = GS60_Android_Main.gameState.listener.getCoord(menuButton, "Icon", 3);
        // A zero Height or Icon value returns false before any size field changes. hudLoaded stays
        // true, so a later call reuses the sprites instead of loading them again.
        if (height == 0) {
            return false;
        }
        if (h == 0) {
            return false;
        }
        GameState game = GS60_Android_Main.gameState;
        // The "Icon" coordinate (h) is sized to the screen-relative button size, so the whole
        // sprite of height "height" scales by that size / h. For example, a portrait screen 1080
        // wide with ratio up to 1.4 gives 1080 * 66 / 768 = 92, and with height 120 and h 60
        // buttonSize = 92 * 120 / 60 = 184.
        int scale = ((game.screenWidth > game.screenHeight
                ? MathUtil.scaleClamped(game.landscapeHeight, game.screenHeight, 66, 768)
                : ((game.screenHeight > game.screenWidth ? (game.screenHeight << 14) / game.screenWidth : (game.screenWidth << 14) / game.screenHeight) <= 22937 ? game.screenWidth * 66 : game.screenWidth * 84) / 768) * height) / h;
        buttonSize = scale;
        this.scoreBoxSize = scale;
        // Margins are in sprite units and are scaled by buttonSize / height.
        this.buttonMarginH = (w0 * buttonSize) / height;
        this.buttonMarginV = (h0 * this.scoreBoxSize) / height;
        int h2 = GS60_Android_Main.gameState.listener.getCoord(scoreBox, "Height", 0);
        // The score box margin uses the score box's own Height, which is not checked for zero
        // here.
        this.scoreBoxMargin = (GS60_Android_Main.gameState.listener.getCoord(scoreBox, "Item_Margins", 2) * this.scoreBoxSize) / h2;
        return true;
    }

    public final void leaveScreen(boolean calledByKey) {
        // The pending difficulty becomes current before the game loads, so loadGame uses the new
        // level.
        GS60_Android_Main.gameState.difficultyLevel = GS60_Android_Main.gameState.pendingDifficulty;
        GS60_Android_Main.gameState.loadGame(GS60_Android_Main.gameState.difficultyLevel);
        this.closing = false;
        GS60_Android_Main.gameState.applyCardSelections(false, false);
        this.ready = calledByKey;
        // Drops the oldest history entry and marks the cache valid. The cast throws
        // ClassCastException when that entry is not a TutorialBox, after cacheValid is set but
        // before the removal.
        if (GS60_Android_Main.gameState.history.size() != 0) {
            if (GS60_Android_Main.gameState.history.size() != 0) {
                GS60_Android_Main.gameState.cacheValid = true;
                ((TutorialBox) GS60_Android_Main.gameState.history.firstElement()).getClass();
                GS60_Android_Main.gameState.history.removeElementAt(0);
            }
        }
    }
}
