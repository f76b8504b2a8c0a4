/*
 * Sets a view's alpha from its enabled and pressed states: normal when idle, pressedAlpha while
 * pressed and disabledAlpha while disabled. Each of these changes can be switched off by one of
 * two flags. Owning views call onEnabledChanged and onPressedChanged after updating their own
 * state. The helper may also copy an enabled change that comes from another view onto the view it
 * holds.
 */
package com.app.compoment.alpha;

import android.view.View;

import androidx.annotation.NonNull;

import com.app.compoment.R;

import java.lang.ref.WeakReference;

import unnamed.ResourceHelper;

/**
 * Helper class for implement touch AlphaSelector
 * 
 */
public class AlphaViewHelper {

    /**
     * Held weakly so the helper does not keep its view alive; each callback does nothing once the
     * view is gone.
     */
    private WeakReference<View> viewRef;
    private boolean changeAlphaWhenPress = true;
    private boolean changeAlphaWhenDisable = true;
    private float normalAlpha = 1.0f;
    private float pressedAlpha = 0.5f;
    private float disabledAlpha = 0.5f;

    public AlphaViewHelper(@NonNull View view) {
        viewRef = new WeakReference<>(view);

        // Theme attribute values replace the 0.5 defaults; only this constructor reads them.
        pressedAlpha = ResourceHelper.getAttrFloatValue(view.getContext(), R.attr.ui_alpha_pressed);
        disabledAlpha = ResourceHelper.getAttrFloatValue(view.getContext(), R.attr.ui_alpha_disabled);
    }

    public AlphaViewHelper(@NonNull View view, float pressedAlpha, float disabledAlpha) {
        viewRef = new WeakReference<>(view);

        this.pressedAlpha = pressedAlpha;
        this.disabledAlpha = disabledAlpha;
    }

    /**
     * @param eventView View 的 onEnabledChanged 回调不会自动递归传递，因此可能出现 View 树中各个 View 的 setEnabled 同步的问题<br/>
     *                  View 的 onPressedChanged 回调会自动递归传递，因此不会出现同步问题<br/>
     *                  View 的 onDraw 回调不一定会触发(例如 Button)，因此不能用该回调去做状态更新<br/>
     */
    public void onEnabledChanged(View eventView, boolean enabled) {
        View view = viewRef.get();
        if (view == null) {
            return;
        }

        float alpha = normalAlpha;
        if (changeAlphaWhenDisable) {
            alpha = enabled ? normalAlpha : disabledAlpha;
        }
        // An event is copied onto the held view only when it comes from some other view and the
        // states differ. A view reporting its own change is therefore not set again.
        if (eventView != view && view.isEnabled() != enabled) {
            view.setEnabled(enabled);
        }
        view.setAlpha(alpha);
    }

    /**
     * @param eventView View 的 onEnabledChanged 回调不会自动递归传递，因此可能出现 View 树中各个 View 的 setEnabled 同步的问题<br/>
     *                  View 的 onPressedChanged 回调会自动递归传递，因此不会出现同步问题<br/>
     *                  View 的 onDraw 回调不一定会触发(例如 Button)，因此不能用该回调去做状态更新<br/>
     */
    public void onPressedChanged(View eventView, boolean pressed) {
        View view = viewRef.get();
        if (view == null) {
            return;
        }

        if (eventView.isEnabled()) {
            // Pressing dims only an enabled, clickable view; releasing it restores normalAlpha.
            float alpha = changeAlphaWhenPress && pressed && eventView.isClickable() ? pressedAlpha : normalAlpha;
            view.setAlpha(alpha);
        } else if (changeAlphaWhenDisable) {
            view.setAlpha(disabledAlpha);
        }
    }

    public void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        this.changeAlphaWhenDisable = changeAlphaWhenDisable;

        View view = viewRef.get();
        if (view != null) {
            // Reapplies the enabled alpha at once, so turning the flag off restores normalAlpha on
            // a view that is already disabled.
            onEnabledChanged(view, view.isEnabled());
        }
    }

    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        this.changeAlphaWhenPress = changeAlphaWhenPress;
    }
}
