// Stand-in for an immutable list builder (R8-renamed app.cache.ResultList): the items added so far.
package app.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResultList {
    private final List<Object> items = new ArrayList<>();

    public List<Object> build() {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }
}
