// Stand-in for Kronos's network helpers (R8-merged sntp.NetworkFactory): host lookup and UDP datagrams, as Kronos's own.
package sntp;

import com.lyft.kronos.internal.ntp.DatagramFactory;
import com.lyft.kronos.internal.ntp.DatagramFactoryImpl;
import com.lyft.kronos.internal.ntp.DnsResolver;
import com.lyft.kronos.internal.ntp.DnsResolverImpl;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public final class NetworkFactory implements DnsResolver, DatagramFactory {
    private final DnsResolver dns = new DnsResolverImpl();
    private final DatagramFactory datagrams = new DatagramFactoryImpl();

    @Override
    public InetAddress resolve(String host) throws UnknownHostException {
        return dns.resolve(host);
    }

    @Override
    public DatagramSocket createSocket() throws SocketException {
        return datagrams.createSocket();
    }

    @Override
    public DatagramPacket createPacket(byte[] buffer) {
        return datagrams.createPacket(buffer);
    }

    @Override
    public DatagramPacket createPacket(byte[] buffer, InetAddress address, int port) {
        return datagrams.createPacket(buffer, address, port);
    }
}
