// Stand-in for EasyPhotos' picker screen (com.huantansheng.easyphotos.ui.EasyPhotosActivity), which the
// registry does not serve. It hands the pick to the system: the camera (writing through the caller's
// FileProvider authority) or the system document picker (images, plus videos when allowed, GIFs only when
// allowed), copies each picked item to a local file and returns them as Photo items under
// EasyPhotos.RESULT_PHOTOS. A cancelled pick returns RESULT_CANCELED with no data.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class EasyPhotosActivity extends Activity {
    public static final String EXTRA_CAMERA = "easyphotos.camera";
    public static final String EXTRA_AUTHORITY = "easyphotos.authority";
    public static final String EXTRA_COUNT = "easyphotos.count";
    public static final String EXTRA_GIF = "easyphotos.gif";
    public static final String EXTRA_VIDEO = "easyphotos.video";

    private static final int REQ_CAMERA = 11;
    private static final int REQ_ALBUM = 12;
    private static final String STATE_CAMERA_FILE = "cameraFile";

    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String saved = savedInstanceState.getString(STATE_CAMERA_FILE);
            if (saved != null) cameraFile = new File(saved);
            return;
        }
        try {
            if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
                openCamera();
            } else {
                openAlbum();
            }
        } catch (Exception e) {
            cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
    }

    private void openCamera() {
        File dir = new File(getExternalFilesDirOrCache(), "Camera");
        dir.mkdirs();
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        String authority = getIntent().getStringExtra(EXTRA_AUTHORITY);
        Uri output = authority == null ? Uri.fromFile(cameraFile)
                : FileProvider.getUriForFile(this, authority, cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQ_CAMERA);
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (getIntent().getBooleanExtra(EXTRA_VIDEO, false)) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            intent.setType("image/*");
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_COUNT, 1) > 1);
        startActivityForResult(intent, REQ_ALBUM);
    }

    private File getExternalFilesDirOrCache() {
        File dir = getExternalFilesDir(null);
        return dir != null ? dir : getCacheDir();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            cancel();
            return;
        }
        if (requestCode == REQ_CAMERA) {
            if (cameraFile == null || !cameraFile.exists() || cameraFile.length() == 0) {
                cancel();
                return;
            }
            ArrayList<Photo> photos = new ArrayList<>();
            photos.add(toPhoto(cameraFile, "image/jpeg"));
            finishWith(photos);
        } else if (requestCode == REQ_ALBUM) {
            final List<Uri> uris = new ArrayList<>();
            if (data != null && data.getClipData() != null) {
                ClipData clip = data.getClipData();
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<Photo> photos = copyPicked(uris);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (photos.isEmpty()) cancel();
                            else finishWith(photos);
                        }
                    });
                }
            }).start();
        } else {
            cancel();
        }
    }

    /** Copies the picked items to local files, keeping the allowed types, up to the count. */
    private ArrayList<Photo> copyPicked(List<Uri> uris) {
        int count = getIntent().getIntExtra(EXTRA_COUNT, 1);
        boolean gif = getIntent().getBooleanExtra(EXTRA_GIF, false);
        boolean video = getIntent().getBooleanExtra(EXTRA_VIDEO, false);
        ContentResolver resolver = getContentResolver();
        File dir = new File(getCacheDir(), "easyphotos");
        dir.mkdirs();
        ArrayList<Photo> photos = new ArrayList<>();
        for (Uri uri : uris) {
            if (photos.size() >= count) break;
            String type = resolver.getType(uri);
            if (type == null) {
                String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            }
            if (type != null) {
                if (type.startsWith("video/") && !video) continue;
                if (type.equals("image/gif") && !gif) continue;
                if (!type.startsWith("image/") && !type.startsWith("video/")) continue;
            }
            // Each picked item is copied into the app's cache, so the returned Photo's path points
            // at that copy rather than at the media file itself, as EasyPhotos' paths do.
            File target = new File(dir, System.currentTimeMillis() + "_" + photos.size() + "_" + displayName(uri));
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
                if (in == null) continue;
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            } catch (Exception e) {
                target.delete();
                continue;
            }
            photos.add(toPhoto(target, type));
        }
        return photos;
    }

    private String displayName(Uri uri) {
        String name = null;
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) name = cursor.getString(0);
        } catch (Exception ignored) {
        }
        if (name == null) name = uri.getLastPathSegment();
        if (name == null) name = "picked";
        return name.replace('/', '_');
    }

    private Photo toPhoto(File file, String type) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return new Photo(file.getName(), Uri.fromFile(file), file.getAbsolutePath(), file.lastModified(),
                Math.max(options.outWidth, 0), Math.max(options.outHeight, 0), file.length(), 0, type);
    }

    private void finishWith(ArrayList<Photo> photos) {
        Intent result = new Intent();
        result.putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos);
        // Always false here, because this screen has no original-image toggle; EasyPhotos fills
        // this extra from the user's choice in its own picker.
        result.putExtra(EasyPhotos.RESULT_SELECTED_ORIGINAL, false);
        setResult(RESULT_OK, result);
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
