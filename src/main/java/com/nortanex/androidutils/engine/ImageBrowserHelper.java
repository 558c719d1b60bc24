/*
 * Opens a full-screen image browser for one or more urls and, on long press, offers save, forward
 * and QR actions in a bottom dialog. Subclasses supply resolveUrl, which turns each incoming url
 * into the one the browser loads. showImagesWithForward stores forward models in forwardModels and
 * wires long press to showSaveDialog or showUrlSaveDialog, both of which read that list by browser
 * position. showImages and showImagesSimple use saveOnlyAction instead, whose dialogs offer only
 * saving.
 */
package com.nortanex.androidutils.engine;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.nortanex.androidutils.R;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.event.BitmapEvent;
import com.nortanex.imclient.event.StringPairEvent;

import java.util.ArrayList;
import java.util.Arrays;

import app.net.ImageActionListener;
import app.net.ImageSaver;
import app.net.TaskRunner;

public abstract class ImageBrowserHelper {
    /**
     * Set only by showImagesWithForward, and each such call replaces it. It is read by index in
     * the forward buttons of showSaveDialog and showUrlSaveDialog.
     */
    private ArrayList<ImgForwardModel> forwardModels;

    /**
     * Maps a caller's url to the url the browser loads. In showImagesWithForward and showImages, a
     * null result in the single-image case skips setImageUrl.
     */
    public abstract String resolveUrl(String url);

    public void showImagesWithForward(View view, int position, ArrayList<ImgForwardModel> models, String... urls) {
        // An empty varargs array opens nothing.
        if (urls.length == 0) return;
        if (urls.length == 1) {
            String url = urls[0];
            // With a single image, the requested position is ignored and the browser opens at
            // index 0.
            position = 0;
            String browserUrl = resolveUrl(url);

            this.forwardModels = models;
            // Sets up a Glide-based engine, full screen, a custom progress layout, pull-down close
            // and a portrait lock; setCurrentPosition takes the forced or clamped index.
            com.maning.imagebrowserlibrary.MNImageBrowser builder = com.maning.imagebrowserlibrary.MNImageBrowser.with(view.getContext())
                    .setImageEngine(new GlideBrowserLoader())
                    .setFullScreenMode(true)
                    .setCustomProgressViewLayoutID(R.layout.pic_viewer_progress)
                    .setOnLongClickListener(new ImageActionListener() {
                        @Override
                        public void onImageAction(FragmentActivity activity, View v, int position, String url) {
                            Drawable drawable = ((ImageView) v).getDrawable();
                            // The drawable type decides the save path: a BitmapDrawable goes to
                            // the bitmap dialog and a GifDrawable to the url dialog. Any other
                            // drawable type gets no action.
                            if (drawable instanceof BitmapDrawable) {
                                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                TaskRunner.execute(() -> saveBitmap(activity, bitmap, position));
                            } else if (drawable instanceof GifDrawable) {
                                TaskRunner.execute(() -> saveUrl(activity, url, position));
                            }
                        }

                        private void saveBitmap(FragmentActivity activity, Bitmap bitmap, int position) {
                            showSaveDialog(activity, bitmap, position);
                        }

                        private void saveUrl(FragmentActivity activity, String url, int position) {
                            showUrlSaveDialog(activity, url, position);
                        }
                    })
                    .setOpenPullDownFragmentClose(true)
                    .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                    .setCurrentPosition(position);
            // A null resolved url leaves the browser without an image url.
            if (browserUrl != null) {
                builder.setImageUrl(browserUrl);
            }
            builder.show(view);
        } else {
            ArrayList<String> browserUrls = new ArrayList<>();
            for (String url : urls) {
                String browserUrl = resolveUrl(url);
                // Null results are added too, so the list keeps one entry per input url, in input
                // order.
                browserUrls.add(browserUrl);
            }
            // Out-of-range positions fall back to 0: with 3 urls, 5 or -1 becomes 0, while 2 is
            // kept.
            if (position < 0 || position > browserUrls.size() - 1) {
                position = 0;
            }

            this.forwardModels = models;
            com.maning.imagebrowserlibrary.MNImageBrowser builder = com.maning.imagebrowserlibrary.MNImageBrowser.with(view.getContext())
                    .setImageEngine(new GlideBrowserLoader())
                    .setFullScreenMode(true)
                    .setCustomProgressViewLayoutID(R.layout.pic_viewer_progress)
                    .setOnLongClickListener(new ImageActionListener() {
                        @Override
                        public void onImageAction(FragmentActivity activity, View v, int position, String url) {
                            // Same dispatch as the single-image case, using the page position
                            // passed in by the browser.
                            Drawable drawable = ((ImageView) v).getDrawable();
                            if (drawable instanceof BitmapDrawable) {
                                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                TaskRunner.execute(() -> saveBitmap(activity, bitmap, position));
                            } else if (drawable instanceof GifDrawable) {
                                TaskRunner.execute(() -> saveUrl(activity, url, position));
                            }
                        }

                        private void saveBitmap(FragmentActivity activity, Bitmap bitmap, int position) {
                            showSaveDialog(activity, bitmap, position);
                        }

                        private void saveUrl(FragmentActivity activity, String url, int position) {
                            showUrlSaveDialog(activity, url, position);
                        }
                    })
                    .setOpenPullDownFragmentClose(true)
                    .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                    .setCurrentPosition(position);
            // The multi-image path passes the resolved list through setImageList and never calls
            // setImageUrl.
            builder.setImageList(browserUrls);
            builder.show(view);
        }
    }

