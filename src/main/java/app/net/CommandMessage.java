/*
 * Holds a command code and its body unchanged, exposes the code through Packet, and prints both in
 * toString.
 */
package app.net;

/**
 * One IM packet: its command code and its body, a JSON-mapped object of the class that
 * {@link com.nortanex.imclient.Command} pairs with the code.
 */
public class CommandMessage implements Packet {

    private final short command;
    private final Object body;

    public CommandMessage(short command, Object body) {
        this.command = command;
        this.body = body;
    }

    @Override
    public short getCommand() {
        return command;
    }

    public Object getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "CommandMessage{" +
                "command=" + command +
                ", body=" + body +
                '}';
    }
}
