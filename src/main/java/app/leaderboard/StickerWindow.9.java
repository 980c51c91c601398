package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Application;
import com.renririo.freecell.solitaire.GS60_Android_Main;
import diagnostics.ErrorLog;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;

// Sticker album screen: draws the sticker cards, their fill bars and the tiled background,
// and writes the sticker progress to sticker_mgr.sav.
public final class StickerWindow extends InactivityTimer
{

    public int bgCount;

    public int cbCount;

    public int cfCount;

    public int fadeStep;

    public boolean dirty;

    public int alpha;

    public int cellSize;

    public boolean animationFinished;

    public boolean dirty2;

    public boolean autoPlay;

    public boolean autoPlay2;

    public int deadline;

    public int dayIndex;

    public int selectedIndex;

    public TiledBitmap overlayImage;

    public int scrollOffset;

    public int scrollTarget;

    public TiledBitmap buttonJ;

    public int awardDate;

    public TiledBitmap wallpaperPattern2;

    public TiledBitmap buttonL;

    public TiledBitmap buttonM;

    public final short cardSlot[] = new short[1024];

    public final JsonNode slots[] = new JsonNode[1024];

    /**
     * Each 32-int mask holds 1024 bits, one per sticker slot; sticker idx is bit idx % 32 of word
     * idx / 32.
     */
    public final int awarded[] = new int[32];

    public final int completedBits[] = new int[32];

    public final int pitchTable[] = new int[32];

    public final int animMask[] = new int[32];

    // one bit per sticker: its animation has already been started once
    public final int drawnMask[] = new int[32];

    public final int claimedMask[] = new int[32];

    public final int seenMask[] = new int[32];

    public final int pendingMask[] = new int[32];

    public final int activeMask[] = new int[32];

    public final boolean keyDown[] = new boolean[17];

    public final int counterD[] = new int[17];

    /**
     * Only entries 1 to maxIndex are saved; entry 0 is not.
     */
    public final short downloadedStickers[] = new short[1024];

    public final int attemptCounts[] = new int[1024];

    public final SlotState cardImages[] = new SlotState[1024];

    public final int bgIds[] = new int[10];

    public final int cbIds[] = new int[10];

    public final int cfIds[] = new int[10];

    public final int levelCells[][];

    public final int counts[];

    public final int gainTable[];

    public final int altFoundations[];

    public final boolean enabledFlags[];

    public boolean loaded;

    public boolean visible;

    public boolean animating;

    public int lastIndex;

    public int maxIndex;

    public byte mode;

    public int frame;

    public boolean busy;

    public final Object lock;

    public SlotState currentSprite;

    public final Object mutex;


