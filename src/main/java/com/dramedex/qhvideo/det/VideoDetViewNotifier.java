/*
 * Static hooks, one per VideoDetView result, each taking the receiving view and its result object;
 * VideoDetInfoFragment passes its detail, comment and zan callbacks to them.
 */
package com.dramedex.qhvideo.det;

import com.dramedex.qhvideo.bean.ListParamBean;
import com.dramedex.qhvideo.bean.SuccessBean;
import com.dramedex.qhvideo.bean.VideoDetBean;

// Default no-op handlers for VideoDetView callbacks.
public final class VideoDetViewNotifier {
    public static void notifyCollect(VideoDetContact.VideoDetView view, SuccessBean obj) {
    }

    public static void notifyCancelCollect(VideoDetContact.VideoDetView view, SuccessBean obj) {
    }

    public static void notifyCommentSent(VideoDetContact.VideoDetView view, SuccessBean obj) {
    }

    /**
     * Takes a raw ListParamBean, so a list of any element type is accepted.
     */
    public static void notifyComments(VideoDetContact.VideoDetView view, ListParamBean obj) {
    }

    public static void notifyVideoDet(VideoDetContact.VideoDetView view, VideoDetBean obj) {
    }

    public static void notifyCancelZan(VideoDetContact.VideoDetView view, SuccessBean obj) {
    }

    public static void notifyZan(VideoDetContact.VideoDetView view, SuccessBean obj) {
    }
}
