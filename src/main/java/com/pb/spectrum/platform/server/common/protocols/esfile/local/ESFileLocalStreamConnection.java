/*
 * Backs a stream connection with one local file and opens a fresh stream on every call; the caller
 * owns each stream and must close it.
 */
package com.pb.spectrum.platform.server.common.protocols.esfile.local;

import com.pb.spectrum.api.fileserver.StreamConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ESFileLocalStreamConnection implements StreamConnection {
    private final File file;

    public ESFileLocalStreamConnection(File file) {
        this.file = file;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // Throws FileNotFoundException if the file is missing or is a directory.
        return new FileInputStream(file);
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        // Creates the file if it is absent and truncates an existing one to zero length.
        return new FileOutputStream(file);
    }
}
