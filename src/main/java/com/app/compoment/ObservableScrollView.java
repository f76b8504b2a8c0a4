/*
 * Scroll view that, on each scroll change, recolors an optional view's background by the vertical
 * offset and then tells one listener the offset along with a coarse top, middle or bottom state.
 * The background is defaultColor at the top, then alphaColor's red, green and blue with alpha
 * rising up to alphaScrollHeight, then plain alphaColor. The state is worked out from topThreshold
 * and half of alphaScrollHeight.
 */
package com.app.compoment;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class ObservableScrollView extends NestedScrollView {

	private final String TAG = ObservableScrollView.class.getSimpleName();
	Context context;
	public static final int STATE_TOP = 0;
	public static final int STATE_MIDDLE = 1;
	public static final int STATE_BOTTOM = 2;

	public interface ScrollViewListener {

		void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY, int state);
	}

	private ScrollViewListener scrollViewListener = null;

	private int defaultColor = 0x00000000;
	private int alphaColor = 0xffffffff;
	private int topThreshold = 100;
	private int alphaScrollHeight = 300;
	private View alphaView;

	public void setAlphaColor(int color) {
		alphaColor = color;
	}

	public void setAlphaView(View view) {
		alphaView = view;
	}

	public void setDefaultColor(int color) {
		defaultColor = color;
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {

		this.scrollViewListener = scrollViewListener;
	}

	public ObservableScrollView(Context context) {
		this(context, null);

	}

	public ObservableScrollView(Context context, final AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public ObservableScrollView(Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		// background alpha grows with the scroll distance up to alphaScrollHeight
		float alpha = (float) y / alphaScrollHeight;

		// Example with the default height of 300: y = 150 gives 150 / 300 * 255 = 127.5, cast to
		// alpha 127. The alpha of alphaColor itself is used only past 300.
		alpha *= 255;
		if (y <= 0) {
			// top
			if (alphaView != null) alphaView.setBackgroundColor(defaultColor);
		} else if (y <= alphaScrollHeight) {
			if (alphaView != null) alphaView.setBackgroundColor(Color.argb((int) alpha, Color.red(alphaColor), Color.green(alphaColor), Color.blue(alphaColor)));
		} else {
			if (alphaView != null) alphaView.setBackgroundColor(alphaColor);
		}
		int state;
		// With the defaults, y up to 100 is top, 101 to 150 is middle and anything above 150 is
		// bottom. The state is judged on y alone, not on the fade.
		if (y <= topThreshold) {
			state = STATE_TOP;
		} else if (y > topThreshold && y <= alphaScrollHeight / 2) {
			state = STATE_MIDDLE;
		} else {
			state = STATE_BOTTOM;
		}
		if (scrollViewListener != null) scrollViewListener.onScrollChanged(this, x, y, oldX, oldY, state);
	}
}
