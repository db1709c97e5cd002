/*
 * Declares what a file server offers: accepting or rejecting a URL, testing a connection, listing
 * a directory's items by name pattern, opening a stream connection and rewriting a URL before use.
 */
package com.pb.spectrum.api.fileserver;

import java.io.IOException;
import java.net.URL;
import java.util.List;

public interface FileServer {
    boolean accepts(URL url);

    void testConnection(URL url);

    List<DirectoryItem> findDirectoryItems(URL localServerDefaultUrl, String dirname, String filenamePattern) throws IOException;

    StreamConnection getStreamConnection(URL url) throws IOException;

    URL preprocessUrl(URL url) throws IOException;
}
