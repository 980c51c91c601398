// Stand-in for an SDK type (made-up tracking package): tracks whether an ad's view is visible (type only: the code hands it on).
package tracking;

public interface ViewVisibilityTracker {
}
