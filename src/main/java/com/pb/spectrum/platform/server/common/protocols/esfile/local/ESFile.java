/*
 * Shares protocol and host names and decides whether a URL addresses this machine.
 */
package com.pb.spectrum.platform.server.common.protocols.esfile.local;

import com.pb.spectrum.platform.server.common.InetUtil;

import java.net.URL;

public interface ESFile {
    String ESFILE_PROTOCOL = "esfile";
    String LOCAL_FILE_SERVER_HOST = "localhost";
    String FILE_PROTOCOL = "file";

    static boolean isLocal(URL url) {
        String protocol = url.getProtocol();
        // Any file URL, any URL whose host is localhost, or an esfile URL whose host InetUtil
        // reports local.
        return protocol.equals(FILE_PROTOCOL) ||
            LOCAL_FILE_SERVER_HOST.equals(url.getHost()) ||
            protocol.equals(ESFILE_PROTOCOL) && InetUtil.isLocal(url.getHost());
    }
}
