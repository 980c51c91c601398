// Stand-in for Google Play Billing (R8-renamed billing-flow option holder): one flag that the code sets.
package K;

public final class e {
    public boolean a;
}
