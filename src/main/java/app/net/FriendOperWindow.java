/*
 * Popup of actions for one friend in a list: send a message, delete the friend, or share the
 * friend's card. bindItem stores the item, wires each entry's click to a handler that captures
 * that item, hides delete where it does not apply, and then calls bind() to prepare and show the
 * window. Send and share open an activity and close the popup. Delete closes the popup and runs a
 * request through a lazily created RequestTracker, which dismiss() also cancels.
 */
package app.net;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jalnetra.michat.feature.home.friend.adapter.model.FriendItem;
import com.jalnetra.michat.feature.session.p2p.P2PSessionActivity;
import com.jalnetra.michat.feature.share.friend.ShareFriendActivity;
import com.ngooo.schhfz.R;

import java.util.Objects;

public class FriendOperWindow extends BaseOperWindow {

  private TextView sendMsgView;
  private TextView deleteFriendView;
  /**
   * Created on the first delete and reused on later ones; null until then, so dismiss() checks it
   * before cancelling.
   */
  private RequestTracker deleteRequest;
  private TextView shareView;
  private FriendItem friendItem;

  public FriendOperWindow(View anchorView) {
    super(anchorView);
  }

  @Override
  protected int layoutResId() {
    return R.layout.friend_oper_window;
  }

  @Override
  protected void bindViews() {
    sendMsgView = findView(R.id.tv_sendMsg);
    deleteFriendView = findView(R.id.tv_deleteFriend);
    shareView = findView(R.id.tv_shareOther);
  }

  @Override
  public void dismiss() {
    // The base dismiss cancels HTTP requests tagged with this window and releases resources before
    // the tracked delete request is cancelled.
    super.dismiss();
    if (deleteRequest != null) {
      deleteRequest.cancel();
    }
  }

  /**
   * Relies on the view fields set in bindViews. The item is stored before the visibility checks
   * because isSelf and isSystemFriend read the field, not the parameter. bind() runs last, so the
   * window is shown only after every listener is attached.
   */
  public void bindItem(final FriendItem friendItem) {
    this.friendItem = friendItem;

    sendMsgView.setOnClickListener(v -> onSendMsgClick(friendItem, v));

    // Delete is hidden when the row is the current user, a system friend, or when app config turns
    // friend deletion off; otherwise the click is re-attached for this item.
    if (isSelf() || isSystemFriend() || AppConfig.ConfigValues.isFriendDelBlackDisabled()) {
      deleteFriendView.setVisibility(View.GONE);
    } else {
      deleteFriendView.setVisibility(View.VISIBLE);
      deleteFriendView.setOnClickListener(v -> onDeleteClick(friendItem, v));
    }

    shareView.setOnClickListener(v -> onShareClick(friendItem, v));
    bind();
  }

  private void onSendMsgClick(final FriendItem friendItem, View v) {
    P2PSessionActivity.start(getContext(), friendItem.getUid());
    dismiss();
  }

  private void onDeleteClick(final FriendItem friendItem, View v) {
    // Assumes the popup's context is an Activity; the cast throws otherwise.
    deleteFriend(friendItem.getUid(), (Activity) getContext(), v);
  }

  private void onShareClick(final FriendItem friendItem, View v) {
    ShareFriendActivity.start(getContext(), friendItem.getUid());
    dismiss();
  }

  public void onItemBound(FriendItem friendItem) {
  }

  private boolean isSelf() {
    if (friendItem != null) {
      String friendId = friendItem.getUid();
      // Compares the string form of the current user's id with the item's uid, so a numeric id
      // such as 42 matches the uid "42".
      String myId = String.valueOf(CurrentUser.getUid());
      return myId != null && myId.equals(friendId);
    }
    return false;
  }

  private boolean isSystemFriend() {
    if (friendItem != null) {
      if (friendItem.isSystem()) {
        return true;
      }
      // Besides the isSystem flag, a uid exactly equal to "1000" is also treated as a system
      // friend.
      return Objects.equals(friendItem.getUid(), String.valueOf(1000));
    }
    return false;
  }

  private void deleteFriend(String friendId, Activity activity, View anchorView) {
    if (deleteRequest == null) {
      deleteRequest = new RequestTracker(this::getContext);
    }
    // The popup closes before the request starts. The anchor stays disabled until onFinally runs,
    // which blocks repeated delete taps meanwhile.
    dismiss();
    anchorView.setEnabled(false);

    // Integer.parseInt throws NumberFormatException if the uid is not a plain integer, so a uid
    // like "abc" aborts here before any request is sent.
    deleteRequest.deleteFriend(Integer.parseInt(friendId), false,
            new FriendDeleteTask.Callback2.Listener() {
              @Override
              public void onSuccess(String friendId) {
                onItemBound(friendItem);
              }

              @Override
              public void onError(String msg) {
                super.onError(msg);
                com.nortanex.androidutils.widget.ToastHelper.show(msg);
              }

              @Override
              public void onFinally() {
                super.onFinally();
                anchorView.setEnabled(true);
              }
            });
  }
}
