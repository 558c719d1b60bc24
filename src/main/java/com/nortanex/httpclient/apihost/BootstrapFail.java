/*
 * Sorts an IOException into a failure category by walking its cause chain, checking exception
 * types and lower-cased messages. networkLevel marks the DNS, connect, reset and TLS categories,
 * as opposed to a read TIMEOUT, HTTP, cancellation or unknown causes.
 */
package com.nortanex.httpclient.apihost;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Locale;

import javax.net.ssl.SSLException;

enum BootstrapFail {
    DNS,
    CONNECT_TIMEOUT,
    TIMEOUT,
    REFUSED,
    UNREACHABLE,
    RESET,
    TLS,
    HTTP,
    CANCELED,
    OTHER;

    boolean networkLevel() {
        switch (this) {
            case DNS:
            case CONNECT_TIMEOUT:
            case REFUSED:
            case UNREACHABLE:
            case RESET:
            case TLS:
                return true;
            default:
                return false;
        }
    }

    static BootstrapFail classify(IOException e) {
        if (e == null) return OTHER;
        String rootMessage = toLowerNonNull(e.getMessage());
        // Only the outermost message is compared, and it must be exactly "canceled", so a
        // cancellation wrapped inside another exception is not caught here.
        if (rootMessage.equals("canceled")) return CANCELED;
        // At each level the checks run in a fixed order, and the first level that matches decides.
        // For example, a SocketTimeoutException whose message says "connection reset" yields
        // RESET, not TIMEOUT.
        for (Throwable current = e; current != null; current = current.getCause()) {
            String message = toLowerNonNull(current.getMessage());
            if (current instanceof UnknownHostException) return DNS;
            if (message.contains("reset") || message.contains("broken pipe") || message.contains("connection abort"))
                return RESET;
            if (current instanceof SocketTimeoutException)
                return message.contains("connect") ? CONNECT_TIMEOUT : TIMEOUT;
            if (current instanceof NoRouteToHostException || message.contains("unreachable"))
                return UNREACHABLE;
            // A ConnectException that matches neither message falls through to its cause.
            if (current instanceof ConnectException) {
                if (message.contains("refused")) return REFUSED;
                if (message.contains("timed out") || message.contains("timeout"))
                    return CONNECT_TIMEOUT;
            } else if (current instanceof SSLException) return TLS;
        }
        // Reached only when no level matched, so a top-level ConnectException with an unrecognised
        // message counts as UNREACHABLE.
        if (e instanceof ConnectException) return UNREACHABLE;
        if (e instanceof InterruptedIOException && rootMessage.contains("timeout")) return TIMEOUT;
        return OTHER;
    }

    private static String toLowerNonNull(String value) {
        return value == null ? "" : value.toLowerCase(Locale.ROOT);
    }
}
