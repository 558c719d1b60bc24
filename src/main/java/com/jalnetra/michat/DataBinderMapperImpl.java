/*
 * Picks the binding class to build for an inflated layout in this module, and answers the reverse
 * lookups that the data binding runtime asks for. getDataBinder narrows a layout resource id,
 * through INTERNAL_LAYOUT_ID_LOOKUP, to a local number from 1 to 45. That number selects a switch
 * case, and the case checks the root view's tag string before it constructs the matching binding.
 * getLayoutId runs the other way, from that tag string back to the resource id, using
 * InnerLayoutIdLookup, and convertBrIdToString names bindable property ids through InnerBrLookup.
 * All three tables are static, filled once when their class is initialized and only read
 * afterwards. collectDependencies returns mappers for layouts that live elsewhere, and
 * getDataBinder returns null for any layout it does not list.
 */
package com.jalnetra.michat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnetra.michat.databinding.ActivityAboutBindingImpl;
import com.jalnetra.michat.databinding.ActivityAccountSafeBindingImpl;
import com.jalnetra.michat.databinding.ActivityAtBindingImpl;
import com.jalnetra.michat.databinding.ActivityHistoryMsgBindingImpl;
import com.jalnetra.michat.databinding.ActivityShareFriendBindingImpl;
import com.jalnetra.michat.databinding.ActivityShareGroupBindingImpl;
import com.jalnetra.michat.databinding.ActivityShareMsgBindingImpl;
import com.jalnetra.michat.databinding.BindActivityBindingImpl;
import com.jalnetra.michat.databinding.FragmentNonFriendApplyBindingImpl;
import com.jalnetra.michat.databinding.FragmentShareGroupRecentBindingImpl;
import com.jalnetra.michat.databinding.FragmentShareGroupResultBindingImpl;
import com.jalnetra.michat.databinding.FragmentShareMsgRecentBindingImpl;
import com.jalnetra.michat.databinding.FragmentShareMsgResultBindingImpl;
import com.jalnetra.michat.databinding.FragmentShareSessionRecentBindingImpl;
import com.jalnetra.michat.databinding.FragmentShareSessionResultBindingImpl;
import com.jalnetra.michat.databinding.HeaderNumCountBindingImpl;
import com.jalnetra.michat.databinding.HeaderShareGroupRecentBindingImpl;
import com.jalnetra.michat.databinding.HeaderShareSessionRecentBindingImpl;
import com.jalnetra.michat.databinding.ItemHistoryMsgBindingImpl;
import com.jalnetra.michat.databinding.MainTabFragmentContainerBindingImpl;
import com.jalnetra.michat.databinding.TioAddFriendFragmentBindingImpl;
import com.jalnetra.michat.databinding.TioCallActivityBindingImpl;
import com.jalnetra.michat.databinding.TioCallAudioNtfFragmentBindingImpl;
import com.jalnetra.michat.databinding.TioCallAudioReqFragmentBindingImpl;
import com.jalnetra.michat.databinding.TioCallVideoNtfFragmentBindingImpl;
import com.jalnetra.michat.databinding.TioCallVideoReqFragmentBindingImpl;
import com.jalnetra.michat.databinding.TioChatFragmentBindingImpl;
import com.jalnetra.michat.databinding.TioCurrInfoActivityBindingImpl;
import com.jalnetra.michat.databinding.TioFriendFragmentBindingImpl;
import com.jalnetra.michat.databinding.TioFriendInfoFragmentBindingImpl;
import com.jalnetra.michat.databinding.TioGroupMgrActivityBindingImpl;
import com.jalnetra.michat.databinding.TioHomeTitleBarBindingImpl;
import com.jalnetra.michat.databinding.TioLoginActivityBindingImpl;
import com.jalnetra.michat.databinding.TioMainActivityBindingImpl;
import com.jalnetra.michat.databinding.TioMyselfInfoFragmentBindingImpl;
import com.jalnetra.michat.databinding.TioP2pMoreinfoBottomDialogBindingImpl;
import com.jalnetra.michat.databinding.TioRegisterActivityBindingImpl;
import com.jalnetra.michat.databinding.TioRetrievePwdActivityBindingImpl;
import com.jalnetra.michat.databinding.TioSilentMgrActivityBindingImpl;
import com.jalnetra.michat.databinding.TioUserFragment2BindingImpl;
import com.jalnetra.michat.databinding.TioUserFragment3BindingImpl;
import com.jalnetra.michat.databinding.TioUserFragmentBindingImpl;
import com.jalnetra.michat.databinding.TioUserInfoActivityBindingImpl;
import com.jalnetra.michat.databinding.TioVideoPlayerActivityBindingImpl;
import com.jalnetra.michat.databinding.TitlebarSessionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout handled here appears in four places that must agree: a LAYOUT_ constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case in getDataBinder with its expected tag, and an entry in
 * InnerLayoutIdLookup keyed by that same tag. If the lookup entry or the case is missing,
 * getDataBinder returns null for that layout. If the tags differ between the case and the table, a
 * valid view throws. If the table entry is missing, getLayoutId reports 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold,
   * and getDataBinder reads 0 as "not listed here". No constant may therefore be 0. The values
   * only need to be distinct and to match the switch cases; they follow the alphabetical order of
   * the layout names.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTSAFE = 2;

  private static final int LAYOUT_ACTIVITYAT = 3;

  private static final int LAYOUT_ACTIVITYHISTORYMSG = 4;

  private static final int LAYOUT_ACTIVITYSHAREFRIEND = 5;

  private static final int LAYOUT_ACTIVITYSHAREGROUP = 6;

  private static final int LAYOUT_ACTIVITYSHAREMSG = 7;

  private static final int LAYOUT_BINDACTIVITY = 8;

  private static final int LAYOUT_FRAGMENTNONFRIENDAPPLY = 9;

  private static final int LAYOUT_FRAGMENTSHAREGROUPRECENT = 10;

  private static final int LAYOUT_FRAGMENTSHAREGROUPRESULT = 11;

  private static final int LAYOUT_FRAGMENTSHAREMSGRECENT = 12;

  private static final int LAYOUT_FRAGMENTSHAREMSGRESULT = 13;

  private static final int LAYOUT_FRAGMENTSHARESESSIONRECENT = 14;

  private static final int LAYOUT_FRAGMENTSHARESESSIONRESULT = 15;

  private static final int LAYOUT_HEADERNUMCOUNT = 16;

  private static final int LAYOUT_HEADERSHAREGROUPRECENT = 17;

  private static final int LAYOUT_HEADERSHARESESSIONRECENT = 18;

  private static final int LAYOUT_ITEMHISTORYMSG = 19;

  private static final int LAYOUT_MAINTABFRAGMENTCONTAINER = 20;

  private static final int LAYOUT_TIOADDFRIENDFRAGMENT = 21;

  private static final int LAYOUT_TIOCALLACTIVITY = 22;

  private static final int LAYOUT_TIOCALLAUDIONTFFRAGMENT = 23;

  private static final int LAYOUT_TIOCALLAUDIOREQFRAGMENT = 24;

  private static final int LAYOUT_TIOCALLVIDEONTFFRAGMENT = 25;

  private static final int LAYOUT_TIOCALLVIDEOREQFRAGMENT = 26;

  private static final int LAYOUT_TIOCHATFRAGMENT = 27;

  private static final int LAYOUT_TIOCURRINFOACTIVITY = 28;

  private static final int LAYOUT_TIOFRIENDFRAGMENT = 29;

  private static final int LAYOUT_TIOFRIENDINFOFRAGMENT = 30;

  private static final int LAYOUT_TIOGROUPMGRACTIVITY = 31;

  private static final int LAYOUT_TIOHOMETITLEBAR = 32;

  private static final int LAYOUT_TIOLOGINACTIVITY = 33;

  private static final int LAYOUT_TIOMAINACTIVITY = 34;

  private static final int LAYOUT_TIOMYSELFINFOFRAGMENT = 35;

  private static final int LAYOUT_TIOP2PMOREINFOBOTTOMDIALOG = 36;

  private static final int LAYOUT_TIOREGISTERACTIVITY = 37;

  private static final int LAYOUT_TIORETRIEVEPWDACTIVITY = 38;

  private static final int LAYOUT_TIOSILENTMGRACTIVITY = 39;

  private static final int LAYOUT_TIOUSERFRAGMENT = 40;

  private static final int LAYOUT_TIOUSERFRAGMENT2 = 41;

  private static final int LAYOUT_TIOUSERFRAGMENT3 = 42;

  private static final int LAYOUT_TIOUSERINFOACTIVITY = 43;

  private static final int LAYOUT_TIOVIDEOPLAYERACTIVITY = 44;

  /**
   * 45 is both the highest local id and the number of layouts, which is why the two lookup
   * collections are created with capacity 45. A new layout would take 46.
   */
  private static final int LAYOUT_TITLEBARSESSION = 45;

  /**
   * Keyed by R.layout resource ids, which are large and scattered integers, so a SparseIntArray is
   * used instead of an array indexed by id. It is filled once in the static block below and only
   * read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // Each put pairs a layout resource with its local id. For example, R.layout.activity_about
    // maps to 1, which later selects the LAYOUT_ACTIVITYABOUT case. Putting the same layout twice
    // would keep only the last value, because put replaces an existing key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_safe, LAYOUT_ACTIVITYACCOUNTSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_at, LAYOUT_ACTIVITYAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_msg, LAYOUT_ACTIVITYHISTORYMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_friend, LAYOUT_ACTIVITYSHAREFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_group, LAYOUT_ACTIVITYSHAREGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_msg, LAYOUT_ACTIVITYSHAREMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bind_activity, LAYOUT_BINDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_non_friend_apply, LAYOUT_FRAGMENTNONFRIENDAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_group_recent, LAYOUT_FRAGMENTSHAREGROUPRECENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_group_result, LAYOUT_FRAGMENTSHAREGROUPRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_msg_recent, LAYOUT_FRAGMENTSHAREMSGRECENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_msg_result, LAYOUT_FRAGMENTSHAREMSGRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_session_recent, LAYOUT_FRAGMENTSHARESESSIONRECENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_session_result, LAYOUT_FRAGMENTSHARESESSIONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_num_count, LAYOUT_HEADERNUMCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_share_group_recent, LAYOUT_HEADERSHAREGROUPRECENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_share_session_recent, LAYOUT_HEADERSHARESESSIONRECENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_msg, LAYOUT_ITEMHISTORYMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_fragment_container, LAYOUT_MAINTABFRAGMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tio_add_friend_fragment, LAYOUT_TIOADDFRIENDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tio_call_activity, LAYOUT_TIOCALLACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tio_call_audio_ntf_fragment, LAYOUT_TIOCALLAUDIONTFFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tio_call_audio_req_fragment, LAYOUT_TIOCALLAUDIOREQFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tio_call_video_ntf_fragment, LAYOUT_TIOCALLVIDEONTFFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tio_call_video_req_fragment, LAYOUT_TIOCALLVIDEOREQFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tio_chat_fragment, LAYOUT_TIOCHATFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tio_curr_info_activity, LAYOUT_TIOCURRINFOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tio_friend_fragment, LAYOUT_TIOFRIENDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tio_friend_info_fragment, LAYOUT_TIOFRIENDINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tio_group_mgr_activity, LAYOUT_TIOGROUPMGRACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tio_home_title_bar, LAYOUT_TIOHOMETITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tio_login_activity, LAYOUT_TIOLOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tio_main_activity, LAYOUT_TIOMAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tio_myself_info_fragment, LAYOUT_TIOMYSELFINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tio_p2p_moreinfo_bottom_dialog, LAYOUT_TIOP2PMOREINFOBOTTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tio_register_activity, LAYOUT_TIOREGISTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tio_retrieve_pwd_activity, LAYOUT_TIORETRIEVEPWDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tio_silent_mgr_activity, LAYOUT_TIOSILENTMGRACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tio_user_fragment, LAYOUT_TIOUSERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tio_user_fragment2, LAYOUT_TIOUSERFRAGMENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tio_user_fragment3, LAYOUT_TIOUSERFRAGMENT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tio_user_info_activity, LAYOUT_TIOUSERINFOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tio_video_player_activity, LAYOUT_TIOVIDEOPLAYERACTIVITY);
    // Last of 45 puts, one for each LAYOUT_ constant, so every case in getDataBinder can be
    // reached from some resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.titlebar_session, LAYOUT_TITLEBARSESSION);
  }

  /**
   * Builds the binding for a single inflated root view. For a layoutId not listed in this module
   * the result is null. For a listed layout it either returns a new binding or throws, and it does
   * not return null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: layoutId = R.layout.tio_chat_fragment gives 27. A resource id that was never put
    // into the table, including one owned by another module, gives 0 and goes straight to the null
    // return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once, before the switch. Each case compares it with a fixed string of the
      // form layout/<name>_0, so a root view whose tag is not exactly that string cannot be bound
      // here.
      final Object tag = view.getTag();
      // A null tag throws before any case runs, so the per-case messages below only ever report a
      // non-null tag that failed to match.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is exactly one case for each value from 1 to 45, so a nonzero lookup result always
      // lands in a case, and no default branch is needed.
      switch(localizedLayoutId) {
        // Example: a root view from activity_about tagged layout/activity_about_0 yields a new
        // ActivityAboutBindingImpl built from the given component and view.
        case  LAYOUT_ACTIVITYABOUT: {
          // equals is called on the literal, so the tag may be any Object. A non-String tag, or a
          // String with another name or suffix such as layout/activity_about_1, is simply unequal
          // and reaches the exception below.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // Throwing here, rather than returning null, keeps a mistagged view from looking like a
          // layout this mapper does not own. The message names the expected layout and echoes the
          // tag it received.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTSAFE: {
          if ("layout/activity_account_safe_0".equals(tag)) {
            return new ActivityAccountSafeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_safe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAT: {
          if ("layout/activity_at_0".equals(tag)) {
            return new ActivityAtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_at is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYMSG: {
          if ("layout/activity_history_msg_0".equals(tag)) {
            return new ActivityHistoryMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREFRIEND: {
          if ("layout/activity_share_friend_0".equals(tag)) {
            return new ActivityShareFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREGROUP: {
          if ("layout/activity_share_group_0".equals(tag)) {
            return new ActivityShareGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREMSG: {
          if ("layout/activity_share_msg_0".equals(tag)) {
            return new ActivityShareMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_msg is invalid. Received: " + tag);
        }
        // bind_activity does not share the activity_ prefix, so its tag is layout/bind_activity_0.
        // Its id, 8, comes from alphabetical order, not from grouping with the other activities.
        case  LAYOUT_BINDACTIVITY: {
          if ("layout/bind_activity_0".equals(tag)) {
            return new BindActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNONFRIENDAPPLY: {
          if ("layout/fragment_non_friend_apply_0".equals(tag)) {
            return new FragmentNonFriendApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_non_friend_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREGROUPRECENT: {
          if ("layout/fragment_share_group_recent_0".equals(tag)) {
            return new FragmentShareGroupRecentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_group_recent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREGROUPRESULT: {
          if ("layout/fragment_share_group_result_0".equals(tag)) {
            return new FragmentShareGroupResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_group_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREMSGRECENT: {
          if ("layout/fragment_share_msg_recent_0".equals(tag)) {
            return new FragmentShareMsgRecentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_msg_recent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREMSGRESULT: {
          if ("layout/fragment_share_msg_result_0".equals(tag)) {
            return new FragmentShareMsgResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_msg_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARESESSIONRECENT: {
          if ("layout/fragment_share_session_recent_0".equals(tag)) {
            return new FragmentShareSessionRecentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_session_recent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARESESSIONRESULT: {
          if ("layout/fragment_share_session_result_0".equals(tag)) {
            return new FragmentShareSessionResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_session_result is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERNUMCOUNT: {
          if ("layout/header_num_count_0".equals(tag)) {
            return new HeaderNumCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_num_count is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERSHAREGROUPRECENT: {
          if ("layout/header_share_group_recent_0".equals(tag)) {
            return new HeaderShareGroupRecentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_share_group_recent is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERSHARESESSIONRECENT: {
          if ("layout/header_share_session_recent_0".equals(tag)) {
            return new HeaderShareSessionRecentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_share_session_recent is invalid. Received: " + tag);
        }
        // As in every case, each call constructs a fresh binding object; nothing here caches or
        // reuses an earlier binding for the same view.
        case  LAYOUT_ITEMHISTORYMSG: {
          if ("layout/item_history_msg_0".equals(tag)) {
            return new ItemHistoryMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABFRAGMENTCONTAINER: {
          if ("layout/main_tab_fragment_container_0".equals(tag)) {
            return new MainTabFragmentContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_fragment_container is invalid. Received: " + tag);
        }
        case  LAYOUT_TIOADDFRIENDFRAGMENT: {
          if ("layout/tio_add_friend_fragment_0".equals(tag)) {
            return new TioAddFriendFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_add_friend_fragment is invalid. Received: " + tag);
        }
        // The call layouts, local ids 22 to 26, are five separate cases. Each audio or video,
        // request or notification fragment has its own tag string and binding class.
        case  LAYOUT_TIOCALLACTIVITY: {
          if ("layout/tio_call_activity_0".equals(tag)) {
            return new TioCallActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_call_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TIOCALLAUDIONTFFRAGMENT: {
          if ("layout/tio_call_audio_ntf_fragment_0".equals(tag)) {
            return new TioCallAudioNtfFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_call_audio_ntf_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TIOCALLAUDIOREQFRAGMENT: {
          if ("layout/tio_call_audio_req_fragment_0".equals(tag)) {
            return new TioCallAudioReqFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_call_audio_req_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TIOCALLVIDEONTFFRAGMENT: {
          if ("layout/tio_call_video_ntf_fragment_0".equals(tag)) {
            return new TioCallVideoNtfFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_call_video_ntf_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TIOCALLVIDEOREQFRAGMENT: {
          if ("layout/tio_call_video_req_fragment_0".equals(tag)) {
            return new TioCallVideoReqFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_call_video_req_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TIOCHATFRAGMENT: {
          if ("layout/tio_chat_fragment_0".equals(tag)) {
            return new TioChatFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_chat_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TIOCURRINFOACTIVITY: {
          if ("layout/tio_curr_info_activity_0".equals(tag)) {
            return new TioCurrInfoActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_curr_info_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TIOFRIENDFRAGMENT: {
          if ("layout/tio_friend_fragment_0".equals(tag)) {
            return new TioFriendFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_friend_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TIOFRIENDINFOFRAGMENT: {
          if ("layout/tio_friend_info_fragment_0".equals(tag)) {
            return new TioFriendInfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_friend_info_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TIOGROUPMGRACTIVITY: {
          if ("layout/tio_group_mgr_activity_0".equals(tag)) {
            return new TioGroupMgrActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_group_mgr_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TIOHOMETITLEBAR: {
          if ("layout/tio_home_title_bar_0".equals(tag)) {
            return new TioHomeTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_home_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_TIOLOGINACTIVITY: {
          if ("layout/tio_login_activity_0".equals(tag)) {
            return new TioLoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TIOMAINACTIVITY: {
          if ("layout/tio_main_activity_0".equals(tag)) {
            return new TioMainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TIOMYSELFINFOFRAGMENT: {
          if ("layout/tio_myself_info_fragment_0".equals(tag)) {
            return new TioMyselfInfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_myself_info_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TIOP2PMOREINFOBOTTOMDIALOG: {
          if ("layout/tio_p2p_moreinfo_bottom_dialog_0".equals(tag)) {
            return new TioP2pMoreinfoBottomDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_p2p_moreinfo_bottom_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TIOREGISTERACTIVITY: {
          if ("layout/tio_register_activity_0".equals(tag)) {
            return new TioRegisterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_register_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TIORETRIEVEPWDACTIVITY: {
          if ("layout/tio_retrieve_pwd_activity_0".equals(tag)) {
            return new TioRetrievePwdActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_retrieve_pwd_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TIOSILENTMGRACTIVITY: {
          if ("layout/tio_silent_mgr_activity_0".equals(tag)) {
            return new TioSilentMgrActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_silent_mgr_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TIOUSERFRAGMENT: {
          if ("layout/tio_user_fragment_0".equals(tag)) {
            return new TioUserFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_user_fragment is invalid. Received: " + tag);
        }
        // tio_user_fragment, tio_user_fragment2 and tio_user_fragment3 are three distinct layouts.
        // The digit is part of the name, so layout/tio_user_fragment2_0 matches only this case,
        // never the one for tio_user_fragment.
        case  LAYOUT_TIOUSERFRAGMENT2: {
          if ("layout/tio_user_fragment2_0".equals(tag)) {
            return new TioUserFragment2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_user_fragment2 is invalid. Received: " + tag);
        }
        case  LAYOUT_TIOUSERFRAGMENT3: {
          if ("layout/tio_user_fragment3_0".equals(tag)) {
            return new TioUserFragment3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_user_fragment3 is invalid. Received: " + tag);
        }
        case  LAYOUT_TIOUSERINFOACTIVITY: {
          if ("layout/tio_user_info_activity_0".equals(tag)) {
            return new TioUserInfoActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_user_info_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TIOVIDEOPLAYERACTIVITY: {
          if ("layout/tio_video_player_activity_0".equals(tag)) {
            return new TioVideoPlayerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_video_player_activity is invalid. Received: " + tag);
        }
        // Last case, for local id 45. A layout added later needs its own case here, or its nonzero
        // id would fall out of the switch to the null return.
        case  LAYOUT_TITLEBARSESSION: {
          if ("layout/titlebar_session_0".equals(tag)) {
            return new TitlebarSessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for titlebar_session is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, that is, for a layout id this module does not list.
    // Every id from 1 to 45 has a case that returns or throws.
    return null;
  }

  /**
   * Variant that receives several root views, as the data binding library passes for a layout
   * whose root is a merge tag. Only the first view's tag is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so index 0 used below is always within
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method. For a listed layout, a null tag on the first view
    // throws; for an unlisted layout the tag is never read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // None of the 45 layouts has a multi-view case, so every call that does not throw ends here
    // with null. That covers unlisted layouts, empty input, and listed layouts whose first view
    // carries a tag.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. It maps a tag such as layout/tio_login_activity_0
   * to R.layout.tio_login_activity. It returns 0 for a null tag or for any tag not in the table,
   * including one with a different suffix. 0 is the same value the forward lookup uses for "not
   * listed".
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0 without touching the lookup table or initializing its holder class.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes that holder class, so the 45 string
    // keys are built only once some caller needs the reverse lookup.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, so an unknown tag gives 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a bindable property id to its name: 0 gives _all, 1 gives data, 2 gives view and 3 gives
   * vm. Any other id returns null, because SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call triggers the one-time static setup of InnerBrLookup; later calls only read
    // the filled array.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns mappers for layouts that come from the data binding base adapters library and from
   * five other modules, so layouts absent from this class can be resolved by them. Each call
   * builds a new list holding new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 equals the number of adds below, so the list does not grow while being filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanrafen.account.DataBinderMapperImpl());
    result.add(new com.nortanex.androidutils.DataBinderMapperImpl());
    result.add(new com.nortanex.audiorecord.DataBinderMapperImpl());
    result.add(new com.nortanex.qrcode.DataBinderMapperImpl());
    result.add(new com.nortanex.wallet.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is created only when convertBrIdToString first reads sKeys. Java
   * initializes a nested class on first access to its static fields, and runs that setup once even
   * if several threads make the first call together.
   */
  private static class InnerBrLookup {
    /**
     * Keys are the consecutive ids 0 to 3, stored in a SparseArray created with room for exactly
     * those four.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0, _all, is the name data binding uses for a change to every property. The other three
      // are the bindable variable names this module's layouts declare.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "view");
      sKeys.put(3, "vm");
    }
  }

  /**
   * Holder class for the tag-to-resource table read by getLayoutId. Like InnerBrLookup, it is set
   * up on first access and only read after that.
   */
  private static class InnerLayoutIdLookup {
    /**
     * One entry for each tag checked in getDataBinder, so the map holds 45 keys.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Each key must match, character for character, the string compared in the corresponding
      // getDataBinder case, so that a tag accepted there maps back to the same layout here. For
      // example, layout/activity_about_0 returns R.layout.activity_about, the same resource that
      // INTERNAL_LAYOUT_ID_LOOKUP maps to local id 1.
      sKeys.put("layout/activity_about_0", com.jalnetra.michat.R.layout.activity_about);
      sKeys.put("layout/activity_account_safe_0", com.jalnetra.michat.R.layout.activity_account_safe);
      sKeys.put("layout/activity_at_0", com.jalnetra.michat.R.layout.activity_at);
      sKeys.put("layout/activity_history_msg_0", com.jalnetra.michat.R.layout.activity_history_msg);
      sKeys.put("layout/activity_share_friend_0", com.jalnetra.michat.R.layout.activity_share_friend);
      sKeys.put("layout/activity_share_group_0", com.jalnetra.michat.R.layout.activity_share_group);
      sKeys.put("layout/activity_share_msg_0", com.jalnetra.michat.R.layout.activity_share_msg);
      sKeys.put("layout/bind_activity_0", com.jalnetra.michat.R.layout.bind_activity);
      sKeys.put("layout/fragment_non_friend_apply_0", com.jalnetra.michat.R.layout.fragment_non_friend_apply);
      sKeys.put("layout/fragment_share_group_recent_0", com.jalnetra.michat.R.layout.fragment_share_group_recent);
      sKeys.put("layout/fragment_share_group_result_0", com.jalnetra.michat.R.layout.fragment_share_group_result);
      sKeys.put("layout/fragment_share_msg_recent_0", com.jalnetra.michat.R.layout.fragment_share_msg_recent);
      sKeys.put("layout/fragment_share_msg_result_0", com.jalnetra.michat.R.layout.fragment_share_msg_result);
      sKeys.put("layout/fragment_share_session_recent_0", com.jalnetra.michat.R.layout.fragment_share_session_recent);
      sKeys.put("layout/fragment_share_session_result_0", com.jalnetra.michat.R.layout.fragment_share_session_result);
      sKeys.put("layout/header_num_count_0", com.jalnetra.michat.R.layout.header_num_count);
      sKeys.put("layout/header_share_group_recent_0", com.jalnetra.michat.R.layout.header_share_group_recent);
      sKeys.put("layout/header_share_session_recent_0", com.jalnetra.michat.R.layout.header_share_session_recent);
      sKeys.put("layout/item_history_msg_0", com.jalnetra.michat.R.layout.item_history_msg);
      sKeys.put("layout/main_tab_fragment_container_0", com.jalnetra.michat.R.layout.main_tab_fragment_container);
      sKeys.put("layout/tio_add_friend_fragment_0", com.jalnetra.michat.R.layout.tio_add_friend_fragment);
      sKeys.put("layout/tio_call_activity_0", com.jalnetra.michat.R.layout.tio_call_activity);
      sKeys.put("layout/tio_call_audio_ntf_fragment_0", com.jalnetra.michat.R.layout.tio_call_audio_ntf_fragment);
      sKeys.put("layout/tio_call_audio_req_fragment_0", com.jalnetra.michat.R.layout.tio_call_audio_req_fragment);
      sKeys.put("layout/tio_call_video_ntf_fragment_0", com.jalnetra.michat.R.layout.tio_call_video_ntf_fragment);
      sKeys.put("layout/tio_call_video_req_fragment_0", com.jalnetra.michat.R.layout.tio_call_video_req_fragment);
      sKeys.put("layout/tio_chat_fragment_0", com.jalnetra.michat.R.layout.tio_chat_fragment);
      sKeys.put("layout/tio_curr_info_activity_0", com.jalnetra.michat.R.layout.tio_curr_info_activity);
      sKeys.put("layout/tio_friend_fragment_0", com.jalnetra.michat.R.layout.tio_friend_fragment);
      sKeys.put("layout/tio_friend_info_fragment_0", com.jalnetra.michat.R.layout.tio_friend_info_fragment);
      sKeys.put("layout/tio_group_mgr_activity_0", com.jalnetra.michat.R.layout.tio_group_mgr_activity);
      sKeys.put("layout/tio_home_title_bar_0", com.jalnetra.michat.R.layout.tio_home_title_bar);
      sKeys.put("layout/tio_login_activity_0", com.jalnetra.michat.R.layout.tio_login_activity);
      sKeys.put("layout/tio_main_activity_0", com.jalnetra.michat.R.layout.tio_main_activity);
      sKeys.put("layout/tio_myself_info_fragment_0", com.jalnetra.michat.R.layout.tio_myself_info_fragment);
      sKeys.put("layout/tio_p2p_moreinfo_bottom_dialog_0", com.jalnetra.michat.R.layout.tio_p2p_moreinfo_bottom_dialog);
      sKeys.put("layout/tio_register_activity_0", com.jalnetra.michat.R.layout.tio_register_activity);
      sKeys.put("layout/tio_retrieve_pwd_activity_0", com.jalnetra.michat.R.layout.tio_retrieve_pwd_activity);
      sKeys.put("layout/tio_silent_mgr_activity_0", com.jalnetra.michat.R.layout.tio_silent_mgr_activity);
      sKeys.put("layout/tio_user_fragment_0", com.jalnetra.michat.R.layout.tio_user_fragment);
      sKeys.put("layout/tio_user_fragment2_0", com.jalnetra.michat.R.layout.tio_user_fragment2);
      sKeys.put("layout/tio_user_fragment3_0", com.jalnetra.michat.R.layout.tio_user_fragment3);
      sKeys.put("layout/tio_user_info_activity_0", com.jalnetra.michat.R.layout.tio_user_info_activity);
      sKeys.put("layout/tio_video_player_activity_0", com.jalnetra.michat.R.layout.tio_video_player_activity);
      // Final entry. Its key is the tag checked by the LAYOUT_TITLEBARSESSION case, which
      // completes the 45 pairs that mirror the forward lookup.
      sKeys.put("layout/titlebar_session_0", com.jalnetra.michat.R.layout.titlebar_session);
    }
  }
}
