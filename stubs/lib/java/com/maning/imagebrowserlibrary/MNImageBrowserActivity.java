// Stand-in for MNImageBrowser's browser screen (com.maning.imagebrowserlibrary.MNImageBrowserActivity), which
// the registry does not serve: pages through the images of the last MNImageBrowser.show, each loaded by its
// ImageEngine, with an "n/total" indicator; a tap closes, a long press goes to the OnLongClickListener, and a
// downward fling closes when pull-down close is on.
package com.maning.imagebrowserlibrary;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;

public class MNImageBrowserActivity extends FragmentActivity {
    /** Set by MNImageBrowser.show for the screen it starts (engines and listeners do not fit in an Intent). */
    static ImageBrowserConfig pendingConfig;

    private ImageBrowserConfig config;
    private TextView indicator;
    private GestureDetector pullDownDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = pendingConfig;
        if (config == null || config.getImageList().isEmpty()) {
            finish();
            return;
        }
        if (config.isFullScreenMode()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        switch (config.getScreenOrientationType()) {
            case ScreenOrientation_Portrait:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case ScreenOrientation_Landscape:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                break;
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        final ViewPager viewPager = new ViewPager(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        indicatorParams.topMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(indicator, indicatorParams);
        setContentView(root);

        final ArrayList<String> images = config.getImageList();
        viewPager.setAdapter(new BrowserPagerAdapter(images));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        int position = config.getCurrentPosition();
        if (position < 0 || position >= images.size()) {
            position = 0;
        }
        viewPager.setCurrentItem(position, false);
        updateIndicator(position);

        if (config.isOpenPullDownFragmentClose()) {
            pullDownDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (e1 == null || e2 == null) return false;
                    float dy = e2.getY() - e1.getY();
                    if (dy > Math.abs(e2.getX() - e1.getX()) && velocityY > 0) {
                        finish();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (pullDownDetector != null && pullDownDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void updateIndicator(int position) {
        int total = config.getImageList().size();
        indicator.setVisibility(total > 1 ? View.VISIBLE : View.GONE);
        indicator.setText((position + 1) + "/" + total);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pendingConfig == config) {
            pendingConfig = null;
        }
    }

    private class BrowserPagerAdapter extends PagerAdapter {
        private final ArrayList<String> images;

        BrowserPagerAdapter(ArrayList<String> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final FrameLayout page = new FrameLayout(MNImageBrowserActivity.this);
            // This is a plain ImageView, so pages cannot be pinch-zoomed, unlike MNImageBrowser,
            // which shows each image in a zoomable PhotoView.
            final ImageView imageView = new ImageView(MNImageBrowserActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(imageView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            View progressView;
            if (config.getCustomProgressViewLayoutID() != 0) {
                progressView = LayoutInflater.from(MNImageBrowserActivity.this)
                        .inflate(config.getCustomProgressViewLayoutID(), page, false);
            } else {
                progressView = new ProgressBar(MNImageBrowserActivity.this);
            }
            FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            page.addView(progressView, progressParams);

            final String url = images.get(position);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (config.getOnLongClickListener() != null) {
                        config.getOnLongClickListener().onLongClick(MNImageBrowserActivity.this, imageView, position, url);
                    }
                    return true;
                }
            });
            if (config.getImageEngine() != null) {
                config.getImageEngine().loadImage(MNImageBrowserActivity.this, url, imageView, progressView, page);
            } else {
                progressView.setVisibility(View.GONE);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
