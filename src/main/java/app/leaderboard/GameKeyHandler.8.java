package app.leaderboard;

import android.os.SystemClock;
import app.analytics.Config;
import app.tracking.TrackingEvent;
import app.util.MathUtil;
import com.renririo.freecell.solitaire.GS60_Android_Main;

/**
 * Holds the round summary's sprites and reward amounts and draws the summary panel.
 */
public final class GameKeyHandler extends InactivityTimer {
    public int autoMoveCount;
    public TiledBitmap btnImageB;
    public int dragDelay;
    public int dailyBonus;
    public int extraBonus;
    public int coinReward;
    public int bonus;
    public int scoreAnimStart;
    public String hintText;
    public int commercialState;
    public int[] animIds;
    public boolean menuOpen;
    public TiledBitmap cellPile;
    public TiledBitmap backdrop;
    public TiledBitmap bonusSprite;
    public TiledBitmap columnG;
    public TiledBitmap clockSprite;
    public TiledBitmap columnI;
    public TiledBitmap columnJ;
    public SlotState animLeft;
    public TiledBitmap bonusFrame;
    public TiledBitmap actionBtnOne;

    /**
     * Draws the round summary panel for one frame. dragDelay holds the summary's state: -1 means
     * draw nothing, 0 means this is the first frame (the analytics event is sent now), and any
     * other value is the uptime at which the summary timeline started. Every animation below is
     * timed from that start.
     */
    public final void drawRoundSummary() {
        // Both buffers are allocated per call and cleared with setLength(0) before each text is
        // built.
        StringBuffer statLabel = new StringBuffer(32767);
        StringBuffer statValue = new StringBuffer(1024);
        int now = (int) SystemClock.uptimeMillis();
        int startTime = this.dragDelay;
        if (startTime == -1) {
            return;
        }
        GameState game = GS60_Android_Main.gameState;
        if (startTime == 0) {
            RoundState round = game.round;
            boolean isWin = round.won;
            int score = round.getScore(true);
            int durationSec = round.elapsedMs / 1000;
            int actions = round.actionCount;
            int autoMoves = round.breakActions;
            // Integer division halves the count and rounds down, so 5 is reported as 2.
            int autoTriggers = round.breakTriggers / 2;
            boolean autoCompleted = game.autoCompleted;
            TrackingEvent event = Config.newEvent("round:completed");
            event.putString("round_result", isWin ? "win" : "loss");
            event.putInt(score, "round_score");
            event.putInt(durationSec, "round_time");
            event.putInt(actions, "round_actions");
            event.putInt(autoMoves, "round_break_actions");
            event.putInt(autoTriggers, "round_break_triggers");
            event.putInt(autoCompleted ? 1 : 0, "is_autocompleted");
            event.send();
            // From here on dragDelay is nonzero, so the round:completed event is sent only once
            // per summary.
            this.dragDelay = now;
        }
        // Each sprite is created on first use and loaded again whenever isLoaded reports false.
        // This has to happen before the getWidth and getHeight calls below.
        if (this.cellPile == null || !this.cellPile.isLoaded()) {
            if (this.cellPile == null) {
                this.cellPile = new TiledBitmap();
            }
            this.cellPile.load("/m2__pregame_frame.png");
        }
        if (this.backdrop == null || !this.backdrop.isLoaded()) {
            if (this.backdrop == null) {
                this.backdrop = new TiledBitmap();
            }
            this.backdrop.load("/m2__pregame_border.png");
        }
        if (this.bonusSprite == null || !this.bonusSprite.isLoaded()) {
            if (this.bonusSprite == null) {
                this.bonusSprite = new TiledBitmap();
            }
            this.bonusSprite.load("/m2_window_game_summary.png");
        }
        if (this.columnI == null || !this.columnI.isLoaded()) {
            if (this.columnI == null) {
                this.columnI = new TiledBitmap();
            }
            this.columnI.load("/m2_leaderboard_row_stroke_color.png");
        }
        if (this.columnJ == null || !this.columnJ.isLoaded()) {
            if (this.columnJ == null) {
                this.columnJ = new TiledBitmap();
            }
            this.columnJ.load("/m2_leaderboard_row_fill_color.png");
        }
        int screenW = game.screenWidth;
        int screenH = game.screenHeight;
        // sizes below are 14-bit fixed point
        int panelScale = (screenW > screenH ? screenH * 128 / this.cellPile.getWidth() << 14 : screenW * 128 / this.cellPile.getWidth() << 14) / 768;
        // The frame width times 15/120 is one eighth, in 14-bit. Multiplying by the scale and
        // shifting right twice returns pixels. With width 256 and scale 11520, 32<<14 times 11520
        // exceeds the int range, hence the long. The result is 32*11520>>14 = 22.
        long frameStep = this.cellPile.getWidth() * 15 / 120 << 14;
        long scaleFixed = panelScale;
        int summarySpacing = (int) (frameStep * scaleFixed >> 14) >> 14;
        int summaryTitleSp = (int) ((this.cellPile.getWidth() * 43 / 120 << 14) * scaleFixed >> 14) >> 14;
        // This is the same formula as summarySpacing. It is kept separate because summarySpacing
        // is reassigned in portrait further down.
        int summaryPadding = (int) ((this.cellPile.getWidth() * 15 / 120 << 14) * scaleFixed >> 14) >> 14;
        int panelHeight;
        int headerGap;
        int footerGap;
        int panelWidth;
        int baseSize;
        // Portrait: the width is 75% or 93% of the screen, and the height is derived from it. If
        // the height exceeds 85% of the screen, both sides shrink by the same ratio. Example: a
        // width of 1000 and a height of 2000 against a limit of 1700 become 850 by 1700.
        if (screenW < screenH) {
            panelWidth = (game.compactLayout ? 75 : 93) * screenW / 100;
            headerGap = panelWidth * 155 / 1000;
            panelHeight = androidx.recyclerview.widget.a_2.C(summarySpacing, 2, (panelWidth - summaryTitleSp * 2) * 1373 / 1009 + summaryTitleSp, headerGap);
            int maxHeight = screenH * 85 / 100;
            if (panelHeight > maxHeight) {
                panelWidth = panelWidth * maxHeight / panelHeight;
                panelHeight = maxHeight;
            }
            footerGap = 0;
            baseSize = panelWidth;
        } else {
            // Landscape: the height is 77% of the screen, and the width follows the 1805:725
            // content ratio plus side margins. The width is capped at 97% of the screen, and the
            // height is scaled by the same ratio.
            panelHeight = screenH * 77 / 100;
            int sideMargins = summaryTitleSp * 2;
            panelWidth = (panelHeight - sideMargins - summarySpacing * 2) * 1805 / 725 + sideMargins;
            int maxWidth = screenW * 97 / 100;
            if (panelWidth > maxWidth) {
                panelHeight = panelHeight * maxWidth / panelWidth;
                panelWidth = maxWidth;
            }
            footerGap = panelHeight * 66 / 1000;
            headerGap = 0;
            baseSize = panelHeight;
        }
        int panelX = (screenW - panelWidth) / 2;
        // Centres the panel vertically. The landscape footer gap moves it up, and the portrait
        // header gap moves it down.
        int panelY = (screenH - panelHeight - footerGap + headerGap) / 2;
        // Content height below the title and spacing, which all row proportions are taken from.
        int outerH = screenW < screenH ? panelHeight - summaryTitleSp - summarySpacing * 2 - headerGap : panelHeight - summaryTitleSp * 2 - summarySpacing * 2;
        if (screenW < screenH && this.bonus != 1) {
            // This runs after outerH is fixed, so the row proportions still use the unadjusted
            // panel height.
            panelHeight = MathUtil.scaleAdd(outerH, 162, 1373, panelHeight);
        }
        int roundTime = now - this.dragDelay;
        // The uptime is cast to int, so it wraps after about 24.8 days of uptime. If the elapsed
        // time goes negative, the timeline restarts from zero instead of running the animations
        // with negative times.
        if (roundTime < 0) {
            this.dragDelay = now;
            roundTime = 0;
        }
        InactivityTimer screen = game.currentScreen;
        PopupScreen popup = game.popupScreen;
        // 1.0 in 14-bit fixed point.
        int fullScale = 16384;
        int progress;
        // While the popup covers the summary, the panel scales over 250 ms. It grows when the
        // popup opens and shrinks to nothing when it closes, staying at 0 once closing is
        // complete. Otherwise the panel's own entry eases in over 500 ms.
        if (screen == popup) {
            int sinceOpen = now - popup.openTime;
            if (sinceOpen <= 250) {
                progress = GameState.sineEaseIn(sinceOpen, 250);
                if (GS60_Android_Main.gameState.popupScreen.closing) {
                    progress = 16384 - progress;
                }
            } else if (popup.closing) {
                progress = 0;
            } else {
                progress = 16384;
            }
        } else if (roundTime <= 500) {
            progress = GameState.sineEase(roundTime, 500, true);
        } else {
            progress = 16384;
        }
        int centerX = panelWidth / 2 + panelX;
        // Everything drawn until the next resetTransform is scaled around the panel centre, with
        // the centre given in 14-bit.
        game.renderer.setTransform(progress, progress, centerX << 14, panelHeight / 2 + panelY << 14, 0);
        int bgMinW = this.bonusSprite.getWidth();
        int bgMinH = this.bonusSprite.getHeight();
        int contentMargin = (int) ((this.backdrop.getHeight() * 62 / 240 << 14) * scaleFixed >> 14) >> 14;
        int contentMargin2 = contentMargin * 2;
        // The background inset is one fifth of contentMargin.
        int bgInset = contentMargin2 / 10;
        int bgInset2 = bgInset * 2;
        // The frames and outline include the landscape footer gap, while the fill below covers
        // only panelHeight.
        int totalHeight = panelHeight + footerGap;
        game.drawFrameScaled(this.bonusSprite, panelX + bgInset, panelY + bgInset, panelWidth - bgInset2, totalHeight - bgInset2, bgMinW, bgMinH, bgMinW / 3, bgMinH / 3, 1, 16694658, panelScale);
        game.setLineColor(16770510);
        game.drawRect(panelX + contentMargin, contentMargin + panelY, panelWidth - contentMargin2, totalHeight - contentMargin2);
        int frameMinW = this.backdrop.getWidth();
        int frameMinH = this.backdrop.getHeight();
        game.drawFrameScaled(this.backdrop, panelX, panelY, panelWidth, totalHeight, frameMinW, frameMinH, frameMinW / 3, frameMinH / 3, 1, 16777215, panelScale);
        game.renderer.fillRect(0, 0, game.screenWidth, game.screenHeight, 140003, 24);
        game.renderer.fillRect(panelX, panelY, panelWidth, panelHeight, 0, 280);
        if (this.columnG == null || !this.columnG.isLoaded()) {
            if (this.columnG == null) {
                this.columnG = new TiledBitmap();
            }
            this.columnG.load("/m2_leaderboard_outer_frame_stroke_color.png");
        }
        if (this.clockSprite == null || !this.clockSprite.isLoaded()) {
            if (this.clockSprite == null) {
                this.clockSprite = new TiledBitmap();
            }
            this.clockSprite.load("/m2_leaderboard_outer_frame_fill_color.png");
        }
        int boxX = panelX + summaryTitleSp;
        int boxY = footerGap + panelY + summaryTitleSp;
        int boxW = panelWidth - summaryTitleSp * 2;
        int boxH;
        if (game.screenWidth < game.screenHeight) {
            boxH = outerH * 598 / 1373;
        } else {
            boxH = outerH * 301 / 725;
        }
        // Renderer alpha is shared state, so it is set back to 255 before the stroke and the rest
        // of the drawing.
        game.renderer.alpha = 96;
        int minU = this.clockSprite.getWidth();
        int minV = this.clockSprite.getHeight();
        game.drawFrameScaled(this.clockSprite, boxX, boxY, boxW, boxH, minU, minV, minU / 3, minV / 3, 1, 16777215, panelScale);
        game.renderer.alpha = 255;
        int minU2 = this.columnG.getWidth();
        int minV2 = this.columnG.getHeight();
        game.drawFrameScaled(this.columnG, boxX, boxY, boxW, boxH, minU2, minV2, minU2 / 3, minV2 / 3, 1, 16777215, panelScale);
        int paddingTwice = summaryPadding * 2;
        int innerW2 = boxW - paddingTwice;
        int availableH;
        if (game.screenWidth < game.screenHeight) {
            availableH = MathUtil.scaleDiff(boxH, paddingTwice, 111, 540);
        } else {
            availableH = boxH - paddingTwice;
        }
        int rowH;
        if (game.screenWidth < game.screenHeight) {
            rowH = (boxH - paddingTwice - availableH * 3) / 2;
        } else {
            rowH = availableH;
        }
        int labelH2;
        if (game.screenWidth < game.screenHeight) {
            labelH2 = availableH * 88 / 111;
        } else {
            labelH2 = availableH * 80 / 269;
        }
        int valueH2;
        if (game.screenWidth < game.screenHeight) {
            valueH2 = availableH * 83 / 111;
        } else {
            valueH2 = availableH * 112 / 269;
        }
        int labelWidth;
        if (game.screenWidth < game.screenHeight) {
            labelWidth = innerW2;
        } else {
            labelWidth = innerW2 * 365 / 1770;
        }
        int valueWidth = game.screenWidth < game.screenHeight ? innerW2 : (boxW - labelWidth * 2) / 3;
        int currentRowH = 0;
        int maxLabelW = 0;
        int maxValueW = 0;
        int statIndex = 0;
        // first pass measures the texts, second pass draws them
        for (int pass = 0; pass < 2; pass++) {
            // In landscape the columns start at the box edge without padding, because the column
            // widths already add up to boxW.
            int statX = game.screenWidth < game.screenHeight ? boxX + summaryPadding : boxX;
            int statY = boxY + summaryPadding;
            boolean isPass2 = pass == 1;
            int i = 0;
            int previousWidth = 0;
            // Portrait stacks the five rows vertically. Even rows get the striped background and a
            // height of availableH. Odd rows get rowH, so 3*availableH + 2*rowH fills boxH minus
            // the padding. Landscape lays the five out as columns: odd columns are striped at
            // labelWidth, and even ones use valueWidth. Two label widths plus three value widths
            // add up to boxW.
            while (i < 5) {
                int savedWidth;
                if (isPass2) {
                    if (game.screenWidth < game.screenHeight ? i % 2 == 0 : i % 2 == 1) {
                        int barMinU = this.columnI.getWidth();
                        int barMinV = this.columnI.getHeight();
                        game.drawFrame(this.columnI, statX, statY, labelWidth, availableH, barMinU, barMinV, barMinU / 3, barMinV / 3, 1, 16777215);
                        int minU3 = this.columnJ.getWidth();
                        int minV3 = this.columnJ.getHeight();
                        game.drawFrame(this.columnJ, statX, statY, labelWidth, availableH, minU3, minV3, minU3 / 3, minV3 / 3, 1, 16777215);
                        savedWidth = labelWidth;
                        currentRowH = availableH;
                    } else {
                        savedWidth = labelWidth;
                        currentRowH = rowH;
                        // labelWidth is borrowed as the current column width and restored from
                        // savedWidth at the end of the iteration. The next row therefore starts
                        // again from the striped width.
                        labelWidth = valueWidth;
                    }
                } else {
                    savedWidth = labelWidth;
                    labelWidth = previousWidth;
                }
                statLabel.setLength(0);
                statValue.setLength(0);
                switch (i) {
                    case 0:
                        statLabel.append("Score");
                        int score = GS60_Android_Main.gameState.round.getScore(false);
                        GameState.appendNumberWithCommas(statValue, score);
                        break;
                    case 1:
                        statLabel.append("Time");
                        int elapsedSeconds = GS60_Android_Main.gameState.round.elapsedMs / 1000;
                        GameState.appendTime(elapsedSeconds, statValue);
                        break;
                    case 2:
                        statLabel.append("Moves");
                        statValue.append(GS60_Android_Main.gameState.round.moveCount);
                        break;
                    case 3:
                        statLabel.append("Undos");
                        statValue.append(GS60_Android_Main.gameState.round.undoCount);
                        break;
                    case 4:
                        statLabel.append("Win Streak");
                        statValue.append(GS60_Android_Main.gameState.stats.winStreak);
                        break;
                }
                game.labelFont.setColor(0, 7686970);
                int textW;
                int labelY;
                int textX;
                if (game.screenWidth < game.screenHeight) {
                    textX = androidx.compose.ui.text.input.a_2.C(innerW2, 35, 954, statX);
                    textW = innerW2 * 435 / 954;
                    labelY = LayoutMath.centerStart(currentRowH, labelH2, 2, statY);
                } else {
                    textX = androidx.compose.ui.text.input.a_2.C(labelWidth, 3, 100, statX);
                    textW = labelWidth * 94 / 100;
                    labelY = androidx.compose.ui.text.input.a_2.C(currentRowH, 26, 269, statY);
                }
                if (isPass2) {
                    game.drawText(statLabel.toString(), textX, labelY, textW, labelH2, game.screenWidth < game.screenHeight ? 0 : 1);
                } else {
                    // Records the right edge of the widest label for the effect placement.
                    int labelTextW = game.measureText(textW, labelH2, statLabel.toString()) + textX;
                    if (maxLabelW < labelTextW) {
                        maxLabelW = labelTextW;
                    }
                }
                game.labelFont.setColor(0, 15487060);
                int valueY;
                if (game.screenWidth < game.screenHeight) {
                    textW = innerW2 * 270 / 954;
                    textX = statX + innerW2 - innerW2 * 32 / 954 - textW;
                    valueY = LayoutMath.centerStart(currentRowH, valueH2, 2, statY);
                } else {
                    valueY = androidx.compose.ui.text.input.a_2.C(currentRowH, 106, 269, statY);
                }
                if (isPass2) {
                    game.drawText(statValue.toString(), textX, valueY, textW, valueH2, game.screenWidth < game.screenHeight ? 2 : 1);
                    int effectSize;
                    int effectX;
                    int effectY;
                    if (game.screenWidth < game.screenHeight) {
                        effectSize = innerW2 * 367 / 954;
                        // This centres the effect between the widest label's right edge and the
                        // leftmost value's left edge, both found in the measuring pass.
                        effectX = (maxLabelW + maxValueW - effectSize) / 2;
                        effectY = currentRowH / 2 + statY;
                    } else {
                        effectX = textX + textW / 2;
                        effectY = androidx.compose.ui.text.input.a_2.C(currentRowH, 223, 269, statY);
                        effectSize = savedWidth;
                    }
                    game.renderer.alpha = 255;
                    // Stat effects are staggered 800 ms apart, each starting 500 ms after its slot
                    // opens and scaling for up to 900 ms. statIndex only advances when a row
                    // actually has an effect, so rows without one do not leave a gap in the
                    // sequence.
                    int effectStart = statIndex * 800;
                    int scaleStart = effectStart + 500;
                    int scale;
                    int alpha;
                    if (roundTime >= scaleStart) {
                        effectStart += 900;
                        if (roundTime < effectStart) {
                            scale = GameState.computeScale(roundTime - scaleStart, 400, 2457);
                            alpha = 255;
                        } else {
                            alpha = 255;
                            scale = 16384;
                        }
                    } else {
                        alpha = 0;
                        scale = 16384;
                    }
                    if (alpha > 0) {
                        game.renderer.setTransform(scale, scale, effectX << 14, effectY << 14, 0);
                        int particleType;
                        // A negative effect id means the row has no effect. Row 4 never gets one,
                        // so particleType stays -1 and no confetti is loaded for it.
                        findEffect: {
                            if (i == 0) {
                                int scoreEffect = game.scoreEffect;
                                if (scoreEffect >= 0) {
                                    statIndex++;
                                    game.popupScreen.addEffect(scoreEffect, effectX, effectY, effectSize);
                                    particleType = GS60_Android_Main.gameState.scoreEffect;
                                    break findEffect;
                                }
                            }
                            if (i == 1) {
                                int timeEffect = game.timeEffect;
                                if (timeEffect >= 0) {
                                    statIndex++;
                                    game.popupScreen.addEffect(timeEffect, effectX, effectY, effectSize);
                                    particleType = GS60_Android_Main.gameState.timeEffect;
                                    break findEffect;
                                }
                            }
                            if (i == 2) {
                                int movesEffect = game.movesEffect;
                                if (movesEffect >= 0) {
                                    statIndex++;
                                    game.popupScreen.addEffect(movesEffect, effectX, effectY, effectSize);
                                    particleType = GS60_Android_Main.gameState.movesEffect;
                                    break findEffect;
                                }
                            }
                            if (i == 3) {
                                int undosEffect = game.undosEffect;
                                if (undosEffect >= 0) {
                                    statIndex++;
                                    game.popupScreen.addEffect(undosEffect, effectX, effectY, effectSize);
                                    particleType = GS60_Android_Main.gameState.undosEffect;
                                } else {
                                    particleType = -1;
                                }
                            } else {
                                particleType = -1;
                            }
                        }
                        // Confetti is only added while the summary itself is the current screen,
                        // not while a popup covers it.
                        if (game.currentScreen == game.summaryScreen && particleType >= 0) {
                            loadConfetti(i, particleType, effectX, effectY);
                        }
                        game.renderer.resetTransform();
                    }
                    // Moves to the next slot: down by the row height in portrait, right by the
                    // column width in landscape.
                    if (game.screenWidth < game.screenHeight) {
                        statY += currentRowH;
                    } else {
                        statX += labelWidth;
                    }
                } else {
                    // Records the leftmost start of a value text for the effect placement.
                    int valueTextLeft = textX + textW - game.measureText(textW, labelH2, statValue.toString());
                    if (maxValueW < valueTextLeft) {
                        maxValueW = valueTextLeft;
                    }
                }
                i++;
                previousWidth = labelWidth;
                labelWidth = savedWidth;
            }
        }
        // For the first 2000 ms the full-screen rect uses id 140004, the same id Continue carries
        // until then. Touches inside the screen are tracked meanwhile.
        boolean isBonusAnimDone = roundTime >= 2000;
        if (!isBonusAnimDone) {
            game.renderer.fillRect(0, 0, game.screenWidth, game.screenHeight, 140004, 64);
            game.touchInside = game.touchDown && game.touchX >= 0 && game.touchX <= game.screenWidth && game.touchY >= 0 && game.touchY <= game.screenHeight;
        }
        // These button sprites are kept on the shared game state and loaded on first use, the same
        // way as the panel sprites.
        if (game.actionBtnStroke == null || !game.actionBtnStroke.isLoaded()) {
            if (game.actionBtnStroke == null) {
                game.actionBtnStroke = new TiledBitmap();
            }
            game.actionBtnStroke.load("/m2_action_btn_stroke.png");
        }
        if (game.actionBtnFill == null || !game.actionBtnFill.isLoaded()) {
            if (game.actionBtnFill == null) {
                game.actionBtnFill = new TiledBitmap();
            }
            game.actionBtnFill.load("/m2_action_btn_fill.png");
        }
        // Button padding is 11/120 of the stroke sprite's height.
        int sPadding = game.actionBtnStroke.getHeight() * 11 / 120;
        int statsBoxY;
        if (game.screenWidth < game.screenHeight) {
            // In portrait the All-Time Stats button sits under the first box, and the stats box
            // starts one header gap below that box.
            int statsGap = panelWidth * 155 / 1000;
            // From here on, summarySpacing is rescaled from outerH for the portrait layout.
            summarySpacing = outerH * 39 / 1373;
            int statsW = baseSize * 489 / 1000;
            int statsH = baseSize * 153 / 1000;
            int statsX = LayoutMath.centerStart(panelWidth, statsW, 2, panelX);
            int boxBottom = boxY + boxH;
            int statsY = androidx.compose.ui.text.input.a_2.C(baseSize, 77, 1000, boxBottom) - statsH / 2;
            game.labelFont.setColor(0, 3354155);
            game.drawButton("All-Time Stats", 140005, 50, statsX, statsY, statsW, statsH, (statsW - sPadding * 2) * 94 / 100,
                    statsH * 58 / 100, -statsH * 2 / 100, true, 13560808);
            statsBoxY = boxBottom + statsGap;
        } else {
            statsBoxY = boxY + boxH + summarySpacing;
        }
        int statsBoxH;
        if (game.screenWidth < game.screenHeight) {
            statsBoxH = outerH * 365 / 1373;
        } else {
            statsBoxH = outerH * 267 / 725;
        }
        game.renderer.alpha = 96;
        int minU4 = this.clockSprite.getWidth();
        int minV4 = this.clockSprite.getHeight();
        game.drawFrameScaled(this.clockSprite, boxX, statsBoxY, boxW, statsBoxH, minU4, minV4, minU4 / 3, minV4 / 4, 1, 16777215, panelScale);
        game.renderer.alpha = 255;
        int minU5 = this.columnG.getWidth();
        int minV5 = this.columnG.getHeight();
        game.drawFrameScaled(this.columnG, boxX, statsBoxY, boxW, statsBoxH, minU5, minV5, minU5 / 3, minV5 / 4, 1, 16777215, panelScale);
        // The daily row padding is 15/120 of the frame width in portrait and 10/120 in landscape,
        // scaled like the other margins.
        int dailyBonusPadding = (int) ((this.cellPile.getWidth() * (game.screenWidth < game.screenHeight ? 15 : 10) / 120 << 14) * scaleFixed >> 14) >> 14;
        int dailyContentX = boxX + dailyBonusPadding;
        int dailyContentY = statsBoxY + dailyBonusPadding;
        int dailyContentH;
        if (game.screenWidth < game.screenHeight) {
            dailyContentH = boxW * 183 / 1008;
        } else {
            dailyContentH = statsBoxH - dailyBonusPadding * 2;
        }
        int dailyContentW;
        if (game.screenWidth < game.screenHeight) {
            dailyContentW = innerW2;
        } else {
            dailyContentW = boxW * 1247 / 1807;
        }
        int minU6 = this.columnI.getWidth();
        int minV6 = this.columnI.getHeight();
        game.drawFrame(this.columnI, dailyContentX, dailyContentY, dailyContentW, dailyContentH, minU6, minV6, minU6 / 3, minV6 / 3, 1, 16777215);
        int minU7 = this.columnJ.getWidth();
        int minV7 = this.columnJ.getHeight();
        game.drawFrame(this.columnJ, dailyContentX, dailyContentY, dailyContentW, dailyContentH, minU7, minV7, minU7 / 3, minV7 / 3, 1, 16777215);
        int dailyFrameType = game.bonusesActive ? 1 : 0;
        // Bonuses active start on the breakdown page (type 0), otherwise on the Win page (type 1).
        int dailyHeaderType = dailyFrameType ^ 1;
        int dailyHeaderAlpha;
        // Header pages without bonuses: the Win page (type 1) is always shown at full alpha. With
        // bonuses active, the three-column breakdown (type 0) shows until 3700 ms and fades out
        // over 300 ms. From 4000 ms the pages cycle 1, 2, 3, 0 and repeat, 3000 ms each. Each page
        // fades in over 300 ms, holds to 2700 ms, then fades out. Example: at 10500 ms, elapsed is
        // 6500, so 6500/3000+1 = 3 selects Friend Bonus, and 6500%3000 = 500 gives alpha 255.
        if (roundTime >= 2000) {
            if (dailyFrameType != 0) {
                int fadeOut;
                if (roundTime >= 4000) {
                    // cycle through the bonus pages, 3 seconds each
                    int elapsed = roundTime - 4000;
                    dailyHeaderType = (elapsed / 3000 + 1) % 4;
                    int elapsed2 = elapsed % 3000;
                    if (elapsed2 < 300) {
                        dailyHeaderAlpha = elapsed2 * 255 / 300;
                    } else if (elapsed2 < 2700) {
                        dailyHeaderAlpha = 255;
                    } else {
                        elapsed2 -= 2700;
                        fadeOut = elapsed2 * 255 / 300;
                        dailyHeaderAlpha = 255 - fadeOut;
                    }
                } else if (roundTime < 3700) {
                    dailyHeaderAlpha = 255;
                } else {
                    fadeOut = (roundTime - 3700) * 255 / 300;
                    dailyHeaderAlpha = 255 - fadeOut;
                }
            } else {
                dailyHeaderType = 1;
                dailyHeaderAlpha = 255;
            }
        } else {
            dailyHeaderAlpha = 255;
        }
        // The header page alpha also applies to everything drawn in the daily row until it is
        // reset to 255 below.
        game.renderer.alpha = dailyHeaderAlpha;
        if (dailyHeaderType != 0) {
            game.labelFont.setColor(0, 7686970);
            int dailyHeaderX = dailyContentW * 35 / 954 + dailyContentX;
            int dailyHeaderW = dailyContentW * 560 / 954;
            int dailyHeaderY = androidx.compose.ui.text.input.a_2.C(dailyContentH, game.screenWidth < game.screenHeight ? 14 : 25, 183, dailyContentY);
            int dailyHeaderH = game.screenWidth < game.screenHeight ? labelH2 : statsBoxH * 92 / 273;
            statValue.setLength(0);
            if (dailyHeaderType == 1) {
                statValue.append("Win");
            } else if (dailyHeaderType == 2) {
                statValue.append("Daily Bonus");
            } else if (dailyHeaderType == 3) {
                statValue.append("Friend Bonus");
            }
            game.drawText(statValue.toString(), dailyHeaderX, dailyHeaderY, dailyHeaderW, dailyHeaderH, 0);
            game.labelFont.setColor(0, 12870731);
            int dailySubHeaderY = androidx.compose.ui.text.input.a_2.C(dailyContentH, game.screenWidth < game.screenHeight ? 100 : 95, 183, dailyContentY);
            int dailySubHeaderH = game.screenWidth < game.screenHeight ? availableH * 60 / 111 : statsBoxH * 86 / 273;
            statValue.setLength(0);
            int dailyAmount;
            if (dailyHeaderType == 1) {
                statValue.append(this.hintText);
                // The Win page shows the reward minus both bonuses, so the Win, Daily and Friend
                // amounts add back up to coinReward.
                dailyAmount = this.coinReward - this.dailyBonus - this.extraBonus;
            } else if (dailyHeaderType == 2) {
                statValue.append("+");
                int percent = game.dailyBonusPercent;
                // The percentage scales with the level. Example: level 2 with a percent of 5 shows
                // "+15% per Win".
                statValue.append((game.dailyBonusLevel + 1) * percent);
                statValue.append("% per Win");
                dailyAmount = this.dailyBonus;
            } else if (dailyHeaderType == 3) {
                statValue.append(game.friendCount);
                statValue.append(" Friend");
                // The plural suffix is only added above one, so a count of 0 or 1 stays "Friend".
                if (game.friendCount > 1) {
                    statValue.append("s ");
                }
                dailyAmount = this.extraBonus;
                statValue.append(" x ");
                GameState.appendNumberWithCommas(statValue, game.friendBonus);
                statValue.append(" ");
                game.currency.appendSymbol(40, statValue);
            } else {
                dailyAmount = 0;
            }
            game.drawText(statValue.toString(), dailyHeaderX, dailySubHeaderY, dailyHeaderW, dailySubHeaderH, 0);
            game.labelFont.setColor(0, 15487060);
            int dailyValueW = dailyContentW * 300 / 954;
            int dailyValueX = dailyContentX + dailyContentW - dailyContentW * 32 / 954 - dailyValueW;
            int dailyValueH;
            if (game.screenWidth < game.screenHeight) {
                dailyValueH = valueH2 * 60 / 50;
            } else {
                dailyValueH = valueH2 * 84 / 67;
            }
            int dailyValueY = LayoutMath.centerStart(dailyContentH, dailyValueH, 2, dailyContentY);
            statValue.setLength(0);
            GameState.appendNumberWithCommas(statValue, dailyAmount);
            game.currency.appendSymbol(40, statValue);
            game.drawText(statValue.toString(), dailyValueX, dailyValueY, dailyValueW, dailyValueH, 2);
        } else {
            int dailyLabelH;
            if (game.screenWidth < game.screenHeight) {
                dailyLabelH = availableH * 88 / 111;
            } else {
                dailyLabelH = availableH * 80 / 269;
            }
            int dailyLabelW;
            if (game.screenWidth < game.screenHeight) {
                dailyLabelW = availableH * 97 / 111;
            } else {
                dailyLabelW = availableH * 112 / 269;
            }
            game.labelFont.setColor(0, 7686970);
            int columnWidth = dailyContentW * 280 / 954;
            int columnCenter = dailyContentW * 145 / 980;
            int halfColumn = columnWidth / 2;
            int winLabelX = dailyContentX + columnCenter - halfColumn;
            game.drawText("Win", winLabelX, androidx.compose.ui.text.input.a_2.C(dailyContentH, game.screenWidth < game.screenHeight ? 14 : 25, 183, dailyContentY), columnWidth,
                    dailyLabelH, 1);
            int winValueY = androidx.compose.ui.text.input.a_2.C(dailyContentH, game.screenWidth < game.screenHeight ? 90 : 86, 183, dailyContentY);
            game.labelFont.setColor(0, 15487060);
            statValue.setLength(0);
            GameState.appendNumberWithCommas(statValue, game.winCoins);
            game.currency.appendSymbol(40, statValue);
            game.drawText(statValue.toString(), winLabelX, winValueY, columnWidth, dailyLabelW, 1);
            game.labelFont.setColor(0, 7686970);
            int bonusLabelX = (dailyContentW - columnWidth) / 2 + dailyContentX;
            game.drawText("Bonus", bonusLabelX, androidx.compose.ui.text.input.a_2.C(dailyContentH, game.screenWidth < game.screenHeight ? 14 : 25, 183, dailyContentY), columnWidth,
                    dailyLabelH, 1);
            int bonusValueY = androidx.compose.ui.text.input.a_2.C(dailyContentH, game.screenWidth < game.screenHeight ? 90 : 86, 183, dailyContentY);
            statValue.setLength(0);
            statValue.append("+");
            GameState.appendNumberWithCommas(statValue, this.dailyBonus);
            game.currency.appendSymbol(40, statValue);
            game.labelFont.setColor(0, 15487060);
            game.drawText(statValue.toString(), bonusLabelX, bonusValueY, columnWidth, dailyLabelW, 1);
            int friendLabelX = LayoutMath.alignEnd(dailyContentX, dailyContentW, columnCenter, halfColumn);
            int friendLabelY = androidx.compose.ui.text.input.a_2.C(dailyContentH, game.screenWidth < game.screenHeight ? 14 : 25, 183, dailyContentY);
            game.labelFont.setColor(0, 7686970);
            game.drawText("Friend", friendLabelX, friendLabelY, columnWidth, dailyLabelH, 1);
            int friendValueY = androidx.compose.ui.text.input.a_2.C(dailyContentH, game.screenWidth < game.screenHeight ? 90 : 86, 183, dailyContentY);
            statValue.setLength(0);
            statValue.append("+");
            long friendAmount = this.extraBonus;
            GameState.appendNumberWithCommas(statValue, friendAmount);
            game.currency.appendSymbol(40, statValue);
            game.labelFont.setColor(0, 15487060);
            game.drawText(statValue.toString(), friendLabelX, friendValueY, columnWidth, dailyLabelW, 1);
        }
        game.renderer.alpha = 255;
        int coinAmount = this.coinReward;
        // The coin total appears only after the first 500 ms.
        if (roundTime >= 500) {
            game.bigFont.setColor(0, 16777215);
            int numH;
            int numY;
            if (game.screenWidth >= game.screenHeight) {
                numH = statsBoxH * 192 / 362;
                numY = LayoutMath.centerStart(statsBoxH, numH, 2, statsBoxY);
                // In landscape, dailyContentX and innerW2 are overwritten to become the number's
                // box, at 1285/1807 of boxW with a width of 501/1807. Code after this point sees
                // the new values, not the daily row's.
                dailyContentX = androidx.compose.ui.text.input.a_2.C(boxW, 1285, 1807, boxX);
                innerW2 = boxW * 501 / 1807;
            } else {
                numH = statsBoxH * 128 / 362;
                numY = androidx.compose.ui.text.input.a_2.C(statsBoxH, 290, 362, statsBoxY) - numH / 2;
            }
            int animStart = this.scoreAnimStart;
            int extraCoins;
            int animScale;
            // Counter states. With scoreAnimStart set, the extra (bonus - 1) * coinReward counts
            // up from 0 over 1500 ms on top of coinReward. Example: bonus 2 and coinReward 300 at
            // 750 ms show 300 + 150 = 450. Without it, the count runs until 2000 ms, and after
            // that confetti is requested every frame along with the scale pop.
            if (animStart != 0) {
                extraCoins = this.coinReward;
                coinAmount = (this.bonus - 1) * extraCoins;
                int time = now - animStart;
                if (time <= 1500) {
                    coinAmount = coinAmount * time / 1500;
                }
                // The scale pop lasts 1900 ms, after which the number stays at full size.
                animScale = time < 1900 ? GameState.computeScale(time, 400, 2457) : fullScale;
            } else if (roundTime <= 2000) {
                coinAmount = MathUtil.scaleDiff(roundTime, 500, coinAmount, 1500);
                extraCoins = 0;
                animScale = 16384;
            } else {
                if (game.currentScreen == game.summaryScreen) {
                    loadConfetti(4, 4, innerW2 / 2 + dailyContentX, numH / 2 + numY);
                }
                if (roundTime < 2400) {
                    animScale = GameState.computeScale(roundTime - 2400, 400, 2457);
                    extraCoins = 0;
                } else {
                    extraCoins = 0;
                    animScale = 16384;
                }
            }
            int totalCoins = extraCoins + coinAmount;
            statValue.setLength(0);
            GameState.appendNumberWithCommas(statValue, totalCoins);
            game.currency.appendSymbol(40, statValue);
            game.renderer.setTransform(animScale, animScale, innerW2 / 2 + dailyContentX << 14, numH / 2 + numY << 14, 0);
            game.drawText(statValue.toString(), dailyContentX, numY, innerW2, numH, game.screenWidth < game.screenHeight ? 1 : 2);
            game.renderer.resetTransform();
        }
        int buttonsY = statsBoxY + statsBoxH + summarySpacing;
        int buttonsAreaH;
        if (game.screenWidth < game.screenHeight) {
            buttonsAreaH = outerH * 162 / 1373;
        } else {
            buttonsAreaH = outerH * 159 / 725;
        }
        int reservedW;
        if (game.screenWidth < game.screenHeight) {
            reservedW = baseSize * 400 / 1000;
        } else {
            reservedW = panelWidth * 536 / 1353;
        }
        int statsButtonW = (sPadding * 3 + (boxW - reservedW - summarySpacing * 2)) / 2;
        int sImgW = game.actionBtnFill.getWidth();
        int sImgH = game.actionBtnFill.getHeight();
        int continueW;
        if (game.screenWidth < game.screenHeight) {
            continueW = baseSize * 389 / 1000;
        } else {
            continueW = statsButtonW;
        }
        int portraitButtonH = 153;
        // Portrait buttons are 153/1000 of baseSize high, and landscape ones 163/1000.
        int continueH = baseSize * (game.screenWidth < game.screenHeight ? 153 : 163) / 1000;
        int rewardW;
        if (game.screenWidth < game.screenHeight) {
            rewardW = baseSize * 389 / 1000;
        } else {
            rewardW = statsButtonW;
        }
        int rewardH = baseSize * (game.screenWidth >= game.screenHeight ? 163 : portraitButtonH) / 1000;
        int statsButtonH = baseSize * 163 / 1000;
        int buttonGap = sPadding * 2;
        // Half of the landscape button row: Continue, a gap, All-Time Stats, a gap, then the
        // reward button, with each gap being 2*sPadding. Starting at centerX - buttonRowHalfW
        // centres the row. Rounding in the halving can shift it by a pixel.
        int buttonRowHalfW = (sPadding * 4 + (continueW + rewardW + statsButtonW)) / 2;
        int rewardX;
        int rewardY;
        if (game.screenWidth < game.screenHeight) {
            rewardY = androidx.compose.ui.text.input.a_2.C(baseSize, 1200, 1000, panelY) - rewardH / 2;
            rewardX = centerX;
        } else {
            // The reward button sits after Continue and the stats button, each followed by one
            // gap.
            rewardX = centerX - buttonRowHalfW + continueW + buttonGap + statsButtonW + buttonGap;
            rewardY = buttonsAreaH / 2 + buttonsY - continueH / 2;
        }
        // The X2 reward button is drawn and registered only while bonus equals 1. Its touch id is
        // 140002 only when the "rewarded_PG_double" ad is ready, otherwise it is 0 and the fill
        // uses the other tint.
        if (this.bonus == 1) {
            boolean availableReward = game.ads.isRewardedReady("rewarded_PG_double");
            game.addTouchArea(rewardX, rewardY, rewardW, rewardH, rewardX, rewardY, rewardW, rewardH, availableReward ? 140002 : 0, 50, 0);
            int cornerW = sImgW / 3;
            int cornerH = sImgH / 3;
            game.drawFrame(game.actionBtnFill, rewardX, rewardY, rewardW, rewardH, sImgW, sImgH, cornerW, cornerH, 1, availableReward ? 5479499 : 9212811);
            game.drawFrame(game.actionBtnStroke, rewardX, rewardY, rewardW, rewardH, sImgW, sImgH, cornerW, cornerH, 1, 16777215);
            if (this.btnImageB == null || !this.btnImageB.isLoaded()) {
                if (this.btnImageB == null) {
                    this.btnImageB = new TiledBitmap();
                }
                this.btnImageB.load("/m2_home_video_button.png");
            }
            int sImgW2 = this.btnImageB.getWidth();
            int sImgH2 = this.btnImageB.getHeight();
            int innerButtonH = rewardH - buttonGap;
            int videoImgH = innerButtonH * 83 / 145;
            int videoImgW = videoImgH * sImgW2 / sImgH2;
            int videoImgY = LayoutMath.centerStart(rewardH, videoImgH, 2, rewardY);
            int halfPadding = sPadding / 2;
            int videoImgX = androidx.compose.ui.text.input.a_2.C(innerButtonH, 21, 145, rewardX + halfPadding);
            int left = videoImgX << 14;
            int top = videoImgY << 14;
            int videoImgRight = videoImgX + videoImgW;
            int right = videoImgRight << 14;
            int bottom = videoImgY + videoImgH << 14;
            // The four corners are given in 14-bit fixed point in the order top-left, top-right,
            // bottom-left, bottom-right, followed by the full source rectangle.
            game.renderer.drawImage(this.btnImageB, left, top, right, top, left, bottom, right, bottom, 0, 0, sImgW2 << 14, sImgH2 << 14, 16777215);
            game.labelFont.setColor(0, 16777215);
            int captionX = innerButtonH * 8 / 145 + videoImgRight;
            int captionY = androidx.compose.ui.text.input.a_2.C(rewardH, 21, 100, rewardY + sPadding);
            int captionW = rewardX + rewardW - halfPadding - innerButtonH * 18 / 145 - captionX;
            int captionH = rewardH * 50 / 100;
            game.drawText("X2 Reward", captionX, captionY, captionW, captionH, 1);
            game.renderer.resetTransform();
            game.renderer.alpha = 255;
        }
        if (game.screenWidth >= game.screenHeight) {
            int statsY = buttonsAreaH / 2 + buttonsY - statsButtonH / 2;
            game.labelFont.setColor(0, 3354155);
            game.drawButton("All-Time Stats", 140005, 50, centerX - buttonRowHalfW + continueW + buttonGap, statsY, statsButtonW, statsButtonH,
                    MathUtil.scaleDiff(statsButtonW, buttonGap, 94, 100), statsButtonH * 58 / 100, -statsButtonH * 2 / 100, true, 13560808);
        }
        int continueY;
        int continueX;
        if (this.bonus == 1) {
            if (game.screenWidth < game.screenHeight) {
                continueX = MathUtil.scaleAdd(baseSize, 200, 1000, LayoutMath.centerStart(panelWidth, continueW, 2, panelX));
            } else {
                continueX = centerX - buttonRowHalfW;
            }
            if (game.screenWidth < game.screenHeight) {
                continueY = androidx.compose.ui.text.input.a_2.C(baseSize, 1200, 1000, panelY) - rewardH / 2;
            } else {
                continueY = buttonsAreaH / 2 + buttonsY - continueH / 2;
            }
        } else {
            continueX = game.screenWidth < game.screenHeight ? centerX - continueW / 2 : centerX - buttonRowHalfW;
            continueY = game.screenWidth < game.screenHeight
                    ? MathUtil.scaleAdd(outerH, 81, 1373, androidx.compose.ui.text.input.a_2.C(baseSize, 1200, 1000, panelY) - rewardH / 2)
                    : buttonsAreaH / 2 + buttonsY - continueH / 2;
        }
        game.labelFont.setColor(0, 5251842);
        // Continue keeps id 140004 until the 2000 ms summary animation is done, then switches to
        // 140003.
        int continueArea = isBonusAnimDone ? 140003 : 140004;
        game.drawButton("Continue", continueArea, 50, continueX, continueY, continueW, continueH, continueW * 90 / 100, continueH * 58 / 100, -continueH * 2 / 100, true, 16115065);
        int promoW = baseSize * (game.screenWidth < game.screenHeight ? 1080 : 1380) / 1000;
        int promoX = MathUtil.scaleAdd(baseSize, game.screenWidth < game.screenHeight ? 42 : 457, 1000, centerX);
        int promoY = MathUtil.scaleAdd(baseSize, game.screenWidth < game.screenHeight ? 162 : 112, 1000, panelY);
        // The badge's flag turns true once 700 ms have passed.
        game.drawBadge(game.coinBadge, promoX, promoY, true, roundTime >= 700, promoW, 3);
        game.renderer.resetTransform();
        // The back key is mapped only while the summary is the current screen.
        if (game.currentScreen == game.summaryScreen) {
            game.keyBar.setKey(11, 11, game.backLabel);
            GS60_Android_Main.gameState.keyBar.setKeyOffset(11, 11, 0, 0);
        }
    }
}
