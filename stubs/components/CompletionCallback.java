// Stand-in for a component registry's factory (renamed components.CompletionCallback): makes a component from the container.
package components;

import container.ComponentContainer;

public interface CompletionCallback {
    Object create(ComponentContainer container);
}
