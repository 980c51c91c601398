// Stand-in for an R8-merged SDK dispatcher (type only): the attachment UndoStack's four-argument constructor keeps.
package attachment;

public class Attachment {
}
