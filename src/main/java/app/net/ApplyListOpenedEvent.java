package app.net;

/**
 * Event posted each time the friend apply list is opened, so badges of new applies can be cleared.
 */
public class ApplyListOpenedEvent {
}
