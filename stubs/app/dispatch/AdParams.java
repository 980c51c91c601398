// Stand-in for Google Play Billing (renamed setup request): a billing client paired with the listener that gets the setup result.
package app.dispatch;

public class AdParams {
    public BillingClientImpl client;
    public ResponseListener listener;

    public void deliver(BillingResult result) {
        if (listener != null) {
            listener.onResponse(result, null);
        }
    }
}
