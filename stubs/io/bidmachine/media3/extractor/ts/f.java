// Stand-in for Firebase Remote Config lambdas that R8 merged into a BidMachine-named class: kinds 20 and 21 end a step with an empty result.
package io.bidmachine.media3.extractor.ts;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class f implements SuccessContinuation<Object, Void> {
    public final int kind;

    public f(int kind) {
        this.kind = kind;
    }

    @Override
    public Task<Void> then(Object result) {
        return Tasks.forResult(null);
    }
}
