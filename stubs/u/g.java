// Stand-in for an R8-renamed SDK class (u.g): the value an l.o_2 makes.
package u;

public class g {
}
