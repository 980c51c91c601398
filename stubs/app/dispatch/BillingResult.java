// Stand-in for Google Play Billing (renamed BillingResult; the same class as its R8 name K.h): a response code with its debug message.
package app.dispatch;

public final class BillingResult extends K.h {
    public final int responseCode;
    public final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }
}
