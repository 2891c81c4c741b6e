/*
 * Abstract action-bar contract in which subclasses must handle the icon, title, display options,
 * logo and up indicator, and custom views. Most other operations default to doing nothing,
 * returning false or returning null, so a subclass overrides only what it supports. The nested
 * LayoutParams adds a gravity value for custom views, and VisibilityListener receives show and
 * hide changes.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ActionMode;

public abstract class ActionBar {
    @Deprecated
    public static abstract class DeprecatedCallback {
        public abstract void onAction();
    }
    public abstract void setIcon(Drawable p0);

    public void setNavigationMode(int navigationMode) {
    }

    public abstract int getDisplayOptions();

    public boolean isTitleTruncated() { return false; }

    public void setHideOnContentScroll(boolean hideOnContentScroll) {
    }

    public void setElevated(boolean value) {
    }

    public abstract void setCustomView(View view, LayoutParams layoutParams);

    public void setHomeButtonEnabled(boolean b) {
        
    }

    /**
     * Returns null unless overridden, so callers that need a themed context must handle a missing
     * one.
     */
    public Context getThemedContext() {
        return null;
    }

    public abstract void setDisplayShowTitle(boolean showTitle);

    public abstract void setDisplayUseLogo(boolean useLogo);

    public abstract void setHomeAsUpIndicatorEnabled(boolean enable);

    public abstract void setTitle(CharSequence title);

    public void onDestroy() { }

    public void onConfigurationChanged(Configuration configuration) {
    }

    public void setSubtitle(CharSequence subtitle) {
    }

    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * By default no action mode is started and null is returned; a subclass has to override this
     * to support action modes.
     */
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return null;
    }

    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    public boolean isShowing() {
        return false;
    }

    public boolean hasExpandedActionView() {
        return false;
    }

    public boolean collapseActionView() {
        return false;
    }

    /**
     * Margin layout params with an extra gravity for custom views in the bar. Each constructor
     * first sets gravity to 0 and then, where it has a source, sets it from that source.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int gravity;
        
        /**
         * Margins come from the MarginLayoutParams copy constructor; gravity is copied separately
         * because the superclass does not know about it.
         */
        public LayoutParams(LayoutParams source) {
            super((ViewGroup.MarginLayoutParams) source);
            gravity = 0;
            gravity = source.gravity;
        }

        /**
         * Size-only construction gets a fixed non-zero default gravity rather than 0.
         */
        public LayoutParams(int width, int height) {
            super(width, height);
            gravity = 0;
            gravity = 8388627;
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            gravity = 0;
            // Gravity comes from the first attribute in attrSetB (layout_gravity) and is 0 when unset.
            // The array is recycled once read.
            final TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.attrSetB);
            gravity = array.getInt(0, 0);
            array.recycle();
        }

        /**
         * Plain ViewGroup params carry no gravity, so gravity stays 0.
         */
        public LayoutParams(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
            gravity = 0;
        }
    }

    public interface VisibilityListener {
        public void onVisibilityChanged(boolean showing);
    } 
}
