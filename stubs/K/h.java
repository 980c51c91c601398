// Stand-in for Google Play Billing (R8-renamed BillingResult): a response code and its debug message.
package K;

public class h {
    /** Response code: 0 OK, 1 user canceled, 3 billing unavailable. */
    public final int a;
    public final String b;

    public h(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
