// Stand-in for Kotlin's error thrown where reflection is missing (R8 name L7.a_2, made with a kind number).
package L7;

public final class a_2 extends Error {
    public a_2(int kind) {
        super("Kotlin reflection is not available");
    }
}
