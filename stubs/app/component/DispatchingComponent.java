// Stand-in for an R8-merged SDK dispatcher: a component that holds its dispatcher.
package app.component;

public class DispatchingComponent {
    public Object dispatcher;
}
