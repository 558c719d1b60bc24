/*
 * Describes one server line by id, host, port and SSL flag, and picks the next usable line after
 * the current endpoint when switching.
 */
package com.nortanex.imclient.model;

import java.util.List;

public class ImLine {

    public final int id;
    public final String host;
    public final int port;
    public final boolean openSsl;

    public ImLine(int id, String host, int port, boolean openSsl) {
        this.id = id;
        this.host = host;
        this.port = port;
        this.openSsl = openSsl;
    }

    /**
     * Usable means a non-null, non-blank host and a positive port, and openSsl is not checked.
     */
    public boolean isUsable() {
        return host != null
                && !host.trim().isEmpty()
                && port > 0;
    }

    /**
     * The host match is exact and case-sensitive, with no trimming.
     */
    public boolean isSameEndpoint(String otherHost, int otherPort) {
        return host != null
                && host.equals(otherHost)
                && port == otherPort;
    }

    public static ImLine findNextLine(List<ImLine> lines, String currentHost, int currentPort) {
        if (lines == null) {
            return null;
        }

        int usableCount = 0;
        for (ImLine line : lines) {
            if (line != null && line.isUsable()) {
                usableCount++;
            }
        }

        // 至少两条可用线路才切换
        if (usableCount < 2) {
            return null;
        }

        int size = lines.size();
        // Stays -1 when the current endpoint is not in the list, and only the first matching entry
        // counts.
        int currentIndex = -1;
        for (int i = 0; i < size; i++) {
            ImLine line = lines.get(i);
            if (line != null && line.isSameEndpoint(currentHost, currentPort)) {
                currentIndex = i;
                break;
            }
        }

        for (int offset = 1; offset <= size; offset++) {
            // Walks the list circularly starting after currentIndex: with 3 lines and currentIndex
            // 1 it checks 2, 0, 1, and with currentIndex -1 it starts at 0.
            int index = (currentIndex + offset + size) % size;
            ImLine line = lines.get(index);
            // Entries equal to the current endpoint are skipped, so the result is null if every
            // usable entry shares it.
            if (line == null || !line.isUsable() || line.isSameEndpoint(currentHost, currentPort)) {
                continue;
            }
            return line;
        }

        return null;
    }

    @Override
    public String toString() {
        return "ImLine{" +
                id +
                ", " + host + ":" + port +
                (openSsl ? ", ssl" : "") +
                '}';
    }
}
