// Stand-in for an image loader's lazy cache makers (R8-merged lambda loader.BuilderLazyInit): kind 0 makes the memory cache, any other kind the disk cache folder.
package loader;

import imageloader.LoaderBuilder;
import java.io.File;
import java.util.LinkedHashMap;
import kotlin.jvm.functions.Function0;

public final class BuilderLazyInit implements Function0<Object> {
    private final LoaderBuilder builder;
    private final int kind;

    public BuilderLazyInit(LoaderBuilder builder, int kind) {
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return kind == 0 ? new LinkedHashMap<Object, Object>() : new File(builder.context.getCacheDir(), "image_cache");
    }
}
