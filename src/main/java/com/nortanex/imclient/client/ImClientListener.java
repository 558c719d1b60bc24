/*
 * Receives every event of the IM client's link and packet flow; all hooks are empty defaults, so a
 * listener overrides only what it needs and ignores the rest. The client calls several hooks for
 * one event, always in a fixed pair or triple, and these calls come from its link or writer thread
 * rather than the caller's.
 */
package com.nortanex.imclient.client;

import java.nio.ByteBuffer;

import app.net.Packet;

/**
 * Callbacks of the IM client. Each listener overrides the ones it needs; the client calls every
 * hook that describes what happened (e.g. a received packet reaches both handleDispatch and
 * onPacket).
 */
public interface ImClientListener {

    // ------------------ link ------------------

    /** The socket is being opened. */
    default void onConnecting() {
    }

    /** The socket is open (before the handshake is answered). */
    default void onOpen() {
    }

    /**
     * Called right after onOpen for the same opened socket.
     */
    default void onTcpOpened() {
    }

    /**
     * Called together with onDisconnected and onClose, and only after a socket had opened.
     */
    default void onTcpClosed() {
    }

    default void onWsOpened() {
    }

    default void onWsClosed() {
    }

    /** The link was lost or closed. */
    default void onDisconnected() {
    }

    default void onClose() {
    }

    /**
     * Called once when the backoff gives up, after which no more attempts are made.
     */
    default void onFailure(Exception e) {
    }

    /**
     * Called after every lost attempt while the link thread is still current.
     */
    default void onException(Exception e) {
    }

    // ------------------ packets ------------------

    /** A decoded packet arrived from the server. */
    default void handleDispatch(Packet packet) {
    }

    default void onPacket(Packet packet) {
    }

    /** A packet was written to the socket. */
    default void handleAck(Packet packet) {
    }

    default void handleReceive(Packet packet) {
    }

    /** A packet could not be sent or decoded. */
    default void handleError(Packet packet) {
    }

    /** The server echoed a heartbeat probe. */
    default void onPong(Packet packet) {
    }

    /** A heartbeat probe was sent. */
    default void onPing(Packet packet) {
    }

    default void onMessage(Packet packet) {
    }

    /** The raw frame of each packet received. */
    default void onMessage(ByteBuffer byteBuffer) {
    }

    default void onBytes(ByteBuffer buf) {
    }
}
