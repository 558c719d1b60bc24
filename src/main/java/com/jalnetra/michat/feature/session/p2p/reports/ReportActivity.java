/*
 * Collects a complaint against a user: typed text plus up to nine pictures picked from the album,
 * shown in a grid whose last cell is an add button until nine are chosen. Pressing submit checks
 * the text, then either posts the report at once or first uploads every picked image and posts
 * after all uploads have ended. The upload callbacks share the reportedUrls set and the
 * pendingCount counter. submitReport reads content, which the click handler stores before any
 * upload starts. Picker results arrive in onActivityResult and are appended to imagePaths, which
 * both the adapter and the preview read.
 */
package com.jalnetra.michat.feature.session.p2p.reports;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jalnetra.michat.R;
import com.jalnetra.michat.util.PrefsEngine;
import com.jalnetra.michat.yanxun.view.MyGridView;
import com.nortanex.androidutils.engine.GlideImageLoader;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.util.LogUtil;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.request.AddReportsReq;
import com.nortanex.httpclient.model.request.UploadReportImgReq;
import com.nortanex.httpclient.model.response.UploadReportImgResp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.net.DataCallback;
import app.net.UploadProgress;

//投诉
public class ReportActivity extends TioActivity {

    private RelativeLayout reportLayout;
    private EditText contentEdit;
    private MyGridView imageGrid;
    private ReportImageAdapter imageAdapter;
    private TextView submitButton;
    private TextView typeText;
    private TextView numText;

    /**
     * Local file paths of the chosen images, in grid order, so an adapter position indexes
     * straight into this list.
     */
    private ArrayList<String> imagePaths;
    private String reportUid;
    private String msgType;
    private String reportType;
    /**
     * Stored by the submit click and read later by submitReport, which may run only after the
     * asynchronous uploads end.
     */
    private String content;
    /**
     * Server URLs returned by successful uploads; being a set, a repeated URL is sent only once.
     */
    private Set<String> reportedUrls = new HashSet<>();

