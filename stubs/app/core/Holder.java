// Stand-in for an R8-merged SDK dispatcher: holds an executor.
package app.core;

public class Holder {
    public Object executor;
}
