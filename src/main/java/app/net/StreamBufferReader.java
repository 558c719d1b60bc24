/*
 * Reads from an InputStream and returns the data as a ByteBuffer.
 */
package app.net;

import java.io.InputStream;
import java.nio.ByteBuffer;

public interface StreamBufferReader {

    ByteBuffer read(final InputStream in) throws Exception;

}
