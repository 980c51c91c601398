// Stand-in for the Facebook SDK (R8-merged task F5.E_2, by kind): there is no Facebook server here, so it has nothing to fetch.
package F5;

public final class E_2 implements Runnable {
    public E_2(int kind) {
    }

    @Override
    public void run() {
    }
}
