// Stand-in for an SDK's tracking consent source (R8 name u0.a_2).
package u0;

public interface a_2 {
    K0.a_2 getConsent();
}
