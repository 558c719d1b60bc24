/*
 * Lets the user replace a WeChat withdrawal account's payment code image or delete the account.
 * The account arrives as JSON under drawSelectType, and its remark is loaded as the current image
 * URL. Tapping the image opens an UploadDialog. A photo returned under request code 1334 is
 * cropped by UCrop into a fixed cache file, and a successful crop is uploaded with the account id
 * and shown at once. Because the upload happens when the crop finishes, the save button only
 * closes the screen.
 */
package com.nortanex.wallet.yanxun.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.util.LogUtil;
import com.nortanex.androidutils.util.PathUtil;
import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.request.UpdatePaymentWXReq;
import com.nortanex.httpclient.model.request.UserRecieverAccountDeleteReq;
import com.nortanex.httpclient.model.response.UserRecieverAccountResp.UserWithdrawAccount;
import com.nortanex.wallet.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

import app.net.DataCallback;
import app.net.UploadDialog;

public class ScanWithdrawUpdateActivityWx extends TioActivity {

    private TioImageView iconImage;
    /**
     * Fixed crop destination in the cache directory; every crop overwrites the same
     * cropImage.jpeg.
     */
    private Uri cropImageUri;
    private UserWithdrawAccount account;


    public static void start(Context context, String params) {
        Intent intent = new Intent(context, ScanWithdrawUpdateActivityWx.class);
        intent.putExtra("drawSelectType", params);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_withdraw_update_wx);
        iconImage = findViewById(R.id.add_icon);
        String params = getIntent().getStringExtra("drawSelectType");
        // The account must be parsed before loadUrl, the upload and the delete, since all of them
        // read it.
        account = new Gson().fromJson(params, UserWithdrawAccount.class);
        iconImage.loadUrl(account.getRemark());

        File cacheDir = getCacheDir();
        String file = "cropImage.jpeg";
        cropImageUri = Uri.fromFile(new File(cacheDir, file));

        initTitle();

        initClicks();

    }

    private void initTitle() {
        WtTitleBar bar = findViewById(R.id.titleBar);
        bar.setTitle(getString(R.string.w_modify_wx_account));
    }


    private void initClicks() {
        findViewById(R.id.sure_band_btn).setOnClickListener(this::onSaveClick);
        findViewById(R.id.sure_delete_btn).setOnClickListener(this::onDeleteClick);
        // 换收款码：选图、裁剪后上传（同 ScanWithdrawAddActivityWx）
        findViewById(R.id.add_icon).setOnClickListener(v -> {
            UploadDialog uploadDialog = new UploadDialog(this, null);
            uploadDialog.attach(this);
            uploadDialog.show();
        });
    }

    private void onSaveClick(View v) {
        /**
         * 裁剪成功后会自动更新数据，所以这个按钮直接不做操作了
         */
        finish();
    }

    private void onDeleteClick(View v) {
        deleteAccount();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1334: 选图返回，UCrop.REQUEST_CROP: 裁剪返回
        if (requestCode == 1334) {
            if (data == null) {
                return;
            }

            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
            LogUtil.log(String.valueOf(resultPhotos));

            if (resultPhotos == null || resultPhotos.size() == 0) {
                return;
            }

            Photo photo = resultPhotos.get(0);
            // Paths that are not images are ignored. Images are cropped to a square of at most 512
            // by 512 pixels, saved as JPEG at quality 100, with the bottom controls hidden.
            if (PathUtil.isImageUrl(photo.path)) {
                UCrop.Options options = new UCrop.Options();
                options.setToolbarColor(getResources().getColor(R.color.white));
                options.setStatusBarColor(getResources().getColor(R.color.white));
                options.setToolbarWidgetColor(getResources().getColor(R.color.black));
                options.setHideBottomControls(true);
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                options.setCompressionQuality(100);
                UCrop.of(photo.uri, cropImageUri)
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(512, 512)
                        .withOptions(options)
                        .start(this, UCrop.REQUEST_CROP);
            }

        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            // A crop result is handled only when UCrop reports RESULT_OK, so a cancelled crop
            // leaves the old image in place.
            handleCropResult(data);
        }

    }

    private void handleCropResult(Intent data) {
        try {
            // The result is read from cropImageUri rather than from data, because the crop was
            // told to write there.
            String path = cropImageUri.getPath();

            updatePaymentWx(path);
            // The preview switches to the local file right after the request is posted, without
            // waiting for the upload callback; a failed upload only shows a toast.
            iconImage.loadFile(path);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.cannot_crop_pic), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private void updatePaymentWx(String path) {
        // Uploads the file at path for this account id; both success and failure only show a toast
        // and keep the screen open.
        UpdatePaymentWXReq req = new UpdatePaymentWXReq(path, account.getId());

        req.setCancelTag(ScanWithdrawUpdateActivityWx.this);

        req.post(new DataCallback<Void>() {
            @Override
            public void onDataSuccess(Void aVoid) {

                ToastUtils.showShort(getString(R.string.w_upload_success));
            }

            @Override
            public void onDataError(String errMsg) {
                ToastUtils.showShort(errMsg);
            }
        });
    }

    /**
     * 删除
     */
    private void deleteAccount() {
        // Deletes by id and closes the screen on success; on error the screen stays open and shows
        // the message.
        UserRecieverAccountDeleteReq req = new UserRecieverAccountDeleteReq(account.getId());
        req.setCancelTag(ScanWithdrawUpdateActivityWx.this);
        req.post(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                ToastUtils.showShort(getString(R.string.del_success));
                finish();
            }

            @Override
            public void onDataError(String errMsg) {
                ToastUtils.showShort(errMsg);
            }
        });
    }

}
