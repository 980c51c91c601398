// Stand-in for an R8-merged SDK dispatcher: receives an int.
package callbacks;

public interface IntCallback {
    void onValue(int value);
}
