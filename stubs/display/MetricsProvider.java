// Stand-in for an R8-merged SDK class (renamed display.MetricsProvider): screen rectangles of an ad view and the reporting settings.
package display;

public interface MetricsProvider {
    Object getScreenRect();

    Object getMaxRect();

    Object getCurrentRect();

    Object getDefaultRect();

    /** The current settings. */
    Object settings();
}
