/*
 * Loads an image from the assets, or from an http(s) address on a separate thread, and converts it
 * into premultiplied RGBA tiles held as ImageFrame objects. splitBitmap pads the pixels to
 * power-of-two sizes in a big-endian direct buffer and then cuts that buffer into tiles of at most
 * tileSize pixels per side. drainPending uploads frames linked from pendingHead. release drops
 * tiles and deletes their textures, either at once on the game thread or by marking them in the
 * renderer's pending-delete bitset. lock guards the pending list, the frame pixels and the texture
 * ids shared between threads.
 */
package app.leaderboard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.download.ImageLoadThread;

import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

/* graphics & asset loading */
public final class TiledBitmap
{   
    /**
     * Head of a singly linked list through ImageFrame.next. It is read and changed only while
     * holding lock.
     */
    public static ImageFrame pendingHead = null;
    /**
     * Tried in this order, so a .png asset is preferred over a .jpg of the same name.
     */
    public static final String[] EXTENSIONS = new String[] { ".png", ".jpg" };

    // an image is divided into tiles of at most tileSize pixels per side
    
    public ImageFrame[] tiles = null;
    /**
     * width and height are the source image size in pixels, not the padded size.
     */
    public int width, height, tilesX, tilesY, tileCount = 0;
    
    public static int tileSize; /* divide into tiles of this many pixels */
    public static final Object lock = new Object();
    
    // uploads every pending frame that still has pixel data, until the list is empty
    public static void drainPending()
    {
        while (true)
        {
            ImageFrame frame = null;
            
            // The unlinking and the upload are each done under the lock, so other threads can
            // queue or release frames between frames.
            synchronized (lock)
            {
                // The head is unlinked and its next cleared, so the frame leaves the list cleanly
                // and can be linked again later.
                if (pendingHead != null)
                {
                    frame = pendingHead;
                    pendingHead = frame.next;
                    frame.next = null;
                }
                else
                {
                    return;
                }
            }
                
            synchronized (lock)
            {
                // A frame released since it was queued has null pixels, because release clears
                // them under the same lock, so it is skipped.
                if (frame.pixels != null)
                {
                    frame.upload();
                }
            }
        }
    }
    
    public TiledBitmap() { }

    public boolean loaded = false;
    
    public boolean isLoaded() { return loaded; }
    
    public int getWidth() { return width; }
    
    public int getHeight() { return height; }
    
    /**
     * Drops a leading slash and the extension, then checks each known extension: "/cards/ace.png"
     * tests "cards/ace.png" and then "cards/ace.jpg". The path must be non-empty and contain a
     * dot, or charAt or substring throws.
     */
    public static boolean hasImage(String path)
    {
        final int start = path.charAt(0) == '/' ? 1 : 0;
        path = path.substring(start, path.lastIndexOf('.'));
        
        for (int i = 0; i < EXTENSIONS.length; ++i)
        {
            if (AssetRegistry.containsAsset(new StringBuilder(path).append(EXTENSIONS[i]).toString()))
            {
                return true;
            }
        }
        
        return false;
    }
    
    // the path's extension is replaced by each of the recognized extensions in turn; http(s) paths are loaded on a separate thread
    public final void load(String path)
    {
        // The old tiles and textures are freed first, so the object reports not loaded until the
        // new image has been split.
        release();
        
        if (path.startsWith("http://") || path.startsWith("https://"))
        {
            // Returns at once. loaded stays false until the thread finishes the image.
            new ImageLoadThread(this, path).start();
            return;
        }
        
        final int start = path.charAt(0) == '/' ? 1 : 0;
        path = path.substring(start, path.lastIndexOf('.'));
        
        for (int i = 0; i < EXTENSIONS.length; ++i)
        {
            final byte[] file = AssetRegistry.loadAsset(new StringBuilder(path).append(EXTENSIONS[i]).toString(), false);
            
            // The first extension found wins. If that file does not decode, no other extension is
            // tried.
            if (file != null)
            {
                // Decodes only the first loadedLength() bytes of the returned array, not
                // file.length.
                final Bitmap bitmap = BitmapFactory.decodeByteArray(file, 0, GS60_Android_Main.gameState.loadedLength());
                
                if (bitmap != null)
                {
                    splitBitmap(bitmap); 
                }
                
                return;
            }
        }
    }
    