    /**
     * Same browser setup as showImagesWithForward, but forwardModels is left alone and long press
     * only offers saving.
     */
    public void showImages(View view, int position, String... urls) {
        if (urls.length == 0) return;
        if (urls.length == 1) {
            String url = urls[0];
            position = 0;
            String browserUrl = resolveUrl(url);
            com.maning.imagebrowserlibrary.MNImageBrowser builder = com.maning.imagebrowserlibrary.MNImageBrowser.with(view.getContext())
                    .setImageEngine(new GlideBrowserLoader())
                    .setFullScreenMode(true)
                    .setCustomProgressViewLayoutID(R.layout.pic_viewer_progress)
                    .setOnLongClickListener(saveOnlyAction())
                    .setOpenPullDownFragmentClose(true)
                    .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                    .setCurrentPosition(position);
            if (browserUrl != null) {
                builder.setImageUrl(browserUrl);
            }
            builder.show(view);
        } else {
            ArrayList<String> browserUrls = new ArrayList<>();
            for (String url : urls) {
                String browserUrl = resolveUrl(url);
                browserUrls.add(browserUrl);
            }
            if (position < 0 || position > browserUrls.size() - 1) {
                position = 0;
            }
            com.maning.imagebrowserlibrary.MNImageBrowser builder = com.maning.imagebrowserlibrary.MNImageBrowser.with(view.getContext())
                    .setImageEngine(new GlideBrowserLoader())
                    .setFullScreenMode(true)
                    .setCustomProgressViewLayoutID(R.layout.pic_viewer_progress)
                    .setOnLongClickListener(saveOnlyAction())
                    .setOpenPullDownFragmentClose(true)
                    .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                    .setCurrentPosition(position);
            builder.setImageList(browserUrls);
            builder.show(view);
        }
    }

