// Stand-in for an R8-merged SDK dispatcher (Firebase ComponentFactory): makes a component from the container.
package factory;

import component.ComponentContainer;

public interface CompletionCallback {
    Object e(ComponentContainer container);
}
