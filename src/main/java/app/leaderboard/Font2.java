/*
 * Loads a bitmap font from a packed asset, measures text that may contain brace-delimited markup,
 * and decodes each glyph from an embedded PNG. loadFont reads the bit-packed header and
 * per-character metrics and records in bitPos where the glyph images begin. decodeGlyphs then
 * walks those PNGs, recolours palette-based ones and decodes them into TiledBitmap objects.
 * parseTag and parseNumber read "{push ...}" and "{pop}" tags and store colours and the start of a
 * highlight area in fields that drawHighlight later uses. Every other method reads arrays that
 * loadFont allocates and release nulls, so loadFont must run first and again after release.
 */
package app.leaderboard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renririo.freecell.solitaire.GS60_Android_Application;
import com.renririo.freecell.solitaire.GS60_Android_Main;
import particles.BitReader;

public final class Font2 {
    /**
     * Drops the raw asset bytes that decodeGlyphs reads and patches; release calls this as its
     * last step.
     */
    public final void clearData() {
         try {
             if (this.data != null) {
                 this.data = null;
             }
         } catch (
                 Exception e) {
             GS60_Android_Application.logError("***ERROR: Exception Tinting Font");
         }
     }


    /**
     * Extra pixels added between measured characters; 127 is also the marker loadFont checks for
     * "not set by the header".
     */
    public int letterSpacing;
    /**
     * Characters are stored from firstChar to lastChar inclusive, so a character's metrics sit at
     * index ch - firstChar.
     */
    public int firstChar;
    public int lastChar;
    public short[] widthBits;
    /**
     * Largest advance among '0'..'9', used by measureWidth so that digits take equal room.
     */
    public int digitWidth;
    /**
     * Indexed by colour slot, like paletteTints and slotUsed; each has slotCount entries.
     */
    public int[] paletteColors;
    public int[] paletteTints;
    public boolean[] slotUsed;
    /**
     * Slot chosen by selectSlot; decodeGlyphs runs only while it is 0 and then moves it on to 1.
     */
    public int currentSlot;
    public int color;
    public int tintColor;
    /**
     * Colour from the last push tag, or white when the font is monochrome.
     */
    public int renderColor;
    /**
     * Value from the "hs=" attribute minus 8999, or -1 when the push tag gave none; drawHighlight
     * does nothing for -1.
     */
    public int highlight;
    /**
     * Position where the last push tag started; drawHighlight fills from here to the position
     * where the pop tag is reached.
     */
    public int originX;
    public int originY;
    /**
     * Result of the latest parseNumber call; the method returns only the index where it stopped.
     */
    public int parsedNumber;
    public boolean monochrome;
    /**
     * Raw font asset; decodeGlyphs rewrites PLTE bytes and CRCs in this array in place.
     */
    public byte[] data;
    public short[] heightBits;
    public int charCount;
    public int height;
    public int baselineShift;
    public short[] xBits;
    /**
     * Horizontal advance per character; characters without glyph data keep 0.
     */
    public short[] advances;
    public int glyphCount;
    public short[] yBits;
    public int slotCount;
    /**
     * Bit offset, always byte-aligned, at which the embedded glyph PNGs begin in data.
     */
    public int bitPos;
    /**
     * Holds glyphCount entries per slot, with slot s starting at index glyphCount * s.
     */
    public TiledBitmap[] glyphs;
    public short[] pitchBits;
    /**
     * Set by a push tag and cleared by drawHighlight unless the caller asks to keep it.
     */
    public boolean dirty;