    public final void drawFillBar(int x, int y, int widthPx, int heightPx, int stickerIdx,
            int fillColor, int bgColor, int textColor, int textDrawY, int textDrawH,
            boolean complete, int someFlag)
    {
        GameState gs = GS60_Android_Main.gameState;
        StringBuffer sb = new StringBuffer(1024);

        if (buttonL == null || !buttonL.loaded) {
            if (buttonL == null) buttonL = new TiledBitmap();
            buttonL.load("/m2_sticker_fillbar_small.png");
        }
        if (buttonM == null || !buttonM.loaded) {
            if (buttonM == null) buttonM = new TiledBitmap();
            buttonM.load("/m2_sticker_fillbar_small_fill.png");
        }

        int count = getRepeatCount(stickerIdx);
        int total = getCardCount(stickerIdx);
        int typ = getTypeValue(stickerIdx);

        int fill;
        if (isUsed(stickerIdx) && !complete) {
            // A used sticker that is not being shown as complete gets a full bar, whatever its
            // counts.
            fill  = widthPx;
        } else {
            int t = typ < total ? typ : total;
            // total must not be 0, or this division throws. For example, widthPx 200, typ 3 and
            // total 10 give fill 60; typ above total is capped, so the bar never overflows.
            fill  = widthPx * t / total;
        }

        // a started bar is always at least 5% wide
        if (fill > 0 && fill < widthPx * 5 / 100) {
            // For example, widthPx 200 gives a minimum of 10.
            fill = widthPx * 5 / 100;
        }

        int[] unlocked = attemptCounts;
        if (complete && someFlag == 0) {
            // With complete and someFlag 0, the bar is empty and the text shows the attempt count
            // instead of the type value.
            typ  = unlocked[stickerIdx];
            fill = 0;
        }

        if (fill > 0 && someFlag != 0 && someFlag != -1) {
            // maxS40 is the fill's share of the full width on a 0..990 scale, so a full bar gives
            // 990. For example, widthPx 200 and fill 100 give 495; someFlag 99 then shrinks fill
            // to 100 * 99 / 495 = 20, and typ is scaled with the same ratio.
            int maxS40 = fill * 990 / widthPx;
            if (typ > 0 && someFlag < maxS40) {
                fill = fill * someFlag / maxS40;
                int uv = unlocked[stickerIdx];
                typ = MathHelpers.scaleOffsetProduct(typ, uv, someFlag, maxS40, uv);
            }
        }

        // Bar frame
        GS60_Android_Main.gameState.drawSlicedImage(buttonL, x, y, widthPx, heightPx,
                buttonL.width, buttonL.height, buttonL.width / 3, buttonL.height / 3, 9,
                fillColor);
        // Fill portion
        gs.canvas.setClip(x, textDrawY, fill / 2, textDrawH, 1);
        // The fill is drawn in two clipped halves. The left half shows the bar at x with its left
        // cap; the right half shifts the same bar so its right end lands at x + fill, which puts a
        // rounded end on the fill instead of cutting it flat.
        GS60_Android_Main.gameState.drawSlicedImage(buttonM, x, y, widthPx, heightPx,
                buttonM.width, buttonM.height, buttonM.width / 3, buttonM.height / 3, 9,
                bgColor);
        // Remainder
        gs.canvas.setClip(x + fill / 2, textDrawY, fill / 2, textDrawH, 1);
        GS60_Android_Main.gameState.drawSlicedImage(buttonM, x - widthPx + fill, y,
                widthPx, heightPx, buttonM.width, buttonM.height, buttonM.width / 3,
                buttonM.height / 3, 9, bgColor);

        gs = GS60_Android_Main.gameState;
        // The clip is widened back to the whole screen width so the centred text is not cut by the
        // fill clip.
        gs.canvas.setClip(0, textDrawY, gs.screenWidth2, textDrawH, 1);

        sb.setLength(0);
        if (!complete && isUsed(stickerIdx)) {
            if (count == 0) {
                sb.append("Complete!");
            } else {
                sb.append("Earned "); sb.append(count); sb.append(" time");
                if (count > 1) sb.append("s");
            }
        } else {
            sb.append(typ); sb.append("/"); sb.append(total);
        }

        gs.textStyle.setColors(bgColor, textColor);
        gs.drawText(sb.toString(), x, androidx.compose.ui.text.input.a_2.C(heightPx, 11, 100, y),
                widthPx, heightPx * 83 / 100, 1);
        gs.canvas.resetClip();
    }


