/*
 * Shows tutorial text in a nine-slice box, split into pages whose text start offsets sit in
 * stepOffsets. init sets the text and style and clears the layout. render lays the box out on its
 * first call, and again whenever the visible area moves or resizes, using measureSteps, which runs
 * drawStep without drawing until wrapText returns a negative start. Later render calls draw the
 * current page and arrows. handleKey only records back or forward requests, which the next render
 * applies, or drops the head of the game history.
 */
package app.leaderboard;

import android.os.SystemClock;

import com.renririo.freecell.solitaire.GS60_Android_Main;

public final class TutorialBox {
  public int delayTicks;
  public int frameCount;
  public String label;
  public int totalWidth;
  public int totalHeight;
  public int stepCount;
  public int currentStep;
  public int offsetX;
  public int offsetY;
  public int boxWidth;
  public int boxHeight;
  public int extraOffsetY;
  public int kind;
  public boolean stacked;
  public boolean closable;
  public boolean stepBackRequested;
  public boolean stepForwardRequested;
  public int secondRowY;
  public int secondRowHeight;
  public int unit;
  public int lastLayoutKey;
  public int lastLayoutKeyX;
  public int lastLayoutKeyY;
  public int textColor;
  public int borderColor;
  public int fillColor;
  public Font2 paint;
  /**
   * Entry i is where page i starts; measureSteps writes entry stepCount, so the array needs one
   * slot more than there are pages.
   */
  public int[] stepOffsets;

  /**
   * Writes stepOffsets[0], so the array must already exist; currentStep -1 makes the next render
   * redo the layout.
   */
  public final void init(int kind, int unit, String label, boolean closable) {
    this.label = label;
    this.frameCount = 0;
    this.closable = closable;
    this.delayTicks = 0;
    this.stepOffsets[0] = 0;
    this.currentStep = -1;
    this.stepBackRequested = false;
    this.stepForwardRequested = false;
    this.kind = kind;
    this.borderColor = 0x551A0A;
    this.fillColor = 0xF7ECD7;
    this.textColor = 0xFFFFFF;
    this.paint = GS60_Android_Main.gameState.fontLarge;
    this.lastLayoutKey = 0;
    this.lastLayoutKeyX = 0;
    this.lastLayoutKeyY = 0;
    this.unit = unit;
  }

  /**
   * Counts pages by letting each drawStep pass store the next start: if wrapText returns 120 and
   * then -1, the loop ends with stepCount 2. totalWidth and totalHeight add up the game's
   * animFrame and requestFlags values left after each pass.
   */
  public final void measureSteps() {
    this.totalWidth = 0;
    this.stepCount = 0;
    this.totalHeight = 0;
    while (true) {
      this.drawStep(this.stepCount++, false, false);
      this.totalWidth += GS60_Android_Main.gameState.animFrame;
      this.totalHeight += GS60_Android_Main.gameState.requestFlags;
      if (this.stepOffsets[this.stepCount] < 0) {
        break;
      }
    }
  }

