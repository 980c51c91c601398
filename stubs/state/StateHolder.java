// Stand-in for an SDK type (made-up state package): the state that an ad-choices overlay shows (type only).
package state;

public interface StateHolder {
}
