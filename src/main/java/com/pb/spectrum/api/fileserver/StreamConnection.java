/*
 * Gives separate input and output streams for a single target; the file-backed implementation
 * opens a new stream on each call.
 */
package com.pb.spectrum.api.fileserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A connection to one stream of a file server.
 */
public interface StreamConnection {
    InputStream getInputStream() throws IOException;

    OutputStream getOutputStream() throws IOException;
}
