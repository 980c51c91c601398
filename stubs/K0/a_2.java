// Stand-in for an SDK's tracking consent states (R8 name K0.a_2).
package K0;

public enum a_2 {
    GRANTED,
    NOT_GRANTED,
    PENDING
}
