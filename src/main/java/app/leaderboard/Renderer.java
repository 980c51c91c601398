package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * The game's canvas (gameState.canvas). It draws TiledBitmap tiles as textured quads and fills
 * rectangles through OpenGL ES 1.x, under a stack of levels that each hold a transform and a clip
 * rectangle, at the canvas alpha. It also keeps the touch regions that screens register while
 * they paint, and the texture slots of the tiles. Positions given to the quad, transform and
 * translate calls are 14-bit fixed point (16384 is one pixel), as are scales; angles run from 0
 * to 16384 for a full turn. Rectangles for clips, touch regions, fills and tiles are in pixels.
 */
public final class Renderer {
    private static final float ONE = 16384f;
    private static final int MAX_REGIONS = 256;

    public GL10 gl;
    /** The GL matrix mode and shade model last set; GameRenderer skips calls that repeat them. */
    public int matrixMode, shadeModel;
    /** Cleared by GameRenderer.reloadTextures after a GL context change. */
    public boolean dirty;
    /** One quad's vertex positions, texture coordinates and colours, allocated by resetState. */
    public FloatBuffer vertexBuffer, texCoordBuffer, colorBuffer;
    /** Surface size in pixels, set by the game's layout. */
    public int viewWidth, viewHeight;
    /** Alpha, 0 to 255, that every draw is multiplied by. */
    public int alpha = 255;

    /**
     * The level stack. Level d maps local pixels (x, y) to the screen as (scaleX*x + shearX*y +
     * translateX, shearY*x + scaleY*y + translateY) and holds a clip rectangle in screen pixels,
     * which cuts the draws while clipping is set. Each push copies the level below it.
     */
    public int depth;
    public float[] translateX, translateY, scaleX, scaleY;
    public final float[] shearX = new float[32], shearY = new float[32];
    public int[] clipX, clipY;
    public final int[] clipW = new int[32], clipH = new int[32];
    public boolean clipping;
    private final boolean[] savedClipping = new boolean[32];

    /** The GL texture name held in each slot; slot 0 stays unused, so textureId 0 means none. */
    public int[] textureIds;
    /**
     * Slots whose textures other threads asked to delete: a bitset of 32 words, and the lowest
     * and highest slot marked. GameRenderer deletes them on the GL thread each frame.
     */
    public final int[] pendingDeletes = new int[32];
    public int firstPendingDelete = 1024, lastPendingDelete;

    /** Touch regions registered this frame, in screen pixels; a later region lies on top. */
    public int touchRegionCount;
    public final int[] touchX = new int[MAX_REGIONS], touchY = new int[MAX_REGIONS], touchW = new int[MAX_REGIONS],
            touchH = new int[MAX_REGIONS], touchId = new int[MAX_REGIONS], touchFlags = new int[MAX_REGIONS];

    private final float[] quad = new float[8];
    private final int[] rect = new int[4];

    public static int nextPowerOfTwo(int n) {
        int p = 1;
        while (p < n) {
            p <<= 1;
        }
        return p;
    }

    private static FloatBuffer floats(int count) {
        return ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    /** Sets the GL state the canvas draws with, on a new GL object, and the projection. */
    public final void resetState() {
        matrixMode = 0;
        shadeModel = 0;
        if (vertexBuffer == null) {
            vertexBuffer = floats(8);
            texCoordBuffer = floats(8);
            colorBuffer = floats(16);
        }
        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glEnable(GL10.GL_BLEND);
        // the tiles hold premultiplied alpha
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
        gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer);
        // The first surface change runs setupViewport before the game exists; this sets it up.
        GS60_Android_Main.instance.getRenderer().setupViewport();
    }

    /** Starts a frame: one level with no transform, its clip the whole view and off, no regions. */
    public final void beginFrame() {
        depth = 0;
        translateX[0] = translateY[0] = shearX[0] = shearY[0] = 0;
        scaleX[0] = scaleY[0] = 1;
        clipX[0] = clipY[0] = 0;
        clipW[0] = viewWidth;
        clipH[0] = viewHeight;
        clipping = false;
        touchRegionCount = 0;
    }

