/*
 * Builds the source and destination URIs for the picked item and starts the crop activity from the
 * given fragment, so the result is delivered to that fragment.
 */
package app.net;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * 相册选图时的编辑：交给裁剪页，结果写到沙盒目录下的新文件，由选择器按 requestCode 取回
 */
public class MediaEditInterceptor implements OnMediaEditInterceptListener {

    private final String sandboxPath;
    private final Context context;

    public MediaEditInterceptor(String sandboxPath, Context context) {
        this.sandboxPath = sandboxPath;
        this.context = context;
    }

    @Override
    public void onStartMediaEdit(Fragment fragment, LocalMedia currentLocalMedia, int requestCode) {
        String path = currentLocalMedia.getAvailablePath();
        // Content and http paths are already URIs and are parsed as they are; any other path is a
        // file path wrapped into a file URI.
        Uri source = PictureMimeType.isContent(path) || PictureMimeType.isHasHttp(path)
                ? Uri.parse(path) : Uri.fromFile(new File(path));
        Uri destination = Uri.fromFile(new File(sandboxPath, "CROP_" + System.currentTimeMillis() + ".jpg"));
        UCrop.of(source, destination).start(context, fragment, requestCode);
    }
}
