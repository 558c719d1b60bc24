/*
 * Uploads a cropped payment image, either as a WeChat account image (addType 1) or, for addType 5,
 * as a recharge voucher with an amount and a pay type. Tapping either image slot opens
 * UploadDialog. A picker result with request code 1334 is cropped by UCrop into the fixed cache
 * file at cropUri, and only a successful crop sets hasPhoto. onSubmitClick checks hasPhoto, and
 * for type 5 the amount, then sendReceipt posts the file path with the request that matches
 * addType. The submitting flag blocks repeat posts until a callback or a thrown exception clears
 * it.
 */
package com.nortanex.wallet.yanxun.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lzy.okgo.request.base.Request;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.util.LogUtil;
import com.nortanex.androidutils.util.PathUtil;
import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.AddPaymentReceiptRequest;
import com.nortanex.httpclient.model.request.UpdatePaymentReceiptReq;
import com.nortanex.httpclient.model.response.UpPayResp;
import com.nortanex.wallet.R;
import com.nortanex.wallet.feature.bill.BillActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

import app.net.DataCallback;
import app.net.UploadDialog;
import app.net.WalletConfig;

public class ScanWithdrawAddActivityWx extends TioActivity {
    /**
     * Read from add_type, default 1. The value 5 switches the screen to voucher mode; any other
     * value behaves like 1 except for the title.
     */
    private int addType; //1 wx 5 recharge voucher
    private ImageView iconView;
    private ImageView iconView2;
    /**
     * A fixed file in the app cache. Each crop overwrites the same file, and the upload reads its
     * path from here.
     */
    private Uri cropUri;
    /**
     * 是否已选好凭证图片
     */
    private boolean hasPhoto;
    private LinearLayout moneyLayout;
    private TextView tipsView;
    private Button sureButton;

    public static void start(Context context, int addType) {
        Intent intent = new Intent(context, ScanWithdrawAddActivityWx.class);
        intent.putExtra("add_type", addType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_withdraw_add_wx);
        sureButton = findViewById(R.id.sure_band_btn);
        moneyLayout = findViewById(R.id.ll_money);
        iconView = findViewById(R.id.add_icon);
        iconView2 = findViewById(R.id.add_icon2);
        tipsView = findViewById(R.id.tv_tips);
        tipsView.setText(WalletConfig.getInstance().getWithdrawTipsText());

        addType = getIntent().getIntExtra("add_type", 1);
        // Voucher mode shows the amount row and hides the first image slot; the tips text is shown
        // only in this mode.
        if (addType == 5) {
            sureButton.setText(getString(R.string.sure));
            moneyLayout.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
        }
        tipsView.setVisibility(addType == 5 ? View.VISIBLE : View.GONE);

        cropUri = Uri.fromFile(new File(getCacheDir(), "cropImage1.jpeg"));

        initTitle();
        initListeners();

        payTab1 = findViewById(R.id.tv_1);
        payTab2 = findViewById(R.id.tv_2);
        payTab3 = findViewById(R.id.tv_3);
        payTab4 = findViewById(R.id.tv_4);

        payTab1.setOnClickListener(this::onPayTab1Click);
        payTab2.setOnClickListener(this::onPayTab2Click);
        payTab3.setOnClickListener(this::onPayTab3Click);
        payTab4.setOnClickListener(this::onPayTab4Click);

        // Each tab is shown only when WalletConfig enables that recharge channel.
        payTab1.setVisibility(WalletConfig.getInstance().isWeixinRechargeEnabled() ? View.VISIBLE : View.GONE);
        payTab2.setVisibility(WalletConfig.getInstance().isAlipayRechargeEnabled() ? View.VISIBLE : View.GONE);
        payTab3.setVisibility(WalletConfig.getInstance().isBankRechargeEnabled() ? View.VISIBLE : View.GONE);
        payTab4.setVisibility(WalletConfig.getInstance().isUsdtRechargeEnabled() ? View.VISIBLE : View.GONE);
    }

