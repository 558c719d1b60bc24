/*
 * Serializes a typed packet into a ByteBuffer and may throw.
 */
package app.net;

import java.nio.ByteBuffer;

public interface PacketEncoder<P extends Packet> {

    ByteBuffer encode(P packet) throws Exception;

}
