/*
 * Fixes the wire layout shared by the encoder, decoder and stream reader; a body "{}" gives length
 * 4 and an 8-byte frame.
 */
package com.nortanex.imclient.codec;

import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The byte layout of one IM packet on the socket, the same both ways:
 * <pre>
 * | length: int32, big-endian | command: int16, big-endian | body: UTF-8 JSON text |
 * </pre>
 * length counts the bytes after the length field (2 + body bytes). An empty body is sent as no
 * bytes and read as no body.
 */
public final class ImFrame {

    public static final ByteOrder ORDER = ByteOrder.BIG_ENDIAN;
    public static final Charset CHARSET = StandardCharsets.UTF_8;
    /** Size of the length field. */
    public static final int LENGTH_SIZE = 4;
    /** Size of the command field. */
    public static final int COMMAND_SIZE = 2;
    /** Largest length a frame may declare; a larger one means the stream is out of step. */
    public static final int MAX_LENGTH = 16 * 1024 * 1024;

    private ImFrame() {
    }
}
