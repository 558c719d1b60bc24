package app.net;

/**
 * Marker of the contract views; each contract names the methods its presenter calls.
 */
public interface BaseView {
}