    /**
     * Sums advances over text[start, start + length), skipping everything from '{' up to and
     * including '}'. Characters drawn get letterSpacing between them. For example, "ab" with
     * advances 5 and 6 and spacing 2 measures 5 + 6 + 2 = 13.
     */
    public final int measureWidth(int start, int length, String text) {
        int width = 0;
        int measured = 0;
        // While this game-state flag is set, every digit counts as digitWidth so columns of
        // numbers line up.
        boolean fixedDigits = GS60_Android_Main.gameState.hasSelection;
        int pos = start;
        int end = start + length;

        while(pos < end) {
            char ch = text.charAt(pos);
            if(ch == '{') {
                // markup tags take no room
                while(pos < end && text.charAt(pos) != '}') {
                    ++pos;
                }
            } else {
                if(fixedDigits && ch >= '0' && ch <= '9') {
                    width += this.digitWidth;
                } else {
                    // characters past the last one are drawn as '?'
                    int index = ch <= this.lastChar ? ch - this.firstChar : 63 - this.firstChar;
                    width += this.advances[index];
                }
                ++measured;
            }

            ++pos;
        }

        // Spacing falls only between measured characters, so a single character gets none.
        if(measured > 1) {
            width += (measured - 1) * this.letterSpacing;
        }

        return width;
    }

    /**
     * Registers the area from the recorded origin to (x, y + height) as a touch region with the
     * highlight id. When the canvas clips, the area is first trimmed to the clip, taken back into
     * the current level's pixels.
     */
    public final void drawHighlight(int x, int y, boolean keepDirty) {
        int highlight = this.highlight;
        if(highlight != -1) {
            int left = this.originX;
            int top = this.originY;
            // Width and height are measured from the origin that parseTag recorded at the push
            // tag.
            int areaWidth = x - left;
            int areaHeight = y + this.height - top;
            GameState state = GS60_Android_Main.gameState;
            Renderer canvas = state.canvas;
            if(canvas.clipping) {
                // trim the highlight to the clip of the current level
                int frame = canvas.depth;
                float frameWidth = canvas.scaleX[frame];
                float frameHeight = canvas.scaleY[frame];
                int clipLeft = (int) ((canvas.clipX[frame] - canvas.translateX[frame]) / frameWidth);
                // The state's moveLimit moves the clip top upward, so rows above the frame's
                // scroll position can still be highlighted.
                int clipTop = (int) ((canvas.clipY[frame] - canvas.translateY[frame]) / frameHeight) - state.moveLimit;
                int clipWidth = (int) (canvas.clipW[frame] / frameWidth);
                int clipHeight = (int) (canvas.clipH[frame] / frameHeight);
                // For example, left 10 with clipLeft 15 moves left to 15 and shrinks the width by
                // 5; the next three checks trim the other edges in the same way.
                if(left < clipLeft) {
                    int delta = clipLeft - left;
                    left += delta;
                    areaWidth -= delta;
                }

                if(top < clipTop) {
                    int delta = clipTop - top;
                    top += delta;
                    areaHeight -= delta;
                }

                if(left + areaWidth > clipLeft + clipWidth) {
                    areaWidth -= left + areaWidth - clipLeft - clipWidth;
                }

                if(top + areaHeight > clipTop + clipHeight) {
                    areaHeight -= top + areaHeight - clipTop - clipHeight;
                }
            }

            // Trimming can push the width or height to zero or below, in which case nothing is
            // drawn.
            if(areaWidth > 0 && areaHeight > 0) {
                canvas.addTouchRegion(left, top, areaWidth, areaHeight, highlight, 280);
            }
        }

        if(!keepDirty) {
            this.dirty = false;
        }
    }

