package app.leaderboard;

import java.net.URL;

import app.network.TaskThread;

/**
 * One asynchronous HTTP request. open sets the flags and URL, setHeader and setBody fill it in,
 * and send or enqueue runs it on its own TaskThread (mode 3), which hands the result to
 * gameState.handleResponse with the request's id, callback and userData. Flag 64 lets it through
 * while the game is busy; flag 32 keeps the asset cache after a download. enqueue stores the body
 * in the files directory under fileName instead of returning it.
 */
public final class HttpRequest {
    public URL url;
    public int flags;
    public int id;
    public int callback;
    public Object userData;
    public String fileName;
    public byte[] postData;

    public final void open(int flags, String url) {
        this.flags = flags;
        try {
            this.url = new URL(url);
        } catch (Exception ex) {
            this.url = null;
        }
    }

    /** TaskThread sends the game's own headers (ConfigFlags.addHeaders) only, so these are not kept. */
    public final void setHeader(String name, String value) {
    }

    public final void setBody(String body) {
        postData = body.getBytes();
    }

    public final void send(int id, int callback, String userData) {
        this.id = id;
        this.callback = callback;
        this.userData = userData;
        new TaskThread(this, 3).start();
    }

    public final void enqueue(int id, int callback, String fileName) {
        this.fileName = fileName;
        send(id, callback, fileName);
    }
}
