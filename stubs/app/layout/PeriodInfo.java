// Stand-in for a media player's period (R8-renamed app.layout.PeriodInfo).
package app.layout;

public class PeriodInfo {
}