    // ---------------------------------------------------------------------------------------
    // Levels: transforms and clips.

    /** Pushes a copy of the current level. */
    public final void pushTransform() {
        int d = depth;
        translateX[d + 1] = translateX[d];
        translateY[d + 1] = translateY[d];
        scaleX[d + 1] = scaleX[d];
        scaleY[d + 1] = scaleY[d];
        shearX[d + 1] = shearX[d];
        shearY[d + 1] = shearY[d];
        clipX[d + 1] = clipX[d];
        clipY[d + 1] = clipY[d];
        clipW[d + 1] = clipW[d];
        clipH[d + 1] = clipH[d];
        savedClipping[d] = clipping;
        depth = d + 1;
    }

    /** Pushes a level scaled by (scaleX, scaleY) and turned by angle about the pivot. */
    public final void pushTransform(int scaleX, int scaleY, int pivotX, int pivotY, int angle) {
        pushTransform();
        translate(pivotX, pivotY);
        rotate(angle);
        int d = depth;
        float sx = scaleX / ONE;
        float sy = scaleY / ONE;
        this.scaleX[d] *= sx;
        shearY[d] *= sx;
        shearX[d] *= sy;
        this.scaleY[d] *= sy;
        translate(-pivotX, -pivotY);
    }

    /** Goes back to the level below; at the bottom level it does nothing. */
    public final void popTransform() {
        if (depth > 0) {
            depth--;
            clipping = savedClipping[depth];
        }
    }

    /** Moves the current level's origin by (dx, dy) in its own units. */
    public final void translate(int dx, int dy) {
        int d = depth;
        float x = dx / ONE;
        float y = dy / ONE;
        translateX[d] += scaleX[d] * x + shearX[d] * y;
        translateY[d] += shearY[d] * x + scaleY[d] * y;
    }

    /** Turns the current level about its origin, clockwise on screen for a positive angle. */
    public final void rotate(int angle) {
        double r = angle * Math.PI * 2 / 16384;
        float c = (float) Math.cos(r);
        float s = (float) Math.sin(r);
        int d = depth;
        float a = scaleX[d];
        float b = shearX[d];
        float e = shearY[d];
        float f = scaleY[d];
        scaleX[d] = a * c + b * s;
        shearX[d] = b * c - a * s;
        shearY[d] = e * c + f * s;
        scaleY[d] = f * c - e * s;
    }

    /**
     * Sets the clip of the current level and turns clipping on. With mode 0 the rectangle is in
     * screen pixels, otherwise in the level's own pixels.
     */
    public final void setClip(int x, int y, int width, int height, int mode) {
        if (mode != 0) {
            mapRect(x, y, width, height);
            x = rect[0];
            y = rect[1];
            width = rect[2];
            height = rect[3];
        }
        int d = depth;
        clipX[d] = x;
        clipY[d] = y;
        clipW[d] = width < 0 ? 0 : width;
        clipH[d] = height < 0 ? 0 : height;
        clipping = true;
    }

    /** Pushes a level clipped to the rectangle (as setClip) within the clip already in force. */
    public final void pushClip(int x, int y, int width, int height, int mode) {
        boolean outer = clipping;
        pushTransform();
        int d = depth;
        int left = clipX[d];
        int top = clipY[d];
        int right = left + clipW[d];
        int bottom = top + clipH[d];
        setClip(x, y, width, height, mode);
        if (outer) {
            int newRight = Math.min(right, clipX[d] + clipW[d]);
            int newBottom = Math.min(bottom, clipY[d] + clipH[d]);
            clipX[d] = Math.max(left, clipX[d]);
            clipY[d] = Math.max(top, clipY[d]);
            clipW[d] = Math.max(0, newRight - clipX[d]);
            clipH[d] = Math.max(0, newBottom - clipY[d]);
        }
    }

    public final void clearClip() {
        clipping = false;
    }

