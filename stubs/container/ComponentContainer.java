// Stand-in for an R8-merged SDK dispatcher (Firebase ComponentContainer, renamed container.ComponentContainer): components by type, as component.ComponentContainer.
package container;

public class ComponentContainer extends component.ComponentContainer {
}
