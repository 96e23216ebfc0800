/*
 * NestedScrollView for use inside another scroller: it keeps all stock touch handling but reports
 * every touch event as handled.
 */
package com.monitor.oascore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class ChildNestedScrollView extends NestedScrollView {
    public ChildNestedScrollView(Context context) {
        super(context);
    }

    public ChildNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Always consumes the touch event so parents do not take it over
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // super runs first so dragging, flinging and nested-scroll dispatch still happen; only its
        // boolean result is dropped.
        super.onTouchEvent(ev);
        return true;
    }
}
