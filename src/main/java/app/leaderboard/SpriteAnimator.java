package app.leaderboard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;

import com.renririo.freecell.solitaire.GS60_Android_Main;
import particles.BitReader;
import particles.ParticleSystem;

public final class SpriteAnimator {
    public long rngState;

    public static int interpolate(JsonNode keyframes, int elapsedMs) {
        int index = 0;
        while (true) {
            JsonNode keyframe = keyframes.getSiblingAt(index);
            int timestamp = (int) keyframe.getChildAt(0L).childCount;
            if (timestamp < 0) {
                return (int) keyframe.getChildAt(1L).childCount;
            }
            if (elapsedMs < timestamp) {
                break;
            }
            index++;
        }
        JsonNode nextKeyframe = keyframes.getSiblingAt(index);
        int timestamp = (int) nextKeyframe.getChildAt(0L).childCount;
        JsonNode keyframe = keyframes.getSiblingAt(index - 1);
        int prevTimestamp = (int) keyframe.getChildAt(0L).childCount;
        int prevValue = (int) keyframe.getChildAt(1L).childCount;
        int nextValue = (int) nextKeyframe.getChildAt(1L).childCount;
        if (prevValue == nextValue) {
            return nextValue;
        }
        int prevFlags = (int) keyframe.childCount >= 3 ? (int) keyframe.getChildAt(2L).childCount : 0;
        int nextFlags = (int) nextKeyframe.childCount >= 3 ? (int) nextKeyframe.getChildAt(2L).childCount : 0;
        boolean easeInOut = (prevFlags & 2) != 0;
        boolean easeOutIn = (nextFlags & 1) != 0;
        int progress = ((elapsedMs - prevTimestamp) << 14) / (timestamp - prevTimestamp);
        int eased;
        if (easeInOut) {
            if (easeOutIn) {
                eased = (16384 - GameState.sineScaled((progress / 2) + 4096)) / 2;
            } else {
                eased = 16384 - GameState.sineScaled((progress / 4) + 4096);
            }
        } else if (easeOutIn) {
            eased = GameState.sineScaled(progress / 4);
        } else {
            eased = progress;
        }
        return prevValue + (int) (((long) (nextValue - prevValue) * eased) >> 14);
    }

    public static void triggerEvents(SlotState slot, int prevElapsedMs, int elapsedMs) {
        JsonNode controlTrack = slot.timeline.findChild("PE_Control");
        if (controlTrack == null) {
            return;
        }
        int count = (int) controlTrack.childCount;
        int windowEnd = prevElapsedMs + elapsedMs;
        int windowStart = prevElapsedMs == 0 ? -1 : prevElapsedMs;
        for (int i = 0; i < count; i++) {
            JsonNode event = controlTrack.getSiblingAt(i);
            int timestamp = (int) event.getChildAt(0L).childCount;
            if (timestamp > windowEnd) {
                return;
            }
            if (timestamp > windowStart) {
                int effectSlot = (int) event.getChildAt(1L).childCount;
                int action = (int) event.getChildAt(2L).childCount;
                switch (action) {
                    case 0: {
                        ParticleEffect effect = GS60_Android_Main.gameState.effectManager.findParticle(slot.effectHandles[effectSlot]);
                        if (effect != null) {
                            effect.setFlag(1, true);
                            break;
                        } else {
                            break;
                        }
                    }
                    case 1: {
                        ParticleEffect effect = GS60_Android_Main.gameState.effectManager.findParticle(slot.effectHandles[effectSlot]);
                        if (effect != null) {
                            effect.setFlag(1, false);
                            break;
                        } else {
                            break;
                        }
                    }
                    case 2: {
                        ParticleEffect effect = GS60_Android_Main.gameState.effectManager.findParticle(slot.effectHandles[effectSlot]);
                        if (effect != null) {
                            effect.restartSegment();
                            break;
                        } else {
                            break;
                        }
                    }
                }
            }
        }
    }

    public SpriteSheet[] sprites;
    public int[] alphaStack;
    public short nextSpriteId;
    public int capacity;
    public int highestSpriteIndex;
    public int alpha;

    /**
     * Starts with 64 empty sheet slots (loadSprite grows them by 64). Slot 0 is never filled, so
     * a SlotState with sheetIndex 0 is not valid. draw restores alpha to 255 after each sprite.
     */
    public SpriteAnimator() {
        capacity = 64;
        sprites = new SpriteSheet[64];
        alphaStack = new int[32];
        alpha = 255;
        // the xorshift steps in update need a nonzero state
        rngState = SystemClock.uptimeMillis() | 1L;
    }

    public static void releaseEffects(SlotState slot) {
        if (slot == null) {
            return;
        }
        for (int i = 0; i < slot.effectCount; i++) {
            ParticleSystem ps = GS60_Android_Main.gameState.effectManager;
            ParticleEffect effect = ps.findParticle(slot.effectHandles[i]);
            if (effect != null) {
                ps.release(effect);
            }
        }
        slot.effectHandles = null;
        slot.effectCount = 0;
        slot.sheetIndex = 0;
        slot.sequence = null;
        slot.timeline = null;
    }

    public static void setAlphaAt(SlotState slot, int index, int value) {
        if (slot == null) {
            return;
        }
        slot.alphas[index] = (short) value;
    }

    public static void setColorAt(SlotState slot, int index, int value) {
        if (slot == null) {
            return;
        }
        slot.colors[index] = value;
    }

    public final boolean isValid(SlotState slot) {
        return slot != null && slot.sheetIndex > 0 && sprites[slot.sheetIndex] != null && sprites[slot.sheetIndex].id == slot.sheetId;
    }

    public final SlotState create(String name) {
        SlotState slot = new SlotState();
        initialize(slot, name);
        return slot;
    }

