/*
 * Plays one video in a StandardGSYVideoPlayer and offers a bottom sheet for saving the video or
 * sending it to a friend. play stores the URL and share ids, then reaches setupPlayer. On Android
 * 10 and up it gets there directly; below that it first goes through a storage permission request.
 * setupPlayer wires the error, back, fullscreen and long-press handlers and starts playback. The
 * player and OrientationUtils exist only after setupPlayer runs, so pause, resume, back handling
 * and onDestroy check them for null. The save sheet reads the stored URL and share ids.
 */
package app.net;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.utils.DownloadFileUtils;
import com.ngooo.schhfz.R;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.nortanex.androidutils.util.LogUtil;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.event.StringPairEvent;

import java.util.Arrays;
import java.util.List;

public class VideoPresenter extends VideoContract.Presenter {

    // ========== 属性 ==========
    private String videoUrl;
    /**
     * The send-to-friend option posts an event only when this and shareUserId are both non-null.
     */
    private String shareId;
    private String shareUserId;
    private StandardGSYVideoPlayer player;
    /**
     * Created in setupPlayer from the view's Activity. Fullscreen clicks use it, and
     * handleBackPressed reads its screen type.
     */
    private OrientationUtils orientationUtils;

    // ========== 生命周期 ==========
    public VideoPresenter(VideoContract.View2 mView) {
        super(new VideoModel(), mView, false);
    }

    // ========== 数据加载 ==========
    public void play(StandardGSYVideoPlayer player, String videoUrl, String shareId, String shareUserId) {
        this.shareId = shareId;
        this.shareUserId = shareUserId;
        this.videoUrl = videoUrl;
        // The fields are set before playback so the save sheet has them whatever the permission
        // step does.
        checkPermissionAndPlay(player, videoUrl);
    }

    // 验证权限并播放
    private void checkPermissionAndPlay(StandardGSYVideoPlayer player, String videoUrl) {
        // Android 10 及以上不申请权限，直接播放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Posting to the player's queue runs setup on the UI thread after the current work,
            // not inside play itself.
            player.post(() -> playAfterPermission(player, videoUrl));
            return;
        }

