package com.pb.spectrum.platform.server.common.protocols.esfile.local;

import com.pb.spectrum.api.fileserver.DirectoryItem;
import com.pb.spectrum.api.fileserver.FileServer;
import com.pb.spectrum.api.fileserver.StreamConnection;
import com.pb.spectrum.api.fileserver.StreamServer;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@StreamServer(name = ESFile.FILE_PROTOCOL, label = "pb.fileservers.file.name", isInternal = true)
public class ESFileLocalServer implements FileServer, ESFile {
    @Override
    public boolean accepts(URL url) {
        return ESFile.isLocal(url);
    }

    @Override
    public void testConnection(URL url) {
    }

    @Override
    public List<DirectoryItem> findDirectoryItems(URL localServerDefaultUrl, String dirname, String filenamePattern) throws IOException {
        if (StringUtils.isEmpty(dirname) || "/".equals(dirname))
            return getFilesystemRoots();
        else if (dirname.startsWith("//"))
            return getFromURN(dirname, filenamePattern);
        return getFromDirectory(dirname, filenamePattern);
    }

    @Override
    public StreamConnection getStreamConnection(URL url) throws IOException {
        return new ESFileLocalStreamConnection(new File(url.getPath()));
    }

    @Override
    public URL preprocessUrl(URL url) throws IOException {
        if (accepts(url)) {
            if (url.getProtocol().equals(ESFILE_PROTOCOL)) {
                return url;
            } else {
                return new URL(ESFILE_PROTOCOL + "://" +
                    LOCAL_FILE_SERVER_HOST +
                    (!url.getPath().startsWith("/") ? "/" : "") +
                    url.getPath() +
                    (url.getQuery() != null && !url.getQuery().isEmpty() ? "?" + url.getQuery() : ""));
            }
        } else {
            throw new IllegalArgumentException("Invalid file server for url: " + url);
        }
    }

    private List<DirectoryItem> getFromDirectory(String dirname, String filenamePattern) throws IOException {
        String path = dirname;
        File[] roots = File.listRoots();

        // On Windows the path must start with one of the roots, compared case-insensitively
        // through their URI paths. On other systems a path missing the leading root gets it
        // prepended, so tmp becomes /tmp.
        if (ESFileUtil.isWindows()) {
            boolean matches = false;
            String requestedPathAsString = new File(path).toURI().getPath().toLowerCase();

            for (File file : roots) {
                String rootPathAsString = file.toURI().getPath().toLowerCase();
                matches |= requestedPathAsString.startsWith(rootPathAsString);
            }

            if (!matches) {
                throw new IllegalArgumentException("Path must match a root directory on file system: " + path);
            }
        } else if (!path.startsWith(roots[0].getPath())) {
            // Unix
            path = roots[0].getPath() + path;
        }
        return ESFileUtil.getDirectoryItemsFromDirectoryName(path, filenamePattern);
    }

    private List<DirectoryItem> getFromURN(String dirname, String filenamePattern) throws IOException {
        // On systems other than Windows, every name starting with // is rejected here.
        if (!dirname.startsWith("//") || !ESFileUtil.isWindows()) {
            throw new IllegalArgumentException("URN path must start with '//': " + dirname);
        }
        File directory = new File(dirname.endsWith("/") ? dirname : dirname + "/");
        // When the parent is just the UNC prefix, a server but no share was named, so an empty
        // list is returned instead of a listing.
        if ("\\\\".equals(directory.getParent())) {
            return new ArrayList<>();
        }
        return ESFileUtil.getDirectoryItemsFromDirectoryName(dirname, filenamePattern);
    }

    private List<DirectoryItem> getFilesystemRoots() {
        List<DirectoryItem> result = new ArrayList<>();
        File[] roots;
        if (ESFileUtil.isWindows()) {
            // Roots on Windows looks like this c:\\, so don't apply a filter.
            roots = File.listRoots();
        } else {
            // Roots on *nix has just a "/" root so return contents instead.
            File rootFile = new File("/");
            roots = rootFile.listFiles();
        }
        assert roots != null; // Invalid path
        for (File root : roots) {
            result.add(new DirectoryItem(root));
        }
        return result;
    }
}