    private TextView payTab1, payTab2, payTab3, payTab4;
    /**
     * The pay channel code for the voucher, "1" to "4" for tabs 1 to 4. Only the type 5 request
     * sends it.
     */
    private String payType = "1";

    private void onPayTab1Click(View v) {
        payType = "1";
        updatePayTabs(payType);
    }

    private void onPayTab2Click(View v) {
        payType = "2";
        updatePayTabs(payType);
    }

    private void onPayTab3Click(View v) {
        payType = "3";
        updatePayTabs(payType);
    }

    private void onPayTab4Click(View v) {
        payType = "4";
        updatePayTabs(payType);
    }

    /**
     * The selected tab gets white text on the green shape, and the other three get black text on
     * the grey shape.
     */
    private void updatePayTabs(String payType) {
        payTab1.setTextColor(ContextCompat.getColor(this, "1".equals(payType) ? R.color.white : R.color.black));
        payTab2.setTextColor(ContextCompat.getColor(this, "2".equals(payType) ? R.color.white : R.color.black));
        payTab3.setTextColor(ContextCompat.getColor(this, "3".equals(payType) ? R.color.white : R.color.black));
        payTab4.setTextColor(ContextCompat.getColor(this, "4".equals(payType) ? R.color.white : R.color.black));

        payTab1.setBackgroundResource("1".equals(payType) ? R.drawable.shape_green_5dp : R.drawable.shape_hui_x_5dp);
        payTab2.setBackgroundResource("2".equals(payType) ? R.drawable.shape_green_5dp : R.drawable.shape_hui_x_5dp);
        payTab3.setBackgroundResource("3".equals(payType) ? R.drawable.shape_green_5dp : R.drawable.shape_hui_x_5dp);
        payTab4.setBackgroundResource("4".equals(payType) ? R.drawable.shape_green_5dp : R.drawable.shape_hui_x_5dp);
    }

    private void initTitle() {
        WtTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(getString(addType == 1 ? R.string.w_add_wx_account :
                R.string.w_upload_voucher_title));
    }

    private void initListeners() {
        findViewById(R.id.sure_band_btn).setOnClickListener(this::onSubmitClick);
        findViewById(R.id.add_icon).setOnClickListener(this::onAddIconClick);
        findViewById(R.id.add_icon2).setOnClickListener(this::onAddIcon2Click);
    }

    private void onSubmitClick(View v) {
        if (hasPhoto) {
            EditText editText = findViewById(R.id.et_money);
            // The amount is required only in voucher mode. It is sent exactly as typed, with no
            // numeric check.
            if (addType == 5 && TextUtils.isEmpty(editText.getText().toString())) {
                ToastUtils.showShort(getString(R.string.w_input_recharge_amount));
            } else {
                // A second tap while a post is still pending is ignored.
                if (submitting) return;
                submitting = true;
                submitWithAmount(editText.getText().toString());
            }
        } else {
            ToastUtils.showShort(getString(R.string.w_upload_pay_voucher));
        }
    }

    private void onAddIconClick(View v) {
        showUploadDialog();
    }

    private void onAddIcon2Click(View v) {
        showUploadDialog();
    }

