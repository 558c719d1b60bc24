package app.net;

public final class PermissionHelper {

    /**
     * Null runnable is ignored. From Android Q up, runnable runs at once. Below Q it runs only
     * from the first PermissionUtils callback, and the second callback does nothing.
     */
    public static void runWithStoragePermission(Runnable runnable) {
        if (runnable == null) return;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            runnable.run();
        } else {
            com.blankj.utilcode.util.PermissionUtils
                    .b("STORAGE")
                    .a(new com.blankj.utilcode.util.PermissionUtils.d() {
                        @Override
                        public void a() {
                            runnable.run();
                        }

                        @Override
                        public void b() {

                        }
                    }).e();
        }
    }

    /**
     * CAMERA comes first, then the storage entries. Example on API 33+: [CAMERA,
     * READ_MEDIA_IMAGES, READ_MEDIA_VIDEO]; below that: [CAMERA, STORAGE].
     */
    public static String[] getCameraPermissions() {
        String[] storage = getStoragePermissions();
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
