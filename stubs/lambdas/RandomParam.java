// Stand-in for an SDK's R8-merged lambda (renamed lambdas.RandomParam): a companion's release action, with the renderer id and the refs it clears.
package lambdas;

import kotlin.jvm.internal.Ref;

public final class RandomParam {
    public RandomParam(Integer rendererId, Ref.ObjectRef<?> webView, Ref.ObjectRef<?> staticRenderer, Ref.ObjectRef<?> scope, int kind) {
    }
}
