/*
 * Resolves "esfile" URLs by passing connection opening to a callback injected through setCallback.
 * Until a callback is set, every openConnection call fails with UnsupportedOperationException, so
 * the callback must be installed before such URLs are opened on this node.
 */
package com.pb.spectrum.platform.server.common.protocols.esfile.handler;

import com.pb.spectrum.api.protocolhandler.StreamProtocolHandler;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@StreamProtocolHandler(protocol = Handler.PROTOCOL)
public class Handler extends URLStreamHandler {
    public static final String PROTOCOL = "esfile";
    private static Logger logger = LoggerFactory.getLogger(Handler.class);

    /**
     * Null until setCallback runs, and read on every connection attempt, so replacing it changes
     * later opens.
     */
    private HandlerCallback callback;

    public void setCallback(HandlerCallback callback) {
        this.callback = callback;
    }

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        if (logger.isDebugEnabled()) logger.debug("URL: " + url);
        if (callback==null) {
            throw new UnsupportedOperationException("Opening a stream of type ["+ PROTOCOL + "] not supported on this node");
        }
        return callback.openConnection(url);
    }
}
