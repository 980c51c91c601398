/*
 * Draws and drives a three-stage theme chooser over the game board. On each frame, paint lays out
 * a centered panel, three tappable slots with small pip previews, and title and body text.
 * onProgress receives the slot touch ids and records choices in tableIndex, frontIndex and
 * backIndex, which loadAssets resets to -1, the value paint reads as no choice yet. A final choice
 * writes the ids into the shared game state, sets exiting and restarts startTime. paint then plays
 * the 300 ms intro animation in reverse and runs the board's last action once. Bitmaps load lazily
 * in paint, and releaseImages frees them on tick 1.
 */
package app.leaderboard;

import android.os.SystemClock;

import com.renririo.freecell.solitaire.GS60_Android_Main;

/** Theme picker overlay: choose a table, then a card back, then a card front. */
public final class ThemePickerScreen extends InactivityTimer {
   public int startTime;            // animation start timestamp (ms), 0 until started
   public int[] thumbnailAssetIds = new int[9];  // asset IDs, three per table
   public TiledBitmap[] cardImages = new TiledBitmap[3];  // table preview images
   public int step;                 // picker stage: 0 table, 1 card back, 2 card front
   /**
    * panelWidth and panelHeight are recomputed on every paint before any use, so a size from an
    * earlier frame or screen orientation never carries into the layout.
    */
   public int panelWidth;
   public int panelHeight;
   /**
    * contentX, contentY, contentWidth and contentHeight describe the inner sub-frame that holds
    * the three slots; paint sets all four each frame before the slot and text layout reads them.
    */
   public int contentX;
   /**
    * Top-left corner of the centered panel in screen pixels, set on each paint.
    */
   public int originX;
   public int originY;
   public TiledBitmap frameImage;
   public TiledBitmap borderImage;
   public TiledBitmap patternImage;
   public TiledBitmap fillImage;
   public TiledBitmap strokeImage;
   public TiledBitmap backgroundImage;
   public TiledBitmap decorImageA;
   public TiledBitmap decorImageB;
   public int scale;                // frame-image relative scale
   public int contentY;
   public int contentWidth;
   /**
    * Set once the exit animation has run its course; while true, paint draws only the board and
    * skips the whole panel block.
    */
   public boolean introDone;
   public int frontIndex;           // chosen index into thumbnailAssetIds, or -1
   public int tableIndex;           // chosen table index, or -1
   public int[] cardHandles = new int[3];  // handles resolved from cardAssetIds
   /**
    * Set by a final choice in onProgress; it mirrors the scale animation so the panel shrinks, and
    * makes every slot touch region report id 0.
    */
   public boolean exiting;
   public int[] thumbnailHandles = new int[9];  // handles resolved from thumbnailAssetIds
   public int contentHeight;
   public int backIndex;            // chosen index into backAssetIds, or -1
   public int[] cardAssetIds = new int[3];  // table asset IDs
   public int[] backAssetIds = new int[3];
   public int[] backHandles = new int[3];  // handles resolved from backAssetIds
   /**
    * Layout unit in pixels; panel, content, pip and decoration sizes are taken from it in
    * thousandths, and paint shrinks it when the panel would not fit the screen.
    */
   public int unit;

   @Override public void onLevel(int level) {}

   @Override public void onStage(int stage) {
      if (stage == 1) {
         GS60_Android_Main.gameState.getClass();
      }
   }
   /**
    * Tick 1 frees every picker bitmap through releaseImages.
    */
   @Override public void onTick(int tick) {
       switch (tick) {
       case 1:
           releaseImages();
           GS60_Android_Main.gameState.getClass();
           break;
       }
   }

