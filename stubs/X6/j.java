// Stand-in for ktor's client engine container (R8 name X6.j), found by the service loader: its engine factory.
package X6;

public interface j {
    a7.g a();
}
