package app.net;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * Video player callback whose hooks all do nothing; users override the ones they need.
 */
public class SimpleVideoCallback extends GSYSampleCallBack {
}
