// Stand-in for Kronos's SNTP client (R8-renamed components.TimeClient): Kronos's own client.
package components;

import com.lyft.kronos.Clock;
import com.lyft.kronos.internal.ntp.SntpClient;
import sntp.NetworkFactory;

public final class TimeClient extends SntpClient {
    public TimeClient(Clock clock, NetworkFactory dns, NetworkFactory datagrams) {
        super(clock, dns, datagrams);
    }
}
