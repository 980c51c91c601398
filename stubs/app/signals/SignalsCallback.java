// Stand-in for an R8-merged SDK dispatcher (ad signals callback).
package app.signals;

public interface SignalsCallback {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String error);
}