   /**
    * Renders one frame. It advances the intro or exit animation from startTime and draws the
    * board. Until introDone it also draws the panel, the three slots with their pips and the
    * texts, all scaled by sceneAlphaScale about the panel center.
    */
   @Override public void paint() {
      int currentTime = (int) SystemClock.uptimeMillis();
      // startTime stays 0 while the game is paused, so elapsed stays 0 and the animation waits at
      // its first frame.
      if (this.startTime == 0 && !GS60_Android_Main.gameState.paused) {
         this.startTime = currentTime;
      }

      // Fixed-point values use 14 fractional bits, so 16384 is a scale of 1. Once the animation is
      // over, the panel stays at full size and the board transition value stays at 0xC0, which is
      // 192.
      int elapsed = (this.startTime == 0) ? 0 : (currentTime - this.startTime);
      int sceneAlphaScale = this.introDone ? 0 : 16384;
      int boardTransitionT = (this.startTime == 0) ? 0 : 0xC0;

      // During the first 300 ms both values ramp. At elapsed 150 the board value is 150 * 192 /
      // 300 = 96, and the panel scale follows GameState.sineEase. While exiting, the scale is
      // 16384 minus the eased value, so the panel shrinks instead of growing.
      if (elapsed < 300) {
         // frameDelay is capped at 16 while the animation runs.
         if (16 < GS60_Android_Main.gameState.frameDelay) {
            GS60_Android_Main.gameState.frameDelay = 16;
         }
         boardTransitionT = elapsed * 0xC0 / 300;
         sceneAlphaScale = GameState.sineEase(elapsed, 300, true);
         if (this.exiting) {
            sceneAlphaScale = 16384 - sceneAlphaScale;
         }
      } else if (this.exiting) {
         // Exit animation finished
         GS60_Android_Main.gameState.hasWon3 = true;
         // introDone gates all panel drawing below. Setting it only once keeps the router from
         // running its last action again on every frame after the exit; with hasWon3 set, that
         // action now moves past the picker.
         if (!this.introDone) {
            this.introDone = true;
            GS60_Android_Main.gameState.board.performAction(GS60_Android_Main.gameState.board.lastAction);
         }
      }
      // The board is drawn first on every frame, so the panel, when shown, lies on top of it.
      GS60_Android_Main.gameState.drawBoard(boardTransitionT);

      if (!this.introDone) {
         // Layout flags are set to 15 for the panel; the previous value is kept and restored at
         // the end of this block.
         int savedCanvasFlags = GS60_Android_Main.gameState.setLayoutFlags(15, false);
         int screenWidth = GS60_Android_Main.gameState.screenWidth2;
         int screenHeight = GS60_Android_Main.gameState.viewHeight;

         // Compute scaled panel dimensions
         int aspect = screenHeight > screenWidth ? (screenHeight << 14) / screenWidth : (screenWidth << 14) / screenHeight;
         // aspect is the long side over the short side in 14-bit fixed point, and 0x5999 is about
         // 1.4, so more elongated screens use the smaller 1242 factor. Portrait example, 1080 by
         // 1920: aspect 29127 and unit 1242 * 1920 / 1337 = 1783. The panel is 1783 * 558 / 1000 =
         // 994 wide and 1783 * 1013 / 1000 = 1806 high, under the width cap of 1058.
         if (screenWidth < screenHeight) {
            this.unit = (aspect <= 0x5999 ? 1307 : 1242) * screenHeight / 1337;
            this.panelWidth = (this.unit * 0x22E) / 1000;
            this.panelHeight = (this.unit * 0x3F5) / 1000;
            int maxWidth = (screenWidth * 98) / 100;
            // If the panel is wider than 98 percent of the screen, its width is clamped and unit
            // is recomputed from that width, so the height keeps the same proportion to it.
            if (this.panelWidth > maxWidth) {
               this.panelWidth = maxWidth;
               this.unit = (maxWidth * 1000) / 0x22E;
               this.panelHeight = (this.unit * 0x3F5) / 1000;
            }
         } else {
            // Landscape sizes from the width. At 1920 by 1080 the unit is again 1783, and the
            // panel is 1783 wide and 1783 * 541 / 1000 = 964 high, under the 92 percent height cap
            // of 993.
            this.unit = (aspect <= 0x5999 ? 1307 : 1242) * screenWidth / 1337;
            this.panelWidth = this.unit;
            this.panelHeight = (this.unit * 0x21D) / 1000;
            int maxHeight = screenHeight * 92 / 100;
            if (this.panelHeight > maxHeight) {
               this.panelHeight = maxHeight;
               this.unit = (maxHeight * 1000) / 0x21D;
               this.panelWidth = this.unit;
            }
         }

         // Center the panel
         this.originX = (screenWidth - this.panelWidth) / 2;
         // For the 1920 by 1080 example this gives originX (1920 - 1783) / 2 = 68 and originY
         // (1080 - 964) / 2 = 58.
         this.originY = (screenHeight - this.panelHeight) / 2;
         // The animation scale is applied about the panel center, so the whole panel grows from
         // and shrinks to its middle; this transform stays on until just before the layout flags
         // are restored.
         GS60_Android_Main.gameState.canvas.pushTransform(sceneAlphaScale, sceneAlphaScale, ((this.panelWidth / 2) + this.originX) << 14, ((this.panelHeight / 2) + this.originY) << 14, 0);

         // Each panel bitmap is created on first use and loaded again on any frame where its
         // loaded flag is false.
         if (this.patternImage == null || !this.patternImage.loaded) {
            if (this.patternImage == null) {
               this.patternImage = new TiledBitmap();
            }
            this.patternImage.load("/m2__settings_pattern.png");
         }

         if (this.frameImage == null || !this.frameImage.loaded) {
            if (this.frameImage == null) {
               this.frameImage = new TiledBitmap();
            }
            this.frameImage.load("/m2__pregame_frame.png");
         }

         if (this.borderImage == null || !this.borderImage.loaded) {
            if (this.borderImage == null) {
               this.borderImage = new TiledBitmap();
            }
            this.borderImage.load("/m2__pregame_border.png");
         }

         if (this.fillImage == null || !this.fillImage.loaded) {
            if (this.fillImage == null) {
               this.fillImage = new TiledBitmap();
            }
            this.fillImage.load("/m2_leaderboard_inner_frame_fill_color.png");
         }

         if (this.strokeImage == null || !this.strokeImage.loaded) {
            if (this.strokeImage == null) {
               this.strokeImage = new TiledBitmap();
            }
            this.strokeImage.load("/m2_leaderboard_inner_frame_stroke_color.png");
         }

         if (this.backgroundImage == null || !this.backgroundImage.loaded) {
            if (this.backgroundImage == null) {
               this.backgroundImage = new TiledBitmap();
            }
            this.backgroundImage.load("/m2_picker_background_frame.png");
         }

         // The frame scale comes from the shorter screen side and works out to that side divided
         // by six image widths. For a 1080-wide portrait screen and a 256-wide frame image: 1080 *
         // 128 / 256 = 540, shifted to 8847360, divided by 768 gives 11520, about 0.70 in 14-bit
         // form.
         int frameScale = screenWidth > screenHeight ? screenHeight * 128 / this.frameImage.width << 14 : screenWidth * 128 / this.frameImage.width << 14;
         this.scale = frameScale / 768;
         // frameInset is one sixth of the frame image height times scale, back in whole pixels;
         // the clip keeps the fill and pattern inside the frame border by that amount.
         int frameInset = (int) ((long) (this.frameImage.height * 20 / 120 << 14) * this.scale >> 14) >> 14;
         GS60_Android_Main.gameState.canvas.pushClip(this.originX + frameInset, this.originY + frameInset, this.panelWidth - frameInset * 2, this.panelHeight - frameInset * 2, 1);

         // Background fill
         GS60_Android_Main.gameState.bgColor = 0xFEBD82;
         // A flat quad in bgColor covers the whole panel before the pattern is drawn over it.
         GS60_Android_Main.gameState.drawQuad(this.originX, this.originY, this.panelWidth, this.panelHeight);

         // Draw tiled pattern background
         int patternScale = (androidx.recyclerview.widget.a_2.D(this.panelWidth, 1, 100, 835) << 14) / this.patternImage.width;
         GS60_Android_Main.gameState.canvas.pushTransform(patternScale, patternScale, this.originX << 14, this.originY << 14, 0);

         // Draw tiled pattern to match visible panel size
         long panelW = this.panelWidth << 14;
         // inverseScale is 2^28 / patternScale, the reciprocal of the pattern scale in 14-bit
         // form. Multiplying the panel size by it gives tileW and tileH in the pattern's local
         // units, so once scaled by patternScale the quad covers exactly the panel. Example: a
         // scale of 32768 gives 8192, and a 994-wide panel gives tileW 497.
         long inverseScale = (int) (268435456L / patternScale);
         int tileW = (int) (panelW * inverseScale >> 14) >> 14;
         int tileH = (int) ((this.panelHeight << 14) * inverseScale >> 14) >> 14;
         int tileLeft = this.originX << 14;
         int tileTop = this.originY << 14;
         int tileRight = this.originX + tileW << 14;
         int tileBottom = this.originY + tileH << 14;
         // Texture coordinates run from 0 to tileW by tileH, the same span as the quad, so the
         // pattern keeps its own size instead of being stretched once across the panel.
         GS60_Android_Main.gameState.canvas.drawTexturedQuad(this.patternImage, tileLeft, tileTop, tileRight, tileTop, tileLeft, tileBottom, tileRight, tileBottom, 0, 0, tileW << 14, tileH << 14, 0xFFE5CE);

         // These two pops undo the pattern transform and the inset clip. Each pushTransform and
         // pushClip in paint is matched by one popTransform, so the scene transform is the one
         // left for the end of the block.
         GS60_Android_Main.gameState.canvas.popTransform();
         GS60_Android_Main.gameState.canvas.popTransform();

         // Outer frame
         TiledBitmap t8 = this.frameImage;
         int sliceW = t8.width;
         int sliceH = t8.height;
         // The nine-slice corners are a third of the image on each side and are drawn at the frame
         // scale.
         GS60_Android_Main.gameState.drawNineSlice(t8, this.originX, this.originY, this.panelWidth, this.panelHeight, sliceW, sliceH, sliceW / 3, sliceH / 3, 1, 0xFEBD82, this.scale);

         // Outer border
         TiledBitmap t9 = this.borderImage;
         sliceW = t9.width;
         sliceH = t9.height;
         GS60_Android_Main.gameState.drawNineSlice(t9, this.originX, this.originY, this.panelWidth, this.panelHeight, sliceW, sliceH, sliceW / 3, sliceH / 3, 1, 0xFFFFFF, this.scale);

         // A full-screen touch region with id 0xC351 is added before a panel-sized region with id
         // 0, and the three slot regions are added after both.
         GS60_Android_Main.gameState.canvas.addTouchRegion(0, 0, GS60_Android_Main.gameState.screenWidth2, GS60_Android_Main.gameState.viewHeight, 0xC351, 24);
         GS60_Android_Main.gameState.canvas.addTouchRegion(this.originX, this.originY, this.panelWidth, this.panelHeight, 0, 24);

         // Content sub-frame (half-transparent fill + stroke)
         TiledBitmap t10 = this.fillImage;
         sliceW = t10.width;
         sliceH = t10.height;
         // The fill sub-frame is drawn at alpha 0x80, half opacity, and the stroke over it at full
         // alpha.
         GS60_Android_Main.gameState.canvas.alpha = 0x80;
         // contentInset is 46/120 of the border image width times scale, in pixels. The content
         // box is inset by it on the left, top and right. Its height comes from unit alone:
         // 845/1000 of unit in portrait, so 1506 for unit 1783, and 363/1000 in landscape.
         long borderInsetRaw = this.borderImage.width * 46 / 120 << 14;
         int contentInset = (int) (borderInsetRaw * this.scale >> 14) >> 14;
         this.contentX = this.originX + contentInset;
         this.contentY = this.originY + contentInset;
         this.contentWidth = this.panelWidth - contentInset * 2;
         this.contentHeight = (GS60_Android_Main.gameState.screenWidth2 < GS60_Android_Main.gameState.viewHeight ? this.unit * 845 : this.unit * 363) / 1000;
         GS60_Android_Main.gameState.drawNineSlice(t10, this.contentX, this.contentY, this.contentWidth, this.contentHeight, sliceW, sliceH, sliceW / 3, sliceH / 3, 1, 0xFFFFFF, this.scale);
         GS60_Android_Main.gameState.canvas.alpha = 0xFF;
         TiledBitmap t11 = this.strokeImage;
         sliceW = t11.width;
         sliceH = t11.height;
         GS60_Android_Main.gameState.drawNineSlice(t11, this.contentX, this.contentY, this.contentWidth, this.contentHeight, sliceW, sliceH, sliceW / 3, sliceH / 3, 1, 0xFFFFFF, this.scale);

         boolean portrait = GS60_Android_Main.gameState.screenWidth2 < GS60_Android_Main.gameState.viewHeight;
         // Portrait stacks the three slots vertically with no gap, each nearly the full content
         // width. Landscape puts them side by side, each 304/930 of the width, with gaps of 2/1000
         // unit. leftPadding centers the row or column horizontally.
         int cardW = portrait ? (this.contentWidth * 466) / 486 : (this.contentWidth * 304) / 930;
         int cardH = portrait ? (this.contentHeight * 264) / 881 : (this.contentHeight * 279) / 363;
         int cardGap = portrait ? 0 : (this.unit * 2) / 1000;
         int leftPadding = portrait ? (this.contentWidth - cardW) / 2 : (this.contentWidth - (cardW * 3) - (cardGap * 2)) / 2;
         int cardX = this.contentX + leftPadding;
         // In portrait the column sits against the bottom of the content box, with leftPadding
         // left below the last slot; the space above the first slot is used for the title.
         int firstCardY = portrait ? (this.contentY + this.contentHeight - leftPadding - (cardH * 3) - (cardGap * 2)) : MathHelpers.sumMinusTwo(this.contentY, this.contentHeight, leftPadding, cardH);
         int curCardY = firstCardY;
         for (int i = 0; i < 3; i++) {
            StringBuffer cardRegionBuf = new StringBuffer(1024);
            SystemClock.uptimeMillis();
            // Touch region id depends on the picker stage
            int cardPartId = this.step == 0 ? 0x186A3 : (this.step == 1 ? 0x186A6 : 0x186A9);

            // Slot ids are the stage base plus the slot number. 0x186A3 is 100003, 0x186A6 is
            // 100006 and 0x186A9 is 100009, matching the onProgress cases that set tableIndex,
            // frontIndex and backIndex. Any step other than 0 or 1 uses the last base.
            GS60_Android_Main.gameState.canvas.addTouchRegion(cardX, curCardY, cardW, cardH, this.exiting ? 0 : (cardPartId + i), 24);

            // Hover state detection
            GS60_Android_Main.gameState.storeLoaded = GS60_Android_Main.gameState.dirty && GS60_Android_Main.gameState.hintCount2 >= cardX && GS60_Android_Main.gameState.hintCount2 <= cardX + cardW && GS60_Android_Main.gameState.infoCount >= curCardY - GS60_Android_Main.gameState.moveLimit && GS60_Android_Main.gameState.infoCount <= curCardY - GS60_Android_Main.gameState.moveLimit + cardH;

            // storeLoaded is set when dirty is true and the point (hintCount2, infoCount) lies
            // inside the slot, with the vertical test shifted by moveLimit. A hovered slot is
            // scaled to 15564/16384, about 95 percent, around its own center.
            int hoverScale = GS60_Android_Main.gameState.storeLoaded ? 15564 : 16384;
            GS60_Android_Main.gameState.canvas.pushTransform(hoverScale, hoverScale, ((cardW / 2) + cardX) << 14, ((cardH / 2) + curCardY) << 14, 0);

            // Resolve sprite and asset ids for this slot
            int selectedCardSpriteId = this.tableIndex == -1 ? this.cardHandles[i] : this.cardHandles[this.tableIndex];
            int cardAssetId = this.tableIndex == -1 ? this.cardAssetIds[i] : this.cardAssetIds[this.tableIndex];
            int backImageSpriteId = this.backIndex == -1 ? this.backHandles[i] : this.backHandles[this.backIndex];
            int frontThumbAssetId = this.frontIndex == -1 ? (this.tableIndex == -1 ? this.thumbnailHandles[i] : this.thumbnailHandles[this.tableIndex * 3 + i]) : this.thumbnailHandles[this.frontIndex];
            int actualCardIndex = i;
            if (this.tableIndex != -1) {
               actualCardIndex = this.tableIndex;
            }
            // The image name prefers dl_rs_asset__<id>.jpg when AssetRegistry lists it and
            // otherwise uses rs_asset__<id>.jpg, the same rule loadAssets uses. Bitmaps are cached
            // by table index, so a chosen table reuses the bitmap of its original slot.
            cardRegionBuf.setLength(0);
            cardRegionBuf.append("dl_rs_asset__");
            cardRegionBuf.append(cardAssetId);
            cardRegionBuf.append(".jpg");
            String cardImagePath = cardRegionBuf.toString();
            if (!AssetRegistry.containsAsset(cardImagePath)) {
               cardRegionBuf.setLength(0);
               cardImagePath = cardRegionBuf.append("rs_asset__").append(cardAssetId).append(".jpg").toString();
            }
            if (this.cardImages[actualCardIndex] == null || !this.cardImages[actualCardIndex].loaded) {
               if (this.cardImages[actualCardIndex] == null) {
                  this.cardImages[actualCardIndex] = new TiledBitmap();
               }
               this.cardImages[actualCardIndex].load(cardImagePath);
            }

            // Warm sprite references into the sprite cache
            GS60_Android_Main.gameState.boardState.requestLoad(backImageSpriteId);
            GS60_Android_Main.gameState.boardState.requestLoad(frontThumbAssetId);

            int plateHeight = this.backgroundImage.height;
            long scaleL = this.scale;
            // Insets are fixed fractions of the plate image height (7/102, 2/102 and 8/102) scaled
            // by scale into pixels. The card image is fitted to the inner width shadowHoleWidth
            // and keeps its aspect: a 600 by 400 image in a 300-wide hole gets cardCropHeight 200.
            int shadowInset = (int) ((long) (plateHeight * 7 / 102 << 14) * scaleL >> 14) >> 14;
            int shadowHoleWidth = cardW - shadowInset * 2;
            int plateBorder = plateHeight * 2 / 102;
            int shadowClipHeight = cardH - shadowInset * 2;
            int plateOutset = (int) ((long) (plateBorder << 14) * scaleL >> 14) >> 14;
            TiledBitmap cardImage = this.cardImages[actualCardIndex];
            int cardCropHeight = cardImage.height * shadowHoleWidth / cardImage.width;
            int imageX = MathHelpers.scaleAndOffset(cardW, shadowHoleWidth, 2, cardX);
            int imageY = MathHelpers.scaleAndOffset(cardH, cardCropHeight, 2, curCardY);
            // The plate extends plateOutset beyond the slot on every side. The clip sits inside
            // the plate by shadowInset horizontally and by verticalInset plus one pixel
            // vertically.
            int plateX = cardX - plateOutset;
            int plateY = curCardY - plateOutset;
            int plateW = cardW + plateOutset * 2;
            int plateH = cardH + plateOutset * 2;
            int verticalInset = (int) ((long) (plateHeight * 8 / 102 << 14) * scaleL >> 14) >> 14;
            int clipX = plateX + shadowInset;
            int clipY = plateY + verticalInset + 1;
            int clipW = plateW - shadowInset * 2;
            int clipH = plateH - verticalInset * 2 - 1;
            GS60_Android_Main.gameState.canvas.pushClip(clipX, clipY, clipW, clipH, 1);

            // Pan the image inside the clip along its longer axis
            int drawX;
            int drawY;
            // The pan axis is chosen by comparing the fitted width with the slot's inner height,
            // and the offset comes from focusOffsetsX or jokerStacks indexed by the table handle.
            // The clamps keep the image over the clip edges: with clipX 100, clipW 300 and a
            // 350-wide image, drawX 120 becomes 100, and 20 becomes 400 - 350 = 50. A narrower
            // image ends at the second clamp.
            if (shadowHoleWidth < shadowClipHeight) {
               int[] focusOffsetsX = GS60_Android_Main.gameState.focusOffsetsX;
               if (focusOffsetsX != null) {
                  drawX = MathHelpers.scaleOffsetProduct(512, focusOffsetsX[selectedCardSpriteId], shadowHoleWidth, 1024, imageX);
                  if (drawX > clipX) {
                     drawX = clipX;
                  }
                  int clipRight = clipX + clipW;
                  if (drawX + shadowHoleWidth < clipRight) {
                     drawX = clipRight - shadowHoleWidth;
                  }
               } else {
                  drawX = imageX;
               }
               drawY = imageY;
            } else {
               int[] jokerStacks = GS60_Android_Main.gameState.jokerStacks;
               if (jokerStacks != null) {
                  drawY = MathHelpers.scaleOffsetProduct(512, jokerStacks[selectedCardSpriteId], cardCropHeight, 1024, imageY);
                  if (drawY > clipY) {
                     drawY = clipY;
                  }
                  int clipBottom = clipY + clipH;
                  if (drawY + cardCropHeight < clipBottom) {
                     drawY = clipBottom - cardCropHeight;
                  }
                  drawX = imageX;
               } else {
                  drawX = imageX;
                  drawY = imageY;
               }
            }

            GS60_Android_Main.gameState.canvas.alpha = 0xFF;
            TiledBitmap backImg = this.cardImages[actualCardIndex];
            int dstLeft = drawX << 14;
            int dstTop = drawY << 14;
            int dstRight = drawX + shadowHoleWidth << 14;
            int dstBottom = drawY + cardCropHeight << 14;
            // The whole bitmap is drawn into the fitted rectangle and cut by the clip. The pop
            // right after removes that clip, so the plate drawn next is unclipped and overlaps the
            // image edges.
            GS60_Android_Main.gameState.canvas.drawTexturedQuad(backImg, dstLeft, dstTop, dstRight, dstTop, dstLeft, dstBottom, dstRight, dstBottom, 0, 0, backImg.width << 14, backImg.height << 14, 0xFFFFFF);
            GS60_Android_Main.gameState.canvas.alpha = 0xFF;
            GS60_Android_Main.gameState.canvas.popTransform();

            // Draw the plate around the card
            TiledBitmap t34 = this.backgroundImage;
            sliceW = t34.width;
            sliceH = t34.height;
            GS60_Android_Main.gameState.drawNineSlice(t34, plateX, plateY, plateW, plateH, sliceW, sliceH, sliceW / 3, sliceH / 3, 1, 0xFFFFFF, this.scale);

            // cardAnimA enables the pips drawn whole from the thumbnail sprite, from step 1 on.
            // cardAnimB enables the pips cut from the back sprite sheet, at step 2 and above. At
            // step 0 no pip is drawn.
            int cardAnimA = step < 1 ? 0 : 1;
            int cardAnimB = step < 2 ? 0 : 1;

            // Lay out the small preview cards over the table image
            int pipW = (this.unit * 78) / 1000;
            TiledBitmap pipSheet = GS60_Android_Main.gameState.adSlots[frontThumbAssetId];
            int pipH = pipSheet.height * pipW / pipSheet.width;
            int pipGap = (pipW * 66) / 1000;
            int pipRowStep = (pipW * 142) / 1000;
            int pipLastRowStep = (pipW * 562) / 1000;
            int pipPadding = (shadowHoleWidth - (pipW * 3) - (pipGap * 2)) / 2;
            int pipX = imageX + pipPadding;
            // Columns hold 1, 3 and 2 pips. Column 0 and the first two pips of column 1 use the
            // thumbnail sprite whole. Column 1's third pip uses face 1, and column 2's pips use
            // faces 7 and 3 from the back sheet.
            for (int column = 0; column < 3; column++) {
               int pipY = imageY + pipPadding;
               int pipCount = column == 0 ? 1 : (column == 1 ? 3 : 2);
               for (int row = 0; row < pipCount; row++) {
                  int showsBack = column != 0 && (column != 1 || row != 0 && row != 1) ? 0 : 1;
                  int faceIndex = column == 1 && row == 2 ? 1 : (column == 2 && row == 0 ? 7 : 3);
                  if (showsBack != 0) {
                     if (cardAnimA != 0) {
                        GS60_Android_Main.gameState.canvas.alpha = 0xFF;
                        TiledBitmap backSheet = GS60_Android_Main.gameState.adSlots[frontThumbAssetId];
                        GameState.drawCardImage(backSheet, pipX, pipY, pipW, pipH, 0, 0, backSheet.width, backSheet.height, 0xFFFFFF, 0);
                        GS60_Android_Main.gameState.canvas.alpha = 0xFF;
                     }
                  } else if (cardAnimB != 0) {
                     GS60_Android_Main.gameState.canvas.alpha = 0xFF;
                     TiledBitmap faceSheet = GS60_Android_Main.gameState.adSlots[backImageSpriteId];
                     // Sheet is four faces wide and two high
                     int faceColumn = faceIndex % 4;
                     // faceIndex 7, for example, selects column 3 and row 1, so the source starts
                     // 3 * faceW across and half the sheet height down; face 1 is column 1 of the
                     // top row.
                     int faceW = faceSheet.width / 4;
                     int faceRow = faceIndex / 4;
                     int sheetH = faceSheet.height;
                     GameState.drawCardImage(faceSheet, pipX, pipY, pipW, pipH, faceW * faceColumn, faceRow * sheetH / 2, faceW, sheetH / 2, 0xFFFFFF, 0);
                     GS60_Android_Main.gameState.canvas.alpha = 0xFF;
                  }
                  pipY += column == 2 ? pipLastRowStep : pipRowStep;
               }
               pipX += pipW + pipGap;
            }
            // This pop removes the hover transform pushed for the slot.
            GS60_Android_Main.gameState.canvas.popTransform();
            // Portrait moves down by cardH plus the gap, which is zero there; landscape moves
            // right by cardW plus the gap.
            if (GS60_Android_Main.gameState.screenWidth2 < GS60_Android_Main.gameState.viewHeight) {
               curCardY += cardH + cardGap;
            } else {
               cardX = cardW + cardGap + cardX;
            }
         }
         StringBuffer sb = new StringBuffer(1024);
         if (this.step == 0) {
            sb.append("Choose a Table!");
         } else if (this.step == 1) {
            sb.append("Now, pick a Card Back!");
         } else {
            sb.append("Finally, pick a Card Front!");
         }
         String titleStr = sb.toString();
         int titleW = this.contentWidth;
         int titleTop = this.contentY;
         // titleSpace runs from the top of the content box to leftPadding below the first slot's
         // top edge. The title box takes 500 or 530 thousandths of it in portrait, depending on
         // aspect, and 744 in landscape.
         int titleSpace = (firstCardY + leftPadding) - titleTop;
         int titleAreaH = (screenWidth < screenHeight ? (aspect <= 0x5999 ? 500 : 530) : 744) * titleSpace / 1000;
         int titleCX = this.contentX;
         int titleY = MathHelpers.scaleAndOffset(titleSpace, titleAreaH, 2, titleTop);
         GS60_Android_Main.gameState.fontLarge.selectSlot(0, 0xC8610F);
         GS60_Android_Main.gameState.drawText(titleStr, titleCX, titleY, titleW, titleAreaH, 1);

         int bodyW;
         if (screenWidth < screenHeight) {
            bodyW = this.contentWidth;
         } else {
            bodyW = MathHelpers.subtractScaled(this.unit, 200, 1000, this.contentWidth);
         }
         // The first argument recomputes frameInset with the same formula used for the panel clip;
         // bodyTop is the bottom edge of the content box.
         int bodySpace = MathHelpers.subtractScaled((int) ((long) (this.frameImage.height * 20 / 120 << 14) * this.scale >> 14) >> 14, 155, 100, this.originY + this.panelHeight - this.contentY - this.contentHeight);
         int bodyX;
         if (screenWidth < screenHeight) {
            bodyX = this.contentX;
         } else {
            bodyX = androidx.compose.ui.text.input.a_2.C(this.unit, 100, 1000, this.contentX);
         }
         int bodyTop = this.contentY + this.contentHeight;
         int lineH;
         if (screenWidth < screenHeight) {
            // Body line height is a fixed ratio of the title box height: 18/28 in portrait and
            // 27/43 in landscape.
            lineH = (titleAreaH * 18) / 28;
         } else {
            lineH = (titleAreaH * 27) / 43;
         }
         sb.setLength(0);
         sb.append("You can always change your mind later. There are over 100 themes to choose from!");

         // First pass measures the text height
         String bodyStr = sb.toString();
         // The call with false returns the height of the wrapped text without drawing. That height
         // positions bodyY, and the second call, with true, draws the text there.
         int bodyH = GS60_Android_Main.gameState.drawWrappedLine(false, bodyStr, 0, 0, bodyW, GS60_Android_Main.gameState.viewHeight, -GS60_Android_Main.gameState.defaultFont.baselineShift >> 6, 0, 1, lineH);
         int bodyY = MathHelpers.scaleAndOffset(bodySpace, bodyH, 2, bodyTop);
         GS60_Android_Main.gameState.drawWrappedLine(true, sb.toString(), bodyW / 2 + bodyX, bodyY, bodyW, GS60_Android_Main.gameState.viewHeight, -GS60_Android_Main.gameState.defaultFont.baselineShift >> 6, 0, 1, lineH);

         // Draw decorations on landscape panel edges
         if (GS60_Android_Main.gameState.screenWidth2 >= GS60_Android_Main.gameState.viewHeight) {
            if (this.decorImageA == null || !this.decorImageA.loaded) {
               if (this.decorImageA == null) {
                  this.decorImageA = new TiledBitmap();
               }
               this.decorImageA.load("/m2_decor_39.png");
            }
            if (this.decorImageB == null || !this.decorImageB.loaded) {
               if (this.decorImageB == null) {
                  this.decorImageB = new TiledBitmap();
               }
               this.decorImageB.load("/m2_decor_40.png");
            }
            int decorX = androidx.compose.ui.text.input.a_2.C(this.unit, 64, 1000, this.originX);
            int decorY = androidx.compose.ui.text.input.a_2.C(this.unit, 421, 1000, this.originY);
            int decorSize = (this.unit * 85) / 1000;
            GS60_Android_Main.gameState.canvas.alpha = 0xA5;
            TiledBitmap decorB = this.decorImageB;
            GS60_Android_Main.gameState.canvas.drawTexturedQuad(decorB, decorX << 14, decorY << 14, (decorX + decorSize) << 14, decorY << 14, decorX << 14, (decorY + decorSize) << 14, (decorX + decorSize) << 14, (decorY + decorSize) << 14, 0, 0, decorB.width << 14, decorB.height << 14, 0xFFFFFF);
            decorX = androidx.compose.ui.text.input.a_2.C(this.unit, 850, 1000, this.originX);
            decorY = androidx.compose.ui.text.input.a_2.C(this.unit, 424, 1000, this.originY);
            decorSize = (this.unit * 79) / 1000;
            GS60_Android_Main.gameState.canvas.alpha = 0x8C;
            TiledBitmap decorA = this.decorImageA;
            GS60_Android_Main.gameState.canvas.drawTexturedQuad(decorA, decorX << 14, decorY << 14, (decorX + decorSize) << 14, decorY << 14, decorX << 14, (decorY + decorSize) << 14, (decorX + decorSize) << 14, (decorY + decorSize) << 14, 0, 0, decorA.width << 14, decorA.height << 14, 0xFFFFFF);
            GS60_Android_Main.gameState.canvas.alpha = 0xFF;
         }
         // Pops the scene transform pushed after the panel was centered, then restores the layout
         // flags saved at the start of the block.
         GS60_Android_Main.gameState.canvas.popTransform();
         GS60_Android_Main.gameState.setLayoutFlags(savedCanvasFlags, true);
      }
      // applyPendingLayout runs on every frame, including those after introDone when no panel is
      // drawn.
      GS60_Android_Main.gameState.applyPendingLayout();
   }

