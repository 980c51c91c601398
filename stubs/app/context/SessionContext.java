// Stand-in for an R8-merged SDK dispatcher (Firebase sessions): the session lifecycle client's state.
package app.context;

public class SessionContext {
}
