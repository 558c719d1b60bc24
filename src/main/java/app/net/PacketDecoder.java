/*
 * Turns the bytes of a ByteBuffer into a typed packet and may throw.
 */
package app.net;

import java.nio.ByteBuffer;

public interface PacketDecoder<P extends Packet> {

    P decode(ByteBuffer buf) throws Exception;
}
