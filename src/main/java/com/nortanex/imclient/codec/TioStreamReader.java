/*
 * Reads exactly one frame off a blocking stream, keeping the length field at the front, so the
 * decoder receives the same layout the encoder wrote.
 */
package com.nortanex.imclient.codec;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.net.StreamBufferReader;

/**
 * Reads one whole frame (length field included) from the stream, blocking until it is complete.
 */
public class TioStreamReader implements StreamBufferReader {

    /**
     * @throws EOFException when the stream ends, also between two frames
     */
    @Override
    public ByteBuffer read(InputStream in) throws IOException {
        // Wraps only when needed; ImClient already passes a DataInputStream.
        DataInputStream din = in instanceof DataInputStream ? (DataInputStream) in : new DataInputStream(in);
        int length = din.readInt();
        // Checked before allocating, so a garbage length cannot trigger a huge buffer.
        if (length < ImFrame.COMMAND_SIZE || length > ImFrame.MAX_LENGTH) {
            throw new IOException("bad frame length " + length);
        }
        ByteBuffer buf = ByteBuffer.allocate(ImFrame.LENGTH_SIZE + length).order(ImFrame.ORDER);
        buf.putInt(length);
        // Blocks until all length bytes arrive; a stream ending partway through throws
        // EOFException.
        din.readFully(buf.array(), ImFrame.LENGTH_SIZE, length);
        // Rewinds to the start and leaves the limit at capacity, which is exactly the frame.
        buf.position(0);
        return buf;
    }
}
