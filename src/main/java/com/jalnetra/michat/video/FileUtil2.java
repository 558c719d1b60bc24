/*
 * Resolves a writable folder for the app's own files and saves bitmaps as JPEG files.
 * getAppFolderPath prefers the app-specific external files directory, falls back to internal
 * files, and adds a subfolder named from the app_name string resource; VideoPathUtil builds on
 * that folder. saveBitmap writes each image under a timestamp name and returns its absolute path,
 * or null when any step fails.
 */
package com.jalnetra.michat.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.jalnetra.michat.TioApplication;
import com.jalnetra.michat.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 文件操作常用类
 */
public class FileUtil2 {
    private static String TAG = "FileUtil";
    /**
     * 获取应用存放文件的文件夹。 如果存在外置SD卡，则返回外置SD卡的文件夹路径；
     * 如果不存在外置SD卡，则返回应用内部存储的files文件夹路径
     *
     * @return 文件夹的绝对路径
     */
    public static String getAppFolderPath() {
        String path = "";
        Context mContext = TioApplication.getInstance();
        String app_name = mContext.getResources().getString(R.string.app_name);
        File dest = null;
        // 从内置SD卡目录下的外部存储空间中获取应用私有空间路径
        dest = mContext.getExternalFilesDir(null);
        // 如果外置SD卡不可用，则尝试使用内部存储的files文件夹。
        if (dest == null) {
            dest = mContext.getFilesDir();
        }

        // The folder name comes from the app_name resource, so changing that string moves where
        // new files go.
        File file = new File(dest, app_name);
        // Short-circuit order: mkdirs runs only when the path is absent, and isDirectory is
        // checked only when mkdirs returned false.
        if ((file.exists()) || (file.mkdirs()) || (file.isDirectory())) {
            path = file.getAbsolutePath();
        } else {
            // 尝试使用内部存储的files文件夹。
            dest = new File(mContext.getFilesDir(), app_name);
            dest.mkdirs();        //创建目录
            path = dest.getAbsolutePath();
        }
        return path;
    }

    /**
     * 保存bitmap值到File文件
     *
     * @return 保存后的图片路径，失败时返回 null
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        FileOutputStream b = null;
        if (context == null || bitmap == null) return null;
        //  应用外部图片目录下的 image 文件夹
        File fileDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "image");
        if (!fileDir.exists() && !fileDir.mkdirs()) return null;//判断文件是否存在并创建

        // The name is the current epoch milliseconds plus .jpg, so later saves sort after earlier
        // ones.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(fileDir, fileName);
        try {
            b = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; compress returns false when encoding fails,
            // which the next lines turn into null.
            boolean flag = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);// 把数据写入文件
            b.flush();
            return flag ? file.getAbsolutePath() : null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream on both the success and exception paths, and
            // close errors are dropped so they cannot replace the returned path.
            try {
                if (b != null) {
                    b.close();
                }
            } catch (Exception e) {
            }
        }
        // Reached only after an exception while opening, writing or flushing.
        return null;
    }
}
