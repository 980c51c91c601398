// Stand-in for an SDK's feature registry (R8 name r0.k_2): its value, its state and its listeners.
package r0;

public interface k_2 {
    V.g d();

    void q(V.g value);

    j f();

    void i(m0.b_2 listener);

    void p(m0.b_2 listener);
}
