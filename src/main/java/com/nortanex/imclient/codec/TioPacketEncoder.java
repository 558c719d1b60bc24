/*
 * Builds the frame for a packet from its command and its body serialized to JSON by Gson, a null
 * body giving no body bytes; the returned buffer is flipped and ready to write.
 */
package com.nortanex.imclient.codec;

import com.google.gson.Gson;

import java.nio.ByteBuffer;

import app.net.CommandMessage;
import app.net.PacketEncoder;

/**
 * Writes a packet as one {@link ImFrame}: the body as Gson JSON.
 */
public class TioPacketEncoder implements PacketEncoder<CommandMessage> {

    private static final Gson gson = new Gson();

    @Override
    public ByteBuffer encode(CommandMessage packet) {
        Object body = packet.getBody();
        return frame(packet.getCommand(), body == null ? null : gson.toJson(body));
    }

    /** The frame of a command and its JSON text (null for no body), ready to write. */
    public static ByteBuffer frame(short command, String json) {
        byte[] bytes = json == null ? new byte[0] : json.getBytes(ImFrame.CHARSET);
        ByteBuffer buf = ByteBuffer.allocate(ImFrame.LENGTH_SIZE + ImFrame.COMMAND_SIZE + bytes.length)
                .order(ImFrame.ORDER);
        // The length field counts the command and body, so "{}" gives 2 + 2 = 4 in a buffer of 8
        // bytes.
        buf.putInt(ImFrame.COMMAND_SIZE + bytes.length);
        buf.putShort(command);
        buf.put(bytes);
        // Leaves position at 0 and limit at the written size, which write relies on.
        buf.flip();
        return buf;
    }
}