     /**
      * start is the index of '{'. A pop tag closes the highlighted span by drawing it, unless
      * skipDraw is set. A push tag reads ';'-separated attributes until '}' and sets the colour
      * fields and highlight origin. Any other tag is skipped without effect. The return value is
      * pos + 1, the index after the last position handled.
      */
     public final int parseTag(int start, int x, String text, int y, boolean skipDraw) {
         int pos = start + 1;
         boolean isPop = false;
         boolean isPush = false;
         // "{push ...}" opens a highlighted span, "{pop}" closes it
         if(text.charAt(pos) == 'p') {
             if(text.charAt(start + 2) == 'u' && text.charAt(start + 3) == 's' && text.charAt(start + 4) == 'h'
                     && text.charAt(start + 5) == ' ') {
                 // pos rests on the space; each loop pass looks at pos + 1, so the first attribute
                 // is read from start + 6.
                 pos = start + 5;
                 isPush = true;
             } else if(text.charAt(start + 2) == 'o' && text.charAt(start + 3) == 'p' && text.charAt(start + 4) == '}') {
                 pos = start + 4;
                 isPop = true;
             }
         }

         if(isPop) {
             if(!skipDraw) {
                 this.drawHighlight(x, y, false);
             }
         } else if(isPush) {
             // Reset so a push tag without an "hs=" attribute leaves no highlight for
             // drawHighlight.
             this.highlight = -1;
             char ch = '{';
             int menu = -1;
             int focusColor = 0;
             int normalColor = 0;

             while(ch != '}') {
                 int next = pos + 1;
                 ch = text.charAt(next);
                 // Separators fall through to pos = next, so the next pass reads the character
                 // after ';'.
                 if(ch != ';') {
                     if(ch == 'c') {
                         // "c=r,g,b" sets the normal colour, "cf=r,g,b" the focused one
                         pos += 2;
                         char kind = text.charAt(pos);
                         boolean normal;
                         // After "c", a '=' means the normal colour; any other letter is read as
                         // the kind, and 'f' means focused.
                         if(kind != '=') {
                             next = pos;
                             normal = kind != 'f';
                         } else {
                             normal = true;
                         }
                         // valueStart sits on '=', because parseNumber steps forward before
                         // reading. For "c=255,128,0" it yields 255, 128 and 0, and normalColor
                         // becomes 0xFF8000.
                         int valueStart = next + 1;
                         text.charAt(valueStart);
                         int afterRed = this.parseNumber(valueStart, text);
                         int red = this.parsedNumber;
                         text.charAt(afterRed);
                         int afterGreen = this.parseNumber(afterRed, text);
                         int green = this.parsedNumber;
                         text.charAt(afterGreen);
                         pos = this.parseNumber(afterGreen, text);
                         int blue = this.parsedNumber;
                         // Whichever character ended the blue value becomes ch: ';' starts another
                         // attribute and '}' ends the loop.
                         ch = text.charAt(pos);
                         if(normal) {
                             normalColor = (red << 16) + (green << 8) + blue;
                         } else {
                             focusColor = (red << 16) + (green << 8) + blue;
                         }
                         // continue skips pos = next, since pos already points at the character
                         // that ended the number.
                         continue;
                     }

                     // Matches "menu=" with 'm' at pos + 1; the value is stored into the game
                     // state only when an "hs=" value is also given.
                     if(ch == 'm' && text.charAt(pos + 2) == 'e' && text.charAt(pos + 3) == 'n' && text.charAt(pos + 4) == 'u') {
                         int equals = pos + 5;
                         if(text.charAt(equals) == '=') {
                             pos = this.parseNumber(equals, text);
                             menu = this.parsedNumber;
                             ch = text.charAt(pos);
                             continue;
                         }
                     }

                     // Matches "hs=", whose number becomes highlight and indexes the state's
                     // cardStack.
                     if(ch == 'h' && text.charAt(pos + 2) == 's') {
                         pos += 3;
                         if(text.charAt(pos) == '=') {
                             pos = this.parseNumber(pos, text);
                             this.highlight = this.parsedNumber;
                             ch = text.charAt(pos);
                             continue;
                         }
                     }
                 }

                 pos = next;
             }

             // The origin marks where the highlighted span starts, to be filled when the matching
             // pop tag is drawn.
             this.dirty = true;
             this.originX = x;
             this.originY = y;
             int tag = this.highlight;
             if(tag != -1) {
                 GameState state = GS60_Android_Main.gameState;
                 state.cardStack[tag] = menu;
                 // The focused colour applies only when the adjusted value equals the state's
                 // pressedArea. For example, hs=9003 gives 4, so focusColor is used only when
                 // pressedArea is 4; otherwise normalColor is used.
                 tag -= 8999;
                 this.highlight = tag;
                 if(tag != state.pressedArea) {
                     focusColor = normalColor;
                 }
             } else {
                 focusColor = normalColor;
             }

             this.renderColor = this.monochrome ? 0xFFFFFF : focusColor;
             this.color = focusColor;
         }

         return pos + 1;
     }

