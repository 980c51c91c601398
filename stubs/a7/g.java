// Stand-in for ktor's client engine factory (R8 name a7.g).
package a7;

public interface g {
}