    // Puts the screen bounds of the level's rectangle (x, y, width, height) into rect.
    private void mapRect(int x, int y, int width, int height) {
        int d = depth;
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i < 4; i++) {
            int cx = (i & 1) == 0 ? x : x + width;
            int cy = (i & 2) == 0 ? y : y + height;
            float sx = scaleX[d] * cx + shearX[d] * cy + translateX[d];
            float sy = shearY[d] * cx + scaleY[d] * cy + translateY[d];
            minX = Math.min(minX, sx);
            maxX = Math.max(maxX, sx);
            minY = Math.min(minY, sy);
            maxY = Math.max(maxY, sy);
        }
        rect[0] = Math.round(minX);
        rect[1] = Math.round(minY);
        rect[2] = Math.round(maxX) - rect[0];
        rect[3] = Math.round(maxY) - rect[1];
    }

    // ---------------------------------------------------------------------------------------
    // Touch regions.

    /**
     * Registers a touch region, given in the level's pixels, with the id that a tap on it sends
     * (0 only blocks the regions below) and the screen's flags. Returns whether the pointer is
     * down inside it. A negative width or height is an empty region.
     */
    public final boolean addTouchRegion(int x, int y, int width, int height, int id, int flags) {
        mapRect(x, y, Math.max(width, 0), Math.max(height, 0));
        int n = touchRegionCount;
        if (n < MAX_REGIONS) {
            touchX[n] = rect[0];
            touchY[n] = rect[1];
            touchW[n] = rect[2];
            touchH[n] = rect[3];
            touchId[n] = id;
            touchFlags[n] = flags;
            touchRegionCount = n + 1;
        }
        GameState gs = GS60_Android_Main.gameState;
        int px = gs.hintCount2 - rect[0];
        int py = gs.infoCount - rect[1];
        return gs.dirty && px >= 0 && py >= 0 && px < rect[2] && py < rect[3];
    }

    /** The id of the topmost region at the screen point (x, y), or 0 where there is none. */
    public final int hitTest(int x, int y) {
        for (int i = touchRegionCount - 1; i >= 0; i--) {
            if (x >= touchX[i] && y >= touchY[i] && x < touchX[i] + touchW[i] && y < touchY[i] + touchH[i]) {
                return touchId[i];
            }
        }
        return 0;
    }

    // ---------------------------------------------------------------------------------------
    // Drawing.

    /**
     * Draws the source rectangle (srcX, srcY, srcWidth, srcHeight) of the image onto the quad
     * with corners top-left (x0, y0), top-right (x1, y1), bottom-left (x2, y2) and bottom-right
     * (x3, y3), tinted by the colour 0xRRGGBB. Tiles not uploaded yet are skipped.
     */
    public final void drawTexturedQuad(TiledBitmap image, int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3,
            int srcX, int srcY, int srcWidth, int srcHeight, int color) {
        if (image == null || image.tiles == null) {
            return;
        }
        float[] q = quad;
        q[0] = x0 / ONE;
        q[1] = y0 / ONE;
        q[2] = x1 / ONE;
        q[3] = y1 / ONE;
        q[4] = x2 / ONE;
        q[5] = y2 / ONE;
        q[6] = x3 / ONE;
        q[7] = y3 / ONE;
        float u = srcX / ONE;
        float v = srcY / ONE;
        float w = srcWidth / ONE;
        float h = srcHeight / ONE;
        for (int i = 0; i < image.tileCount; i++) {
            ImageFrame tile = image.tiles[i];
            if (tile == null || tile.textureId == 0) {
                continue;
            }
            // the part of the source rectangle that lies in this tile
            float left = Math.max(u, tile.x);
            float right = Math.min(u + w, tile.x + tile.width);
            float top = Math.max(v, tile.y);
            float bottom = Math.min(v + h, tile.y + tile.height);
            if (left >= right || top >= bottom) {
                continue;
            }
            for (int k = 0; k < 4; k++) {
                float sx = (k & 1) == 0 ? left : right;
                float sy = (k & 2) == 0 ? top : bottom;
                vertex(k, (sx - u) / w, (sy - v) / h);
                texCoordBuffer.put(k * 2, (sx - tile.x) / tile.texWidth);
                texCoordBuffer.put(k * 2 + 1, (sy - tile.y) / tile.texHeight);
            }
            draw(textureIds[tile.textureId], color);
        }
    }

    /**
     * Draws the image placed with its top-left corner at (originX, originY), only where it falls
     * inside the rectangle (x, y, width, height); all in pixels.
     */
    public final void drawTile(TiledBitmap image, int x, int y, int width, int height, int originX, int originY, int color) {
        drawTexturedQuad(image, x << 14, y << 14, x + width << 14, y << 14, x << 14, y + height << 14, x + width << 14,
                y + height << 14, x - originX << 14, y - originY << 14, width << 14, height << 14, color);
    }

    /** Draws the whole image with its top-left corner at (x, y) in pixels. */
    public final void drawImage(TiledBitmap image, int x, int y, int color) {
        drawTile(image, x, y, image.width, image.height, x, y, color);
    }

    /** Fills the rectangle, in pixels, with the colour 0xRRGGBB. */
    public final void fillRect(int x, int y, int width, int height, int color) {
        float[] q = quad;
        q[0] = q[4] = x;
        q[1] = q[3] = y;
        q[2] = q[6] = x + width;
        q[5] = q[7] = y + height;
        for (int k = 0; k < 4; k++) {
            vertex(k, k & 1, k >> 1);
        }
        draw(0, color);
    }

    // Puts vertex k of the strip at the point (s, t), in fractions of its sides, of the quad.
    private void vertex(int k, float s, float t) {
        float[] q = quad;
        float x = q[0] + (q[2] - q[0]) * s + (q[4] - q[0]) * t + (q[0] - q[2] - q[4] + q[6]) * s * t;
        float y = q[1] + (q[3] - q[1]) * s + (q[5] - q[1]) * t + (q[1] - q[3] - q[5] + q[7]) * s * t;
        int d = depth;
        vertexBuffer.put(k * 2, scaleX[d] * x + shearX[d] * y + translateX[d]);
        vertexBuffer.put(k * 2 + 1, shearY[d] * x + scaleY[d] * y + translateY[d]);
    }

    // Draws the strip in vertexBuffer with the GL texture (0 for none), colour, alpha and clip.
    private void draw(int texture, int color) {
        float a = alpha / 255f;
        float r = (color >> 16 & 0xFF) * a / 255f;
        float g = (color >> 8 & 0xFF) * a / 255f;
        float b = (color & 0xFF) * a / 255f;
        for (int i = 0; i < 16; i += 4) {
            colorBuffer.put(i, r);
            colorBuffer.put(i + 1, g);
            colorBuffer.put(i + 2, b);
            colorBuffer.put(i + 3, a);
        }
        if (clipping) {
            int d = depth;
            gl.glEnable(GL10.GL_SCISSOR_TEST);
            // GL counts window rows from the bottom
            gl.glScissor(clipX[d], viewHeight - clipY[d] - clipH[d], clipW[d], clipH[d]);
        } else {
            gl.glDisable(GL10.GL_SCISSOR_TEST);
        }
        if (texture != 0) {
            gl.glEnable(GL10.GL_TEXTURE_2D);
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
        } else {
            gl.glDisable(GL10.GL_TEXTURE_2D);
            gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        }
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }

    // ---------------------------------------------------------------------------------------
    // Texture slots.

    /** Uploads width by height premultiplied RGBA pixels as a texture; returns its slot. */
    public final int uploadTexture(ByteBuffer pixels, int width, int height) {
        int slot = 1;
        while (textureIds[slot] != 0) {
            slot++;
        }
        // taken until glGenTextures names it
        textureIds[slot] = -1;
        gl.glGenTextures(1, textureIds, slot);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[slot]);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        pixels.position(0);
        gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, width, height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
        return slot;
    }

    /** Deletes the slot's texture and frees the slot; on the GL thread only. */
    public final void deleteTexture(int slot) {
        if (textureIds[slot] > 0) {
            gl.glDeleteTextures(1, textureIds, slot);
        }
        textureIds[slot] = 0;
    }
}
