// Stand-in for an R8-merged SDK dispatcher: a named tag store holder.
package components;

public class ComponentContainer {
    public Object store;
    public Object name;
}