    /**
     * Variant without forward or QR actions. In the multi-image case the urls are passed on unresolved.
     */
    public void showImagesSimple(View view, int position, String... urls) {
        if (urls.length == 0) return;
        if (urls.length == 1) {
            String url = urls[0];
            position = 0;
            com.maning.imagebrowserlibrary.MNImageBrowser builder = com.maning.imagebrowserlibrary.MNImageBrowser.with(view.getContext())
                    .setImageEngine(new GlideBrowserLoader())
                    .setFullScreenMode(true)
                    .setCustomProgressViewLayoutID(R.layout.pic_viewer_progress)
                    .setOnLongClickListener(saveOnlyAction())
                    .setCurrentPosition(position);
            // The url is resolved only when it is non-null, and the result is set even if
            // resolveUrl returns null.
            if (url != null) {
                builder.setImageUrl(resolveUrl(url));
            }
            builder.show(view);
        } else {
            ArrayList<String> browserUrls = new ArrayList<>(Arrays.asList(urls));
            // Same clamping as showImages: a position outside 0 to size-1 becomes 0.
            if (position < 0 || position > browserUrls.size() - 1) {
                position = 0;
            }
            // Unlike the other variants, pull-down close and portrait orientation are left at the
            // browser's defaults.
            com.maning.imagebrowserlibrary.MNImageBrowser builder = com.maning.imagebrowserlibrary.MNImageBrowser.with(view.getContext())
                    .setImageEngine(new GlideBrowserLoader())
                    .setFullScreenMode(true)
                    .setCustomProgressViewLayoutID(R.layout.pic_viewer_progress)
                    .setOnLongClickListener(saveOnlyAction())
                    .setCurrentPosition(position);
            builder.setImageList(browserUrls);
            builder.show(view);
        }
    }