    public final void splitBitmap(final Bitmap bitmap)
    {
        int bw, bh, tw, th;
        
        bw = bitmap.getWidth();
        bh = bitmap.getHeight();
        
        // Smallest power of two covering each side, but at least 8: a 100 by 5 image gives 128 by
        // 8.
        tw = Renderer.nextPowerOfTwo(bw);
        th = Renderer.nextPowerOfTwo(bh);
        
        int w = tw < 8 ? 8 : tw;
        int h = th < 8 ? 8 : th;
        
        // a dimension larger than one tile becomes whole tiles plus its remainder rounded up to a power of two
        
        if (bw > tileSize)   w = (bw - 1) / tileSize * tileSize + Renderer.nextPowerOfTwo((bw - 1) % tileSize + 1);
        // Example for the width rule above: with tileSize 256 and bw 300, w is 256 plus the power
        // of two for the remainder 44.
        if (bh > tileSize)   h = (bh - 1) / tileSize * tileSize + Renderer.nextPowerOfTwo((bh - 1) % tileSize + 1);
        
        byte[] line = null;
        ByteBuffer padded = null;
        
        // copy the image data into a power of two texture
        {
            // Each buffer row is w ints long, so padded holds w by h pixels.
            int pow2Width = w;  int offset = 0;
            final int fillColor = 0;

            // Reused for every row. getPixels writes only the first bw entries, so the columns
            // from bw to w stay at fillColor (transparent).
            int [] line1 = new int[pow2Width];

            padded = ByteBuffer.allocateDirect(pow2Width * h * 4);
            // Big-endian order stores each int 0xRRGGBBAA as the bytes R, G, B, A.
            padded.order(ByteOrder.BIG_ENDIAN);
            
            final IntBuffer intBuffer = padded.asIntBuffer();
            
            // the Android bitmap does not have alpha premultiplied
            int i = pow2Width;
            
            while (--i >= 0)
            {
                line1[i] = fillColor;
            }
            
            i = 0;
            
            while (i < bh)
            {
                // Reads row i, bw pixels wide, into the start of line1.
                bitmap.getPixels(line1, offset, bw, 0, i, bw, 1);
                
                int j, copy;                
                
                for (j = bw - 1; j >= 0; --j)
                {
                    copy = line1[j];

                    /* ARGB to premultiplied RGBA */
                    
                    final int a = copy >> 24 & 0xFF;
                    
                    // Each channel times alpha lands one byte higher, and the mask keeps its top
                    // byte, so a channel becomes c*a/256 rounded down: red 255 with alpha 128
                    // gives 127. Red times alpha may reach the sign bit, which does not matter
                    // because only that byte is kept.
                    line1[j] = (copy & 0xFF0000) * a & 0xFF000000 | (copy & 0xFF00) * a & 0xFF0000 | (copy & 0xFF) * a & 0xFF00 | a;                    
                }
                
                // Writes all w entries, padding included, so each row starts w pixels after the
                // previous one.
                intBuffer.put(line1);
                ++i;
            }
            
            for (i = bw; i < pow2Width; ++i)
            {
                line1[i] = fillColor;
            }
            
            for (i = bh; i < h; ++i)
            {
                intBuffer.put(line1);
            }
            
            bitmap.recycle();
            // splitBitmap is public and may run without load, so any earlier tiles are released
            // here before the new ones are set.
            release();
        }
        
        width = bw;
        height = bh;
        
        // Rounds up: width 300 with tileSize 256 gives 2 columns.
        tilesX = (width - 1) / tileSize + 1;
        tilesY = MathHelpers.scaleAndOffset(height, 1, tileSize, 1);
        tileCount = tilesX * tilesY;
        tiles = new ImageFrame[tileCount];
        
        // A single tile uses the whole padded buffer directly, with no per-tile copy.
        if (tileCount == 1)
        {
            tiles[0] = new ImageFrame();
            tiles[0].setPixels(padded, w, h, 0, 0, width, height, 0);
        }        
        else
        {
            // Holds one tile row. tw*4 bytes fit as long as tileSize is a power of two, since tw
            // never exceeds it then.
            line = new byte[tileSize * 4];
            
            for (int y = 0; y < tilesY; ++y)
            {
                int tileHeight = tileSize;
                
                if (y == tilesY - 1)
                {
                    // The last row of tiles takes the remainder, and a remainder of 0 means the
                    // height divides evenly, so the tile is full size.
                    tileHeight = height % tileSize;
                }
                
                if (tileHeight == 0)
                {
                    tileHeight = tileSize;
                }
                
                int y1 = y * tileSize;
                
                for (int x = 0; x < tilesX; ++x)
                {                    
                    int tileWidth = tileSize;
                    
                    int x1 = x * tileSize;
                    
                    if (x == tilesX - 1)
                    {
                        tileWidth = width % tileSize;
                    }
                    
                    if (tileWidth == 0)
                    {
                        tileWidth = tileSize;
                    }
                    
                    // compute rounded up pow-of-two dimensions if not already power of two
                    
                    tw = Renderer.nextPowerOfTwo(tileWidth);
                    // These sizes match the padding added to w and h, so the last tile ends
                    // exactly at the padded edge: width 300 and tileSize 256 give x1 256 plus tw
                    // 64, which equals w 320.
                    th = Renderer.nextPowerOfTwo(tileHeight);
                    
                    final ByteBuffer tilePixels = ByteBuffer.allocateDirect(tw * th * 4);
                    tilePixels.order(ByteOrder.BIG_ENDIAN);
                    
                    for (int yt = 0; yt < th; ++yt)
                    {
                        // copy one row of the tile
                        padded.position(androidx.compose.ui.text.input.a_2.h(yt, y1, w, x1, 4));
                        
                        padded.get(line, 0, tw * 4);
                        tilePixels.put(line, 0, tw * 4);                            
                    }
                    
                    tiles[y * tilesX + x] = new ImageFrame();
                    // The frame gets its padded size, its pixel origin in the image and its
                    // visible size.
                    tiles[y * tilesX + x].setPixels(tilePixels, tw, th, x1, y1, tileWidth, tileHeight, 0);                    
                }
            }
        }
        
        loaded = true;
    }
    
