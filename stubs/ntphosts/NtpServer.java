// Stand-in for an SDK's NTP servers (R8-renamed ntphosts.NtpServer): the NTP pool's hosts.
package ntphosts;

public enum NtpServer {
    NTP_0("0.pool.ntp.org"),
    NTP_1("1.pool.ntp.org"),
    NTP_2("2.pool.ntp.org"),
    NTP_3("3.pool.ntp.org");

    public final String host;

    NtpServer(String host) {
        this.host = host;
    }
}
