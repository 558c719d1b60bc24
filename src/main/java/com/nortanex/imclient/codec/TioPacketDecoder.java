/*
 * Turns a whole frame into a packet: the command and body text are read separately from the
 * frame's start, then the body is parsed with Gson into the class registered for that command,
 * kept as raw JSON text when none is registered, or left null when empty.
 */
package com.nortanex.imclient.codec;

import com.google.gson.Gson;
import com.nortanex.imclient.Command;

import java.io.IOException;
import java.nio.ByteBuffer;

import app.net.CommandMessage;
import app.net.PacketDecoder;

/**
 * Reads one {@link ImFrame} into a packet whose body is an object of the class that
 * {@link Command} pairs with the code; a code it does not know keeps the body as JSON text.
 */
public class TioPacketDecoder implements PacketDecoder<CommandMessage> {

    private static final Gson gson = new Gson();

    @Override
    public CommandMessage decode(ByteBuffer buf) throws IOException {
        short command = command(buf);
        String json = json(buf);
        // Null for a command with no registered body class.
        Class<?> bodyClass = Command.bodyClassOf(command);
        Object body;
        if (json == null) {
            body = null;
        } else if (bodyClass == null) {
            body = json;
        } else {
            // Malformed JSON throws a runtime exception here, which ImClient catches and skips.
            body = gson.fromJson(json, bodyClass);
        }
        return new CommandMessage(command, body);
    }

    /** The command code of a whole frame. */
    public static short command(ByteBuffer frame) throws IOException {
        // Works on a duplicate, so the caller's buffer position is untouched and both helpers can
        // parse the same frame.
        ByteBuffer buf = frame.duplicate().order(ImFrame.ORDER);
        int length = buf.getInt();
        // The length must cover the command field and must not exceed the bytes the buffer holds.
        if (length < ImFrame.COMMAND_SIZE || length > buf.remaining()) {
            throw new IOException("bad frame length " + length);
        }
        return buf.getShort();
    }

    /** The body text of a whole frame, or null when it has none. */
    public static String json(ByteBuffer frame) throws IOException {
        ByteBuffer buf = frame.duplicate().order(ImFrame.ORDER);
        int length = buf.getInt();
        if (length < ImFrame.COMMAND_SIZE || length > buf.remaining()) {
            throw new IOException("bad frame length " + length);
        }
        buf.getShort();
        int size = length - ImFrame.COMMAND_SIZE;
        // A frame with length 2 has no body, so decode gives a null body.
        if (size == 0) {
            return null;
        }
        byte[] bytes = new byte[size];
        buf.get(bytes);
        return new String(bytes, ImFrame.CHARSET);
    }
}