     /**
      * pos is the index before the number. Digits are read until a non-digit, and that index is
      * returned. A '-' counts only as the very first character. For example, ",-12;" read from the
      * comma sets parsedNumber to -12 and returns the index of ';'.
      */
     public final int parseNumber(int pos, String text) {
         this.parsedNumber = 0;
         boolean first = true;
         int sign = 1;

         while(true) {
             ++pos;
             int ch = text.charAt(pos);
             if(ch == '-' && first) {
                 sign = -1;
             }
             else {
                 if(ch < '0' || ch > '9') {
                     // A lone "-" followed by a non-digit leaves 0.
                     this.parsedNumber *= sign;
                     return pos;
                 }
                 this.parsedNumber = this.parsedNumber * 10 + (ch - '0');
             }

             first = false;
         }
     }

     /**
      * Reads the asset as a bit stream: an optional header, font metrics, bit widths for the
      * per-character fields, the character range and then one record per character. Glyph PNGs
      * follow the records at the next byte boundary.
      */
     public final void loadFont(String name) {
         this.currentSlot = 0;
         this.letterSpacing = 127;
         this.monochrome = false;
         this.slotCount = 1;
         byte[] bytes = this.data = AssetRegistry.loadAsset(name, false);
         BitReader reader = new BitReader();
         reader.data = bytes;
         reader.bitPos = 0;
         reader.bytePos = 0;
         // The first byte is consumed in every case. Only the value 3 adds a header of count,
         // flags (bit 1 means monochrome), a signed letterSpacing and count - 2 bytes that are
         // skipped.
         if(reader.readBits(8) == 3) {
             int count = reader.readBits(8);
             byte flags = ((byte)reader.readBits(8));
             this.monochrome = (flags & 2) != 0;
             this.letterSpacing = ((byte)reader.readBits(8));

             for(int i = 2; i < count; i++) {
                 reader.readBits(8);
             }
         }

         this.height = reader.readBits(8);
         int BASELINE = reader.readBits(8);
         int SHIFT = reader.readBits(8);
         this.glyphCount = reader.readBits(8);
         // Four-bit widths for the per-character fields read below, in the order they are read.
         int xd = reader.readBits(4);
         int yd = reader.readBits(4);
         int wd = reader.readBits(4);
         int hd = reader.readBits(4);
         int bd = reader.readBits(4);
         // When no header set the spacing, it is derived from the height, so height 24 gives (24 +
         // 12) / 12 = 3.
         if(this.letterSpacing == 127) {
             this.letterSpacing = (this.height + 12) / 12;
         }

         // bits needed for a glyph index
         int glyphs = this.glyphCount;
         int indexBits;
         // Smallest width of at least 1 with 2^indexBits >= glyphCount; 5 glyphs need 3 bits.
         for(indexBits = 1; 1 << indexBits < glyphs; ++indexBits) {}

         this.firstChar = reader.readBits(8);
         this.lastChar = reader.readBits(8);
         this.charCount = this.lastChar - this.firstChar + 1;
         this.widthBits = new short[this.charCount];
         this.heightBits = new short[this.charCount];
         this.xBits = new short[this.charCount];
         this.advances = new short[this.charCount];
         this.yBits = new short[this.charCount];
         this.pitchBits = new short[this.charCount];
         this.paletteColors = new int[1];
         this.paletteTints = new int[1];
         this.slotUsed = new boolean[1];
         this.paletteColors[0] = 0;
         this.paletteTints[0] = 0;
         this.slotUsed[0] = false;
         this.glyphs = new TiledBitmap[this.glyphCount];

         for(int i = 0; i < this.charCount; ++i) {
             // A leading 1 bit means the character has data. Without it no other bits are read,
             // and the character gets advance 0.
             if(reader.readBits(1) != 0) {
                 // widthBits gets the glyph index, read with indexBits; the remaining fields use
                 // the four-bit widths read from the header.
                 this.widthBits[i] = ((short)reader.readBits(indexBits));
                 this.heightBits[i] = ((short)reader.readBits(xd));
                 this.xBits[i] = ((short)reader.readBits(yd));
                 this.advances[i] = ((short)reader.readBits(wd));
                 this.yBits[i] = ((short)reader.readBits(hd));
                 this.pitchBits[i] = ((short)reader.readBits(bd));
             }
             else {
                 this.advances[i] = 0;
             }
         }

         // Keeps each vertical metric at least three quarters of the other, adding any shortfall
         // to height. With BASELINE 20 and SHIFT 10 the minimum is 15, so baselineShift and the
         // height increase are 5.
         int minimum = BASELINE * 3 / 4;
         if(SHIFT < minimum) {
             this.baselineShift = minimum - SHIFT;
             this.height += this.baselineShift;
             SHIFT = minimum;
         }

         minimum = SHIFT * 3 / 4;
         if(BASELINE < minimum) {
             this.height += minimum - BASELINE;
         }

         // Glyph PNGs start on a byte boundary, so a partly read byte is skipped.
         if(reader.bitPos != 0) {
             ++reader.bytePos;
             reader.bitPos = 0;
         }

         this.bitPos = (reader.bytePos << 3) + reader.bitPos;
         this.digitWidth = 0;

         for(char digit = '0'; digit <= '9'; ++digit) {
             // Digits outside the font fall back to the '?' entry, as in measureWidth.
             int index = digit <= this.lastChar ? digit - this.firstChar : 63 - this.firstChar;
             short advance = this.advances[index];
             if(advance > this.digitWidth) {
                 this.digitWidth = advance;
             }
         }

         this.dirty = false;
     }

