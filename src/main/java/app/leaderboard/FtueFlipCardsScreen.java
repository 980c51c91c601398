/*
 * Screen drawn as a square panel over the game board, offering two animated card choices and a
 * "See All" button. paint() lazily loads the two card animations and the background image. It
 * draws everything inside a scale transform that eases in over 300 ms, and it registers touch
 * regions and buttons whose ids come back through onProgress. onProgress writes the chosen deal
 * mode into the shared GameState and starts a game, or opens the score board with this screen as
 * its return target. onStage(1) restarts the ease-in, and onTick(1) releases the loaded image and
 * animations.
 */
package app.leaderboard;

import android.os.SystemClock;

import androidx.compose.ui.text.input.a_2;

import com.renririo.freecell.solitaire.GS60_Android_Main;

public final class FtueFlipCardsScreen extends InactivityTimer {

    public boolean started;

    /**
     * Elapsed time driving the left button's scale. paint sets it to 500 when it creates the
     * animations and adds frameDelta each frame; values under 500 take the computeScale branch.
     */
    public int leftCardTimer;

    public int rightCardTimer;

    /**
     * Panel size and top-left corner in screen pixels, recomputed on every paint; width and height
     * are always equal.
     */
    public int panelWidth;

    public int panelHeight;

    public int panelX;

    public int panelY;

    /**
     * uptimeMillis of the first unpaused paint after onStage(1) resets it; 0 means the ease-in has
     * not started yet.
     */
    public int startTime;

    /**
     * Panel image, loaded again in paint whenever it is missing or its loaded flag is false.
     */
    public TiledBitmap background;

    /**
     * Animation instances built from sprite set 20. Null means paint must load and create both of
     * them, and releaseResources sets them back to null.
     */
    public SlotState leftCardAnim;

    public SlotState rightCardAnim;

    @Override
    public final void onLevel(int level) {
    }

    @Override
    public final void onStage(int level) {
        // Only level 1 resets the screen; startTime 0 makes the next unpaused paint restart the
        // 300 ms ease-in.
        if (level == 1) {
            started = true;
            startTime = 0;
            GameState gameState = GS60_Android_Main.gameState;
            gameState.weekCount = 0;
            gameState.animating8 = false;
        }
    }

    @Override
    public final void onTick(int level) {
        // onTick(1) frees the image and the animations; paint loads them again if the screen is
        // drawn later.
        if (level == 1) {
            releaseResources();
        }
    }

    // Button ids: 140006 "Flip 3 cards", 140007 "Flip 1 card", 140008 "See All"
    @Override
    public final void onProgress(int level) {
        if (level == 140006 || level == 140007) {
            GameState gameState = GS60_Android_Main.gameState;
            // 140006 stores deal mode 0 and 140007 stores 3, both set before startGame is called.
            gameState.dealOrder[0] = (level == 140006) ? 0 : 3;
            gameState.keyDown = true;
            gameState.soundManager.play(gameState.selectSound, 1);
            gameState = GS60_Android_Main.gameState;
            gameState.difficultyLevel = 0;
            gameState.cardCatalog.startGame(false, false, (short) 0);
            return;
        }

        if (level == 140008) {
            GS60_Android_Main.gameState.setBoard(4, 300, 0);
            GameState gameState = GS60_Android_Main.gameState;
            gameState.soundManager.play(gameState.selectSound, 1);
            gameState = GS60_Android_Main.gameState;
            // returnScreen is set before setCanvas switches to the score board.
            gameState.scoreBoard.returnScreen = this;
            gameState.keyDown = true;
            gameState.setCanvas(gameState.scoreBoard);
        }
    }

    public final void releaseResources() {
        if (this.background != null) {
            this.background.release();
        }

        // The right animation is released inside this check because paint always creates both
        // together. unloadSprites(20) then drops the sprite set that paint loaded under id 20.
        if (this.leftCardAnim != null) {
            GS60_Android_Main.gameState.listener.getClass();
            SpriteAnimator.releaseEffects(this.leftCardAnim);
            this.leftCardAnim = null;

            SpriteAnimator listener = GS60_Android_Main.gameState.listener;
            SlotState slotState = this.rightCardAnim;
            listener.getClass();
            SpriteAnimator.releaseEffects(slotState);
            this.rightCardAnim = null;

            GS60_Android_Main.gameState.listener.unloadSprites(20);
        }
    }

