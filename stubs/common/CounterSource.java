// Stand-in for an R8-merged SDK dispatcher: a counter.
package common;

public interface CounterSource {
    int currentCount();
}