    /**
     * Frees glyph bitmaps for every slot, drops the metric and palette arrays and unsets this font
     * as the state's default. A later use needs loadFont first.
     */
    public final void release() {
        GameState state = GS60_Android_Main.gameState;
        if(state.defaultFont == this) {
            state.defaultFont = null;
        }
        this.paletteColors = null;
        this.paletteTints = null;
        this.slotUsed = null;
        this.widthBits = null;
        this.heightBits = null;
        this.xBits = null;
        this.advances = null;
        this.yBits = null;
        this.pitchBits = null;
        if(this.glyphs != null) {
            for(int i = 0; i < this.glyphCount * this.slotCount; ++i) {
                TiledBitmap glyph = this.glyphs[i];
                if(glyph != null) {
                    glyph.release();
                }
            }
        }

        this.glyphs = null;
        this.clearData();
    }

     // picks the used slot whose colours are closest, colour distance counting double
     public final void selectSlot(int tint, int color) {
         // The second argument is stored as tintColor and compared against paletteColors; the
         // first is compared against paletteTints.
         this.tintColor = color;
         GS60_Android_Main.gameState.defaultFont = this;
         int red = color >> 16 & 0xff;
         int green = color >> 8 & 0xff;
         int blue = color & 0xff;
         int tintRed = tint >> 16 & 0xff;
         int tintGreen = tint >> 8 & 0xff;
         int tintBlue = tint & 0xff;
         // If no slot is marked used, slot 0 is kept.
         int best = 0;
         int bestDistance = 999999999;

         for(int slot = 0; slot < this.slotCount; ++slot) {
             if(this.slotUsed[slot]) {
                 int slotColor = this.paletteColors[slot];
                 int redDiff = (slotColor >> 16 & 0xff) - red;
                 if(redDiff < 0) {
                     redDiff = -redDiff;
                 }

                 int greenDiff = (slotColor >> 8 & 0xff) - green;
                 if(greenDiff < 0) {
                     greenDiff = -greenDiff;
                 }

                 int blueDiff = (slotColor & 0xff) - blue;
                 if(blueDiff < 0) {
                     blueDiff = -blueDiff;
                 }

                 int colorDistance = redDiff + greenDiff + blueDiff;
                 int slotTint = this.paletteTints[slot];
                 int tintRedDiff = (slotTint >> 16 & 0xff) - tintRed;
                 if(tintRedDiff < 0) {
                     tintRedDiff = -tintRedDiff;
                 }

                 int tintGreenDiff = (slotTint >> 8 & 0xff) - tintGreen;
                 if(tintGreenDiff < 0) {
                     tintGreenDiff = -tintGreenDiff;
                 }

                 int tintBlueDiff = (slotTint & 0xff) - tintBlue;
                 if(tintBlueDiff < 0) {
                     tintBlueDiff = -tintBlueDiff;
                 }

                 // Per-channel absolute differences, with the colour part doubled. For example,
                 // colour differences of 10, 0 and 0 and tint differences of 0, 5 and 5 give 30.
                 int distance = (colorDistance << 1) + (tintRedDiff + tintGreenDiff + tintBlueDiff);
                 if(distance < bestDistance) {
                     best = slot;
                     bestDistance = distance;
                 }
             }
         }

         this.currentSlot = best;
     }



