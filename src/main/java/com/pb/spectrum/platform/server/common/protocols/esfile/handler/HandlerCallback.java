/*
 * Declares the single hook that the esfile stream handler delegates to, turning a URL into a
 * connection.
 */
package com.pb.spectrum.platform.server.common.protocols.esfile.handler;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * A callback interface called by the stream handler when a connection is needed.
 */
public interface HandlerCallback {
    URLConnection openConnection(URL url) throws IOException;
}