    public final void release()
    {
        if (tiles != null)
        {
            for (int i = 0; i < tileCount; ++i)
            {
                final ImageFrame frame = tiles[i];
                
                if (frame != null)
                {
                    // Holding lock here prevents drainPending from uploading this frame while its
                    // texture and pixels are being dropped.
                    synchronized (lock)
                    {
                        if (frame.textureId != 0)
                        {
                            // While textures are being reloaded, no delete is issued, but the id
                            // is still cleared below.
                            if (!GS60_Android_Main.reloadingTextures)
                            {
                                if (Thread.currentThread() == GS60_Android_Main.gameThread)
                                {
                                    GS60_Android_Main.gameState.canvas.deleteTexture(frame.textureId);
                                }
                                else
                                {
                                    // mark the texture for deletion on the GL thread
                                    final Renderer textures = GS60_Android_Main.gameState.canvas;
                                    final int id = frame.textureId;
                                    
                                    // pendingDeletes is a bitset with 32 ids per int: id 70 sets
                                    // bit 6 of word 2. firstPendingDelete and lastPendingDelete
                                    // widen to cover every marked id.
                                    textures.pendingDeletes[id / 32] |= 1 << id % 32;
                                    
                                    if (id < textures.firstPendingDelete)
                                    {
                                        textures.firstPendingDelete = id;
                                    }
                                    
                                    if (id > textures.lastPendingDelete)
                                    {
                                        textures.lastPendingDelete = id;
                                    }
                                }
                            }
                            
                            frame.textureId = 0;
                            frame.textureState = 0;
                        }
                        
                        // Cleared even without a texture, so a queued frame is skipped by
                        // drainPending.
                        frame.pixels = null;
                    }
                    
                    tiles[i] = null;
                }
            }
        }
        
        tiles = null;
        tileCount = 0;
        loaded = false;
    }
}
