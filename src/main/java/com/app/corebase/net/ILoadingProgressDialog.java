/*
 * Supplies the loading dialog that requests can show while they run. getDialog builds a new
 * CommonDialog of the loading type on each call, using the current message. updateMessage
 * therefore changes only dialogs built after it.
 */
package com.app.corebase.net;

import android.app.Dialog;
import android.content.Context;

import com.app.compoment.dialog.CommonDialog;

import unnamed.DialogProvider;

public class ILoadingProgressDialog implements DialogProvider {
    private Context context;
    private String message = "正在加载";

    public ILoadingProgressDialog(Context context) {
        this.context = context;
    }

    @Override
    public Dialog getDialog() {
        return new CommonDialog.DialogBuilder(context)
                .setType(CommonDialog.DialogBuilder.TYPE_LOADING)
                .setMessage(message)
                .buildDialog(false);
    }

    /**
     * A null or empty message falls back to the default loading text, so the dialog never shows a
     * blank message.
     */
    public void updateMessage(String message){
        this.message = message;
        if (message == null || "".equals(message)){
            this.message = "正在加载";
        }
    }
}
