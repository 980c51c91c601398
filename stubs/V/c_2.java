// Stand-in for an SDK's device kinds (R8 name V.c_2).
package V;

public enum c_2 {
    MOBILE,
    TABLET,
    TV,
    DESKTOP,
    OTHER
}
