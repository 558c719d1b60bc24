/*
 * Pairs two calls around the platform's content chooser: open starts it from a fragment under a
 * private request code, and the fragment's onActivityResult hands its arguments to getResultPath
 * to get a local path back. That code ties the two together, so results for other requests are
 * ignored.
 */
package app.net;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

/**
 * Picks one file of any type through the system picker and turns the result into a local path.
 */
public final class FilePicker {

    private static final int REQUEST_CODE = 0x4650;

    private FilePicker() {
    }

    /** A null or detached fragment opens nothing. */
    public static void open(Fragment fragment) {
        if (fragment == null || !fragment.isAdded()) return;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is accepted, limited to content that can be opened as a stream.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Starting from the fragment routes the result to that fragment's onActivityResult.
        fragment.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE);
    }

    /** Null unless this is the picker's own successful result with a readable file. */
    public static String getResultPath(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) return null;
        Uri uri = data.getData();
        if (uri == null) return null;
        File file = UriUtils.uri2File(uri);
        // Null when the uri cannot be turned into a File.
        return file == null ? null : file.getAbsolutePath();
    }
}