     // Each glyph is a PNG; its PLTE chunk is recoloured and its CRC rewritten before decoding.
     public final void decodeGlyphs() {
         // Any exception, including a failed read past the end of data, is logged and stops
         // decoding.
         try {
             boolean mono = this.monochrome;
             int slot = this.currentSlot;
             // Only slot 0 is ever decoded. It is filled with white and no tint, and currentSlot
             // then becomes 1.
             if(slot != 0) {
                 return;
             }

             if(slot != 0 && mono) {
                 return;
             }

             if(slot >= this.slotCount) {
                 return;
             }

             this.currentSlot = slot + 1;
             this.slotUsed[slot] = true;
             this.paletteColors[slot] = 0xFFFFFF;
             this.paletteTints[slot] = 0;
             int chunkByteOffset = this.bitPos >> 3;
             int chunkBitOffset = this.bitPos & 7;
             int firstGlyph = this.glyphCount * slot;

             for(int glyph = 0; glyph < this.glyphCount; ++glyph) {
                 int glyphIndex = firstGlyph + glyph;
                 TiledBitmap previous = this.glyphs[glyphIndex];
                 if(previous != null) {
                     previous.release();
                 }

                 // Each PNG must start on a byte boundary.
                 if(chunkBitOffset != 0) {
                     ++chunkByteOffset;
                     chunkBitOffset = 0;
                 }

                 this.paletteTints[slot] = 0;
                 int other = 0;
                 // Stops if an earlier slot already has the same colour.
                 while(other < slot) {
                     if(this.paletteColors[slot] == this.paletteColors[other]) {
                         break;
                     }

                     ++other;
                 }

                 if(other != slot) {
                     return;
                 }

                 byte[] png = this.data;
                 // pos points just past the type of the current chunk
                 int pos = chunkByteOffset;

                 if(this.monochrome) {
                     while(true) {
                         if(pos == chunkByteOffset) {
                             // Skips the 8-byte PNG signature and the first chunk's length and
                             // type, so pos lands after the IHDR type.
                             pos += 16;
                         } else {
                             // Top three bytes of the current chunk's big-endian length; the low
                             // byte is passed separately.
                             int length = ((png[pos - 8] & 0xff) << 24) + ((png[pos - 7] & 0xff) << 16) + ((png[pos - 6] & 0xff) << 8);
                             pos = MathHelpers.sumOfFour(length, png[pos - 5] & 0xff, 12, pos);
                         }

                         // Monochrome glyphs are only scanned for the IEND chunk to find where the
                         // image ends; they are not recoloured.
                         if(73 == png[pos - 4] && 69 == png[pos - 3] && 78 == png[pos - 2] && 68 == png[pos - 1]) {
                             break;
                         }
                     }
                 } else {
                     int paletteOffset = 0;
                     int transparencyOffset = 0;
                     int paletteLength = 0;

                     while(true) {
                         if(pos == chunkByteOffset) {
                             pos += 16;
                         } else {
                             int length = ((png[pos - 8] & 0xff) << 24) + ((png[pos - 7] & 0xff) << 16) + ((png[pos - 6] & 0xff) << 8);
                             pos = MathHelpers.sumOfFour(length, png[pos - 5] & 0xff, 12, pos);
                         }

                         byte chunkType = png[pos - 4];

                         // IEND
                         if(73 == chunkType && 69 == png[pos - 3] && 78 == png[pos - 2] && 68 == png[pos - 1]) {
                             // Recolouring happens only when both PLTE and tRNS were seen. Every
                             // palette entry becomes the slot colour while tRNS keeps the
                             // per-entry alpha.
                             if(paletteOffset != 0 && transparencyOffset != 0) {
                                 for(int entry = 0; entry < paletteLength; entry += 3) {
                                     byte[] target = this.data;
                                     int index = paletteOffset + entry;
                                     int rgb = this.paletteColors[slot];
                                     target[index] = (byte) (rgb >> 16 & 0xff);
                                     target[index + 1] = (byte) (rgb >> 8 & 0xff);
                                     target[index + 2] = (byte) (rgb & 0xff);
                                 }

                                 // PLTE data length plus its start gives the offset of the chunk's
                                 // CRC.
                                 int crcOffset = ((png[paletteOffset - 8] & 0xff) << 24) + ((png[paletteOffset - 7] & 0xff) << 16)
                                         + ((png[paletteOffset - 6] & 0xff) << 8) + (png[paletteOffset - 5] & 0xff) + paletteOffset;
                                 GameState state = GS60_Android_Main.gameState;
                                 // The chunk CRC covers the type bytes as well as the data, so the
                                 // span starts 4 bytes earlier. Its four bytes are stored
                                 // big-endian.
                                 paletteOffset -= 4;
                                 png[crcOffset] = (byte) (state.updateCrc32(crcOffset, paletteOffset, png) >> 24);
                                 png[crcOffset + 1] = (byte) (GS60_Android_Main.gameState.updateCrc32(crcOffset, paletteOffset, png) >> 16);
                                 png[crcOffset + 2] = (byte) (GS60_Android_Main.gameState.updateCrc32(crcOffset, paletteOffset, png) >> 8);
                                 png[crcOffset + 3] = (byte) GS60_Android_Main.gameState.updateCrc32(crcOffset, paletteOffset, png);
                             }

                             break;
                         }

                         // PLTE
                         if(80 == chunkType && 76 == png[pos - 3] && 84 == png[pos - 2] && 69 == png[pos - 1]) {
                             paletteLength = ((png[pos - 8] & 0xff) << 24) + ((png[pos - 7] & 0xff) << 16) + ((png[pos - 6] & 0xff) << 8)
                                     + (png[pos - 5] & 0xff);
                             // pos points at the palette's first RGB triple.
                             paletteOffset = pos;
                         }

                         // tRNS
                         if(116 == chunkType && 82 == png[pos - 3] && 78 == png[pos - 2] && 83 == png[pos - 1]) {
                             byte lengthByte0 = png[pos - 8];
                             byte lengthByte1 = png[pos - 7];
                             byte lengthByte2 = png[pos - 6];
                             byte lengthByte3 = png[pos - 5];
                             transparencyOffset = pos;
                         }
                     }
                 }

                 if(this.glyphs[glyphIndex] == null) {
                     this.glyphs[glyphIndex] = new TiledBitmap();
                 }

                 TiledBitmap target = this.glyphs[glyphIndex];
                 // pos points past the IEND type, and IEND has no data, so adding 4 for its CRC
                 // gives the whole PNG's length.
                 int pngLength = pos - chunkByteOffset + 4;
                 Bitmap bitmap = BitmapFactory.decodeByteArray(png, chunkByteOffset, pngLength);
                 if(bitmap != null) {
                     // If decoding fails, the TiledBitmap is still created but no bitmap is set.
                     target.splitBitmap(bitmap);
                 }

                 // Moves to the next glyph's PNG, which starts right after this one.
                 int bits = pngLength * 8 + chunkBitOffset;
                 chunkByteOffset += bits >> 3;
                 chunkBitOffset = bits & 7;
             }
         }
         catch (Exception ex) {
             GS60_Android_Application.logError("***ERROR: Exception Tinting Font");
         }
     }
}
