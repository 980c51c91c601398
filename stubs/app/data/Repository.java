// Stand-in for an R8-merged SDK dispatcher (Helpshift data repository): its logger and platform helper.
package app.data;

public class Repository {
    public final Object logger;
    public final Object platform;

    public Repository() {
        this(null, null);
    }

    public Repository(Object logger, Object platform) {
        this.logger = logger;
        this.platform = platform;
    }
}