    /**
     * Both image slots open the same dialog. Its callback only shows an upload success or failure
     * toast.
     */
    private void showUploadDialog() {
        DataCallback<Void> callback = new DataCallback<Void>() {
            @Override
            public void onDataSuccess(Void data) {
                Toast.makeText(ScanWithdrawAddActivityWx.this, getString(R.string.w_upload_success), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDataError(String errorMsg) {
                Toast.makeText(ScanWithdrawAddActivityWx.this, getString(R.string.w_upload_fail), Toast.LENGTH_SHORT).show();
            }
        };
        UploadDialog uploadDialog = new UploadDialog(this, callback);
        uploadDialog.attach(this);
        uploadDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1334 carries the picker result; UCrop.REQUEST_CROP is the UCrop result started below. An
        // empty or cancelled pick clears hasPhoto.
        if (requestCode == 1334) {
            if (data == null) return;
            hasPhoto = false;

            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);

            LogUtil.log(String.valueOf(resultPhotos));

            if (resultPhotos == null || resultPhotos.size() == 0) return;

            //得到地址
            Photo photo = resultPhotos.get(0);
            String path = photo.path;

            // A path that is not an image is ignored, which leaves hasPhoto false.
            if (PathUtil.isImageUrl(path)) {
                UCrop.Options options = new UCrop.Options();
                options.setToolbarColor(getResources().getColor(R.color.white));
                options.setStatusBarColor(getResources().getColor(R.color.white));
                options.setToolbarWidgetColor(getResources().getColor(R.color.black));
                options.setHideBottomControls(true);
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                options.setCompressionQuality(100);
                // Crops to a square of at most 512 by 512 pixels, saved as JPEG at quality 100
                // into cropUri, with the bottom controls hidden.
                UCrop.of(photo.uri, cropUri)
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(512, 512)
                        .withOptions(options)
                        .start(this, UCrop.REQUEST_CROP);
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            // Only a successful crop sets hasPhoto from the file at cropUri.
            iconView.setImageBitmap(BitmapFactory.decodeFile(cropUri.getPath()));
            // Both slots show the crop, because voucher mode hides the first slot.
            iconView2.setImageBitmap(BitmapFactory.decodeFile(cropUri.getPath()));

            hasPhoto = true;
        }
    }

    /**
     * Set in onSubmitClick and cleared in each request callback and in the catch of
     * submitWithAmount, so a failed attempt can be retried.
     */
    private boolean submitting;

    private void submitWithAmount(String amount) {
        // Only exceptions thrown straight out of sendReceipt are caught here. Request failures are
        // handled in its callbacks.
        try {
            sendReceipt(cropUri.getPath(), amount);
        } catch (Exception e) {
            submitting = false;
            Toast.makeText(ScanWithdrawAddActivityWx.this, getString(R.string.cannot_crop_pic), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private void sendReceipt(String path, String amount) {
        if (addType == 5) {
            // The voucher request carries the image path, the raw amount text and payType.
            AddPaymentReceiptRequest req = new AddPaymentReceiptRequest(path, amount, payType);
            req.setCancelTag(this);
            req.post(new DataCallback<UpPayResp>() {
                @Override
                public void onStart(Request<BaseResp<UpPayResp>, ? extends Request> request) {
                    super.onStart(request);
                    System.out.println("Upload started");
                }

                @Override
                public void onDataSuccess(UpPayResp data) {
                    submitting = false;
                    // On success, BillActivity is started with argument 1 before this screen
                    // closes.
                    BillActivity.startAt(ScanWithdrawAddActivityWx.this, 1);
                    ToastUtils.showShort(getString(R.string.w_upload_success));
                    finish();
                }

                @Override
                public void onDataError(String errMsg) {
                    // The screen stays open so the user can try again.
                    submitting = false;
                    System.out.println("Upload failed: " + errMsg);
                    ToastUtils.showShort(errMsg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    System.out.println("Upload finished");
                }
            });
        } else {
            // Every addType other than 5 uploads only the image path, and the amount is ignored.
            UpdatePaymentReceiptReq req = new UpdatePaymentReceiptReq(path);
            req.setCancelTag(this);
            req.post(new DataCallback<Void>() {
                @Override
                public void onDataSuccess(Void data) {
                    submitting = false;
                    ToastUtils.showShort(getString(R.string.w_upload_success));
                    finish();
                }

                @Override
                public void onDataError(String errMsg) {
                    // Clearing the flag lets the user submit again after an error, and the screen
                    // stays open.
                    submitting=false;
                    ToastUtils.showShort(errMsg);
                }
            });
        }
    }
}
