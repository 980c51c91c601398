// Stand-in for a Firebase Cloud Messaging lambda that R8 merged into a BidMachine-named class: kind 23 fetches the push token into a TaskCompletionSource.
package io.bidmachine.media3.exoplayer.drm;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

public final class q_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object source;

    public q_2(int kind, Object target, Object source) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        TaskCompletionSource<Object> completion = (TaskCompletionSource<Object>) source;
        try {
            completion.setResult(((FirebaseMessaging) target).blockingGetToken());
        } catch (Exception e) {
            completion.setException(e);
        }
    }
}
