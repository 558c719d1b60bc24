/*
 * Plays another user's client against the IM server over a raw TCP socket. The constructor gets a
 * session token, sends the handshake frame and reads the reply on the calling thread, then hands
 * the input stream to a daemon thread that parses frames into a queue. send encodes and writes one
 * frame; next drains the queue until a frame of the wanted command turns up. Both need the
 * constructor to have finished, and close ends the socket, which also stops the reader thread.
 */
package com.jalnetra.michat;

import static org.junit.Assert.assertEquals;

import com.jalnetra.michat.server.StubData;
import com.jalnetra.michat.server.StubServer;
import com.jalnetra.michat.server.im.ImModule;
import com.nortanex.imclient.Command;
import com.nortanex.imclient.codec.TioPacketDecoder;
import com.nortanex.imclient.codec.TioPacketEncoder;
import com.nortanex.imclient.codec.TioStreamReader;

import org.robolectric.shadows.ShadowLooper;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.net.Md5Util;
import app.net.SessionKeyStore;

/**
 * Another user's app in a test: a bare socket on the stand-in's IM server that signs in with the
 * user's session and speaks the client's frames; a thread queues what arrives.
 */
public class BareImSocket implements Closeable {
    private final Socket socket;
    private final OutputStream out;
    /**
     * Filled only by the reader thread and drained by next(), so the two threads share nothing
     * else.
     */
    private final BlockingQueue<ByteBuffer> received = new LinkedBlockingQueue<>();

    public BareImSocket(StubServer server, StubData.User user) throws Exception {
        // login makes a session token for the user in the stub server's data.
        String token = server.data().login(user);
        socket = new Socket("127.0.0.1", ImModule.server().getPort());
        out = socket.getOutputStream();
        // The signed text joins the token, three null values that become the word "null", the
        // device type 2 and the cached key, in that order; the JSON below carries the same token
        // and device type.
        String sign = Md5Util.md5Hex(token + null + null + 2 + null + SessionKeyStore.getCachedKey());
        send(Command.HANDSHAKE_REQ, "{\"token\":\"" + token
                + "\",\"devicetype\":2,\"sign\":\"" + sign + "\",\"mobileInfo\":{\"devicetype\":2}}");
        DataInputStream in = new DataInputStream(socket.getInputStream());
        // The handshake reply is read here, before the reader thread starts, so it is never
        // queued, and a wrong reply fails the constructor.
        assertEquals(Command.HANDSHAKE_RESP, TioPacketDecoder.command(new TioStreamReader().read(in)));
        Thread reader = new Thread(() -> {
            TioStreamReader frames = new TioStreamReader();
            try {
                while (true) received.add(frames.read(in));
            } catch (Exception closed) {
                // the test closed the socket
            }
        });
        // Daemon, so a reader blocked on a socket that was never closed does not keep the JVM
        // alive.
        reader.setDaemon(true);
        reader.start();
    }

    public void send(short command, String json) throws IOException {
        ByteBuffer frame = TioPacketEncoder.frame(command, json);
        // Only the bytes up to the buffer's limit are written, since the backing array may be
        // larger than the frame.
        out.write(Arrays.copyOf(frame.array(), frame.limit()));
        out.flush();
    }

    /** The body of the next frame of the kind that arrived (other frames are skipped); null when none came. */
    public String next(short command) throws Exception {
        // Up to 100 polls of 50 ms, about 5 s, with the main looper idled each time; frames of
        // other commands are taken off the queue and dropped, so a later call cannot see them.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            ByteBuffer frame = received.poll(50, TimeUnit.MILLISECONDS);
            if (frame != null && TioPacketDecoder.command(frame) == command) {
                return TioPacketDecoder.json(frame);
            }
        }
        return null;
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
