/*
 * Empty model that SearchPagerContract.Presenter creates for every search pager presenter.
 */
package app.net;

public class SearchPagerModel extends SearchPagerContract.Model {
}
