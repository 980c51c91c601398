// Stand-in for kotlinx.coroutines.flow's collector (R8-renamed Z7.f): takes each value of a flow.
package Z7;

public interface f {
    Object emit(Object value, D7.f continuation);
}
