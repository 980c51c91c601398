// Stand-in for Google Play Billing (renamed logging helpers): builds billing log events and exception descriptions.
package app.dispatch;

public final class BillingEvents {
    private BillingEvents() {
    }

    /** A success log event for the given billing operation type. */
    public static Object createSuccessEvent(int type) {
        return "billing_success:" + type;
    }

    /** The exception's class name and message, for the log. */
    public static String describe(Exception e) {
        String message = e.getMessage();
        return message == null ? e.getClass().getName() : e.getClass().getName() + ": " + message;
    }
}
