// Stand-in for an SDK's logger type (R8 name v8.a_2).
package v8;

public interface a_2 {
}
