// Stand-in for an R8-merged SDK dispatcher: holds a (weak) reference.
package app.ref;

public class ComponentHolder {
    public Object reference;
}
