package com.pb.spectrum.platform.server.common.protocols.esfile;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ESFileMainTest {
    @TempDir
    Path dir;

    @Test
    void writesThenReadsThroughFileAndEsfileUrls() throws Exception {
        String path = dir.resolve("out.txt").toString();
        // The real standard streams are saved so the finally block restores them even if main
        // throws; otherwise later tests would see the swapped streams.
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream("a,b\n".getBytes(StandardCharsets.UTF_8)));
            ESFileMain.main(new String[] {"write", "file:" + path});
            // Output is captured only after the write, so the two reads print exactly two copies
            // of "a,b\n".
            System.setOut(new PrintStream(printed));
            ESFileMain.main(new String[] {"read", "file:" + path});
            ESFileMain.main(new String[] {"read", "esfile://localhost" + path});
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        assertEquals("a,b\na,b\n", printed.toString(StandardCharsets.UTF_8));
    }
}
