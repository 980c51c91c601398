// Stand-in for an SDK's state record (R8 name r0.j).
package r0;

public class j {
}
