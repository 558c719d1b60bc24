package com.jalnetra.michat.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 拍摄：由系统相机录一段视频，存到 {@link VideoPathUtil#createVideoFilePath()}，
 * 以 "VideoPhotosResult"（路径列表）返回给调用方
 */
public class ActivityVideoTake extends TioActivity {

    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (capture.resolveActivity(getPackageManager()) == null) {
            ToastHelper.show("没有可用的相机");
            finish();
            return;
        }
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = data == null ? null : data.getData();
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && uri != null) {
            String path = VideoPathUtil.createVideoFilePath();
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(new File(path))) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                ArrayList<String> paths = new ArrayList<>();
                paths.add(path);
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("VideoPhotosResult", paths));
            } catch (Exception e) {
                ToastHelper.show("视频保存失败");
            }
        }
        finish();
    }
}
