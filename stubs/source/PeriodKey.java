// Stand-in for a media player's period id (renamed source.PeriodKey).
package source;

public class PeriodKey {
    public Object uid;
    public int adGroup = -1;
    public int adIndex = -1;
    public int nextAdGroup = -1;
}
