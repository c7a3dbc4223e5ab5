/*
 * Tests SessionDataSerializer, built with a tj4, through its one-letter methods. b() must give a
 * SessionData with a 32-hex-digit id and null background time and process map. A value passed to
 * c() with a ke5 around a file stream must come back equal from h() on that file. h() on truncated
 * JSON must throw bt0 with a fixed message and a SerializationException cause.
 */
package com.google.firebase.sessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Map;

import kotlinx.serialization.SerializationException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.bt0;
import unnamed.ke5;
import unnamed.tj4;

public class SessionDataSerializerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final SessionDataSerializer serializer = new SessionDataSerializer(new tj4());

    @Test
    public void startingValueWrittenToAFileReadsBackEqual() throws Exception {
        SessionData start = (SessionData) serializer.b();
        assertTrue(start.getSessionId().matches("[0-9a-f]{32}"));
        assertNull(start.getBackgroundTime());
        assertNull(start.getProcessDataMap());

        // Reuses the generated id and fills the other two fields (1234 and main to 7), so all
        // three non-null fields are compared after the round trip.
        SessionData value = new SessionData(start.getSessionId(), 1234L, Map.of("main", "7"));
        File file = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            serializer.c(value, new ke5(out));
        }
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(value, serializer.h(in));
        }
    }

    @Test
    public void corruptFileThrowsCorruptionWithTheCause() throws Exception {
        File file = tmp.newFile();
        // JSON cut off after its first field, with no closing brace.
        Files.writeString(file.toPath(), "{\"backgroundTime\": 5");
        try (FileInputStream in = new FileInputStream(file)) {
            bt0 e = assertThrows(bt0.class, () -> serializer.h(in));
            assertEquals("Cannot parse session data", e.getMessage());
            assertTrue(e.getCause() instanceof SerializationException);
        }
    }
}