    public final void drawSticker(int idx, boolean useDownloadedImg, boolean dimmed,
            int cx, int cy, int side, int bgColor, int y_offset, int x_offset,
            int flags_newLabel, boolean skipAnimFlag)
    {
        StringBuffer sb = new StringBuffer(1024);

        // The whole draw holds mutex, so code that swaps cardImages or currentSprite under the
        // same lock waits until the draw is done.
        synchronized (mutex) {
            SlotState img = null;
            if (dimmed) img = currentSprite;
            else        img = cardImages[idx];

            // slots[idx] must be set for every index drawn, even while its image is still loading.
            JsonNode imgObj = slots[idx];
            imgObj.findChild("img");

            if (img != null) {
                int fb_w = GS60_Android_Main.gameState.listener.getInt(img, "Width", 0);
                if (fb_w > 0) {
                    int dx = cx - side / 2;
                    int dy = cy - side / 2;

                    // This is a 14-bit fixed-point scale. For example, side 290 and an image 580
                    // wide give 8192, which is 0.5.
                    int scaleFixed = (side << 14) / fb_w;

                    GS60_Android_Main.gameState.drawQuad(
                            dx, dy, side, side,
                            dx, dy, side, side,
                            bgColor, 50, 0,
                            cx - side / 2, side, y_offset, x_offset - y_offset);

                    // Draw the image scaled about the card centre (14-bit fixed point).
                    GS60_Android_Main.gameState.canvas.pushScale(scaleFixed, scaleFixed,
                            cx << 14, cy << 14, 0);

                    // start the animation only the first time the sticker is drawn
                    if ((dimmed && !animationFinished
                            || !dimmed && (drawnMask[idx / 32] >> idx % 32 & 1) == 0)
                            && !skipAnimFlag) {
                        // A dimmed draw uses the shared currentSprite, so it tracks its animation
                        // with a single flag rather than a per-sticker bit.
                        if (dimmed) animationFinished = true;
                        else        drawnMask[idx / 32] |= 1 << idx % 32; // mark as drawn
                        GameState gs = GS60_Android_Main.gameState;
                        gs.listener.restart(img, gs.frameTime);
                    }

                    if (flags_newLabel == 0) {
                        GS60_Android_Main.gameState.listener.draw(img, cx, cy, 3);
                    } else {
                        GS60_Android_Main.gameState.listener.draw(img, cx, cy, flags_newLabel);
                    }

                    GS60_Android_Main.gameState.canvas.pop();

                    int left = cx - side * 55 / 100;
                    int top = cy - side / 2;

                    if (flags_newLabel == 1 && !useDownloadedImg) {
                        GameState gs = GS60_Android_Main.gameState;
                        // The tag size is 126 or 101 per 290 px of card side, so a 290 px card on
                        // the large skin gets 126.
                        int labelSize = (gs.currentSkin == gs.largeSkin ? 126 : 101) * side / 290;
                        drawNewTag(idx, left + labelSize * 57 / 100, top - labelSize * 10 / 100,
                                side, 0, 0, 0, idx % 4);
                    }

                    if ((int) slots[idx].findChild("type").numberValue == 13) {
                        short category = cardSlot[idx];
                        sb.setLength(0);
                        StringBuffer label = sb.append(altFoundations[category]);
                        GS60_Android_Main.gameState.textStyle.setColors(0xFFFFFF, 0x9347D9);
                        if (slots[idx].has("text_pos")) {
                            // text rectangle given in 1/256ths of the card side
                            JsonNode textPos = slots[idx].findChild("text_pos");
                            // For example, with side 290 a posX of 128 gives an offset of 145.
                            int posX = (int) textPos.get(0L).numberValue;
                            int posY = (int) textPos.get(1L).numberValue;
                            int posW = (int) textPos.get(2L).numberValue;
                            int textH = (int) textPos.get(3L).numberValue * side / 256;
                            int textW = side * posW / 256;
                            int textY = posY * side / 256;
                            int textX = posX * side / 256;
                            GS60_Android_Main.gameState.drawText(label.toString(),
                                    left + textX, textY + top, textW, textH, 0);
                        }
                    }

                    GS60_Android_Main.gameState.canvas.pop();
                }
            } else  { // we are still loading this image

                // spinner is a quarter of the card size
                int s3_64 = side >> 2;

                // Draw the spinner centered on the card
                GameState.drawSpriteEffect(GS60_Android_Main.gameState.spinnerImage,
                        cx - s3_64 / 2, cy - s3_64 / 2, s3_64, s3_64, 0x00ffffff);
            }
        }
    }


    public final void drawBackground(int x, int y, int size, int bgColor)
    {
        GameState gs = GS60_Android_Main.gameState;

        // make sure the colour is set, so it works in corners where the image is not drawn
        gs.bgColor = bgColor;

        gs.fillRect(x, y, size, size);

        // draw the tiled pattern in the back, translucent

        int im_w = wallpaperPattern2.width, im_h = wallpaperPattern2.height;
        // Opacity is canvas state, so it has to be restored below or every later draw stays
        // translucent.
        gs.canvas.opacity = 0x33;

        // cellSize must be at least 14. Below that pattW is 0 and the inner loop never advances;
        // pattH likewise must not round to 0.
        int pattW = (cellSize * 87) / 1147;

        // The tile keeps the image's aspect ratio. For example, cellSize 1147 gives pattW 87, and
        // a 64x32 image then gives pattH 43.
        int pattH = (im_h * pattW) / im_w;

        for (int yy = y; yy < (y + size); yy += pattH)
        {
            int xx = x;
            while (xx < (x + size))
            {
                // Corners are given in 14-bit fixed point, and the source rectangle is the whole
                // image.
                int left = xx << 14;
                int top = yy << 14;
                xx += pattW;
                int right = xx << 14;
                int bottom = (yy + pattH) << 14;
                gs.canvas.drawTexturedQuad(wallpaperPattern2,
                        left, top, right, top,
                        left, bottom, right, bottom,
                        0, 0, im_w << 14, im_h << 14, 0x00ffffff);
            }
        }

        // done with translucent
        gs.canvas.opacity = 0xff;

        // nine-sliced border in front of the pattern
        im_w = buttonJ.width; im_h = buttonJ.height;

        gs.drawNineSlice(buttonJ, x, y, size, size,
                im_w, im_h, im_w / 3, im_h / 3, 1, 0x00ffffff, alpha);
    }


