// Stand-in for kotlinx.serialization's JSON element (R8 name kotlinx.serialization.json.b_2).
package kotlinx.serialization.json;

public abstract class b_2 {
}