    public final void draw(SlotState slot, int x, int y, int mode) {
        if (!isValid(slot)) {
            return;
        }
        if (slot.frameTime != 0 && slot.frameTime < GS60_Android_Main.gameState.frameDelay) {
            GS60_Android_Main.gameState.frameDelay = slot.frameTime;
        }
        if (slot.timeline != null) {
            SpriteSheet sprite = sprites[slot.sheetIndex];
            JsonNode animation = sprite.objects.getChildAt(slot.objectIndex).findChild("Animations").getSiblingAt(slot.animationIndex);
            int savedAlpha = GS60_Android_Main.gameState.canvas.alpha;
            this.alphaStack[0] = savedAlpha;
            JsonNode timeline = slot.timeline;
            JsonNode drawList = timeline.findChild("Draw");
            int length = (int) drawList.childCount;
            int displacement = (int) (16384L * 0L >> 14);
            int originX = x + displacement;
            int originY = y + displacement;
            JsonNode facings = animation.findChild("Facings");
            JsonNode facing = facings.getSiblingAt(0L);
            boolean xMirror = false;
            if (facing.containsKey("XMirror")) {
                facing = facings.getSiblingAt((int) facing.findChild("XMirror").childCount);
                xMirror = true;
            }
            int facingScale = (int) (16384L * slot.scale >> 14);
            int scaleX = xMirror ? -facingScale : facingScale;
            int scaleY = facingScale;
            boolean needsTransform = !(scaleX == 16384 && scaleY == 16384);
            if (needsTransform) {
                GS60_Android_Main.gameState.canvas.pushTransform(scaleX, scaleY, originX << 14, originY << 14, 0);
            }
            if (sprite.scale != 16384) {
                GS60_Android_Main.gameState.canvas.pushTransform(sprite.scale, sprite.scale, originX << 14, originY << 14, 0);
            }
            JsonNode imgBaseIndex = facing.findChild("ImgBaseIndex");
            int alphaVal = this.alpha;
            int tintColor = (alphaVal << 16) + (alphaVal << 8) + alphaVal;
            int duration = (int) timeline.findChild("Duration").childCount;
            int elapsed = duration - slot.timeLeft;
            if (elapsed < 0) {
                elapsed = 0;
            }
            if (elapsed >= duration) {
                elapsed = duration - 1;
            }
            int stackIndex = 0;
            for (int i = 0; i < length; ++i) {
                JsonNode command = drawList.getSiblingAt(i);
                int opcode = (int) command.getChildAt(0L).childCount;
                JsonNode frames = null;
                switch (opcode) {
                    case 1: {
                        if ((mode & 1) != 0) {
                            frames = command.getSiblingAt(1L);
                        }
                        break;
                    }
                    case 2: {
                        if ((mode & 1) != 0) {
                            JsonNode keyframes = command.getSiblingAt(1L);
                            int keyframeCount = (int) keyframes.childCount;
                            for (int k = 0; k < keyframeCount; ++k) {
                                frames = keyframes.getSiblingAt(k);
                                if (elapsed < (int) frames.getChildAt(0L).childCount) {
                                    break;
                                }
                            }
                            frames = frames.getSiblingAt(1L);
                        }
                        break;
                    }
                    case 3:
                    case 4: {
                        if (opcode == 4 ? (mode & 2) == 0 : (mode & 1) == 0) {
                            break;
                        }
                        int shrink = sprite.scale;
                        if (shrink != 16384) {
                            // Undo the sheet shrink so particles keep their own scale
                            int ratio = (int) (268435456L / shrink);
                            GS60_Android_Main.gameState.canvas.pushTransform(ratio, ratio, originX << 14, originY << 14, 0);
                        }
                        JsonNode emitters = command.getSiblingAt(1L);
                        int emitterCount = (int) emitters.childCount;
                        for (int i3 = 0; i3 < emitterCount; ++i3) {
                            int emitter = (int) emitters.getChildAt(i3).childCount;
                            if (emitter < 0) {
                                for (int h = 0; h < slot.effectCount; ++h) {
                                    int handle = slot.effectHandles[h];
                                    if (handle == 0) continue;
                                    ParticleEffect effect = GS60_Android_Main.gameState.effectManager.findParticle(handle);
                                    if (effect == null) continue;
                                    effect.render(originX, originY);
                                }
                                continue;
                            }
                            int handle = slot.effectHandles[emitter];
                            if (handle == 0) continue;
                            ParticleEffect effect = GS60_Android_Main.gameState.effectManager.findParticle(handle);
                            if (effect == null) continue;
                            effect.render(originX, originY);
                        }
                        if (sprite.scale != 16384) {
                            GS60_Android_Main.gameState.canvas.popTransform();
                        }
                        break;
                    }
                    case 5: {
                        if ((mode & 1) == 0) break;
                        int textX = (int) command.getChildAt(1L).childCount;
                        int textY = (int) command.getChildAt(2L).childCount;
                        int width = (int) command.getChildAt(3L).childCount;
                        int height = (int) command.getChildAt(4L).childCount;
                        String id = command.getChildAt(5L).text;
                        if ((int) command.childCount > 6) {
                            command.getChildAt(6L);
                        }
                        GameState gs = GS60_Android_Main.gameState;
                        int dx = originX + textX;
                        int dy = originY + textY;
                        StringBuffer buffer = new StringBuffer(32767);
                        if (id.compareTo("new_level") == 0) {
                            gs.fontLarge.selectSlot(0, 4471879);
                            GameState.appendNumberWithCommas(buffer, (long) gs.currentLevel + 1);
                            GS60_Android_Main.gameState.drawText(buffer.toString(), dx, dy, width, height, 1);
                            break;
                        }
                        if (id.compareTo("bonus_ammount") == 0) {
                            gs.fontLarge.selectSlot(0, 4471879);
                            GameState.appendNumberWithCommas(buffer, gs.bonusAmount);
                            String value = buffer.append('\u0001').toString();
                            GS60_Android_Main.gameState.drawText(value, dx, dy, width, height, 1);
                            break;
                        }
                        if (id.compareTo("bonus_percent") == 0) {
                            DailyBonusScreen db = gs.gameRules;
                            StringBuffer temp = new StringBuffer(32767);
                            Object object = db.lock;
                            synchronized (object) {
                                int index = -1;
                                if (slot == db.friendTileAnim) {
                                    GS60_Android_Main.gameState.fontDailyBonus.selectSlot(0, 16707395);
                                    temp.append(GS60_Android_Main.gameState.scrollOffset);
                                } else {
                                    GS60_Android_Main.gameState.fontDailyBonus.selectSlot(0, 16707395);
                                    temp.append("+");
                                    for (int i2 = 0; i2 < 12; ++i2) {
                                        if (slot != db.tileAnims[i2]) continue;
                                        index = i2;
                                        GameState.appendNumberWithCommas(temp, (db.rewardTier + 1) * GS60_Android_Main.gameState.autoStack[i2]);
                                        break;
                                    }
                                    temp.append("%");
                                }
                                int scaledSize = 16384;
                                if (db.revealing && db.chosenIndex == index) {
                                    int revealState = db.revealState;
                                    if (revealState == 2 || revealState == 3) {
                                        int phase = (db.stateTime + (revealState == 3 ? 500 : 0) << 14) / 1000 / 2;
                                        if (phase < 0) {
                                            phase = 0;
                                        }
                                        if (phase > 8192) {
                                            phase = 8192;
                                        }
                                        scaledSize = GameState.sineScaled(phase) * 50 / 100 + 16384;
                                    }
                                }
                                if (scaledSize != 16384) {
                                    GS60_Android_Main.gameState.canvas.pushTransform(scaledSize, scaledSize, (dx << 14) + (width << 14) / 2, (dy << 14) + (height << 14) / 2, 0);
                                }
                                GS60_Android_Main.gameState.drawText(temp.toString(), dx, dy, width, height, 1);
                                if (scaledSize != 16384) {
                                    GS60_Android_Main.gameState.canvas.popTransform();
                                }
                            }
                        }
                        break;
                    }
                    case 10: {
                        GS60_Android_Main.gameState.canvas.popTransform();
                        break;
                    }
                    case 11: {
                        --stackIndex;
                        GS60_Android_Main.gameState.canvas.alpha = this.alphaStack[stackIndex];
                        break;
                    }
                    case 20:
                    case 21: {
                        JsonNode indexRange = command.getSiblingAt(1L);
                        int offset;
                        if (indexRange.type == 4) {
                            if (opcode == 20) {
                                offset = slot.offsetsX[(int) indexRange.childCount];
                            } else {
                                offset = slot.offsetsY[(int) indexRange.childCount];
                            }
                        } else {
                            offset = interpolate(indexRange, elapsed);
                        }
                        int xOffset;
                        int yOffset;
                        if (opcode == 20) {
                            xOffset = offset;
                            yOffset = 0;
                        } else {
                            xOffset = 0;
                            yOffset = offset;
                        }
                        GS60_Android_Main.gameState.canvas.pushTransform();
                        GS60_Android_Main.gameState.canvas.translate(xOffset << 14, yOffset << 14);
                        break;
                    }
                    case 22: {
                        int pivotX = (int) command.getChildAt(1L).childCount;
                        int pivotY = (int) command.getChildAt(2L).childCount;
                        JsonNode indexRange = command.getSiblingAt(3L);
                        int angle = indexRange.type == 4 ? slot.rotations[(int) indexRange.childCount] : interpolate(indexRange, elapsed);
                        GS60_Android_Main.gameState.canvas.pushTransform(16384, 16384, pivotX + originX << 14, originY + pivotY << 14, angle);
                        break;
                    }
                    case 23:
                    case 24:
                    case 25: {
                        int pivotX = (int) command.getChildAt(1L).childCount;
                        int pivotY = (int) command.getChildAt(2L).childCount;
                        JsonNode indexRange = command.getSiblingAt(3L);
                        int scale;
                        if (indexRange.type == 4) {
                            scale = slot.scales[(int) indexRange.childCount];
                        } else {
                            scale = interpolate(indexRange, elapsed);
                        }
                        int scaleX2;
                        int scaleY2;
                        if (opcode == 23) {
                            scaleX2 = scale;
                            scaleY2 = 16384;
                        } else if (opcode == 24) {
                            scaleX2 = 16384;
                            scaleY2 = scale;
                        } else {
                            scaleX2 = scale;
                            scaleY2 = scale;
                        }
                        GS60_Android_Main.gameState.canvas.pushTransform(scaleX2, scaleY2, pivotX + originX << 14, originY + pivotY << 14, 16384);
                        break;
                    }
                    case 26: {
                        JsonNode indexRange = command.getSiblingAt(1L);
                        int a;
                        if (indexRange.type == 4) {
                            a = slot.alphas[(int) indexRange.childCount];
                        } else {
                            a = interpolate(indexRange, elapsed);
                        }
                        if (a < 0) {
                            a = 0;
                        }
                        if (a > 255) {
                            a = 255;
                        }
                        this.alphaStack[++stackIndex] = this.alphaStack[stackIndex - 1] * a / 255;
                        GS60_Android_Main.gameState.canvas.alpha = this.alphaStack[stackIndex];
                        break;
                    }
                    default:
                        break;
                }
                if (frames == null) continue;
                int frameCount = (int) frames.childCount;
                for (int i2 = 0; i2 < frameCount; ++i2) {
                    JsonNode frameResource = frames.getSiblingAt(i2);
                    int fileIndex = (int) frameResource.getChildAt(0L).childCount;
                    int frame = (int) frameResource.getChildAt(1L).childCount;
                    int baseIdx = (int) imgBaseIndex.getChildAt(fileIndex).childCount;
                    int flags = (int) frameResource.childCount > 2 ? (int) frameResource.getChildAt(2L).childCount : 0;
                    int color;
                    if ((int) frameResource.childCount > 3) {
                        int colorIndex = (int) frameResource.getChildAt(3L).childCount;
                        color = slot.colors[colorIndex];
                        int fade = this.alpha;
                        if (fade != 255) {
                            color = androidx.compose.ui.text.input.a_2.C(color & 0xff, fade, 255,
                                    ((color >> 16 & 0xff) * fade / 255 << 16) + ((color >> 8 & 0xff) * fade / 255 << 8));
                        }
                    } else {
                        color = tintColor;
                    }
                    int tile = frame + baseIdx;
                    boolean clip = (flags & 1) != 0;
                    if (clip) {
                        GS60_Android_Main.gameState.canvas.clipping = true;
                    }
                    do {
                        int destX = originX + sprite.offsetX[tile];
                        int destY = originY + sprite.offsetY[tile];
                        GS60_Android_Main.gameState.canvas.drawTile(sprite.images[sprite.imageIndex[tile]], destX, destY, sprite.width[tile], sprite.height[tile], destX - sprite.srcX[tile], destY - sprite.srcY[tile], color);
                        GS60_Android_Main.gameState.boardLayoutDirty = false;
                    } while ((tile = sprite.nextTile[tile]) != 0);
                    if (clip) {
                        GS60_Android_Main.gameState.canvas.clipping = false;
                    }
                }
            }
            if (sprite.scale != 16384) {
                GS60_Android_Main.gameState.canvas.popTransform();
            }
            if (needsTransform) {
                GS60_Android_Main.gameState.canvas.popTransform();
            }
            this.alpha = 255;
            GS60_Android_Main.gameState.canvas.alpha = savedAlpha;
            return;
        }
        SpriteSheet sprite = sprites[slot.sheetIndex];
        JsonNode animation = sprite.objects.getChildAt(slot.objectIndex).findChild("Animations").getSiblingAt(slot.animationIndex);
        int savedAlpha = GS60_Android_Main.gameState.canvas.alpha;
        JsonNode directions = animation.findChild("SequenceData").getSiblingAt(slot.frameIndex != -1 ? slot.frameIndex : 0);
        JsonNode files = directions.findChild("Files");
        int fileCount = (int) files.childCount;
        int displacement = (int) (16384L * 0L >> 14);
        int offsetX = x + displacement;
        int offsetY = y + displacement;
        JsonNode drawDirection = directions.findChild("Frames");
        JsonNode alphaTrack = directions.findChild("Alpha");
        JsonNode deltaAlphaTrack = directions.findChild("DAlpha");
        JsonNode colorTrack = directions.findChild("Color");
        JsonNode dynamicDisplacementX = directions.findChild("DDX");
        JsonNode indexDisplacementX = directions.findChild("IDX");
        JsonNode dynamicDisplacementY = directions.findChild("DDY");
        JsonNode indexDisplacementY = directions.findChild("IDY");
        JsonNode dynamicScaleX = directions.findChild("DSC");
        JsonNode indexScaleX = directions.findChild("ISC");
        JsonNode dynamicRotation = directions.findChild("DROT");
        JsonNode indexRotation = directions.findChild("IROT");
        JsonNode rotationPiP = directions.findChild("PP");
        JsonNode frameFlags = directions.findChild("Flags");
        JsonNode facings = animation.findChild("Facings");
        JsonNode facing = facings.getSiblingAt(0L);
        boolean xMirror = false;
        if (facing.containsKey("XMirror")) {
            int mirrorIndex = (int) facing.findChild("XMirror").childCount;
            facing = facings.getSiblingAt(mirrorIndex);
            xMirror = true;
        }
        int facingScaleX = (int) (16384L * slot.scale >> 14);
        int scaleX2 = xMirror ? -facingScaleX : facingScaleX;
        int scaleY2 = facingScaleX;
        boolean needsTransform = !(scaleX2 == 16384 && scaleY2 == 16384);
        if (needsTransform) {
            GS60_Android_Main.gameState.canvas.pushTransform(scaleX2, scaleY2, offsetX << 14, offsetY << 14, 0);
        }
        if ((mode & 1) != 0) {
            if (sprite.scale != 16384) {
                GS60_Android_Main.gameState.canvas.pushTransform(sprite.scale, sprite.scale, offsetX << 14, offsetY << 14, 0);
            }
            JsonNode imgBaseIndex = facing.findChild("ImgBaseIndex");
            int alphaVal = this.alpha;
            int tintColor = (alphaVal << 16) + (alphaVal << 8) + alphaVal;
            for (int i = 0; i < fileCount; ++i) {
                int fileIndex = (int) files.getChildAt((long) i).childCount;
                int frame = (int) drawDirection.getChildAt((long) i).childCount;
                int baseIndex = (int) imgBaseIndex.getChildAt((long) fileIndex).childCount;
                int flags = (frameFlags != null) ? (int) frameFlags.getChildAt((long) i).childCount : 0;
                int tile = frame + baseIndex;
                if (alphaTrack != null || deltaAlphaTrack != null) {
                    int layerAlpha = 255;
                    if (alphaTrack != null) {
                        int index = (int) alphaTrack.getChildAt((long) i).childCount;
                        layerAlpha = slot.alphas[index];
                        if (layerAlpha > 255) {
                            layerAlpha = 255;
                        }
                        if (layerAlpha <= 0) continue;
                    }
                    int alphaMultiplier = 255;
                    if (deltaAlphaTrack != null) {
                        alphaMultiplier = (int) deltaAlphaTrack.getChildAt((long) i).childCount;
                    }
                    if ((layerAlpha = layerAlpha * alphaMultiplier * savedAlpha / 255 / 255) <= 0) continue;
                    GS60_Android_Main.gameState.canvas.alpha = layerAlpha;
                }
                if (colorTrack != null) {
                    int colorIndex = (int) colorTrack.getChildAt((long) i).childCount;
                    tintColor = slot.colors[colorIndex];
                    int fade = this.alpha;
                    if (fade != 255) {
                        tintColor = androidx.compose.ui.text.input.a_2.C(tintColor & 0xff, fade, 255,
                                ((tintColor >> 16 & 0xff) * fade / 255 << 16) + ((tintColor >> 8 & 0xff) * fade / 255 << 8));
                    }
                }
                int offsetDx = 0;
                int offsetDy = 0;
                if (dynamicDisplacementX != null) {
                    offsetDx = (int) dynamicDisplacementX.getChildAt((long) i).childCount;
                }
                if (dynamicDisplacementY != null) {
                    offsetDy = (int) dynamicDisplacementY.getChildAt((long) i).childCount;
                }
                if (indexDisplacementX != null) {
                    int indexX = (int) indexDisplacementX.getChildAt((long) i).childCount;
                    offsetDx += slot.offsetsX[indexX];
                }
                if (indexDisplacementY != null) {
                    int indexY = (int) indexDisplacementY.getChildAt((long) i).childCount;
                    offsetDy += slot.offsetsY[indexY];
                }
                int fileScaleX = 16384;
                int fileRotation = 0;
                if (dynamicScaleX != null) {
                    fileScaleX = (int) dynamicScaleX.getChildAt((long) i).childCount;
                }
                if (dynamicRotation != null) {
                    fileRotation = (int) dynamicRotation.getChildAt((long) i).childCount;
                }
                if (indexScaleX != null) {
                    int scIndex = (int) indexScaleX.getChildAt((long) i).childCount;
                    fileScaleX = (int) ((long) fileScaleX * slot.scales[scIndex] >> 14);
                }
                if (indexRotation != null) {
                    int rtIndex = (int) indexRotation.getChildAt((long) i).childCount;
                    fileRotation += slot.rotations[rtIndex];
                }
                boolean needsFileTransform = false;
                if (fileRotation != 0 || fileScaleX != 16384) {
                    needsFileTransform = true;
                    int pivotX = 0;
                    int pivotY = 0;
                    boolean hasPivotOverride = false;
                    if (rotationPiP != null) {
                        JsonNode pivot = rotationPiP.getSiblingAt((long) i);
                        if (pivot.type == 2) {
                            pivotX = (int) pivot.getChildAt(0L).childCount;
                            pivotY = (int) pivot.getChildAt(1L).childCount;
                            hasPivotOverride = true;
                        }
                    }
                    if (!hasPivotOverride) {
                        // Pivot defaults to the centre of the frame's tile bounds
                        int minX = sprite.offsetX[tile];
                        int minY = sprite.offsetY[tile];
                        int maxX = minX + sprite.width[tile];
                        int maxY = minY + sprite.height[tile];
                        for (int part = sprite.nextTile[tile]; part != 0; part = sprite.nextTile[part]) {
                            int partX = sprite.offsetX[part];
                            int partY = sprite.offsetY[part];
                            if (minX > partX) {
                                minX = partX;
                            }
                            if (minY > partY) {
                                minY = partY;
                            }
                            int partRight = partX + sprite.width[part];
                            int partBottom = partY + sprite.height[part];
                            if (maxX < partRight) {
                                maxX = partRight;
                            }
                            if (maxY < partBottom) {
                                maxY = partBottom;
                            }
                        }
                        pivotX = (minX + maxX) / 2;
                        pivotY = (minY + maxY) / 2;
                    }
                    GS60_Android_Main.gameState.canvas.pushTransform(fileScaleX, fileScaleX, (offsetX + offsetDx + pivotX << 14), (offsetY + offsetDy + pivotY << 14), fileRotation);
                }
                boolean horizontalMirror = (flags & 1) != 0;
                if (horizontalMirror) {
                    GS60_Android_Main.gameState.canvas.clipping = true;
                }
                do {
                    int destX = offsetX + offsetDx + sprite.offsetX[tile];
                    int destY = offsetY + offsetDy + sprite.offsetY[tile];
                    GS60_Android_Main.gameState.canvas.drawTile(sprite.images[sprite.imageIndex[tile]], destX, destY, sprite.width[tile], sprite.height[tile], destX - sprite.srcX[tile], destY - sprite.srcY[tile], tintColor);
                    GS60_Android_Main.gameState.boardLayoutDirty = false;
                } while ((tile = sprite.nextTile[tile]) != 0);
                if (horizontalMirror) {
                    GS60_Android_Main.gameState.canvas.clipping = false;
                }
                if (needsFileTransform) {
                    GS60_Android_Main.gameState.canvas.popTransform();
                }
                GS60_Android_Main.gameState.canvas.alpha = savedAlpha;
            }
            if (sprite.scale != 16384) {
                GS60_Android_Main.gameState.canvas.popTransform();
            }
        }
        if ((mode & 2) != 0) {
            for (int i = 0; i < slot.effectCount; ++i) {
                int handle = slot.effectHandles[i];
                if (handle == 0) continue;
                ParticleEffect effect = GS60_Android_Main.gameState.effectManager.findParticle(handle);
                if (effect == null) continue;
                effect.render(offsetX, offsetY);
            }
        }
        if (needsTransform) {
            GS60_Android_Main.gameState.canvas.popTransform();
        }
        this.alpha = 255;
        GS60_Android_Main.gameState.canvas.alpha = savedAlpha;
    }

