/*
 * Shows one group's information page and lets the user edit parts of it, handing most operations
 * to a GroupInfoPresenter built with this fragment as its GroupInfoContract2 view.
 * onActivityCreated calls presenter.init, every onStart calls presenter.refresh, and the view
 * methods setupViews, showGroupInfo, showOwner and setRightClickListener bind the loaded data and
 * click handlers to the widgets held in ViewHolder. showGroupInfo stores the user's role and
 * friend flags in fields that click handlers read later when they fire. Picked images take two
 * paths through onActivityResult: request 1333 goes through a square UCrop and is uploaded as the
 * group avatar, while request 1334 is uploaded directly as the chat background. The no-disturb and
 * pin-to-top switches, name and nickname edits each send their own request, and the edits call
 * presenter.refresh on success.
 */
package com.jalnetra.michat.feature.group.info.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.group.info.GroupInfoActivity;
import com.jalnetra.michat.feature.group.info.fragment.adapter.MemberListAdapter;
import com.jalnetra.michat.feature.group.info.fragment.adapter.MemberListItem;
import com.jalnetra.michat.feature.group.member.GroupMemberActivity;
import com.jalnetra.michat.feature.group.mgr.GroupMgrActivity;
import com.jalnetra.michat.feature.session.p2p.background.BackgroundListActivity;
import com.jalnetra.michat.feature.user.detail.UserDetailActivity;
import com.jalnetra.michat.util.StringUtils;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.nortanex.androidutils.engine.GlideImageLoader;
import com.nortanex.androidutils.listener.OnViewClickListener;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.page.TioFragment;
import com.nortanex.androidutils.util.LogUtil;
import com.nortanex.androidutils.util.PathUtil;
import com.nortanex.androidutils.widget.EditTextDialog;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.db.dao.CacheTableCrud;
import com.nortanex.db.dao.ChatLinkDao;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.request.ModifyBackgroundUploadImgReq;
import com.nortanex.httpclient.model.request.ModifyGroupNickReq;
import com.nortanex.httpclient.model.request.ModifyNameReq;
import com.nortanex.httpclient.model.request.OperReq;
import com.nortanex.httpclient.model.request.UpdateGroupAvatarReq;
import com.nortanex.httpclient.model.response.GroupInfoResp;
import com.nortanex.httpclient.model.response.GroupUserListResp;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.event.TextEvent;
import com.nortanex.qrcode.feature.qrcode_group.GroupQRCodeActivity;
import com.lanrafen.account.AccountConfig;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import app.net.AppConfig;
import app.net.BackgroundSelectDialog;
import app.net.DataCallback;
import app.net.GroupInfoContract2;
import app.net.GroupInfoPresenter;
import app.net.PicSelectDialog;

/**
 * page group info fragment
 * <p>
 * @see GroupInfoActivity
 */
public class GroupInfoFragment extends TioFragment implements GroupInfoContract2.GroupInfoView {
    /**
     * note: 操作交给 Presenter
     */
    private GroupInfoPresenter presenter;
    /**
     * Widgets looked up once in onCreateView; null before that, which is why the view methods
     * return early when it is null.
     */
    private ViewHolder views;
    /**
     * Created in setupViews with no data; getMemberAdapter returns it as is, so it is null until
     * setupViews has run.
     */
    private MemberListAdapter memberAdapter;
    /**
     * Fixed crop target in the app cache directory, set in onCreateView; UCrop writes here and
     * handleCropResult uploads this same path, so each crop overwrites the previous file.
     */
    private Uri cropUri;
    /**
     * These flags are filled by showGroupInfo; until it runs, click handlers see false here and
     * role 2 below.
     */
    boolean isManager = false;
    boolean isFriend = false;
    boolean needJoinVerify = false;
    /**
     * Default role 2 makes the member-click branch in setupViews treat the user as outside roles 1
     * and 3 until showGroupInfo sets the real value.
     */
    int groupRole = 2;

