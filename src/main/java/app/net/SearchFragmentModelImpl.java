/*
 * Concrete search model with no members, used to build SearchBarPresenter.
 */
package app.net;

public class SearchFragmentModelImpl extends SearchFragmentContract.SearchFragmentModel {

}
