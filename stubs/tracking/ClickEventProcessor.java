// Stand-in for Facebook's suggested events processor (R8-renamed tracking.ClickEventProcessor): there is no Facebook server here, so clicks are not processed.
package tracking;

public final class ClickEventProcessor {
    public static void processEvent(String pathId, String buttonText, float[] dense) {
    }
}
