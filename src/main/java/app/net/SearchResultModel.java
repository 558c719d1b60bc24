/*
 * Empty model that SearchResultContract.Presenter creates for every search result presenter.
 */
package app.net;

public class SearchResultModel extends SearchResultContract.Model {
}