  /**
   * Works in 14-bit fixed point, where unit 16384 is scale 1. The padding is a third of the sprite
   * width times unit, so a 60-pixel sprite gives 20 at 16384 and 10 at 8192. scaledWidth divides
   * by unit, so 200 pixels at 8192 become 400 text units.
   */
  public final void drawStep(int step, boolean draw, boolean recompute) {
    int width = this.boxWidth;
    // Border of the box sprite, scaled by unit in 14-bit fixed point.
    int padding = (int)((long)(GS60_Android_Main.gameState.logoSprite.width * 40 / 120 << 14) * (long)this.unit >> 14)
        >> 14;
    int textWidth = width - padding * 2;
    if (this.stacked) {
      textWidth -= 6;
    }

    int scaledWidth = (int)(((long)(textWidth << 14) << 14) / (long)this.unit) >> 14;
    InactivityTimer screen = GS60_Android_Main.gameState.currentScreen;
    GameKeyHandler animation = GS60_Android_Main.gameState.animationState;
    int ox = this.offsetX + (screen == animation ? GS60_Android_Main.gameState.boardX : 0) + padding
        + (this.kind == 1 ? textWidth >> 1 : 0);
    int oy = this.offsetY
        + (screen == animation ? GS60_Android_Main.gameState.dragSlot : 0)
        + this.extraOffsetY + padding;
    GS60_Android_Main.gameState.isDragging = true;
    // The translation uses the same 14-bit fixed point, and popTransform below must always
    // follow.
    GS60_Android_Main.gameState.canvas.pushTransform(this.unit, this.unit, ox << 14, oy << 14, 0);
    GameState game = GS60_Android_Main.gameState;
    int height = ((int)(((long)(this.boxHeight << 14) << 14) / (long)this.unit) >> 14)
        - ((int)((long)(game.logoSprite.width * 40 / 120 << 14) * (long)this.unit >> 14) >> 14)
            * 2;
    int halfLine = game.defaultFont.height / 2;
    int kind = this.kind;
    // With recompute the start passed is -1, and render then reads the value returned into
    // offsets[1] as the text height; otherwise the page starts at offsets[step].
    int[] offsets = this.stepOffsets;
    // Stores where the text of the next step starts.
    offsets[step + 1] = game.wrapText(draw, this.label, ox, oy, scaledWidth, height, 0, halfLine, kind,
        recompute ? -1 : offsets[step]);
    GS60_Android_Main.gameState.canvas.popTransform();
  }

  /**
   * Ignores input until 100 ms after render last laid the box out, since delayTicks holds that
   * uptime and is 0 before the first layout.
   */
  public final void handleKey(int key) {
    if (this.delayTicks != 0 && (int)SystemClock.uptimeMillis() - this.delayTicks >= 100) {
      GameState game = GS60_Android_Main.gameState;

      game.cacheValid = true;
      // 53, 56 and 11 all end as 1 and 50 as 10; 56 becomes 11 first and the later test turns it
      // into 1. The arrow regions in render report 10 and 11.
      if (key == 53) {
        key = 1;
      }

      if (key == 56) {
        key = 11;
      }

      if (key == 50) {
        key = 10;
      }

      if (key == 11) {
        key = 1;
      }

      // Key 1 or 4 asks to go forward only before the last page; on the last page it falls through
      // to the dismiss branch.
      if (key == 10) {
        this.stepBackRequested = true;
      } else if (this.currentStep < this.stepCount - 1 && (key == 1 || key == 4)) {
        this.stepForwardRequested = true;
      } else if (!this.closable && (key == 1 || key == 2 || key == 4 || key == 3)) {
        if (game.history.size() != 0) {
          GS60_Android_Main.gameState.cacheValid = true;
          GS60_Android_Main.gameState.history.removeElementAt(0);
        }

        if ((key == 2 || key == 3) && GS60_Android_Main.gameState.history.size() != 0) {
          TutorialBox next = (TutorialBox) GS60_Android_Main.gameState.history.firstElement();
        }
      }
    }
  }

