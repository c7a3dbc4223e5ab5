/*
 * Converts session data to and from JSON bytes with kotlinx.serialization: b supplies the starting
 * value, h reads a stream into a SessionData, and c writes one out. Both directions use the same
 * serializer and the charset UTF-8, so stored bytes round-trip only while neither changes.
 */
package com.google.firebase.sessions;

import java.io.FileInputStream;
import java.io.IOException;

import kotlin.io.ByteStreamsKt;
import kotlin.text.Charsets;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.Json;

import unnamed.bt0;
import unnamed.gj4;
import unnamed.ke5;
import unnamed.tj4;

public final class SessionDataSerializer implements gj4 {
    public final tj4 sessionIdGenerator;

    public SessionDataSerializer(tj4 provider) {
        this.sessionIdGenerator = provider;
    }

    @Override
    public final Object b() {
        // The starting value carries only the id that sessionIdGenerator.a(null) yields, and every other field
        // keeps its default.
        String sessionId = sessionIdGenerator.a(null);
        return new SessionData(sessionId, null, null, 6, null);
    }

    @Override
    public final Object h(FileInputStream fis) throws bt0 {
        try {
            Json json = Json.Default;
            byte[] bytes = ByteStreamsKt.readBytes(fis);
            String text = new String(bytes, Charsets.UTF_8);
            json.getSerializersModule();
            return (SessionData) json.decodeFromString((DeserializationStrategy) SessionData.Companion.serializer(), text);
        } catch (Exception e) {
            throw new bt0("Cannot parse session data", e);
        }
    }

    @Override
    public final void c(Object value, ke5 output) throws IOException {
        SessionData sessionData = (SessionData) value;
        String encodeToString = Json.Default.encodeToString((SerializationStrategy) SessionData.Companion.serializer(), sessionData);
        byte[] bytes = encodeToString.getBytes(Charsets.UTF_8);
        output.v.write(bytes);
    }
}