   /**
    * Prepares a new run. It clears introDone and sets all three choices to -1, resolves each
    * positive asset id into a handle with findPendingIndex, loads the table images, requests the
    * back sprites and returns to step 0. Ids of zero or below are skipped, leaving the matching
    * handle unchanged.
    */
   public void loadAssets() {
      StringBuffer sb = new StringBuffer(1024);
      this.introDone = false;
      this.tableIndex = -1;
      this.backIndex = -1;
      this.frontIndex = -1;

      // Load the three table images and resolve handles
      for (int i = 0; i < 3; i++) {
         if (this.cardAssetIds[i] > 0) {
            this.cardHandles[i] = GS60_Android_Main.gameState.findPendingIndex(this.cardAssetIds[i]);
            sb.setLength(0);
            sb.append("dl_rs_asset__");
            sb.append(this.cardAssetIds[i]);
            sb.append(".jpg");
            String s = sb.toString();
            // Same dl_rs_asset__ then rs_asset__ naming as paint, so both find the same file.
            if (!AssetRegistry.containsAsset(s)) {
               sb.setLength(0);
               sb.append("rs_asset__");
               sb.append(this.cardAssetIds[i]);
               sb.append(".jpg");
               s = sb.toString();
            }
            if (this.cardImages[i] == null || !this.cardImages[i].loaded) {
               if (this.cardImages[i] == null) {
                  this.cardImages[i] = new TiledBitmap();
               }
               this.cardImages[i].load(s);
            }
         }
         if (this.backAssetIds[i] > 0) {
            this.backHandles[i] = GS60_Android_Main.gameState.findPendingIndex(this.backAssetIds[i]);
            GS60_Android_Main.gameState.boardState.requestLoad(this.backHandles[i]);
         }
      }

      // All nine thumbnail ids are resolved here but not requested; paint requests the ones it
      // shows.
      for (int i = 0; i < 9; i++) {
         if (this.thumbnailAssetIds[i] > 0) {
            this.thumbnailHandles[i] = GS60_Android_Main.gameState.findPendingIndex(this.thumbnailAssetIds[i]);
         }
      }
      this.step = 0;
   }

