package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.nio.ByteBuffer;

/**
 * One tile of a TiledBitmap: its pixels until the GL thread uploads them (TiledBitmap.drainPending),
 * then its texture slot on the canvas.
 */
public final class ImageFrame {
    /** The next frame in TiledBitmap's list of frames waiting for upload. */
    public ImageFrame next;
    /** Premultiplied RGBA rows, texWidth by texHeight (powers of two), until uploaded. */
    public ByteBuffer pixels;
    public int texWidth, texHeight;
    /** Where the tile lies in its image, and the size of its part of the image. */
    public int x, y, width, height;
    /** The canvas texture slot (0 for none); textureState is not read. */
    public int textureId, textureState;

    /** Takes the tile's pixels and queues it for upload on the GL thread. */
    public final void setPixels(ByteBuffer pixels, int texWidth, int texHeight, int x, int y, int width, int height, int state) {
        this.texWidth = texWidth;
        this.texHeight = texHeight;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        synchronized (TiledBitmap.lock) {
            this.pixels = pixels;
            next = TiledBitmap.pendingHead;
            TiledBitmap.pendingHead = this;
        }
    }

    public final void upload() {
        textureId = GS60_Android_Main.gameState.canvas.uploadTexture(pixels, texWidth, texHeight);
        pixels = null;
    }
}