  public final void render() {
    GameState game = GS60_Android_Main.gameState;
    game.cacheValid = false;
    int viewWidth = game.screenWidth2;
    int viewHeight = game.viewHeight;
    // Packs the size as width << 16 plus height, so 480 by 800 gives 31,457,280 + 800 =
    // 31,458,080; keyX and keyY pack the board origin with the area size the same way.
    int key = (viewWidth << 16) + viewHeight;
    InactivityTimer screen = game.currentScreen;
    GameKeyHandler animation = game.animationState;
    int keyX = ((screen == animation ? game.boardX : 0) << 16) + (screen == animation ? game.screenWidth3 : viewWidth);
    int keyY = ((screen == animation ? game.dragSlot : 0) << 16) + (screen == animation ? game.screenHeight3 : viewHeight);
    int[] offsets = this.stepOffsets;
    // Relayout whenever the visible area changes.
    if (key != this.lastLayoutKey || keyX != this.lastLayoutKeyX || keyY != this.lastLayoutKeyY) {
      this.lastLayoutKey = key;
      this.lastLayoutKeyX = keyX;
      this.lastLayoutKeyY = keyY;
      this.currentStep = -1;
      offsets[0] = 0;
    }

    // Loads the box sprite on demand, because the padding and the slice sizes come from its
    // dimensions.
    if (game.logoSprite == null || !game.logoSprite.loaded) {
      if (game.logoSprite == null || !game.logoSprite.loaded) {
        if (game.logoSprite == null) {
          game.logoSprite = new TiledBitmap();
        }

        game.logoSprite.load("/m2_tutorial_box.png");
      }
    }

    int w = GS60_Android_Main.gameState.logoSprite.width;
    int h = GS60_Android_Main.gameState.logoSprite.height;
    this.paint.selectSlot(this.fillColor, this.borderColor);
    if (this.currentStep < 0) {
      this.delayTicks = (int)SystemClock.uptimeMillis();
      this.extraOffsetY = 0;
      if (GS60_Android_Main.gameState.delayTicks < 4) {
        GS60_Android_Main.gameState.delayTicks = 4;
      }

      this.currentStep = 0;
      this.stacked = false;
      int width = GS60_Android_Main.gameState.screenWidth2;
      int height = GS60_Android_Main.gameState.viewHeight;
      // First try: margins of a thirtieth of the width and a sixteenth of the height, so 480 by
      // 800 off the board gives offsetX 16, offsetY 50 and a 448 by 700 box.
      this.offsetX = width / 30;
      this.offsetY = height / 16;
      int areaWidth = GS60_Android_Main.gameState.currentScreen == GS60_Android_Main.gameState.animationState
          ? GS60_Android_Main.gameState.screenWidth3
          : GS60_Android_Main.gameState.screenWidth2;
      int areaHeight = GS60_Android_Main.gameState.currentScreen == GS60_Android_Main.gameState.animationState
          ? GS60_Android_Main.gameState.screenHeight3
          : GS60_Android_Main.gameState.viewHeight;
      this.boxWidth = areaWidth - this.offsetX * 2;
      this.boxHeight = areaHeight - this.offsetY * 2;
      this.measureSteps();
      // A positive totalWidth widens the box to the full area less 6 at x 3, then measures again.
      if (this.totalWidth > 0) {
        this.offsetX = 3;
        this.boxWidth = GS60_Android_Main.gameState.currentScreen == GS60_Android_Main.gameState.animationState
            ? GS60_Android_Main.gameState.screenWidth3
            : GS60_Android_Main.gameState.screenWidth2;
        this.boxWidth -= 6;
        this.measureSteps();
      }

      // Several pages make the box stacked, which narrows the text by 6 in drawStep, so the pages
      // are measured again; the arrow row spans the box less 2 at each end.
      if (this.stepCount > 1) {
        this.stacked = true;
        this.secondRowY = this.offsetY + 2;
        this.secondRowHeight = this.boxHeight - 4;
        this.measureSteps();
      } else {
        // A single page shrinks the box to text height plus padding, with a minimum of two thirds
        // of the sprite height. With h 90 and a 40-pixel box, extraOffsetY becomes (60 - 40) >> 1
        // = 10 and the box becomes 60. The box is then centred vertically.
        this.drawStep(0, false, true);
        int textHeight = (int)((long)(offsets[1] << 14) * (long)this.unit >> 14) >> 14;
        int padding = (int)((long)(
                        GS60_Android_Main.gameState.logoSprite.width * 40 / 120 << 14)
                    * (long)this.unit
                >> 14)
            >> 14;
        this.boxHeight = padding * 2 + textHeight;
        if (this.boxHeight < h * 2 / 3) {
          this.extraOffsetY = h * 2 / 3 - this.boxHeight >> 1;
          this.boxHeight = h * 2 / 3;
        }

        this.offsetY = (GS60_Android_Main.gameState.currentScreen == GS60_Android_Main.gameState.animationState
            ? GS60_Android_Main.gameState.screenHeight3
            : GS60_Android_Main.gameState.viewHeight) - this.boxHeight >> 1;
      }

      // Kind 3 is resolved only here, after measuring: a totalHeight over 3 gives kind 0,
      // otherwise kind 1.
      if (this.kind == 3) {
        this.kind = this.totalHeight > 3 ? 0 : 1;
      }
    } else {
      // Requests are clamped to 0 through stepCount - 1 and then cleared, so a press at either end
      // does nothing.
      if (this.stepBackRequested) {
        if (this.currentStep > 0) {
          --this.currentStep;
        }

        this.stepBackRequested = false;
      }

      if (this.stepForwardRequested) {
        if (this.currentStep < this.stepCount - 1) {
          ++this.currentStep;
        }

        this.stepForwardRequested = false;
      }
    }

    if ((int)SystemClock.uptimeMillis() - this.delayTicks >= 0) {
      GameState current = GS60_Android_Main.gameState;
      boolean onBoard = current.currentScreen == current.animationState;
      int boxX = (onBoard ? current.boardX : 0) + this.offsetX;
      int boxY = (onBoard ? current.dragSlot : 0) + this.offsetY;
      // Corner slices are a third of the sprite size, matching the padding drawStep leaves around
      // the text.
      current.drawNineSlice(current.logoSprite, boxX, boxY, this.boxWidth, this.boxHeight, w, h, w / 3, h / 3, 1,
          16777215, this.unit);
      this.paint.selectSlot(this.fillColor, this.borderColor);
      this.drawStep(this.currentStep, true, false);
      current = GS60_Android_Main.gameState;
      int count = this.stepCount;
      int step = this.currentStep;
      onBoard = current.currentScreen == current.animationState;
      int cx = (onBoard ? current.boardX : 0)
          + ((onBoard ? current.screenWidth3 : current.screenWidth2) >> 1);
      int rowY = (onBoard ? current.dragSlot : 0) + this.secondRowY;
      int rowHeight = this.secondRowHeight;
      int color = this.textColor;
      // Up and down arrows when the text has several steps.
      if (1 < count) {
        color = GameState.blendColor(color, 0, current.bounceOffset, 400);
        int top = rowY < 0 ? 0 : rowY;
        int bottom = rowY + rowHeight;
        int maxY = current.viewHeight;
        if (bottom >= maxY) {
          bottom = maxY - 1;
        }

        current.bgColor = color;
        // Rows 1, 3, up to 11 pixels wide going down from top - 5 form an up-pointing tip; the
        // touch region reports key 10.
        if (step != 0) {
          int arrowY = top - 5;
          GS60_Android_Main.gameState.canvas.addTouchRegion(cx - 12, top - 9, 26, 18, 10, 24);

          for (int row = 0; row <= 5; ++row) {
            current.drawQuad(cx - row, arrowY + row, row * 2 + 1, 1);
          }
        }

        // The same rows going up from bottom + 5 point down and report key 11, which handleKey
        // turns into forward.
        if (step + 1 < count) {
          int arrowY = bottom + 5;
          GS60_Android_Main.gameState.canvas.addTouchRegion(cx - 12, bottom - 4, 26, 18, 11, 24);

          for (int row = 0; row <= 5; ++row) {
            current.drawQuad(cx - row, arrowY - row, row * 2 + 1, 1);
          }
        }
      }
    }

    // A full-screen region reporting key 1 catches any other touch, with style 7 when closable and
    // 24 otherwise.
    int frameStyle = this.closable ? 7 : 24;
    GameState last = GS60_Android_Main.gameState;
    int sw = last.screenWidth2;
    int sh = last.viewHeight;
    last.canvas.addTouchRegion(0, 0, sw, sh, 1, frameStyle);
  }
}