    public final int getCoord(SlotState slot, String coordName, int coordIndex) {
        if (!isValid(slot)) {
            return 0;
        }
        JsonNode coords = sprites[slot.sheetIndex].objects.getChildAt(slot.objectIndex).findChild("Coords").findChild(coordName);
        if (coords == null) {
            return 0;
        }
        return (int) coords.getChildAt(coordIndex).childCount;
    }

    public final long getBounds(SlotState slot) {
        if (!isValid(slot)) {
            return 0L;
        }
        short sequenceIndex = slot.frameIndex == -1 ? (short) 0 : slot.frameIndex;
        SpriteSheet sheet = sprites[slot.sheetIndex];
        JsonNode animationNode = sheet.objects.getChildAt(slot.objectIndex).findChild("Animations").getSiblingAt(slot.animationIndex);
        JsonNode sequence = animationNode.findChild("SequenceData").getSiblingAt(sequenceIndex);
        JsonNode files = sequence.findChild("Files");
        JsonNode frames = sequence.findChild("Frames");
        JsonNode imgBaseIndex = animationNode.findChild("Facings").getSiblingAt(0).findChild("ImgBaseIndex");
        int fileCount = (int) files.childCount;
        int maxX = -999999;
        int maxY = -999999;
        int minX = 9999999;
        int minY = 9999999;
        for (int i = 0; i < fileCount; ++i) {
            long index = i;
            int fileIndex = (int) files.getChildAt(index).childCount;
            int tile = (int) frames.getChildAt(index).childCount + (int) imgBaseIndex.getChildAt(fileIndex).childCount;
            do {
                short tileX = sheet.offsetX[tile];
                if (minX > tileX) {
                    minX = tileX;
                }
                short tileY = sheet.offsetY[tile];
                if (minY > tileY) {
                    minY = tileY;
                }
                int localRight = tileX + sheet.width[tile];
                if (maxX < localRight) {
                    maxX = localRight;
                }
                int localBottom = tileY + sheet.height[tile];
                if (maxY < localBottom) {
                    maxY = localBottom;
                }
                tile = sheet.nextTile[tile];
            } while (tile != 0);
        }
        return ((long) minX << 48) + ((long) minY << 32) + ((long) (maxX - minX) << 16) + (maxY - minY);
    }

