/*
 * Offers a static hook that takes a mine view and a success result; its body is empty.
 */
package com.dramedex.qhvideo.mine;

import com.dramedex.qhvideo.bean.SuccessBean;

public final class SuccessHelper {

    public static void handleSuccess(MineContact.MineView view, SuccessBean successBean) {
        // Does nothing.
    }


}
