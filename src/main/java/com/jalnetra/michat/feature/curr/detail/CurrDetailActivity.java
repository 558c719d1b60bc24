/*
 * Shows the signed-in user's profile and lets them edit their nickname, signature, sex and avatar.
 * The presenter loads the profile on each onStart and hands it to onUserCurrLoaded, which fills
 * the views and rebinds the row click handlers. Each edit posts its own request, and a success
 * reloads the profile through the presenter so the screen shows the server's values. A new avatar
 * passes through three steps: a camera or album pick, a square UCrop crop into a fixed cache file,
 * and then an upload of that file's path.
 */
package com.jalnetra.michat.feature.curr.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jalnetra.michat.R;
import com.jalnetra.michat.databinding.TioCurrInfoActivityBinding;
import com.jalnetra.michat.feature.account.pwd.ModifyPwdActivity;
import com.jalnetra.michat.util.StringUtils;
import com.lanrafen.account.AccountConfig;
import com.nortanex.androidutils.engine.GlideImageLoader;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.util.LogUtil;
import com.nortanex.androidutils.util.PathUtil;
import com.nortanex.androidutils.widget.EditTextDialog;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.request.UpdateAvatarReq;
import com.nortanex.httpclient.model.request.UpdateNickReq;
import com.nortanex.httpclient.model.request.UpdateSexReq;
import com.nortanex.httpclient.model.request.UpdateSignReq;
import com.nortanex.httpclient.model.response.UserCurrResp;
import com.nortanex.qrcode.feature.qrcode_my.MyQRCodeActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Locale;

import app.net.AppConfig;
import app.net.DataCallback;
import app.net.PicSelectDialog;
import app.net.SexSelectDialog;
import app.net.UserCurrContract;
import app.net.UserCurrPresenterImpl;

