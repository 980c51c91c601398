// Stand-in for an SDK's value record (R8 name V.g).
package V;

public class g {
}