    // Positions and scales are 14-bit fixed point (16384 = 1.0).
    @Override
    public final void paint() {
        // Only differences of this value are used, so truncating to int leaves timeDiff correct
        // while the gap stays under 2^31 ms.
        int currentTime = (int) SystemClock.uptimeMillis();

        // The clock starts on the first paint while the game is not paused, so a paused screen
        // keeps timeDiff at 0.
        if (this.startTime == 0 && !GS60_Android_Main.gameState.paused) {
            this.startTime = currentTime;
        }

        int timeDiff;
        timeDiff = (this.startTime == 0) ? 0 : (currentTime - this.startTime);

        // Full scale is 0x4000 (1.0) from 300 ms onward; before that, GameState.sineEase(timeDiff,
        // 300, true) supplies the scale and frameDelay is capped at 16.
        int scaleFactor = 0x4000;
        int duration = 300;

        if (timeDiff < duration) {
            GameState gameState = GS60_Android_Main.gameState;
            int cardWidthLimit = 16;
            if (cardWidthLimit < gameState.frameDelay) {
                gameState.frameDelay = cardWidthLimit;
            }
            scaleFactor = GameState.sineEase(timeDiff, duration, true);
        }

        GS60_Android_Main.gameState.drawBoard(0);

        // The previous flags are kept so the end of paint can restore them with
        // setLayoutFlags(previousFlags, true).
        int previousFlags = GS60_Android_Main.gameState.setLayoutFlags(15, false);

        GameState gameState = GS60_Android_Main.gameState;
        int screenWidth = gameState.screenWidth2;
        int viewHeight = gameState.viewHeight;
        char size = 98;
        // The panel is a square sized from the shorter screen side: 98 percent of it, or 85
        // percent when animating4 is set. For example, a width of 1080 and a height of 1920 give
        // 98*1080/100 = 1058 and panelX = (1080-1058)/2 = 11.
        if (screenWidth < viewHeight) {
            char percent = size;
            if (gameState.animating4) {
                percent = (char) 85;
            }
            this.panelHeight = (this.panelWidth = percent * screenWidth / 100);
        } else {
            char size2 = size;
            if (gameState.animating4) {
                size2 = (char) 85;
            }
            this.panelHeight = (this.panelWidth = size2 * viewHeight / 100);
        }

        this.panelX = (screenWidth - this.panelWidth) / 2;
        this.panelY = (viewHeight - this.panelHeight) / 2;
        // The outer transform scales the whole panel about its centre, with pixel coordinates
        // shifted left 14 bits into fixed point. It is popped only near the end of paint, after
        // See All is drawn.
        GS60_Android_Main.gameState.canvas.pushTransform(scaleFactor, scaleFactor, (this.panelX + (this.panelWidth / 2)) << 14, (this.panelY + (this.panelHeight / 2)) << 14, 0);

        int animTime;
        // frameDelta advances the card animations; on the frame they are created it is replaced by
        // 0, so they begin at time 0.
        animTime = GS60_Android_Main.gameState.frameDelta;

        if (this.leftCardAnim == null) {
            // Sprite set 20 is loaded before create builds instances from it; the left card plays
            // lead_in_3 and the right card plays lead_in_1.
            GS60_Android_Main.gameState.listener.loadSprite(20, "/ftue_flip_cards.anm");
            this.leftCardAnim = GS60_Android_Main.gameState.listener.create("ftue_flip_cards");
            GS60_Android_Main.gameState.listener.setAnimationByName(this.leftCardAnim, "lead_in_3");

            this.rightCardAnim = GS60_Android_Main.gameState.listener.create("ftue_flip_cards");
            GS60_Android_Main.gameState.listener.setAnimationByName(this.rightCardAnim, "lead_in_1");

            // Timers start at 500, so both buttons appear at full scale instead of taking the
            // computeScale branch.
            this.leftCardTimer = 500;
            this.rightCardTimer = 500;

            animTime = 0;
        }

        // The image load is attempted on every frame until its loaded flag turns true.
        if ((this.background == null) || (!this.background.loaded)) {
            if (this.background == null) {
                this.background = new TiledBitmap();
            }
            this.background.load("/m_ftue_direct_to_game_pop.png");
        }
        // The four corner pairs (top-left, top-right, bottom-left, bottom-right) stretch the whole
        // source image over the panel; the source extents are in 14-bit fixed point as well.
        GS60_Android_Main.gameState.canvas.drawTexturedQuad(background,

                (this.panelX << 14),
                (this.panelY << 14),
                (this.panelX + this.panelWidth << 14),
                (this.panelY << 14),
                (this.panelX << 14),
                (this.panelY + this.panelHeight << 14),
                (this.panelX + this.panelWidth << 14),
                (this.panelY + this.panelHeight << 14),
                0, 0, (this.background.width << 14), (this.background.height << 14), 0xffffff);

        SpriteAnimator listener = GS60_Android_Main.gameState.listener;
        // Size and Pivot are read from the left animation only and used for both cards.
        int animSize = listener.getCoord(this.leftCardAnim, "Size", 0);
        int pivotX = GS60_Android_Main.gameState.listener.getCoord(this.leftCardAnim, "Pivot", 0);
        int pivotY = GS60_Android_Main.gameState.listener.getCoord(this.leftCardAnim, "Pivot", 1);

        // Left card ("Flip 3 cards")
        int cardWidth = this.panelWidth * 346 / 1000;
        int leftCardX = a_2.C(this.panelWidth, 130, 1000, this.panelX);
        int leftCardY = a_2.C(this.panelHeight, 370, 1000, this.panelY);
        // The touch region is 365 thousandths of panel width wide, slightly more than the 346 used
        // for the card, and shares id 140006 with the Flip 3 cards button.
        GS60_Android_Main.gameState.canvas.addTouchRegion(MathHelpers.subtractScaled(this.panelWidth, 9, 1000, leftCardX), MathHelpers.subtractScaled(this.panelWidth, 5, 1000, leftCardY),
                this.panelWidth * 365 / 1000, this.panelWidth * 316 / 1000, 140006, 24);
        GameState gameState2 = GS60_Android_Main.gameState;
        // Is the pointer over the card's hit area?
        boolean leftHovered;
        // Hover is tested only while dirty is set. Pointer x comes from hintCount2 and pointer y
        // from infoCount, and moveLimit is subtracted from the top edge of the hit box.
        if (gameState2.dirty) {
            int pointerX = gameState2.hintCount2;
            int hitLeft = MathHelpers.subtractScaled(this.panelWidth, 9, 1000, leftCardX);
            if (pointerX >= hitLeft && pointerX <= a_2.C(this.panelWidth, 365, 1000, hitLeft)) {
                int pointerY = gameState2.infoCount;
                int hitTop = MathHelpers.subtractScaled(this.panelWidth, 5, 1000, leftCardY) - gameState2.moveLimit;
                if (pointerY >= hitTop && pointerY <= a_2.C(this.panelWidth, 316, 1000, hitTop)) {
                    leftHovered = true;
                } else {
                    leftHovered = false;
                }
            } else {
                leftHovered = false;
            }
        } else {
            leftHovered = false;
        }
        // storeLoaded carries the hover flag for the current card. It is written here, read for
        // the press scale and the button scale, and then overwritten for the right card.
        gameState2.storeLoaded = leftHovered;
        // Maps the animation's Size onto the card width. With cardWidth 366 and Size 200,
        // (366<<14)/200 = 29982, a scale of about 1.83.
        int leftCardScale = (cardWidth << 14) / animSize;
        gameState2.canvas.pushTransform(leftCardScale, leftCardScale, leftCardX << 14, leftCardY << 14, 0);
        GameState gameState3 = GS60_Android_Main.gameState;
        int leftPressScale;
        if (gameState3.storeLoaded) {
            // 16384*15564>>14 equals 15564, so a hovered card is drawn at about 0.95 scale.
            leftPressScale = (int) (16384 * 15564L >> 14);
        } else {
            leftPressScale = 16384;
        }
        int leftAnimX = leftCardX + pivotX;
        int leftAnimY = leftCardY + pivotY;
        // The press scale pivots on the card position plus the animation pivot, the same point the
        // animation is drawn at.
        gameState3.canvas.pushTransform(leftPressScale, leftPressScale, leftAnimX << 14, leftAnimY << 14, 0);
        GS60_Android_Main.gameState.listener.update(this.leftCardAnim, animTime);
        GS60_Android_Main.gameState.listener.draw(this.leftCardAnim, leftAnimX, leftAnimY, 3);
        GS60_Android_Main.gameState.canvas.popTransform();
        // Both transforms pushed for the card are popped before the button is drawn, so the button
        // sees only the panel transform and its own.
        GS60_Android_Main.gameState.canvas.popTransform();

        int leftTimer = this.leftCardTimer;
        GameState gameState4 = GS60_Android_Main.gameState;
        leftTimer += gameState4.frameDelta;
        this.leftCardTimer = leftTimer;
        int leftButtonScale;
        // A hovered card also shrinks its button to 15564, about 0.95.
        if (gameState4.storeLoaded) {
            leftButtonScale = 15564;
        } else if (leftTimer < 500) {
            leftButtonScale = GameState.computeScale(leftTimer, 500, 0x666);
        } else {
            leftButtonScale = 0x4000;
        }
        // These sizes are shared by both buttons and match cardWidth, so cards and buttons have
        // the same width.
        int buttonWidth = this.panelWidth * 346 / 1000;
        int buttonHeight = this.panelWidth * 118 / 1000;
        int leftButtonCenterX = a_2.C(this.panelWidth, 309, 1000, this.panelX);
        int halfButtonWidth = buttonWidth / 2;
        int leftButtonX = leftButtonCenterX - halfButtonWidth;
        int leftButtonY = a_2.C(this.panelHeight, 688, 1000, this.panelY);
        GS60_Android_Main.gameState.fontLarge.selectSlot(0, 4471353);
        int halfButtonHeight = buttonHeight / 2;
        // The button's own scale pivots on the button's centre.
        GS60_Android_Main.gameState.canvas.pushTransform(leftButtonScale, leftButtonScale, leftButtonX + halfButtonWidth << 14, leftButtonY + halfButtonHeight << 14, 0);
        GS60_Android_Main.gameState.drawButton("Flip 3 cards", 140006, 50, leftButtonX, leftButtonY, buttonWidth, buttonHeight, 0, -80, 0, true, 16115065);
        GS60_Android_Main.gameState.canvas.popTransform();

        // Right card ("Flip 1 card")
        int rightCardX = a_2.C(this.panelWidth, 514, 1000, this.panelX);
        int rightCardY = a_2.C(this.panelHeight, 370, 1000, this.panelY);
        GS60_Android_Main.gameState.canvas.addTouchRegion(MathHelpers.subtractScaled(this.panelWidth, 9, 1000, rightCardX), MathHelpers.subtractScaled(this.panelWidth, 5, 1000, rightCardY),
                this.panelWidth * 365 / 1000, this.panelWidth * 316 / 1000, 140007, 24);
        GameState gameState5 = GS60_Android_Main.gameState;
        boolean rightHovered;
        if (gameState5.dirty) {
            int pointerX = gameState5.hintCount2;
            int hitLeft = MathHelpers.subtractScaled(this.panelWidth, 9, 1000, rightCardX);
            if (pointerX >= hitLeft && pointerX <= a_2.C(this.panelWidth, 365, 1000, hitLeft)) {
                int pointerY = gameState5.infoCount;
                int hitTop = MathHelpers.subtractScaled(this.panelWidth, 5, 1000, rightCardY) - gameState5.moveLimit;
                if (pointerY >= hitTop && pointerY <= a_2.C(this.panelWidth, 316, 1000, hitTop)) {
                    rightHovered = true;
                } else {
                    rightHovered = false;
                }
            } else {
                rightHovered = false;
            }
        } else {
            rightHovered = false;
        }
        gameState5.storeLoaded = rightHovered;
        // buttonWidth equals cardWidth (both are panelWidth*346/1000), so the right card gets the
        // same scale as the left.
        int rightCardScale = (buttonWidth << 14) / animSize;
        gameState5.canvas.pushTransform(rightCardScale, rightCardScale, rightCardX << 14, rightCardY << 14, 0);
        GameState gameState6 = GS60_Android_Main.gameState;
        int rightPressScale;
        if (gameState6.storeLoaded) {
            rightPressScale = (int) (16384 * 15564L >> 14);
        } else {
            rightPressScale = 16384;
        }
        int rightAnimX = rightCardX + pivotX;
        int rightAnimY = rightCardY + pivotY;
        gameState6.canvas.pushTransform(rightPressScale, rightPressScale, rightAnimX << 14, rightAnimY << 14, 0);
        GS60_Android_Main.gameState.listener.update(this.rightCardAnim, animTime);
        GS60_Android_Main.gameState.listener.draw(this.rightCardAnim, rightAnimX, rightAnimY, 3);
        GS60_Android_Main.gameState.canvas.popTransform();
        GS60_Android_Main.gameState.canvas.popTransform();
        GS60_Android_Main.gameState.fontLarge.selectSlot(0, 4471353);

        int rightTimer = this.rightCardTimer;
        GameState gameState7 = GS60_Android_Main.gameState;
        rightTimer += gameState7.frameDelta;
        this.rightCardTimer = rightTimer;
        int rightButtonScale;
        if (gameState7.storeLoaded) {
            rightButtonScale = 15564;
        } else if (rightTimer < 500) {
            rightButtonScale = GameState.computeScale(rightTimer, 500, 0x666);
        } else {
            rightButtonScale = 0x4000;
        }
        // The right button is centred at 694 thousandths of panel width; halfButtonWidth from the
        // left button is reused because both buttons are the same size.
        int rightButtonX = this.panelWidth * 694 / 1000 + this.panelX - halfButtonWidth;
        int rightButtonY = a_2.C(this.panelHeight, 688, 1000, this.panelY);
        GS60_Android_Main.gameState.canvas.pushTransform(rightButtonScale, rightButtonScale, rightButtonX + halfButtonWidth << 14, halfButtonHeight + rightButtonY << 14, 0);
        GS60_Android_Main.gameState.drawButton("Flip 1 card", 140007, 50, rightButtonX, rightButtonY, buttonWidth, buttonHeight, 0, -80, 0, true, 16115065);
        GS60_Android_Main.gameState.canvas.popTransform();

        GS60_Android_Main.gameState.fontLarge.selectSlot(0, 0xffffff);
        int seeAllWidth = (227 * this.panelWidth) / 1000;
        int seeAllHeight = (118 * this.panelWidth) / 1000;
        int seeAllX = a_2.C(this.panelWidth, 674, 1000, this.panelX);
        // See All takes rightButtonY where the other positions take panelX or panelY.
        int seeAllY = a_2.C(this.panelHeight, 130, 1000, rightButtonY);
        GS60_Android_Main.gameState.drawButton("See All", 140008, 50, seeAllX, seeAllY, seeAllWidth, seeAllHeight, ((9 * seeAllWidth) / 10), -80, 0, true, 9156235);
        // Pops the panel transform pushed before the background, then restores the saved layout
        // flags before applyPendingLayout runs.
        GS60_Android_Main.gameState.canvas.popTransform();
        GS60_Android_Main.gameState.setLayoutFlags(previousFlags, true);
        GS60_Android_Main.gameState.applyPendingLayout();
    }
}
