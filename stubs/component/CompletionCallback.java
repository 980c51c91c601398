// Stand-in for Firebase's component factory (R8-renamed component.CompletionCallback): makes a component from the container.
package component;

import container.ComponentContainer;

public interface CompletionCallback {
    Object buildEnvironmentInfo(ComponentContainer container);
}
