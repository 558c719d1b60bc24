/*
 * Shows short toasts from any thread, using the application context of the given context or of
 * AppContextHolder; off the main thread the toast is posted to the main looper.
 */
package com.nortanex.androidutils.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.nortanex.androidutils.util.AppContextHolder;

/**
 * Short toasts from any thread; an empty text shows nothing.
 */
public class ToastHelper {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String text) {
        show(AppContextHolder.getContext(), text);
    }

    public static void show(int resId) {
        Context context = AppContextHolder.getContext();
        // Without a context the resource cannot be resolved, so nothing is shown.
        if (context != null) show(context, context.getString(resId));
    }

    public static void show(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) return;
        // The application context keeps a toast posted for later from holding an activity; the
        // given context is used only when it has no application context.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // On the main thread the toast shows at once; from any other thread it is queued on the
        // main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show());
        }
    }
}
