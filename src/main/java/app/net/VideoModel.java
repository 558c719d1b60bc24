/*
 * Empty model that VideoPresenter creates for itself.
 */
package app.net;

public class VideoModel extends VideoContract.Model {
}
