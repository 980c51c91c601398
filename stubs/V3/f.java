// Stand-in for the Moloco SDK's view visibility checker factory (R8-renamed V3.f).
package V3;

public interface f {
}
