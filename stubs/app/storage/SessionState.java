// Stand-in for an R8-merged SDK dispatcher (Helpshift session state, a lock object).
package app.storage;

public class SessionState {
}
