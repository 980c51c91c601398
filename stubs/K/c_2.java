// Stand-in for Google Play Billing (R8-renamed consume/acknowledge response listener): one callback for a success, one for a failure.
package K;

public interface c_2 {
    void dispatchResult(h result);

    void dispatchFailure(h result);
}