    /**
     * Builds the fragment with the group id in its arguments under "groupId"; getGroupId reads
     * that key back, so the fragment needs to be created through here.
     */
    public static GroupInfoFragment newInstance(String groupId) {
        GroupInfoFragment fragment = new GroupInfoFragment();
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getGroupId() {
        // Reads the id stored by newInstance; getGroupChatId, every request and every started
        // activity depend on it.
        return getArguments().getString("groupId");
    }

    @Override
    public String getGroupChatId() {
        // The chat id is the negated group id, e.g. "42" becomes "-42"; it keys ChatLinkDao
        // lookups, OperReq calls and complaints, and parseInt throws NumberFormatException for a
        // non-integer id.
        return String.valueOf(-Integer.parseInt(getGroupId()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is created here so that onActivityCreated and onStart, which both call it,
        // always find it set.
        presenter = new GroupInfoPresenter(this);
        View view = inflater.inflate(R.layout.tio_group_info_fragment, container, false);
        views = new ViewHolder(view);
        // The crop file lives in the cache directory, so it needs no storage permission.
        cropUri = Uri.fromFile(new File(getActivity().getCacheDir(), "cropImage.jpeg"));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so views and presenter both exist when initialisation starts.
        presenter.init();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshing on every onStart reloads the page whenever it becomes visible again, for
        // example after returning from a member, management or detail screen.
        presenter.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the view from the presenter once the widgets are gone.
        presenter.detachView();
    }

    @Override
    public TioActivity getTioActivity() {
        // The host activity must be a TioActivity, otherwise this cast throws ClassCastException.
        return (TioActivity) getActivity();
    }

    /**
     * note: 初始化视图
     */
    @Override
    public void setupViews() {
        // Both guards make setupViews a no-op if called before onCreateView has built the widgets
        // and presenter.
        if (views == null) return;
        if (presenter == null) return;

        // Starts empty; the list content arrives later through getMemberAdapter.
        memberAdapter = new MemberListAdapter(null, views.memberList);
        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Item type 2 is a button that runs its own action for this group, type 1 is a
                // member that opens user details; other types do nothing.
                MemberListItem item = (MemberListItem) memberAdapter.getData().get(position);
                if (item.getItemType() == 2) {
                    item.button.openAction(getTioActivity(), getGroupId());
                } else if (item.getItemType() == 1) {
                    // For roles 1 or 3 the flags passed are false and true; for other roles they
                    // are !isFriend and false, so role 2 with isFriend false gives true and false.
                    UserDetailActivity.startWithFriendCheck(
                            getTioActivity(),
                            String.valueOf(item.member.uid),
                            groupRole == 1 || groupRole == 3 ? false : !isFriend,
                            groupRole == 1 || groupRole == 3,
                            "group"
                    );
                }
            }
        });

        // The role here comes from the local cache, not from groupRole, and decides whether the
        // avatar row and its divider show.
        int role = CacheTableCrud.getCurrentGroupRole(getGroupId());
        if (role == 1 || role == 3) {
            //设置群头像显示
            views.avatarLayout.setVisibility(View.VISIBLE);
            views.avatarLine.setVisibility(View.VISIBLE);
        } else {
            //隐藏群头像选择
            views.avatarLayout.setVisibility(View.GONE);
            views.avatarLine.setVisibility(View.GONE);
        }

        // 删除聊天记录功能开关
        views.deleteChatRecordLayout.setVisibility(AppConfig.ConfigValues.isClearChatMsgAllowed() ? View.VISIBLE : View.GONE);

        // 清空回话框
        views.deleteChatRecordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clearChatRecord();
            }
        });
        // 投诉
        views.complaintLayout.setOnClickListener(v -> onComplaintClick(v));
        // QR Code
        views.qrCodeLayout.setVisibility(View.VISIBLE);
        // A debouncing listener ignores quick repeated taps, so only one QR code screen opens.
        views.qrCodeLayout.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                GroupQRCodeActivity.start(getTioActivity(), getGroupId());
            }
        });

        // hide group mgr button
        if (views.groupMgrLayout != null) {
            // Both management views start hidden; showGroupInfo shows them again for roles 1 and
            // 3, and these null checks allow layouts without them.
            views.groupMgrLayout.setVisibility(View.GONE);
        }
        if (views.groupMgrBottom != null) {
            views.groupMgrBottom.setVisibility(View.GONE);
        }
        //此功能在为1 或 3 时显示
        views.groupMgrLayout.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Opens the group management screen; the row is only reachable once showGroupInfo
                // has made it visible.
                GroupMgrActivity.start(getTioActivity(), getGroupId());
            }
        });
        views.avatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PicSelectDialog(getActivity()).setOnSelectListener(new PicSelectDialog.PicSelectListener() {
                    @Override
                    public void onOptionSelected(View v, int index, PicSelectDialog dialog) {
                        // Option 0 opens the camera and any other option opens the album limited
                        // to one item; both use request 1333, which onActivityResult sends to
                        // cropping.
                        if (index == 0) {
                            com.huantansheng.easyphotos.EasyPhotos.createCamera(GroupInfoFragment.this, true).setFileProviderAuthority("com.ngooo.schhfz.fileprovider").start(1333);
                        } else {
                            com.huantansheng.easyphotos.EasyPhotos.createAlbum(GroupInfoFragment.this, false, true, GlideImageLoader.getInstance())
                                    .setFileProviderAuthority("com.ngooo.schhfz.fileprovider")
                                    .setPuzzleMenu(false)
                                    .setCleanMenu(false)
                                    .setCount(1)
                                    .setGif(false)
                                    .setVideo(true)
                                    .start(1333);

                        }
                        // The dialog is dismissed once either picker has been started.
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelled(View v, PicSelectDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        views.changeBgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same "1" is passed to this dialog, to BackgroundListActivity and to the
                // background upload request.
                new BackgroundSelectDialog(getContext(), getGroupId(), "1").setOnSelectListener(new BackgroundSelectDialog.BackgroundSelectListener() {

                    @Override
                    public void onOptionSelected(View v, int index, BackgroundSelectDialog dialog) {
                        // Option 0 picks one image from the album with request 1334, which
                        // onActivityResult uploads without cropping; any other option opens the
                        // background list screen instead.
                        if (index == 0) {
                            com.huantansheng.easyphotos.EasyPhotos.createAlbum(GroupInfoFragment.this, false, true, GlideImageLoader.getInstance())
                                    .setFileProviderAuthority("com.ngooo.schhfz.fileprovider")
                                    .setPuzzleMenu(false)
                                    .setCleanMenu(false)
                                    .setCount(1)
                                    .setGif(false)
                                    .setVideo(true)
                                    .start(1334);
                        } else {
                            BackgroundListActivity.start(getActivity(), getGroupId(), "1");
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelled(View v, BackgroundSelectDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
    }

    /**
     * note: 投诉
     */
    private void onComplaintClick(View v) {
        // Complaints are filed against the negated chat id, not the raw group id.
        presenter.complain(getGroupChatId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both picker requests share result parsing and split only after the path check below.
        if (requestCode == 1333 || requestCode == 1334) {
            // A missing result intent, such as after backing out of the picker, ends handling
            // here.
            if (data == null) return;
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            boolean isOriginal = data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
            LogUtil.log("" + resultPhotos);
            // Only the first picked photo is used; an empty or missing list does nothing.
            if (resultPhotos != null && resultPhotos.size() != 0) {
                Photo photo = resultPhotos.get(0);
                // Paths that are neither images nor GIFs are dropped silently.
                if (PathUtil.isImageUrl(photo.path) || PathUtil.isGifUrl(photo.path)) {
                    // Background images skip cropping and go straight to upload.
                    if (requestCode == 1334) {
                        uploadBackground(photo.path);
                        return;
                    }
                    UCrop.Options options = new UCrop.Options();
                    options.setToolbarColor(getResources().getColor(R.color.white));
                    options.setStatusBarColor(getResources().getColor(R.color.white));
                    options.setToolbarWidgetColor(getResources().getColor(R.color.black));
                    options.setHideBottomControls(true);
                    options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                    options.setCompressionQuality(100);
                    // Crops to a 1:1 square no larger than 512x512, saved as JPEG at quality 100
                    // into cropUri, and reports back to this fragment with UCrop.REQUEST_CROP.
                    UCrop.of(photo.uri, cropUri)
                            .withAspectRatio(1, 1)//设置裁剪框比例
                            .withMaxResultSize(512, 512)// 设置裁剪后的最大图片大小
                            .withOptions(options)// 设置 option
                            .start(getActivity(), this, UCrop.REQUEST_CROP);
                }
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // Only a successful crop is uploaded; a cancelled or failed crop is ignored.
            if (resultCode == Activity.RESULT_OK) {
                handleCropResult(data);
            }
        }
    }

    /**
     * The result intent is not read; the upload takes the path of cropUri, where UCrop was told to
     * write, and any exception shows the cannot_crop_pic toast.
     */
    private void handleCropResult(Intent result) {
        try {
            uploadGroupAvatar(cropUri.getPath());
        } catch (Exception e) {
            Toast.makeText(getActivity(), getString(R.string.cannot_crop_pic), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private void uploadGroupAvatar(String path) {
        //修改头像
        UpdateGroupAvatarReq req = new UpdateGroupAvatarReq(getGroupId(), path);
        // Tagging the request with the fragment groups it under this fragment for cancellation.
        req.setCancelTag(this);
        req.post(new DataCallback<Void>() {
            @Override
            public void onDataSuccess(Void data) {
                // Success shows a toast; errors are ignored without a message.
                ToastUtils.showShort(getString(R.string.group_head_update));
            }

            @Override
            public void onDataError(String errMsg) {
            }
        });
    }

    private void uploadBackground(String path) {
        //修改背景
        ModifyBackgroundUploadImgReq req = new ModifyBackgroundUploadImgReq(getGroupId(), path, "1");
        req.setCancelTag(this);
        // Unlike the avatar upload, this goes through HttpClient.post so it can override start,
        // progress and finish callbacks.
        HttpClient.post(req, new DataCallback<String>() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                LogUtil.log("正在上传中...");
            }

            @Override
            public void onUploadProgress(Progress progress) {
                super.onUploadProgress(progress);
                LogUtil.log("uploadProgress: " + progress);
            }

            @Override
            public void onFinish() {
                // A TextEvent("1") is posted on the IM client's event bus when the upload
                // finishes, whether it succeeded or failed.
                super.onFinish();
                //上传完成
                ImClient.getInstance().getEventBus().post(new TextEvent("1"));
            }

            @Override
            public void onDataSuccess(String url) {
                LogUtil.log("上传完成: " + url);

            }

            @Override
            public void onDataError(String errMsg) {
                LogUtil.log("上传出错: " + errMsg);
                // Upload errors are both logged and shown to the user.
                ToastHelper.show(errMsg);
            }
        });
    }

    @Override
    public void setRightClickListener(boolean isQueryGroupMember, boolean isModifyGroupNick) {
        // Only a GroupInfoActivity host has the title bar used here; with any other host the right
        // icon is left untouched.
        if (!(getActivity() instanceof GroupInfoActivity)) return;
        ((GroupInfoActivity) getActivity()).getTitleBar().getIvRight().setOnClickListener(v -> onRightClick(isQueryGroupMember, isModifyGroupNick, v));
    }

    private void onRightClick(boolean isQueryGroupMember, boolean isModifyGroupNick, View v) {
        if (presenter == null) return;

        // The two flags are captured when the listener is set and forwarded unchanged to the
        // presenter's menu.
        presenter.showMoreMenu(isQueryGroupMember, isModifyGroupNick);
    }

    @Override
    public void showGroupInfo(GroupInfoResp groupInfoResp) {
        // 1. review parameter
        if (groupInfoResp == null) return;
        // Both the group and the current user's membership are required; if either is missing
        // nothing on the page changes.
        final GroupInfoResp.Group group = groupInfoResp.group;
        GroupInfoResp.GroupUser groupuser = groupInfoResp.groupuser;
        if (groupuser == null || group == null) return;
        // 2. review views
        if (views == null) return;
        if (presenter == null) return;

        // 3. start show group info
        groupRole = groupuser.grouprole;
        // Role 1 counts as owner; roles 1 and 3 count as manager; friend and join verification
        // come from flags equal to 1 and 2.
        final boolean isOwner = groupuser.grouprole == 1;
        isManager = groupuser.grouprole == 1 || groupuser.grouprole == 3;
        isFriend = group.friendflag == 1;
        needJoinVerify = group.joinmode == 2;
        // 查看所有成员
        if (!isManager && !isFriend) {
            views.viewAllMemberLayout.setVisibility(View.VISIBLE);
            views.viewAllMemberLayout.setEnabled(false);
        } else {
            views.viewAllMemberLayout.setVisibility(View.VISIBLE);
            views.viewAllMemberLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GroupMemberActivity.start(getTioActivity(), getGroupId(), groupRole, isFriend, isManager);
                }
            });
        }
        // The total member count fills the string's format slot, e.g. joinnum 25 is inserted into
        // query_all_mamber.
        views.viewAllMemberText.setText(String.format(Locale.getDefault(), getString(R.string.query_all_mamber), group.joinnum));
        // 群名
        views.groupName.setText(StringUtils.toStringOrEmpty(group.name));
        // INVISIBLE keeps the arrow's space for non-owners, and the row gets a null listener so
        // only the owner can rename.
        views.groupNameArrow.setVisibility(isOwner ? View.VISIBLE : View.INVISIBLE);
        views.groupNameLayout.setOnClickListener(isOwner ? new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The rename dialog allows at most 30 characters and 60 bytes and starts from the
                // current name.
                new EditTextDialog(getActivity())
                        .setTitle(getString(R.string.repair_group_nick))
                        .setHint(getString(R.string.good_group_nick))
                        .setPositiveText(getString(R.string.confirm))
                        .setContent(group.name)
                        .setMaxLength(30)
                        .setMaxBytes(60)
                        .setOnButtonClickListener(new EditTextDialog.OnButtonClickListener() {
                            @Override
                            public void onConfirm(View v, String et, EditTextDialog dialog) {
                                // Empty input is refused with a toast and the dialog stays open.
                                if (TextUtils.isEmpty(et)) {
                                    ToastUtils.showShort(getString(R.string.group_nick_not_empty));
                                    return;
                                }
                                final ModifyNameReq req = new ModifyNameReq(group.id, et.trim());
                                // Inside this listener this refers to the button listener, so that
                                // object becomes the cancel tag.
                                req.setCancelTag(this);
                                req.post(new DataCallback<String>() {
                                    @Override
                                    public void onDataSuccess(String data) {
                                        // Reloads the page so the new name appears.
                                        presenter.refresh();
                                    }

                                    @Override
                                    public void onDataError(String errMsg) {

                                    }
                                });

                                // The dialog closes as soon as the request is sent, without
                                // waiting for the reply.
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(View v, EditTextDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        } : null);
        // 免打扰 - 基础配置
        views.noDisturbSwitch.setChecked(Objects.requireNonNull(ChatLinkDao.findById(getGroupChatId())).getVersion() == 1);
        // The stored state is applied before this listener is attached, so showing the value does
        // not send a request on first display; requireNonNull throws if no chat link record exists
        // for the chat id.
        views.noDisturbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean cheked) {
                // A checked switch sends 1 and an unchecked one 0.
                setNoDisturb(cheked ? 1 : 0, getGroupChatId());
            }
        });

        // 聊天置顶
        views.chatTopSwitch.setChecked(Objects.requireNonNull(ChatLinkDao.findById(getGroupChatId())).getLevel() == 1);
        // The pin state comes from the record's level field, where 1 means pinned.
        views.chatTopSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setChatTop(isChecked ? 1 : 0, getGroupChatId());
            }
        });

        // 群名修改权限判断
        views.groupNameLayout.setClickable(isOwner);
        // 群介绍
        views.groupIntro.setText(StringUtils.toStringOrEmpty(group.intro));
        // The presenter gets isManager to decide what the introduction screen allows.
        views.groupIntroLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openGroupIntro(isManager, group);
            }
        });
        // 群公告
        views.groupNotice.setText(StringUtils.toStringOrEmpty(group.notice));
        // The notice row uses the same pattern, passing isManager and the group to the presenter.
        views.groupNoticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openGroupNotice(isManager, group);
            }
        });

        // 我在本群的昵称
        // 我在本群的昵称功能开关
        if (!AppConfig.ConfigValues.isBannerEnabled()) {
            // The nickname row is controlled by AppConfig.ConfigValues.isBannerEnabled; when false
            // it is hidden and no listener is set.
            views.groupNickLayout.setVisibility(View.GONE);
        } else {
            views.groupNick.setText(StringUtils.toStringOrEmpty(groupuser.groupnick));
            views.groupNickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new EditTextDialog(getActivity())
                            .setContent(groupuser.groupnick)
                            .setTitle(getString(R.string.my_group_nick))
                            .setHint(getString(R.string.good_nick))
                            .setMaxLength(20)
                            .setMaxBytes(60)
                            .setPositiveText(getString(R.string.submit))
                            .setOnButtonClickListener(new EditTextDialog.OnButtonClickListener() {
                                @Override
                                public void onConfirm(View v, String et, EditTextDialog dialog) {
                                    if (TextUtils.isEmpty(et)) {
                                        ToastUtils.showShort(getString(R.string.nick_not_empty));
                                        return;
                                    }
                                    try {
                                        // Minimum nickname size is counted in UTF-8 bytes of the
                                        // trimmed text: 4 when AccountConfig.smsEnabled, else 1;
                                        // "ab" is 2 bytes and one CJK character 3 bytes, both
                                        // under 4, while two CJK characters give 6 and pass.
                                        int nickLength = AccountConfig.smsEnabled ? 4 : 1;
                                        if (et.trim().getBytes("utf-8").length < nickLength) {
                                            ToastHelper.show(String.format(Locale.getDefault(), getString(R.string.group_nick_not_low), nickLength));
                                            return;
                                        }
                                    } catch (UnsupportedEncodingException e) {
                                        // UTF-8 is a charset every Java platform must support, so
                                        // this catch is not expected to run.
                                        e.printStackTrace();
                                    }
                                    // Past the checks the dialog closes before the request is
                                    // sent.
                                    dialog.dismiss();
                                    final ModifyGroupNickReq req = new ModifyGroupNickReq(group.id, et.trim());
                                    req.setCancelTag(this);
                                    req.post(new DataCallback<String>() {
                                        @Override
                                        public void onDataSuccess(String data) {
                                            // Reloads the page so the new nickname is displayed.
                                            presenter.refresh();
                                        }

                                        @Override
                                        public void onDataError(String errMsg) {
                                        }
                                    });

                                }

                                @Override
                                public void onCancel(View v, EditTextDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            });
        }
        // 群管理
        views.groupMgrLayout.setVisibility(isManager ? View.VISIBLE : View.GONE);
        // The divider may be absent from the layout, hence the null check, while groupMgrLayout is
        // used directly.
        if (views.groupMgrBottom != null)
            views.groupMgrBottom.setVisibility(isManager ? View.VISIBLE : View.GONE);
    }

    @Override
    public MemberListAdapter getMemberAdapter() {
        // Returns null until setupViews has created the adapter.
        return memberAdapter;
    }

    /**
     * 群主信息
     */
    @Override
    public void showOwner(GroupUserListResp.GroupMember owner) {
        // No owner or no widgets means the owner row keeps its previous text and listener.
        if (owner == null) return;
        if (views == null) return;

        final String ownerNick = owner.nick;
        final int ownerUid = owner.uid;
        views.groupOwner.setText(StringUtils.toStringOrEmpty(ownerNick));
        views.groupOwnerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The uid is captured when the owner is shown, so the listener opens that user
                // even if the fields change later.
                UserDetailActivity.start(getTioActivity(), String.valueOf(ownerUid));
            }
        });
    }

    /**
     * Only 1 pins the chat; every other value unpins it.
     */
    private void setChatTop(int position, String otherId) {
        OperReq req;
        if (position == 1) {
            req = OperReq.top(otherId, true);
        } else {
            req = OperReq.top(otherId, false);
        }
        req.setCancelTag(this);
        req.post(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String otherId) {

            }

            @Override
            public void onDataError(String errMsg) {
                // Failures are shown as a toast; the switch is not reset to its earlier state.
                ToastHelper.show(errMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void setNoDisturb(int position, String otherId) {
        // The flag is true only for 1, matching the 1 or 0 the switch passes.
        OperReq req = OperReq.noDisturb(otherId, position == 1);
        req.setCancelTag(this);
        req.post(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String otherId) {
                // Success only logs the returned value.
                Log.e("zlb", "OperReq==>" + otherId);

            }

            @Override
            public void onDataError(String errMsg) {
                ToastHelper.show(errMsg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Caches every widget the fragment touches so each lookup happens once per inflated view.
     */
    public static class ViewHolder {
        public TextView groupName;
        public TextView viewAllMemberText;
        public LinearLayout viewAllMemberLayout;
        public TextView groupNotice;
        public TextView groupIntro;
        public RecyclerView memberList;
        public RelativeLayout deleteChatRecordLayout;
        public RelativeLayout complaintLayout;

        public LinearLayout groupNameLayout;
        public LinearLayout groupNoticeLayout;
        public LinearLayout groupIntroLayout;
        public ImageView groupNameArrow;
        public LinearLayout groupOwnerLayout;
        public TextView groupOwner;
        public LinearLayout groupNickLayout;
        public TextView groupNick;
        public RelativeLayout qrCodeLayout;
        public RelativeLayout groupMgrLayout;
        /**
         * The code treats groupMgrBottom as possibly absent from the layout.
         */
        public View groupMgrBottom;
        public CheckBox noDisturbSwitch;
        public CheckBox chatTopSwitch;
        public LinearLayout avatarLayout;
        public View avatarLine;
        public LinearLayout changeBgLayout;

        /**
         * Private so only the enclosing fragment builds it, from the view inflated in
         * onCreateView.
         */
        private ViewHolder(View v) {
            groupName = v.findViewById(R.id.tv_groupName);
            viewAllMemberText = v.findViewById(R.id.tv_viewAllMember);
            viewAllMemberLayout = v.findViewById(R.id.ll_viewAllMember);
            groupIntro = v.findViewById(R.id.tv_groupIntro);
            groupNotice = v.findViewById(R.id.tv_groupNotice);
            memberList = v.findViewById(R.id.rv_memberList);
            deleteChatRecordLayout = v.findViewById(R.id.rl_deleteChatRecord);
            complaintLayout = v.findViewById(R.id.rl_complaint);

            groupNameLayout = v.findViewById(R.id.ll_groupName);
            groupNoticeLayout = v.findViewById(R.id.ll_groupNotice);
            groupIntroLayout = v.findViewById(R.id.ll_groupIntro);
            groupNameArrow = v.findViewById(R.id.iv_arrow_groupName);
            groupOwnerLayout = v.findViewById(R.id.ll_groupOwner);
            groupOwner = v.findViewById(R.id.tv_groupOwner);
            groupNickLayout = v.findViewById(R.id.ll_groupNick);
            groupNick = v.findViewById(R.id.tv_groupNick);
            qrCodeLayout = v.findViewById(R.id.rl_QRCode);
            groupMgrLayout = v.findViewById(R.id.rl_groupMgr);
            groupMgrBottom = v.findViewById(R.id.v_groupMgrBottom);
            noDisturbSwitch = v.findViewById(R.id.switch_no_distrub);
            chatTopSwitch = v.findViewById(R.id.switch_chat_top);
            avatarLayout = v.findViewById(R.id.ll_avatar);
            avatarLine = v.findViewById(R.id.view_avatar_line);
            changeBgLayout = v.findViewById(R.id.ll_changeBg);
        }
    }
}
