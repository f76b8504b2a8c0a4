package com.app.compoment.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Dialogs built on the AppCompat AlertDialog.
 */
public class Dialogs {

    /**
     * Single-choice list: one radio row per item, the checked index pre-checked. A tap on a row
     * calls the listener with the dialog and the row's index; the listener closes the dialog.
     */
    public static class Builder {
        private final Context context;
        private CharSequence[] items;
        /**
         * Stays -1 until setCheckedIndex is called, so by default no row starts checked.
         */
        private int checkedIndex = -1;
        private DialogInterface.OnClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * @param checkedIndex index of the pre-checked item, -1 for none
         */
        public Builder setCheckedIndex(int checkedIndex) {
            this.checkedIndex = checkedIndex;
            return this;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.listener = listener;
            return this;
        }

        /**
         * A tap on a row of a single-choice AlertDialog does not dismiss it. Without the
         * listener's dismiss, the dialog stays open with the tapped row checked.
         */
        public AlertDialog create() {
            return new AlertDialog.Builder(context)
                    .setSingleChoiceItems(items, checkedIndex, listener)
                    .create();
        }
    }
}
