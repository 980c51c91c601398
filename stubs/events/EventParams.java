// Stand-in for an SDK type (made-up events package): gives an item its score for sorting.
package events;

public interface EventParams {
    int getScore(Object item);
}
