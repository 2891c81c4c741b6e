/*
 * Touch listener for a dialog's window view. Touches inside the content area return false and pass
 * through; touches anywhere else are copied and handed to Dialog.onTouchEvent as outside touches,
 * adjusted for the platform version, and its result becomes the listener's result.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Forwards touches outside the dialog content to the dialog as outside touches.
 */
public class OutsideTouchListener implements View.OnTouchListener {

    public final Dialog dialog;
    public final int contentLeft;
    public final int contentTop;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect dialogContentRect) {
        this.dialog = dialog;
        this.contentLeft = dialogContentRect.left;
        this.contentTop = dialogContentRect.top;
        final ViewConfiguration config = ViewConfiguration.get(dialog.getContext());
        this.touchSlop = config.getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View content = v.findViewById(android.R.id.content);
        // The content view's position is shifted by the left and top of the rect given at
        // construction before the touch point is tested.
        final int left = content.getLeft() + contentLeft;
        final int right = left + content.getWidth();
        final int top = content.getTop() + contentTop;
        final int bottom = top + content.getHeight();
        RectF contentBounds = new RectF(left, top, right, bottom);
        if (contentBounds.contains(event.getX(), event.getY())) {
            return false;
        }
        MotionEvent outsideEvent = MotionEvent.obtain(event);
        // Only a lift becomes ACTION_OUTSIDE; any other action keeps its original value.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Before Android P the copy becomes a down event placed touchSlop + 1 pixels beyond the
        // top-left corner, outside the window even after the slop margin.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            outsideEvent.setAction(MotionEvent.ACTION_DOWN);
            outsideEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
        v.performClick();
        return dialog.onTouchEvent(outsideEvent);
    }
}