public class CurrDetailActivity extends TioActivity implements UserCurrContract.UserCurrView {
    private TioCurrInfoActivityBinding binding;
    private UserCurrPresenterImpl presenter;
    /**
     * Points at one fixed file in the cache directory, so each crop overwrites the last one. The
     * crop step writes here and handleCropResult reads the path from here.
     */
    private Uri cropOutputUri;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CurrDetailActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.tio_curr_info_activity);
        binding.titleBar.setTitle(getString(R.string.person_info));
        presenter = new UserCurrPresenterImpl(this);
        // The crop target is fixed once per activity instance, so onActivityResult and
        // handleCropResult agree on the file without passing it through the intent.
        cropOutputUri = Uri.fromFile(new File(getCacheDir(), "cropImage.jpeg"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1333 is the request code passed to both the camera and the album picker below, and
        // UCrop.REQUEST_CROP is the code given to UCrop, so the two branches must stay in step with
        // those calls.
        if (requestCode == 1333) {
            // The picker branch does not check resultCode, so a cancelled pick is screened out
            // only by a null intent or an empty result list.
            if (data == null) {
                return;
            }
            ArrayList<Photo> photosResultList = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
            LogUtil.debug(String.valueOf(photosResultList));
            // 对单选图进行处理，获得其裁切后的地址
            if (photosResultList == null || photosResultList.size() == 0) {
                return;
            }
            // Only the first photo is used; pickAvatar limits the album to one selection and the
            // camera returns a single shot.
            Photo photo = photosResultList.get(0);
            // Files whose path is neither an image nor a GIF are dropped silently, with no crop
            // and no upload.
            if (PathUtil.isImageUrl(photo.path) || PathUtil.isGifUrl(photo.path)) {
                UCrop.Options options = new UCrop.Options();
                options.setToolbarColor(getResources().getColor(R.color.white));
                options.setStatusBarColor(getResources().getColor(R.color.white));
                options.setToolbarWidgetColor(getResources().getColor(R.color.black));
                // 隐藏底部控制栏
                options.setHideBottomControls(true);
                // 质量
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                options.setCompressionQuality(100);

                // The crop is forced square (1:1) and scaled down to at most 512x512 pixels, then
                // saved as JPEG at quality 100 into cropOutputUri.
                UCrop.of(photo.uri, cropOutputUri)
                        .withAspectRatio(1, 1) // 宽高比
                        .withMaxResultSize(512, 512) // 大小
                        .withOptions(options)
                        .start(this, UCrop.REQUEST_CROP);
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            handleCropResult(data);
        }
    }

    /**
     * The result intent is ignored; the cropped image is taken from cropOutputUri, the file UCrop
     * was told to write.
     */
    private void handleCropResult(Intent result) {
        try {
            String imgPath = cropOutputUri.getPath();
            updateAvatar(imgPath);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.cannot_crop_pic), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private void updateAvatar(String imgPath) {
        // The request is built from a local file path, not a URI.
        UpdateAvatarReq req = new UpdateAvatarReq(imgPath);
        req.setCancelTag(this);
        req.post(new DataCallback<Void>() {
            @Override
            public void onDataSuccess(Void data) {
                ToastUtils.showShort(getString(R.string.repair_success));
                // Reloading the profile after a successful upload makes onUserCurrLoaded show the
                // new avatar URL.
                presenter.loadUserCurr();
            }

            @Override
            public void onDataError(String errMsg) {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart refreshes the page each time it becomes visible again, for example
        // after returning from the password or QR code screens.
        presenter.loadUserCurr();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the view stops presenter callbacks from reaching this activity after it is
        // destroyed.
        presenter.detachView();
    }

    @Override
    public void onUserCurrLoaded(final UserCurrResp curr) {
        // The location row appears only when the map feature is switched on in the app config.
        if (AppConfig.ConfigValues.isBaiduMapOpen()) {
            binding.locationRow.setVisibility(View.VISIBLE);
        } else {
            binding.locationRow.setVisibility(View.GONE);
        }
        binding.avatarView.loadUrl(curr.avatar);

        // A null nick shows as empty text; the other text fields below are handled the same way.
        binding.nickText.setText(StringUtils.toStringOrEmpty((CharSequence) curr.nick));
        // The sex code is shown as the option SexSelectDialog offers for it (1, 2, 3); any other
        // code (0: not set) shows nothing.
        int[] sexLabels = {R.string.mvp_sex_male, R.string.mvp_sex_female, R.string.mvp_sex_secret};
        // Example: sex 2 gives sexLabels[1], the female label, while sex 0 or 4 gives an empty
        // string.
        binding.sexText.setText(curr.sex >= 1 && curr.sex <= 3 ? getString(sexLabels[curr.sex - 1]) : "");
        binding.signText.setText(StringUtils.toStringOrEmpty((CharSequence) curr.sign));
        binding.regionText.setText(StringUtils.toStringOrEmpty((CharSequence) curr.getRegion()));
        binding.emailText.setText(StringUtils.toStringOrEmpty((CharSequence) curr.email));
        binding.phoneText.setText(StringUtils.toStringOrEmpty((CharSequence) curr.phone));

        // 修改密码
        binding.modifyPwdRow.setOnClickListener((v) -> openModifyPwd(v));
        //  编辑昵称
        binding.nickRow.setOnClickListener((v) -> editNick(curr, v));
        //  编辑签名
        binding.signRow.setOnClickListener((v) -> editSign(curr, v));
        //  性别
        binding.sexRow.setOnClickListener((v) -> chooseSex(v));
        // 设置头像
        binding.avatarRow.setOnClickListener((v) -> pickAvatar(v));

        // 二维码
        if (AppConfig.ConfigValues.isShareQrcodeEnabled()) {
            // The QR code row is wired only when sharing is enabled and is hidden otherwise.
            findViewById(R.id.rl_qrcode).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyQRCodeActivity.start(getActivity());
                }
            });
        } else {
            findViewById(R.id.rl_qrcode).setVisibility(View.GONE);
        }

        // 用户编号
        binding.userIdText.setText(String.valueOf(curr.id));
        // 用户登录名
        binding.loginNameText.setText(curr.loginname);
    }

    private void openModifyPwd(View v) {
        // Release builds open this app's own password screen; other builds open the account
        // module's screen.
        if (AppConfig.ConfigValues.isReleaseBuild()) {
            ModifyPwdActivity.start(getActivity());
        } else {
            com.lanrafen.account.feature.modify_pwd.ModifyPwdActivity.start(getActivity());
        }
    }

    private void editNick(final UserCurrResp curr, View view) {
        new EditTextDialog(this)
                .setInputHeight(100)
                .setTitleText(getString(R.string.nick))
                .setHintText(getString(R.string.good_nick))
                .setConfirmText(getString(R.string.save))
                .setMaxLength(20)
                .setContentText(curr.nick)
                .setAutoDismiss(false)
                .setOnButtonClickListener(new EditTextDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirmClick(View v, String message, final EditTextDialog dialog) {
                        // Empty input is rejected here. Input made only of spaces passes this
                        // check but is then caught by the byte check below.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.showShort(getString(R.string.nick_not_empty));
                            return;
                        }
                        // 昵称的最少字节数
                        try {
                            // The minimum counts UTF-8 bytes of the trimmed text, not characters.
                            // With SMS on it is 4: "ab" (2 bytes) and one Chinese character (3
                            // bytes) are rejected, while two Chinese characters (6 bytes) pass.
                            // With SMS off, any non-blank text passes.
                            int contrastNum = AccountConfig.smsEnabled ? 4 : 1;
                            if (message.trim().getBytes("utf-8").length < contrastNum) {
                                ToastHelper.show(String.format(Locale.getDefault(), getString(R.string.nick_not_low), contrastNum));
                                return;
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // The untrimmed message is sent, so leading and trailing spaces reach the
                        // server.
                        dialog.dismiss();
                        UpdateNickReq req = new UpdateNickReq(message);
                        req.setCancelTag(this);
                        req.post(new DataCallback<Void>() {
                            @Override
                            public void onDataSuccess(Void data) {
                                ToastUtils.showShort(getString(R.string.repair_success));
                                presenter.loadUserCurr();
                            }

                            @Override
                            public void onDataError(String errMsg) {
                            }
                        });
                    }

                    @Override
                    public void onCancelClick(View view, EditTextDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void editSign(final UserCurrResp curr, View v) {
        new EditTextDialog(this)
                .setInputHeight(200)
                .setTitleText(getString(R.string.personal_sign))
                .setHintText(getString(R.string.good_sign))
                .setConfirmText(getString(R.string.save))
                .setMaxLength(50)
                .setContentText(curr.sign)
                .setAutoDismiss(false)
                .setOnButtonClickListener(new EditTextDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirmClick(View view, String message, final EditTextDialog dialog) {
                        dialog.dismiss();
                        UpdateSignReq req = new UpdateSignReq(message);
                        req.setCancelTag(this);
                        req.post(new DataCallback<Void>() {
                            @Override
                            public void onDataSuccess(Void data) {
                                ToastUtils.showShort(getString(R.string.save_success));
                                presenter.loadUserCurr();
                            }

                            @Override
                            public void onDataError(String errMsg) {
                                // The profile is reloaded on failure too, so the signature text
                                // returns to the server's value.
                                presenter.loadUserCurr();
                            }
                        });
                    }

                    @Override
                    public void onCancelClick(View view, EditTextDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void chooseSex(View v) {
        new SexSelectDialog(this)
                .setListener(new SexSelectDialog.OnSexSelectListener() {
                    @Override
                    public void onSelect(View view, int position, SexSelectDialog dialog) {
                        // The dialog position is sent unchanged as the sex code, so its numbering
                        // must match the codes onUserCurrLoaded turns back into labels.
                        updateSex(String.valueOf(position));
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(View view, SexSelectDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void pickAvatar(View v) {
        new PicSelectDialog(this)
                .setOnSelectListener(new PicSelectDialog.PicSelectListener() {
                    @Override
                    public void onOptionSelected(View view, int position, PicSelectDialog dialog) {
                        // Position 0 opens the camera and any other position opens the album. Both
                        // use request code 1333, and both results are handled in the same branch
                        // of onActivityResult.
                        if (position == 0) {  // 拍照
                            EasyPhotos.createCamera(CurrDetailActivity.this, true)
                                    .setFileProviderAuthority("com.ngooo.schhfz.fileprovider")
                                    .start(1333);
                        } else {  // 相册
                            // Album selection is capped at one item with GIFs hidden. Any video
                            // chosen is dropped later by the image check in onActivityResult.
                            EasyPhotos.createAlbum(
                                            CurrDetailActivity.this, false, true, GlideImageLoader.getInstance())
                                    .setFileProviderAuthority("com.ngooo.schhfz.fileprovider")
                                    .setPuzzleMenu(false)
                                    .setCleanMenu(false)
                                    .setCount(1)
                                    .setGif(false)
                                    .setVideo(true)
                                    .start(1333);
                        }
                        // The dialog closes right after the picker is launched, whichever option
                        // was chosen.
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelled(View view, PicSelectDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void updateSex(String sex) {
        UpdateSexReq req = new UpdateSexReq(sex);
        req.setCancelTag(this);
        // As with the other profile edits, a success shows a toast and reloads the profile so the
        // new sex label appears.
        req.post(new DataCallback<Void>() {
            @Override
            public void onDataSuccess(Void data) {
                ToastUtils.showShort(getString(R.string.repair_success));
                presenter.loadUserCurr();
            }

            @Override
            public void onDataError(String errMsg) {
            }
        });
    }
}
