// Stand-in for an R8-merged lambda of a monitoring SDK (renamed app.di.NdkAttributeReader, made with a kind number): kind 0 reads the id of
// one part (application, session, view) of a JSON view event.
package app.di;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function1;

public final class NdkAttributeReader implements Function1<String, Object> {
    private final Object event;
    private final int kind;

    public NdkAttributeReader(Object event, int kind) {
        this.event = event;
        this.kind = kind;
    }

    @Override
    public Object invoke(String part) {
        if (kind != 0) {
            throw new IllegalArgumentException("Unknown reader kind " + kind);
        }
        return ((JsonObject) event).getAsJsonObject(part).get("id").getAsString();
    }
}