    public final int getDuration(SlotState slot, int seqIndex) {
        if (!isValid(slot)) {
            return 1000;
        }
        if (slot.timeline != null) {
            return slot.sequenceDuration;
        }
        return (int) slot.sequence.getChildAt(seqIndex).findChild("Duration").childCount;
    }

    public final void initialize(SlotState slot, String objectName) {
        int spriteCount;
        releaseEffects(slot);
        slot.scale = 16384;
        slot.animationIndex = 0;
        slot.sheetIndex = 0;
        slot.sheetId = 0;
        slot.objectIndex = 0;
        slot.timeLeft = 0;
        slot.frameIndex = -1;
        slot.flags = 0;
        slot.sequence = null;
        slot.timeline = null;
        for (spriteCount = 0; spriteCount < 8; ++spriteCount) {
            slot.alphas[spriteCount] = 255;
        }
        for (spriteCount = 0; spriteCount < 8; ++spriteCount) {
            slot.offsetsX[spriteCount] = 0;
        }
        for (spriteCount = 0; spriteCount < 8; ++spriteCount) {
            slot.offsetsY[spriteCount] = 0;
        }
        for (spriteCount = 0; spriteCount < 8; ++spriteCount) {
            slot.rotations[spriteCount] = 0;
        }
        for (spriteCount = 0; spriteCount < 8; ++spriteCount) {
            slot.scales[spriteCount] = 16384;
        }
        for (spriteCount = 0; spriteCount < 8; ++spriteCount) {
            slot.colors[spriteCount] = 16777215;
        }
        for (spriteCount = 0; spriteCount <= this.highestSpriteIndex; ++spriteCount) {
            if (this.sprites[spriteCount] == null) {
                continue;
            }
            int objectCount = (int) this.sprites[spriteCount].objects.childCount;
            for (int i = 0; i < objectCount; ++i) {
                if (this.sprites[spriteCount].objects.getChildAt(i).findChild("Name").text.compareTo(objectName) != 0) continue;
                slot.sheetIndex = (short) spriteCount;
                slot.sheetId = this.sprites[spriteCount].id;
                slot.objectIndex = (short) i;
                JsonNode object = this.sprites[spriteCount].objects.getChildAt(i);
                if (object.containsKey("Formula")) {
                    slot.flags |= 1;
                }
                slot.effectCount = 0;
                JsonNode pe = this.sprites[spriteCount].objects.getChildAt(i).findChild("PE");
                if (pe != null) {
                    slot.effectCount = (int) pe.childCount;
                    slot.effectHandles = new int[slot.effectCount];
                    for (int pointIndex = 0; pointIndex < slot.effectCount; ++pointIndex) {
                        JsonNode peElement = pe.getSiblingAt(pointIndex);
                        String fnameString = peElement.findChild("Fname").text;
                        slot.effectHandles[pointIndex] = GS60_Android_Main.gameState.effectManager.spawn(2147483392, fnameString);
                        ParticleEffect effect = GS60_Android_Main.gameState.effectManager.findParticle(slot.effectHandles[pointIndex]);
                        if (effect == null) continue;
                        effect.setPosition((int) peElement.findChild("Loc").getChildAt(0L).childCount, (int) peElement.findChild("Loc").getChildAt(1L).childCount);
                        effect.setRotation((int) peElement.findChild("Dir").getChildAt(0L).childCount, (int) peElement.findChild("Dir").getChildAt(1L).childCount, (int) peElement.findChild("Dir").getChildAt(2L).childCount);
                        JsonNode node = peElement.findChild("RGB");
                        if (node == null) continue;
                        effect.setTint(((int) node.getChildAt(0L).childCount << 16) + ((int) node.getChildAt(1L).childCount << 8) + (int) node.getChildAt(2L).childCount);
                    }
                }
                this.setAnimation(slot, 0);
                return;
            }
        }
    }