        // 执行传统权限申请流程
        PermissionUtils.permission(PermissionHelper.getStoragePermissions())
                .rationale(VideoPresenter::grantPermission)
                .callback((allGranted, grantedList, deniedForeverList, deniedList) -> onPermissionResult(player, videoUrl, allGranted, grantedList, deniedForeverList, deniedList))
                .request();
    }

    // 直接播放
    private void playAfterPermission(StandardGSYVideoPlayer player, String videoUrl) {
        setupPlayer(player, videoUrl);
    }

    // 请求权限
    private static void grantPermission(
            UtilsTransActivity activity,
            PermissionUtils.OnRationaleListener.ShouldRequest callback) {
        // Each rationale prompt is answered by requesting again right away, with no explanation
        // shown.
        callback.again(true);
    }

    // 回调结果
    private void onPermissionResult(StandardGSYVideoPlayer player, String videoUrl, boolean allGranted,
                                    List<String> grantedList,
                                    List<String> deniedForeverList,
                                    List<String> deniedList) {
        // Setup runs whatever the outcome; allGranted and the three lists are not consulted.
        setupPlayer(player, videoUrl);
    }

    // ========== 业务逻辑 ==========
    private void setupPlayer(StandardGSYVideoPlayer player, String videoUrl) {
        // Kept so pause, resume and handleBackPressed can reach the player.
        this.player = player;

        // 添加视频回调
        player.setVideoAllCallBack(new SimpleVideoCallback() {
            // A play error is logged with the URL and extras and shown as a short toast. Other
            // events keep SimpleVideoCallback's behaviour.
            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                // 视频播放失败
                LogUtil.error("视频播放失败: url=" + url + ", extra=" + Arrays.toString(objects));
                // 播放失败
                ToastUtils.showShort("视频播放失败，请稍后重试");
            }
        });

        player.setUp(videoUrl, true, null);

        // 显示返回按钮
        player.getBackButton().setVisibility(View.VISIBLE);

        // 外部辅助的，旋转，横屏，全屏
        orientationUtils = new OrientationUtils(getView().getActivity(), player);

        // 初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        // 设置全屏按键功能
        player.getFullscreenButton().setOnClickListener(VideoPresenter.this::onFullscreenClick);

        // 启用播放器的触摸操作
        player.setIsTouchWiget(true);

        // 设置返回按键功能
        player.getBackButton().setOnClickListener(VideoPresenter.this::onBackClick);

        // 开始播放
        player.startPlayLogic();

        // 动态查找 id 为 surface_container, thumb 的 View，并添加长按事件
        View surfaceContainer = findViewByIdRecursive(player, R.id.surface_container);
        View thumb = findViewByIdRecursive(player, R.id.thumb);
        // Each lookup can miss; a missing view simply gets no long-press handler. Both views open
        // the same save sheet.
        if (surfaceContainer != null) {
            surfaceContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showSaveDialog(getView().getActivity());
                    // Returning true consumes the long press so no click follows it.
                    return true;
                }
            });
        }
        if (thumb != null) {
            thumb.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showSaveDialog(getView().getActivity());
                    return true;
                }
            });
        }
    }

    /**
     * Uses the OrientationUtils built in setupPlayer, so this works only after setup has run.
     */
    private void onFullscreenClick(View v) {
        // 直接使用 orientationUtils 变量，不创建新的对象
        orientationUtils.resolveByClick();
    }

    private void onBackClick(View v) {
        getView().onBackPressed();
    }

    /**
     * Depth-first search below root. Each child is compared before its own subtree is searched, so
     * the first match in child order wins. The root itself is never compared, and the result is
     * null when nothing matches or root is not a ViewGroup.
     */
    private View findViewByIdRecursive(View root, int id) {
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getId() == id) {
                    return child;
                }
                if (child instanceof android.view.ViewGroup) {
                    View result = findViewByIdRecursive(child, id);
                    if (result != null) {
                        return result;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 显示保存对话框
     */
    public void showSaveDialog(Context context) {
        // Builds the sheet on the UI thread, so this can be called from any thread.
        ThreadUtils.runOnUiThread(() -> buildSaveDialog(context));
    }

    private void buildSaveDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.save_pic_bottom_dialog, null);

        TextView tvSave = inflate.findViewById(R.id.tv_save);
        TextView tvSendFriend = inflate.findViewById(R.id.tv_send_friend);
        TextView tvQrCode = inflate.findViewById(R.id.tv_qr_code);
        tvQrCode.setVisibility(View.GONE); // 隐藏二维码选项
        TextView tvClose = inflate.findViewById(R.id.tv_close);

        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // The sheet spans the full screen width, sits at the bottom and has no dim behind it.
        layoutParams.width = com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
        inflate.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.tio_bottom_dialog_anim);
        dialog.getWindow().setDimAmount(0.f); // 透明
        // This later call overrides the false set above, so touching outside does close the sheet.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A null or empty result from the save callback shows the failure toast; any other
                // string shows the saved toast.
                DownloadFileUtils.saveLocalFile(context, videoUrl, "video", new OnCallbackListener() {
                    @Override
                    public void onCall(Object obj) {
                        showResult((String) obj);
                    }

                    public void showResult(String result) {
                        if (TextUtils.isEmpty(result)) {
                            ToastUtils.showShort("视频保存失败");
                        } else {
                            ToastUtils.showShort("已保存到相册");
                        }
                    }
                });
            }
        });

        tvSendFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id pair goes out on the IM client's event bus only when play received both
                // ids; the sheet closes in either case.
                if (shareId != null && shareUserId != null){
                    ImClient.getInstance().getEventBus().post(new StringPairEvent(shareId, shareUserId));
                }
                dialog.dismiss();
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    // ========== 状态管理 ==========
    public void pause() {
        // 视频播放暂停
        if (player != null) {
            // No-op until setupPlayer has stored a player; resume below follows the same rule.
            player.onVideoPause();
        }
    }

    public void resume() {
        // 视频播放恢复
        if (player != null) {
            player.onVideoResume();
        }
    }

    public boolean handleBackPressed() {
        // With screen type 0 and a player present, back becomes a click on the fullscreen button
        // and is consumed by returning true. Otherwise the video callback is cleared and false
        // tells the caller to carry on with its own back handling.
        if (orientationUtils != null && orientationUtils.getScreenType() == 0) {
            // 屏幕类型为 0 时，调用全屏按钮的点击事件
            if (player != null) {
                player.getFullscreenButton().performClick();
                return true;
            }
        }
        if (player != null) {
            player.setVideoAllCallBack(null);
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // After the base teardown, every video held by GSYVideoManager is released, not only this
        // player. The orientation listener is released only if setup ever ran.
        super.onDestroy();
        // 释放视频播放器资源
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) orientationUtils.releaseListener();
    }
}