    public final void save()
    {
        GameState gs = GS60_Android_Main.gameState;

        BufferedOutputStream os = null;
        File existingFile = null;

        try
        {
            // Writing to a temp file and then renaming it means a failed or interrupted write
            // leaves the previous sticker_mgr.sav in place.
            File cacheDir = GS60_Android_Main.instance.getCacheDir();
            try
            {
                // create the temp file in the phones internal storage area
                existingFile = File.createTempFile("gs60_loadsave__", ".tmp", cacheDir);
            }
            catch (IOException e)
            {
                GS60_Android_Application.logError("Failed create temp file gs60_loadsave__****.sav for: sticker_mgr.sav");
                existingFile = null;
            }

            if (existingFile != null)
            {
                BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(existingFile));
                gs.writeByte(out, 1); // leading header byte
                os = out;
            }
        }
        catch (Exception e)
        {
            ErrorLog.log(e, new StringBuilder("Exception save opening: sticker_mgr.sav exception: "));
        }

        // The fields carry no names, only position. The reader must take them back in exactly this
        // order and width, and any change to the layout needs a new version number.
        try
        {
            gs.writeInt(os, 4); // format version

            gs.writeInt(os, fadeStep);
            gs.writeInt(os, bgCount);

            // bgCount, cbCount and cfCount must stay within 10, the length of their id arrays.
            for (int i = 0; i < bgCount; i++)
            {
                gs.writeInt(os, bgIds[i]);
            }

            gs.writeInt(os, cbCount);

            for (int i = 0; i < cbCount; i++)
            {
                gs.writeInt(os, cbIds[i]);
            }

            gs.writeInt(os, cfCount);

            for (int i = 0; i < cfCount; i++)
            {
                gs.writeInt(os, cfIds[i]);
            }

            // The 17 here matches the length of keyDown and counterD written further down.
            for (int i = 0; i < 17; i++)
            {
                int c = counts[i];
                gs.writeInt(os, c); // count
                // counts[i] must not exceed the length of levelCells[i].
                for (int e2 = 0; e2 < counts[i]; e2++)
                {
                    gs.writeInt(os, levelCells[i][e2]);
                }

                gs.writeInt(os, gainTable[i]);
                gs.writeInt(os, altFoundations[i]);
                gs.writeBoolean(os, enabledFlags[i]);
            }

            for (int i = 0; i < 32; i++)
            {
                gs.writeInt(os, awarded[i]);
                gs.writeInt(os, completedBits[i]);
                gs.writeInt(os, animMask[i]);
            }

            gs.writeInt(os, awardDate);
            gs.writeByte(os, mode);
            gs.writeInt(os, frame);
            gs.writeInt(os, lastIndex);
            gs.writeInt(os, maxIndex);

            // Index 0 is never written, and maxIndex itself is included, so maxIndex must be at
            // most 1023.
            for (int i = 1; i <= maxIndex; i++)
            {
                gs.writeInt(os, downloadedStickers[i]);
            }

            gs.writeBoolean(os, autoPlay);
            gs.writeInt(os, deadline);
            gs.writeInt(os, dayIndex);
            gs.writeBoolean(os, autoPlay2);

            for (int i = 0; i < 32; i++)
            {
                gs.writeInt(os, activeMask[i]);
                gs.writeInt(os, pitchTable[i]);
            }

            for (int i = 0; i < 17; i++)
            {
                gs.writeBoolean(os, keyDown[i]);
                gs.writeInt(os, counterD[i]);
            }

            gs.writeBoolean(os, dirty2);

            gs.writeInt(os, 0x123456); // canary
            gs.writeBoolean(os, dirty);
        }
        catch (Exception e)
        {
            StringWriter writer = new StringWriter();
            ErrorLog.finishReport(e,
                    ErrorLog.startReport(writer, e, "--- Exception, file: ./PROJ_StickerMgr.cpp, line: 3737 error: "),
                    " stack: ", writer);
        }

        // If the temp file could not be created, nothing is renamed and the existing save stays as
        // it was.
        if ((os != null) && (existingFile != null))
        {
            try
            {
                // Flush and close are separate steps so that a failure in each is logged on its
                // own.
                os.flush();
            }
            catch (Exception e)
            {
                ErrorLog.log(e, new StringBuilder("Exception flush: sticker_mgr.sav exception: "));
            }

            try
            {
                os.close();
            }
            catch (Exception e)
            {
                ErrorLog.log(e, new StringBuilder("Exception close: sticker_mgr.sav exception: "));
            }

            File mainTrackFile = GS60_Android_Main.instance.getFileStreamPath("sticker_mgr.sav");
            // prevExist is only used in the log message.
            boolean prevExist = mainTrackFile.exists();
            // renameTo reports failure by returning false, not by throwing. After a successful
            // rename the temp path no longer exists, so the delete below only removes a file that
            // was left behind.
            if (!existingFile.renameTo(mainTrackFile))
            {
                GS60_Android_Application.logError("Failed rename save temp file: " + existingFile.getPath() + " to: " + mainTrackFile + " exist: " + prevExist);
            }
            // we now always remove the temp file
            existingFile.delete();
        }
    }
}
