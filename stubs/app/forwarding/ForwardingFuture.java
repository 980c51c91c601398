// Stand-in for Guava's forwarding future (renamed app.forwarding.ForwardingFuture): names the future it forwards to.
package app.forwarding;

public abstract class ForwardingFuture {
    public abstract Object delegate();
}
