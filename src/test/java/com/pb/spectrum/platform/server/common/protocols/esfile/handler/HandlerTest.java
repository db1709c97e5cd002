/*
 * Checks that an esfile Handler with no callback set throws UnsupportedOperationException when a
 * connection is opened.
 */
package com.pb.spectrum.platform.server.common.protocols.esfile.handler;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.URL;

import org.junit.jupiter.api.Test;

class HandlerTest {
    @Test
    void openingWithoutCallbackIsNotSupported() throws Exception {
        // The handler is passed directly, so no global factory is needed.
        URL url = new URL(null, "esfile://localhost/tmp/x", new Handler());
        assertThrows(UnsupportedOperationException.class, url::openConnection);
    }
}