    /**
     * @param reportUid 被投诉uid
     */
    public static void start(Context context, String reportUid,String msgType,String reportType) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("reportUid", reportUid);
        intent.putExtra("msgType", msgType);
        intent.putExtra("reportType", reportType);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        reportUid = getIntent().getStringExtra("reportUid");
        msgType = getIntent().getStringExtra("msgType");
        reportType = getIntent().getStringExtra("reportType");
        imagePaths=new ArrayList<>();
        imageAdapter=new ReportImageAdapter();
        initViews();
    }

    private void initViews() {
        Log.d("测试111：",reportType);
        reportLayout = findViewById(R.id.ll_report);
        contentEdit = findViewById(R.id.text_edit);
        imageGrid = findViewById(R.id.grid_view);
        submitButton = findViewById(R.id.btn_report);
        typeText = findViewById(R.id.tv_type);
        typeText.setText("类型："+reportType);
        numText = findViewById(R.id.tv_num);

        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // Type 1 is the add cell. With 3 images already chosen the picker allows 9 - 3 = 6
                // more, and 1335 is the request code that onActivityResult matches.
                if (imageAdapter.getItemViewType(i) == 1) {
                    com.huantansheng.easyphotos.EasyPhotos.createAlbum(ReportActivity.this, false, true, GlideImageLoader.getInstance())
                            .setFileProviderAuthority("com.ngooo.schhfz.fileprovider").setPuzzleMenu(false).setCleanMenu(false)
                            .setCount(imagePaths.size() > 0 ? 9 - imagePaths.size() : 9)
                            .setGif(false).setVideo(false)
                            .start(1335);
                } else {
                    // Tapping an image cell previews all chosen images, starting at that position.
                    previewImage(reportLayout, i);
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                content = contentEdit.getText().toString();
                if (StringUtils.isEmpty(content)) {
                    ToastHelper.show("请输入投诉内容");
                    return;
                } else {
                    if (imagePaths.size() > 0) {
                        // Cleared before each upload round so that URLs from an earlier attempt
                        // are not sent again.
                        reportedUrls = new HashSet<>();
                        uploadImages(imagePaths);
                    }else{
                        // Without images the report goes out immediately, with an empty image
                        // field.
                        submitReport();
                    }
                }


            }
        });
    }

    private void submitReport() {
        if (StringUtils.isEmpty(content)) {
            ToastHelper.show("请输入投诉内容");
            UploadProgress.dismiss();
        }

        // The URL set is sent as a JSON array string, or as an empty string when no image URL was
        // collected.
        AddReportsReq addReportsReq =
                new AddReportsReq(reportUid, msgType,reportType, content, reportedUrls.size() > 0 ? JSON.toJSONString(reportedUrls) : "");
        addReportsReq.setCancelTag(this);
        addReportsReq.post(new DataCallback() {
            @Override
            public void onDataSuccess(Object o) {
                handleSuccess((String) o);
            }

            // Closes the screen 1000 ms after the success toast.
            public void handleSuccess(String s) {
                ToastHelper.show("投诉成功");
                UploadProgress.dismiss();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ReportActivity.this.finish();
                    }
                }, 1000);
            }

            @Override
            public void onDataError(String s) {
                // On failure the screen stays open, so the user can press submit again.
                ToastHelper.show("投诉失败");
                UploadProgress.dismiss();
            }
        });
    }


    // 尚未结束的图片上传数，归零后提交投诉
    volatile int pendingCount;

    public synchronized void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public synchronized int getPendingCount() {
        return pendingCount;
    }

    public synchronized void decrementPendingCount() {
        pendingCount--;
    }

    private void uploadImages(List<String> imgPathList) {
        // The counter is set to the number of images before any request is posted, so no callback
        // can see zero too early.
        UploadProgress.show(ReportActivity.this, "上传中...");
        setPendingCount(imgPathList.size());

        for (String filePath : imgPathList) {
            UploadReportImgReq imageReq = new UploadReportImgReq(filePath);
            imageReq.setCancelTag(this);

            imageReq.post(new DataCallback<UploadReportImgResp>() {

                @Override
                public void onDataSuccess(UploadReportImgResp uploadReportImgResp) {
                    Log.d("测试111：",uploadReportImgResp.toString());
                    // Only successful uploads add a URL; onDataError adds nothing, so a failed
                    // image is left out of the report.
                    reportedUrls.add(uploadReportImgResp.getUrl());
                }

                @Override
                public void onDataError(String msg) {
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Each finished request counts down, and the one that brings the counter to
                    // zero triggers the submit. With 3 images the counter goes 3, 2, 1, 0, and
                    // submitReport runs after the third request finishes.
                    decrementPendingCount();
                    if (getPendingCount() <= 0) {
                        submitReport();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1335:
                if (data == null) {
                    return;
                }
                // EasyPhotos returns the picked photos under this key. Only each photo's path is
                // kept, appended after the images already chosen.
                ArrayList<Photo> imgPaths = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
                LogUtil.log(String.valueOf(imgPaths));

                if (imgPaths == null || imgPaths.size() == 0) {
                    return;
                }
                for (int i = 0; i < imgPaths.size(); i++) {
                    Photo p = imgPaths.get(i);
                    imagePaths.add(p.path);
                }
                // Invalidating makes the grid rebuild every cell, which recomputes the cell count
                // and where the add cell sits.
                imageAdapter.notifyDataSetInvalidated();
                break;
            default:
                break;
        }
    }
    /**
     * view is the anchor handed to the image viewer. position is the grid index, which equals the
     * index in imagePaths because image cells come first.
     */
    private void previewImage(View view, int position) {
        if (imagePaths == null ||  imagePaths.size() == 0) {
            return;
        }
        if(imagePaths != null){
            PrefsEngine.getInstance().showImages(view, position, imagePaths.toArray(new String[0]));
        }

    }

    /**
     * Maps imagePaths onto grid cells: image cells first, then one add cell while fewer than nine
     * images are chosen.
     */
    private class ReportImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // 3 images give 4 cells, the fourth being the add cell; 9 images give 9 cells and no
            // add cell.
            return imagePaths.size() >= 9 ? 9 : imagePaths.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Returns 0 for an image cell and 1 for the add cell. For example, with 3 images,
            // positions 0 to 2 give 0 and position 3 gives 1.
            if (imagePaths.size() == 0) {
                return 1;
            }
            if (imagePaths.size() < 9) {
                if (position < imagePaths.size()) {
                    return 0;
                } else {
                    return 1;
                }
            } else {
                return 0;
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh cell, so the delete listener below always binds to this
            // call's position.
            View view = LayoutInflater.from(ReportActivity.this).inflate(R.layout.layout_circle_add_more_item_temp, parent, false);
            SquareCenterImageView imageView = view.findViewById(R.id.iv);
            final ImageView ivDel = view.findViewById(R.id.iv_del);
            // The counter label, for example "(3/9)", is refreshed whenever any cell is drawn.
            numText.setText("("+imagePaths.size()+"/9)");
            if (getItemViewType(position) != 0) {
                ivDel.setVisibility(View.GONE);
            }
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing this position shifts the later images down one place, and the
                    // invalidate rebuilds every cell with its new position.
                    imagePaths.remove(position);
                    imageAdapter.notifyDataSetInvalidated();
                }
            });
            if (getItemViewType(position) == 0) {
                GlideImageLoader.getInstance().loadThumbnail(ReportActivity.this, imagePaths.get(position), imageView);
            } else {
                imageView.setImageResource(R.drawable.icon_add_image);
            }
            return view;
        }
    }
}
