package com.app.compoment.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.app.compoment.R;
import com.app.compoment.widget.textview.UISpanTouchFixTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog with custom content: setContentView(layout), then find its views through
 * getContentView(). Builder makes a message dialog with actions, DialogBuilder a loading dialog.
 */
public class CommonDialog extends AppCompatDialog {

    private View contentView;

    public CommonDialog(Context context) {
        this(context, 0);
    }

    /**
     * @param theme dialog theme, 0 for the host theme's dialog theme
     */
    public CommonDialog(Context context, int theme) {
        super(context, theme);
        // Window features must be requested before content is set, so this cannot move below
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // android.R.id.content is the frame the layout is inflated into, and its first child is
        // the layout's root.
        ViewGroup parent = findViewById(android.R.id.content);
        contentView = parent.getChildAt(0);
    }

    /**
     * @return the root view set by setContentView, null before
     */
    public View getContentView() {
        return contentView;
    }

    @Override
    public void show() {
        super.show();
        DialogUtils.track(this);
    }

    /**
     * Message dialog: an optional title, a message whose clickable spans respond to taps, and a
     * row of actions in the order added. An action does not close the dialog by itself; its
     * listener gets the dialog and the action's index.
     */
    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        /**
         * Parallel lists: entry i of each belongs to the same action, and i is the index passed to
         * its listener.
         */
        private final List<CharSequence> actionTexts = new ArrayList<>();
        private final List<DialogInterface.OnClickListener> actionListeners = new ArrayList<>();
        private boolean cancelable = true;
        /**
         * Both default to true, so back and a tap outside close the dialog.
         */
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * An empty or null title shows no title line.
         */
        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder addAction(CharSequence text, DialogInterface.OnClickListener listener) {
            actionTexts.add(text);
            actionListeners.add(listener);
            return this;
        }

        /**
         * @param cancelable false: back does not close the dialog (nor does a tap outside)
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public CommonDialog create() {
            // Theme 0 takes the dialog theme of the context's theme.
            final CommonDialog dialog = new CommonDialog(context);
            dialog.setContentView(R.layout.ui_dialog_message);
            View content = dialog.getContentView();

            TextView titleView = content.findViewById(R.id.ui_dialog_title);
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

            UISpanTouchFixTextView messageView = content.findViewById(R.id.ui_dialog_message);
            messageView.enableSpanClick();
            messageView.setText(message);

            LinearLayout actionsView = content.findViewById(R.id.ui_dialog_actions);
            // Uses the dialog's themed context, so the action views get the dialog theme's
            // styling.
            LayoutInflater inflater = LayoutInflater.from(dialog.getContext());
            for (int i = 0; i < actionTexts.size(); i++) {
                final int index = i;
                final DialogInterface.OnClickListener listener = actionListeners.get(i);
                // With attachToRoot false, inflate returns the action view itself, which can be
                // cast to TextView. It gets actionsView's layout params and is added on the next
                // line.
                TextView actionView = (TextView) inflater.inflate(R.layout.ui_dialog_action, actionsView, false);
                actionView.setText(actionTexts.get(i));
                // Each click reports this action's own index, captured in the loop.
                actionView.setOnClickListener(v -> listener.onClick(dialog, index));
                actionsView.addView(actionView);
            }

            // Outside first: turning it on would turn cancelable back on.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // With cancelable false, neither back nor a tap outside closes the dialog, whatever
            // was set above.
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }

    /**
     * Tip dialog on a dark card: type 1 (TYPE_LOADING) shows a spinner above the message, any
     * other type the message only.
     */
    public static class DialogBuilder {
        /**
         * The only type with a meaning. Any other value shows the message alone.
         */
        public static final int TYPE_LOADING = 1;

        private final Context context;
        /**
         * Defaults to 0, which shows the message only.
         */
        private int type;
        private CharSequence message;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public DialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * @param cancelable whether back (or a tap outside) closes the dialog
         */
        public CommonDialog buildDialog(boolean cancelable) {
            CommonDialog dialog = new CommonDialog(context, R.style.UILoadingDialogTheme);
            dialog.setContentView(R.layout.ui_dialog_loading);
            View content = dialog.getContentView();
            // The spinner shows only for TYPE_LOADING. The default type 0 hides it.
            content.findViewById(R.id.ui_dialog_loading_progress).setVisibility(type == TYPE_LOADING ? View.VISIBLE : View.GONE);
            TextView messageView = content.findViewById(R.id.ui_dialog_loading_message);
            messageView.setText(message);
            // With false, back and taps outside both leave the dialog open.
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