    /**
     * Long press in the browsers without forward or QR actions: bitmaps are saved from memory and
     * GIFs from their url. Other drawable types get no action.
     */
    private ImageActionListener saveOnlyAction() {
        return new ImageActionListener() {
            @Override
            public void onImageAction(FragmentActivity activity, View v, int position, String url) {
                Drawable drawable = ((ImageView) v).getDrawable();
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    // Bitmap saving here has no forward or QR item, so it works without
                    // forwardModels being set.
                    TaskRunner.execute(() -> showBitmapSaveDialog(activity, bitmap));
                } else if (drawable instanceof GifDrawable) {
                    TaskRunner.execute(() -> showUrlSaveOnlyDialog(activity, url));
                }
            }
        };
    }

    public void showSaveDialog(Context context, Bitmap bitmap, int position) {
        // Builds a bottom sheet with save, forward, QR and close items. The forward item reads
        // forwardModels, so this dialog relies on showImagesWithForward having run.
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.save_pic_bottom_dialog, null);
        TextView tv_save = (TextView) view.findViewById(R.id.tv_save);
        TextView tv_send_friend = (TextView) view.findViewById(R.id.tv_send_friend);
        TextView tv_qr_code = (TextView) view.findViewById(R.id.tv_qr_code);
        TextView tv_close = (TextView) view.findViewById(R.id.tv_close);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // Layout params exist only after setContentView has attached the view, so the full screen
        // width is set after that call.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.tio_bottom_dialog_anim);
        // A dim amount of 0 leaves the content behind the dialog undimmed.
        dialog.getWindow().setDimAmount(0f);
        // This later call overrides the false set above, so a touch outside closes the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the save starts; the save callback then shows a success
                // or failure toast.
                dialog.dismiss();
                ImageSaver.saveBitmapAsync(
                        context,
                        bitmap,
                        Bitmap.CompressFormat.JPEG,
                        success -> {
                            showSaveResult(success);
                        }
                );

            }

            private void showSaveResult(boolean isSuccess) {
                ToastUtils.showShort(isSuccess ? "已保存到相册" : "保存失败");
            }
        });

        tv_send_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // send to chat
                String forward_chatlinkid = forwardModels.get(position).getChatLinkId();
                String forward_mids = forwardModels.get(position).getId();
                // The ids are logged before the null check, so a missing id shows as null in the
                // log.
                Log.d("转发消息111：", "forward_chatlinkid:" + forward_chatlinkid + "，forward_mids:" + forward_mids);

                // The event is posted only when both ids are present; the dialog closes either
                // way.
                if (forward_chatlinkid != null && forward_mids != null) {
                    ImClient.getInstance().getEventBus().post(new StringPairEvent(forward_chatlinkid, forward_mids));
                }

                dialog.dismiss();
            }
        });

        tv_qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the bitmap as a BitmapEvent on the ImClient event bus, then closes the
                // dialog.
                ImClient.getInstance().getEventBus().post(new BitmapEvent(bitmap));
                dialog.dismiss();
            }
        });

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Save-only bitmap dialog: the forward and QR items are hidden and their listeners do nothing,
     * so only save and close act.
     */
    public void showBitmapSaveDialog(Context context, Bitmap bitmap) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.save_pic_bottom_dialog, null);
        TextView tv_save = (TextView) view.findViewById(R.id.tv_save);
        TextView tv_send_friend = (TextView) view.findViewById(R.id.tv_send_friend);
        tv_send_friend.setVisibility(View.GONE);
        TextView tv_qr_code = (TextView) view.findViewById(R.id.tv_qr_code);
        tv_qr_code.setVisibility(View.GONE);
        TextView tv_close = (TextView) view.findViewById(R.id.tv_close);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.tio_bottom_dialog_anim);
        dialog.getWindow().setDimAmount(0f);
        // Overrides the false set above, so a touch outside closes this dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ImageSaver.saveBitmapAsync(
                        context,
                        bitmap,
                        Bitmap.CompressFormat.JPEG,
                        success -> {
                            showSaveResult(success);
                        }
                );
            }

            private void showSaveResult(boolean isSuccess) {
                ToastUtils.showShort(isSuccess ? "已保存到相册" : "保存失败");
            }
        });

        tv_send_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tv_qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Dialog for GIFs opened with forward support. The QR item is hidden, save works from the url,
     * and forward reads forwardModels as in showSaveDialog.
     */
    public void showUrlSaveDialog(Context context, String url, int position) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.save_pic_bottom_dialog, null);
        TextView tv_save = (TextView) view.findViewById(R.id.tv_save);
        TextView tv_send_friend = (TextView) view.findViewById(R.id.tv_send_friend);
        TextView tv_qr_code = (TextView) view.findViewById(R.id.tv_qr_code);
        tv_qr_code.setVisibility(View.GONE);
        TextView tv_close = (TextView) view.findViewById(R.id.tv_close);
        dialog.setContentView(view);
        // Nothing later sets this back to true here, so a touch outside does not close this
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.tio_bottom_dialog_anim);
        dialog.getWindow().setDimAmount(0f);
        dialog.show();

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Saving goes through the url with an image/gif mime type rather than through a
                // bitmap; the callback shows the result toast.
                ImageSaver.saveSourceAsync(context, url, "image/gif", success -> {
                    showSaveResult(success);
                });
            }

            private void showSaveResult(boolean isSuccess) {
                ToastUtils.showShort(isSuccess ? "已保存到相册" : "保存失败");
            }
        });

        tv_send_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String forward_chatlinkid = forwardModels.get(position).getChatLinkId();
                String forward_mids = forwardModels.get(position).getId();

                // Same rule as in showSaveDialog: the event is posted only when both ids are
                // present, and the dialog closes either way.
                if (forward_chatlinkid != null && forward_mids != null) {
                    ImClient.getInstance().getEventBus().post(new StringPairEvent(forward_chatlinkid, forward_mids));
                }

                dialog.dismiss();
            }
        });

        tv_qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Save-only GIF dialog: only save and close get listeners, and a touch outside does not close
     * it.
     */
    public void showUrlSaveOnlyDialog(Context context, String url) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.save_pic_bottom_dialog, null);
        TextView tv_save = (TextView) view.findViewById(R.id.tv_save);
        TextView tv_close = (TextView) view.findViewById(R.id.tv_close);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.tio_bottom_dialog_anim);
        dialog.getWindow().setDimAmount(0f);
        dialog.show();

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Same url-based save with the image/gif mime type as in showUrlSaveDialog.
                ImageSaver.saveSourceAsync(context, url, "image/gif", success -> {
                    showSaveResult(success);
                });
            }

            private void showSaveResult(boolean isSuccess) {
                ToastUtils.showShort(isSuccess ? "已保存到相册" : "保存失败");
            }
        });

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Single-url shortcut that goes through the one-image path of showImages at position 0.
     */
    public void showImage(View view, String url) {
        showImages(view, 0, url);
    }
}
