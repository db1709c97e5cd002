/*
 * Installs one JVM-wide URL stream handler for the esfile protocol, which sends every connection
 * to a single shared local file server, then runs a list, read or write command from the
 * arguments. Registration happens in the static initializer, so merely loading the class is
 * enough, and the tests rely on this. read and write first pass their URL through the server's
 * preprocessUrl, which turns file: URLs into esfile ones, so both kinds reach the same handler.
 */
package com.pb.spectrum.platform.server.common.protocols.esfile;

import com.pb.spectrum.api.fileserver.DirectoryItem;
import com.pb.spectrum.api.fileserver.StreamConnection;
import com.pb.spectrum.api.protocolhandler.StreamProtocolHandler;
import com.pb.spectrum.platform.server.common.protocols.esfile.handler.Handler;
import com.pb.spectrum.platform.server.common.protocols.esfile.local.ESFile;
import com.pb.spectrum.platform.server.common.protocols.esfile.local.ESFileLocalServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Does the larger server's part for the local file server: joins the esfile handler to it and runs one command.
 */
public class ESFileMain {
    private static final ESFileLocalServer server = new ESFileLocalServer();

    static {
        Handler handler = new Handler();
        // For each URL the callback gets a connection from the server; the returned URLConnection
        // does nothing in connect and hands out the server's streams, so both openStream and
        // getOutputStream work.
        handler.setCallback(url -> {
            StreamConnection connection = server.getStreamConnection(url);
            return new URLConnection(url) {
                @Override
                public void connect() {
                }

                @Override
                public InputStream getInputStream() throws IOException {
                    return connection.getInputStream();
                }

                @Override
                public OutputStream getOutputStream() throws IOException {
                    return connection.getOutputStream();
                }
            };
        });
        String protocol = Handler.class.getAnnotation(StreamProtocolHandler.class).protocol();
        // Returning null for other protocols leaves file, http and the other built-in handlers in
        // place; this call throws an Error if a factory was already set in the JVM.
        URL.setURLStreamHandlerFactory(name -> protocol.equals(name) ? handler : null);
    }

    public static void main(String[] args) throws IOException {
        String command = args.length > 0 ? args[0] : "";
        // list takes up to two optional arguments, and a missing one is passed as null, e.g. "list
        // /tmp" lists /tmp with no pattern.
        if (command.equals("list") && args.length <= 3) {
            URL localServerUrl = new URL(ESFile.ESFILE_PROTOCOL + "://" + ESFile.LOCAL_FILE_SERVER_HOST + "/");
            for (DirectoryItem item : server.findDirectoryItems(localServerUrl,
                args.length > 1 ? args[1] : null, args.length > 2 ? args[2] : null)) {
                System.out.println(item.getPath() + (item.isDirectory() ? "/" : ""));
            }
        } else if (command.equals("read") && args.length == 2) {
            // Bytes are copied unchanged; the flush makes sure they reach standard output before
            // main returns.
            try (InputStream in = server.preprocessUrl(new URL(args[1])).openStream()) {
                in.transferTo(System.out);
            }
            System.out.flush();
        } else if (command.equals("write") && args.length == 2) {
            try (OutputStream out = server.preprocessUrl(new URL(args[1])).openConnection().getOutputStream()) {
                System.in.transferTo(out);
            }
        } else {
            // Any other command, or a wrong argument count, prints usage and exits with status 1.
            System.err.println("usage: list [DIR [PATTERN]] | read URL | write URL");
            System.exit(1);
        }
    }
}
