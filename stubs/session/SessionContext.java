// Stand-in for an R8-merged SDK dispatcher (type only): the session object UndoStack's four-argument constructor keeps.
package session;

public class SessionContext {
}
