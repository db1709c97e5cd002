/*
 * Tests the local file server's directory listing, its URL rewriting and acceptance rules, and
 * ESFileUtil's directory ancestry checks, each against a fresh JUnit temporary directory. Listings
 * are compared by entry name only.
 */
package com.pb.spectrum.platform.server.common.protocols.esfile.local;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pb.spectrum.api.fileserver.DirectoryItem;
import com.pb.spectrum.platform.server.common.protocols.esfile.ESFileMain;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ESFileLocalServerTest {
    private final ESFileLocalServer server = new ESFileLocalServer();

    @TempDir
    Path dir;

    @BeforeAll
    static void registerEsfileHandler() throws ClassNotFoundException {
        Class.forName(ESFileMain.class.getName());
    }

    private Set<String> names(String dirname, String pattern) throws IOException {
        // Passes null as the default server URL, so only dirname and pattern are exercised.
        return server.findDirectoryItems(null, dirname, pattern).stream().map(DirectoryItem::getName).collect(Collectors.toSet());
    }

    @Test
    void browsing() throws IOException {
        Files.createFile(dir.resolve("a.csv"));
        Files.createFile(dir.resolve("b.txt"));
        Files.createDirectory(dir.resolve("sub"));
        // The pattern filters files only: sub stays although it does not match *.csv, while b.txt
        // is dropped.
        assertEquals(Set.of("a.csv", "sub"), names(dir.toString(), "*.csv"));
        assertEquals(Set.of("a.csv", "b.txt", "sub"), names(dir.toString(), null));

        // The first component of the temp path, e.g. tmp for /tmp/junit1, must appear when the
        // root is listed by an empty name or by "/".
        String top = dir.getName(0).toString();
        assertTrue(names("", null).contains(top));
        assertTrue(names("/", null).contains(top));

        // A missing directory gives FileNotFoundException, a regular file a broader IOException,
        // and a //server/share path IllegalArgumentException.
        assertThrows(FileNotFoundException.class, () -> names(dir.resolve("missing").toString(), null));
        assertThrows(IOException.class, () -> names(dir.resolve("b.txt").toString(), null));
        assertThrows(IllegalArgumentException.class, () -> names("//server/share", null));
    }

    @Test
    void urlRules() throws IOException {
        // file: URLs become esfile URLs on host localhost with path and query kept; an esfile URL
        // comes back as the same object; other protocols are rejected.
        assertEquals("esfile://localhost/tmp/x", server.preprocessUrl(new URL("file:/tmp/x")).toString());
        assertEquals("esfile://localhost/tmp/x?a=b", server.preprocessUrl(new URL("file:/tmp/x?a=b")).toString());
        URL esfileUrl = new URL("esfile://localhost/tmp/x");
        assertSame(esfileUrl, server.preprocessUrl(esfileUrl));
        assertThrows(IllegalArgumentException.class, () -> server.preprocessUrl(new URL("http://example.invalid/x")));
        // Acceptance depends on whether the host resolves to this machine; names under the
        // reserved .invalid domain never resolve.
        assertTrue(server.accepts(new URL("esfile://" + InetAddress.getLocalHost().getHostName() + "/x")));
        assertFalse(server.accepts(new URL("esfile://example.invalid/x")));
    }

    @Test
    void sameOrParentDir() throws IOException {
        File parent = dir.toFile();
        File child = Files.createDirectory(dir.resolve("child")).toFile();
        File other = Files.createDirectory(dir.resolve("other")).toFile();
        // isSameOrParentDir(a, b) holds when b is a or an ancestor of a; isParentDir excludes the
        // equal case, and siblings fail both.
        assertTrue(ESFileUtil.isSameOrParentDir(child, child));
        assertTrue(ESFileUtil.isSameOrParentDir(child, parent));
        assertFalse(ESFileUtil.isSameOrParentDir(parent, child));
        assertFalse(ESFileUtil.isSameOrParentDir(child, other));
        assertTrue(ESFileUtil.isParentDir(child, parent));
        assertFalse(ESFileUtil.isParentDir(child, child));
        assertFalse(ESFileUtil.isParentDir(child, other));
    }
}