    public final void loadSprite(int loadMode, String spriteId) {
        int emptySlot = -1;
        for (int i = this.capacity - 1; i > 0; --i) {
            SpriteSheet existing = this.sprites[i];
            if (existing == null) {
                emptySlot = i;
            } else if (spriteId.compareTo(existing.name) == 0) {
                return;
            }
        }
        if (emptySlot < 0) {
            emptySlot = this.capacity;
            int newCapacity = this.capacity + 64;
            SpriteSheet[] newSprites = new SpriteSheet[newCapacity];
            for (int i = 0; i < newCapacity; ++i) {
                newSprites[i] = null;
            }
            for (int i = 0; i < this.capacity; ++i) {
                newSprites[i] = this.sprites[i];
            }
            this.sprites = newSprites;
            this.capacity = newCapacity;
        }
        if (emptySlot > this.highestSpriteIndex) {
            this.highestSpriteIndex = emptySlot;
        }
        byte[] data = AssetRegistry.loadAsset(spriteId, false);
        if (data == null) {
            return;
        }
        int loadedLength = GS60_Android_Main.gameState.loadedLength();
        SpriteSheet state = new SpriteSheet();
        state.group = loadMode;
        state.name = spriteId;
        state.id = this.nextSpriteId++;
        BitReader reader = new BitReader();
        reader.data = data;
        reader.bitPos = 0;
        reader.bytePos = 0;
        reader.readBits(8);
        int headerLength = reader.readBits(8);
        int dataStart = ((reader.bytePos << 3) + reader.bitPos) / 8;
        reader.readBits(16);
        if (reader.bitPos != 0) {
            ++reader.bytePos;
            reader.bitPos = 0;
        }
        while (((reader.bytePos << 3) + reader.bitPos) / 8 - (dataStart + headerLength) < 0) {
            reader.readBits(8);
        }
        state.imageCount = reader.readBits(16);
        int tileCount = reader.readBits(16);
        int bitsImage = reader.readBits(4);
        int bitsSrcX = reader.readBits(4);
        int bitsSrcY = reader.readBits(4);
        int bitsW = reader.readBits(4);
        int bitsH = reader.readBits(4);
        int bitsX = reader.readBits(4);
        int bitsY = reader.readBits(4);
        int bitsNext = reader.readBits(4);
        state.imageIndex = new short[tileCount];
        state.srcX = new short[tileCount];
        state.srcY = new short[tileCount];
        state.width = new short[tileCount];
        state.height = new short[tileCount];
        state.offsetX = new short[tileCount];
        state.offsetY = new short[tileCount];
        state.nextTile = new short[tileCount];
        for (int read8 = 0; read8 < tileCount; ++read8) {
            state.imageIndex[read8] = (short) reader.readBits(bitsImage);
            state.srcX[read8] = (short) reader.readBits(bitsSrcX);
            state.srcY[read8] = (short) reader.readBits(bitsSrcY);
            state.width[read8] = (short) reader.readBits(bitsW);
            state.height[read8] = (short) reader.readBits(bitsH);
            state.offsetX[read8] = (short) reader.readSignedBits(bitsX);
            state.offsetY[read8] = (short) reader.readSignedBits(bitsY);
            state.nextTile[read8] = 0;
            if (reader.readBits(1) == 0) continue;
            state.nextTile[read8] = (short) reader.readBits(bitsNext);
        }
        if (reader.bitPos != 0) {
            ++reader.bytePos;
            reader.bitPos = 0;
        }
        state.dataOffset = reader.bytePos;
        state.images = new TiledBitmap[state.imageCount];
        for (int read8 = 0; read8 < state.imageCount; ++read8) {
            state.images[read8] = new TiledBitmap();
        }
        for (int read8 = 0; read8 < state.imageCount; ++read8) {
            int start = reader.bytePos;
            int position = start;
            // Walk the PNG chunks until the IEND marker
            do {
                if (position == start) {
                    position += 16;
                } else {
                    position = MathHelpers.sumOfFour(((data[position - 8] & 0xFF) << 24) + ((data[position - 7] & 0xFF) << 16)
                            + ((data[position - 6] & 0xFF) << 8), data[position - 5] & 0xFF, 12, position);
                }
            } while (73 != data[position - 4] || 69 != data[position - 3] || 78 != data[position - 2] || 68 != data[position - 1]);
            if (state.images[read8] == null) {
                state.images[read8] = new TiledBitmap();
            }
            TiledBitmap image = state.images[read8];
            int length = position - start + 4;
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, start, length);
            if (bitmap != null) {
                image.splitBitmap(bitmap);
            }
            reader.skipBits(length * 8);
        }
        state.root = new JsonParser().parseInput(((reader.bytePos << 3) + reader.bitPos) / 8, loadedLength, data);
        state.objects = state.root.findChild("Objects");
        if (state.root.containsKey("Shrink")) {
            state.scale = 1638400 / (int) state.root.findChild("Shrink").childCount;
        } else {
            state.scale = 16384;
        }
        this.sprites[emptySlot] = state;
    }

    public final void setFrame(SlotState slot, int frameIndex) {
        int frameCount;
        if (!isValid(slot)) {
            return;
        }
        frameCount = this.isValid(slot) ? (slot.timeline != null ? 1 : (int) slot.sequence.childCount) : 1;
        if (frameIndex >= frameCount || frameIndex < 0) {
            return;
        }
        slot.frameIndex = (short) frameIndex;
        slot.timeLeft = this.getDuration(slot, slot.frameIndex);
    }

    public final void unloadSprites(int loadMode) {
        for (int i = 0; i <= this.highestSpriteIndex; ++i) {
            if (this.sprites[i] == null || this.sprites[i].group != loadMode) continue;
            this.sprites[i].root = null;
            for (int n2 = 0; n2 < this.sprites[i].imageCount; ++n2) {
                if (this.sprites[i].images[n2] == null) continue;
                this.sprites[i].images[n2].release();
            }
            this.sprites[i].imageIndex = null;
            this.sprites[i].srcX = null;
            this.sprites[i].srcY = null;
            this.sprites[i].width = null;
            this.sprites[i].height = null;
            this.sprites[i].offsetX = null;
            this.sprites[i].offsetY = null;
            this.sprites[i].nextTile = null;
            this.sprites[i].images = null;
            this.sprites[i] = null;
        }
    }

    public final void setAnimation(SlotState slot, int animationIndex) {
        slot.animationIndex = (short) animationIndex;
        JsonNode animation = this.sprites[slot.sheetIndex].objects.getChildAt(slot.objectIndex).findChild("Animations").getChildAt(animationIndex);
        slot.timeLeft = 0;
        slot.frameIndex = -1;
        if (this.isValid(slot)) {
            long facingCount = this.sprites[slot.sheetIndex].objects.getChildAt(slot.objectIndex).findChild("Animations").getChildAt(slot.animationIndex).findChild("Facings").childCount;
        }
        slot.timeline = null;
        slot.sequence = null;
        if (animation.containsKey("SequenceData2")) {
            slot.timeline = animation.findChild("SequenceData2");
            slot.sequenceDuration = (int) slot.timeline.findChild("Duration").childCount;
        } else {
            slot.sequence = animation.findChild("SequenceData");
        }
        slot.frameTime = 0;
        if (animation.containsKey("FPS")) {
            int fps = (int) animation.findChild("FPS").childCount;
            switch (fps) {
                case 15: {
                    slot.frameTime = 64;
                    break;
                }
                case 20: {
                    slot.frameTime = 48;
                    break;
                }
                case 30: {
                    slot.frameTime = 32;
                    break;
                }
                case 60: {
                    slot.frameTime = 16;
                }
            }
        }
    }

    public final void setAnimationByName(SlotState slot, String animationName) {
        if (!this.isValid(slot)) {
            return;
        }
        JsonNode animations = this.sprites[slot.sheetIndex].objects.getChildAt(slot.objectIndex).findChild("Animations");
        int animationCount = (int) animations.childCount;
        int fallback = 0;
        int index = 0;
        while (true) {
            if (index >= animationCount) {
                index = -1;
                break;
            }
            if (animationName.compareTo(animations.getChildAt(index).findChild("Name").text) == 0) {
                break;
            }
            index++;
        }
        this.setAnimation(slot, index >= 0 ? index : fallback);
    }

    public final void update(SlotState slot, int p0) {
        if (!isValid(slot)) {
            return;
        }
        int maxDelta = 10000;
        int deltaMs = maxDelta;
        if (p0 <= maxDelta) {
            deltaMs = p0;
        }
        if (slot.timeline != null) {
            triggerEvents(slot, slot.sequenceDuration - slot.timeLeft, deltaMs);
        }
        slot.timeLeft -= deltaMs;
        for (int i = slot.effectCount - 1; i >= 0; --i) {
            int particleHandle = slot.effectHandles[i];
            if (particleHandle == 0) continue;
            ParticleSystem pes = GS60_Android_Main.gameState.effectManager;
            ParticleEffect effect = pes.findParticle(particleHandle);
            if (effect == null) continue;
            pes.recycleIfDone(effect, deltaMs);
        }
        SpriteSheet sheet = this.sprites[slot.sheetIndex];
        if (slot.timeLeft <= 0) {
            boolean reload = true;
            JsonNode animationData = null;
            JsonNode timeline = null;
            int sequenceLength = 0;
            JsonNode sequenceData = null;
            while (slot.timeLeft <= 0) {
                if (reload) {
                    animationData = sheet.objects.getChildAt(slot.objectIndex).findChild("Animations").getSiblingAt(slot.animationIndex);
                    timeline = slot.timeline;
                    if (timeline != null) {
                        sequenceLength = 1;
                        sequenceData = null;
                    } else {
                        sequenceData = slot.sequence;
                        sequenceLength = (int) sequenceData.childCount;
                        timeline = null;
                    }
                    reload = false;
                }
                if (slot.timeline != null) {
                    triggerEvents(slot, 0, -slot.timeLeft);
                }
                short frameIndex = (short) (slot.frameIndex + 1);
                slot.frameIndex = frameIndex;
                if (frameIndex >= sequenceLength) {
                    int leftoverMs = slot.timeLeft;
                    // xorshift step for the completion roll
                    long state = this.rngState;
                    long mixed = state ^ state >> 12;
                    long mixed2 = mixed ^ mixed << 25;
                    int chance = (0x7fffffff & (int) ((this.rngState = mixed2 ^ mixed2 >> 27) * 2685821657736338717L)) % 1000;
                    JsonNode completionAction = animationData.findChild("CompletionAction");
                    int actionCount = completionAction != null ? (int) completionAction.childCount : 0;
                    int i = 0;
                    while (true) {
                        if (i >= actionCount) {
                            this.setAnimation(slot, slot.animationIndex);
                            break;
                        }
                        chance -= (int) completionAction.getChildAt(i).findChild("ChanceIn1000").childCount;
                        if (chance < 0) {
                            this.setAnimationByName(slot, completionAction.getChildAt(i).findChild("Name").text);
                            break;
                        }
                        i++;
                    }
                    slot.timeLeft = leftoverMs;
                    GameState gameState = GS60_Android_Main.gameState;
                    String animationName = sheet.objects.getChildAt(slot.objectIndex).findChild("Animations").getChildAt(slot.animationIndex).findChild("Name").text;
                    YouWinScreen youWinScreen = gameState.youWinScreen;
                    int leadOutIndex;
                    if (youWinScreen != null && (leadOutIndex = youWinScreen.delayedLeadOutIndex) >= 0 && slot == youWinScreen.animObjects[leadOutIndex]) {
                        GameKeyHandler displayState = GS60_Android_Main.gameState.animationState;
                        if (displayState.dragDelay == -1) {
                            displayState.dragDelay = 0;
                        }
                    } else if (slot == gameState.ftueScreen.leftCardAnim) {
                        if (animationName.charAt(0) == 'f') {
                            gameState.ftueScreen.leftCardTimer = 0;
                        }
                    } else if (slot == gameState.ftueScreen.rightCardAnim && animationName.charAt(0) == 'f') {
                        gameState.ftueScreen.rightCardTimer = 0;
                    }
                    if (slot.timeLeft <= 0) {
                        int totalDuration;
                        if (!GS60_Android_Main.gameState.listener.isValid(slot)) {
                            totalDuration = 1000;
                        } else if (slot.timeline != null) {
                            totalDuration = slot.sequenceDuration;
                        } else {
                            int frameCount = (int) slot.sequence.childCount;
                            totalDuration = 0;
                            for (int k = 0; k < frameCount; k++) {
                                totalDuration += (int) slot.sequence.getChildAt(k).findChild("Duration").childCount;
                            }
                        }
                        while (slot.timeLeft < -totalDuration) {
                            slot.timeLeft += totalDuration;
                        }
                    }
                    reload = true;
                } else if (timeline != null) {
                    slot.timeLeft += (int) timeline.findChild("Duration").childCount;
                } else {
                    slot.timeLeft += (int) sequenceData.getChildAt(frameIndex).findChild("Duration").childCount;
                }
                if (sequenceData != null && slot.frameIndex >= 0) {
                    JsonNode pENode = sequenceData.getChildAt(slot.frameIndex).findChild("PE");
                    if (pENode == null) continue;
                    for (int i2 = 0; i2 < (int) pENode.childCount; i2++) {
                        int emitterSlot = (int) pENode.getChildAt(i2).getChildAt(0L).childCount;
                        int action = (int) pENode.getChildAt(i2).getChildAt(1L).childCount;
                        switch (action) {
                            case 0: {
                                ParticleEffect effect = GS60_Android_Main.gameState.effectManager.findParticle(slot.effectHandles[emitterSlot]);
                                if (effect == null) break;
                                effect.setFlag(1, true);
                                break;
                            }
                            case 1: {
                                ParticleEffect effect = GS60_Android_Main.gameState.effectManager.findParticle(slot.effectHandles[emitterSlot]);
                                if (effect == null) break;
                                effect.setFlag(1, false);
                                break;
                            }
                            case 2: {
                                ParticleEffect effect = GS60_Android_Main.gameState.effectManager.findParticle(slot.effectHandles[emitterSlot]);
                                if (effect != null) {
                                    effect.restartSegment();
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
        if ((slot.flags & 1) != 0) {
            JsonNode formulas = sheet.objects.getChildAt(slot.objectIndex).findChild("Formula");
            int formulaCount = (int) formulas.childCount;
            for (int i = 0; i < formulaCount; i++) {
                JsonNode formula = formulas.getSiblingAt(i);
                int operation = (int) formula.getChildAt(0L).childCount;
                int target = (int) formula.getChildAt(1L).childCount;
                int targetIndex = (int) formula.getChildAt(2L).childCount;
                int wave = (int) formula.getChildAt(3L).childCount;
                int amount = (int) formula.getChildAt(4L).childCount;
                switch (wave) {
                    case 0:
                        break;
                    case 1: {
                        int delayOffset = (int) formula.childCount > 6 ? (int) formula.getChildAt(6L).childCount : 0;
                        int phase = ((int) SystemClock.uptimeMillis() + delayOffset) * 16384 / (int) formula.getChildAt(5L).childCount;
                        amount = GameState.sineScaled(phase) * amount >> 14;
                        break;
                    }
                    case 2: {
                        int delayOffset = (int) formula.childCount > 6 ? (int) formula.getChildAt(6L).childCount : 0;
                        int phase = ((int) SystemClock.uptimeMillis() + delayOffset) * 16384 / (int) formula.getChildAt(5L).childCount + 4096;
                        amount = GameState.sineScaled(phase) * amount >> 14;
                        break;
                    }
                    case 3: {
                        int timeOffset = (int) formula.childCount > 5 ? (int) formula.getChildAt(5L).childCount : 0;
                        amount = ((int) SystemClock.uptimeMillis() + timeOffset) * 16384 / (int) formula.getChildAt(4L).childCount;
                        break;
                    }
                    default:
                        amount = 0;
                }
                int currentValue = 0;
                switch (target) {
                    case 0: {
                        currentValue = slot.alphas[targetIndex];
                        break;
                    }
                    case 1: {
                        currentValue = slot.scales[targetIndex];
                        break;
                    }
                    case 2: {
                        currentValue = slot.rotations[targetIndex];
                        break;
                    }
                    case 3: {
                        currentValue = slot.offsetsX[targetIndex];
                        break;
                    }
                    case 4: {
                        currentValue = slot.offsetsY[targetIndex];
                    }
                }
                int newValue = currentValue;
                switch (operation) {
                    case 0: {
                        newValue = amount;
                        break;
                    }
                    case 1: {
                        newValue += amount;
                        break;
                    }
                    case 2: {
                        newValue -= amount;
                    }
                }
                switch (target) {
                    case 0: {
                        slot.alphas[targetIndex] = newValue;
                        break;
                    }
                    case 1: {
                        slot.scales[targetIndex] = newValue;
                        break;
                    }
                    case 2: {
                        slot.rotations[targetIndex] = newValue;
                        break;
                    }
                    case 3: {
                        slot.offsetsX[targetIndex] = newValue;
                        break;
                    }
                    case 4: {
                        slot.offsetsY[targetIndex] = newValue;
                    }
                }
            }
        }
    }
}
