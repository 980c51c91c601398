// Stand-in for an SDK's change listener (R8 name m0.b_2).
package m0;

public interface b_2 {
}
