/*
 * Permission helpers. One part relays permission results from a fragment to its child fragments.
 * Static helpers run work once storage access is available and build permission lists that depend
 * on the API level.
 */
package app.net;

public final class PermissionHelper {

    private final androidx.fragment.app.Fragment fragment;

    public PermissionHelper(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Requests made here go through PermissionUtils, which takes its results in its own activity;
     * results the fragment receives are handed back to the fragment's child fragments.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without an added fragment there is no usable child fragment manager, so the results are
        // dropped.
        if (fragment == null || !fragment.isAdded()) return;
        for (androidx.fragment.app.Fragment child : fragment.getChildFragmentManager().getFragments()) {
            child.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public static void runWithStoragePermission(Runnable runnable) {
        if (runnable == null) return;
        // From API 29 (Q) on, the runnable runs at once without a request. Below that it runs only
        // after the storage request is granted, and a denial drops it without notice.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            runnable.run();
        } else {
            com.blankj.utilcode.util.PermissionUtils
                    .permission("STORAGE")
                    .callback(new com.blankj.utilcode.util.PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            runnable.run();
                        }

                        @Override
                        public void onDenied() {

                        }
                    }).request();
        }
    }

    public static String[] getCameraPermissions() {
        String[] storage = getStoragePermissions();
        // Camera comes first, then the storage list. On API 33 and up the result is CAMERA,
        // READ_MEDIA_IMAGES and READ_MEDIA_VIDEO; below that it is CAMERA and STORAGE.
        String[] permissions = new String[1 + storage.length];
        permissions[0] = "CAMERA";
        System.arraycopy(storage, 0, permissions, 1, storage.length);
        return permissions;
    }

    public static String[] getStoragePermissions() {
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            return new String[]{
                    android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.READ_MEDIA_VIDEO
            };
        } else {
            return new String[]{"STORAGE"};
        }
    }
}
