// Stand-in for an image loader's builder (R8-renamed imageloader.LoaderBuilder): the context, defaults and options a loader is built with.
package imageloader;

import android.content.Context;

public final class LoaderBuilder {
    public final Context context;
    public final Object defaults = new Object();
    public final Object options = new Object();

    public LoaderBuilder(Context context) {
        this.context = context.getApplicationContext();
    }
}
