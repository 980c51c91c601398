// Stand-in for the datatransport clock (renamed time.Clock).
package time;

public interface Clock {
    long getTime();
}
