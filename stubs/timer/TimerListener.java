// Stand-in for an R8-merged SDK dispatcher: receives a failure.
package timer;

public interface TimerListener {
    void a(Exception e);
}
