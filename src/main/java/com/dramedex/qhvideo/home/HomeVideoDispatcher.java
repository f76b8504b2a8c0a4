/*
 * Static hooks that take a HomeVideoContact.HomeDataView together with a list, object or
 * recommendation bean; VideoShort2Fragment forwards its showVideoList and showHomeRec results to
 * dispatchObject and dispatchRec.
 */
package com.dramedex.qhvideo.home;

import com.dramedex.qhvideo.bean.BaseListBean;
import com.dramedex.qhvideo.bean.BaseObjectBean;
import com.dramedex.qhvideo.bean.HomeRecBean;

public final class HomeVideoDispatcher {
    public static void dispatchList(HomeVideoContact.HomeDataView homeDataView, BaseListBean baseListBean) {
    }

    public static void dispatchObject(HomeVideoContact.HomeDataView homeDataView, BaseObjectBean baseObjectBean) {
    }

    public static void dispatchRec(HomeVideoContact.HomeDataView homeDataView, HomeRecBean homeRecBean) {
    }
}
