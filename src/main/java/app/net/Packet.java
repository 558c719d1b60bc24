/*
 * Identifies a packet by its short command code.
 */
package app.net;

public interface Packet {

    short getCommand();

}
