// Stand-in for an R8-merged SDK dispatcher (Helpshift component wiring): the parts a component is built from.
package app.components;

public class ComponentContainer {
    public Object context;
    public Object logger;
    public Object service;
    public Object source;
    public Object handler;
    public Object registry;
    public Object observers;
}
