/*
 * The one-argument form looks the command code up from the body with Command.of and delegates;
 * both produce a CommandMessage of code and body.
 */
package app.net;

import com.nortanex.imclient.Command;

/**
 * Wraps a body into the packet that carries it, with the command code the body's class has.
 */
public class PacketBuilder {

    /**
     * @throws IllegalArgumentException when the body's class has no command code
     */
    public static CommandMessage build(Object body) {
        return build(body, Command.of(body));
    }

    public static CommandMessage build(Object body, short command) {
        return new CommandMessage(command, body);
    }
}
