// Stand-in for kotlinx.serialization (R8-renamed object serializer, here for Unit).
package k8;

public class V_2 {
}
