/*
 * Tells whether a host name refers to this machine.
 */
package com.pb.spectrum.platform.server.common;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;

public class InetUtil {
    /**
     * @return true if the host resolves to an address of this machine
     */
    public static boolean isLocal(String host) {
        try {
            InetAddress address = InetAddress.getByName(host);
            // Loopback, the wildcard address or any address bound to a local interface counts as
            // local; an unknown host throws UnknownHostException, an IOException, so the method
            // returns false.
            return address.isLoopbackAddress() || address.isAnyLocalAddress() ||
                NetworkInterface.getByInetAddress(address) != null;
        } catch (IOException e) {
            return false;
        }
    }
}