   /**
    * Releases every bitmap the picker holds but keeps the objects, so paint calls load on them
    * again whenever their loaded flag is false.
    */
   public void releaseImages() {
      if (this.frameImage != null) {
         this.frameImage.release();
      }
      if (this.borderImage != null) {
         this.borderImage.release();
      }
      if (this.patternImage != null) {
         this.patternImage.release();
      }
      if (this.fillImage != null) {
         this.fillImage.release();
      }
      if (this.strokeImage != null) {
         this.strokeImage.release();
      }
      if (this.backgroundImage != null) {
         this.backgroundImage.release();
      }
      if (this.decorImageA != null) {
         this.decorImageA.release();
      }
      if (this.decorImageB != null) {
         this.decorImageB.release();
      }
      for (int i = 0; i < 3; i++) {
         if (this.cardImages[i] != null) {
            this.cardImages[i].release();
         }
      }
   }

   /**
    * Handles picker touch ids. Each group of three cases takes the slot number from the id's
    * offset within its group.
    */
   @Override
   public void onProgress(int tick) {
      int[] thumbIds = this.thumbnailAssetIds;
      int[] backIds = this.backAssetIds;
      int[] tableIds = this.cardAssetIds;
      switch (tick) {
         case 100000:
         case 100001:
         case 100002: {
            // Takes all three theme parts from one index: the table, back and thumbnail ids at
            // that index go to gameState. Then the three slots are redrawn silently, the choice is
            // applied and the game is saved.
            int tableIndex = tick - 100000;
            GameState activeGS = GS60_Android_Main.gameState;
            activeGS.bgCardId = tableIds[tableIndex];
            activeGS.cellSlotC = backIds[tableIndex];
            activeGS.backCardId = thumbIds[tableIndex];
            activeGS.redrawSilently(2, activeGS.bgCardId);
            GS60_Android_Main.gameState.redrawSilently(0, GS60_Android_Main.gameState.cellSlotC);
            GS60_Android_Main.gameState.redrawSilently(1, GS60_Android_Main.gameState.backCardId);
            // Setting exiting and resetting startTime replays the 300 ms animation from zero in
            // reverse, after which paint sets introDone.
            this.exiting = true;
            GS60_Android_Main.gameState.applyCardSelections(false, true);
            GS60_Android_Main.gameState.saveGame();
            this.startTime = (int) SystemClock.uptimeMillis();
            break;
         }
         case 100003:
         case 100004:
         case 100005: {
            // Choosing table k moves to step 1, where the slots show thumbnails k * 3 to k * 3 +
            // 2.
            this.tableIndex = tick - 100003;
            this.step = 1;
            SystemClock.uptimeMillis();
            break;
         }
         case 100006:
         case 100007:
         case 100008: {
            int frontIndex = tick - 100006;
            // frontIndex is an index into the nine-entry thumbnail array: table 1 and slot 2 give
            // 1 * 3 + 2 = 5.
            this.frontIndex = this.tableIndex * 3 + frontIndex;
            this.step = 2;
            SystemClock.uptimeMillis();
            break;
         }
         case 100009:
         case 100010:
         case 100011: {
            int backIndex = tick - 100009;
            this.backIndex = backIndex;
            GameState activeGS = GS60_Android_Main.gameState;
            // tableIndex and frontIndex here are the fields set by the earlier stages, so the ids
            // come from the chosen table, the slot just tapped in backIds and the chosen
            // thumbnail.
            activeGS.bgCardId = tableIds[tableIndex];
            activeGS.cellSlotC = backIds[backIndex];
            activeGS.backCardId = thumbIds[frontIndex];
            // From here it does the same as the single-tap case: redraw, apply, save, then start
            // the exit animation.
            activeGS.redrawSilently(2, activeGS.bgCardId);
            GS60_Android_Main.gameState.redrawSilently(0, GS60_Android_Main.gameState.cellSlotC);
            GS60_Android_Main.gameState.redrawSilently(1, GS60_Android_Main.gameState.backCardId);
            this.exiting = true;
            GS60_Android_Main.gameState.applyCardSelections(false, true);
            GS60_Android_Main.gameState.saveGame();
            this.startTime = (int) SystemClock.uptimeMillis();
            break;
         }
         case 100012: {
            // Steps back one stage and clears the choice for the stage returned to: reaching step
            // 1 clears frontIndex, and reaching step 0 clears tableIndex. From step 0 the result
            // is -1, with nothing cleared.
            int s = this.step;
            int s2 = s - 1;
            this.step = s2;
            if (s2 == 1) {
               this.frontIndex = -1;
            } else if (s2 == 0) {
               this.tableIndex = -1;
            }
            break;
         }
      }
   }
}
