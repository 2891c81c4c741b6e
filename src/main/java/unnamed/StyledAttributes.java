/*
 * Wraps a TypedArray obtained from a Context so styled view attributes can be read by index, with
 * instances created through obtain or obtainWithStyle. Most getters delegate straight to the
 * array. Color lists, drawables and fonts are first resolved by resource id through the context,
 * ResourceCache, DrawableManager or FontLoader. When that does not apply, the color list and
 * drawable getters fall back to the array, and the cached drawable and font getters return null.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

public class StyledAttributes {
    /**
     * A scratch value created on the first getFont call and shared by every later getFont call on
     * this instance.
     */
    public TypedValue typedValue;
    public final Context context;
    public final TypedArray typedArray;

    public static StyledAttributes obtain(Context context, AttributeSet set, int[] attrs) {
        return new StyledAttributes(context, context.obtainStyledAttributes(set, attrs));
    }

    public static StyledAttributes obtainWithStyle(Context context, AttributeSet set, int[] attrs, int defStyleAttr,
                                                   int defStyleRes) {
        // defStyleAttr and defStyleRes supply fallback values from the theme and a style when the
        // AttributeSet omits an attribute.
        return new StyledAttributes(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
    }

    public StyledAttributes(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    public boolean getBoolean(int index, boolean defaultValue) {
        return this.typedArray.getBoolean(index, defaultValue);
    }

    public int getColor(int index, int defaultValue) {
        return this.typedArray.getColor(index, defaultValue);
    }

    public ColorStateList getColorStateList(int index) {
        // A resource id, when present, is loaded through the context so its theme applies. Raw
        // color values, a zero id or a null load fall through to the array.
        if (this.typedArray.hasValue(index)) {
            int resId = this.typedArray.getResourceId(index, 0);
            if (resId != 0) {
                ThreadLocal<TypedValue> typedValueCache = ResourceCache.typedValueCache;
                ColorStateList value = this.context.getColorStateList(resId);
                if (value != null) {
                    return value;
                }
            }
        }

        return this.typedArray.getColorStateList(index);
    }

    public float getDimension(int index, float defaultValue) {
        return this.typedArray.getDimension(index, defaultValue);
    }

    public int getDimensionPixelOffset(int index, int defaultValue) {
        return this.typedArray.getDimensionPixelOffset(index, defaultValue);
    }

    public int getDimensionPixelSize(int index, int defaultValue) {
        return this.typedArray.getDimensionPixelSize(index, defaultValue);
    }

    public Drawable getDrawable(int index) {
        if (this.typedArray.hasValue(index)) {
            int resId = this.typedArray.getResourceId(index, 0);
            if (resId != 0) {
                // Resource ids go through ResourceCache, and only inline values or a zero id are
                // read from the array itself.
                return ResourceCache.getDrawable(this.context, resId);
            }
        }

        return this.typedArray.getDrawable(index);
    }

    public Drawable getCachedDrawable(int index) {
        if (this.typedArray.hasValue(index)) {
            int resId = this.typedArray.getResourceId(index, 0);
            if (resId != 0) {
                // The DrawableManager lookup is made while holding the manager's lock.
                DrawableManager manager = DrawableManager.get();
                Context context = this.context;
                Drawable drawable;
                synchronized (manager) {
                    drawable = manager.resourceManager.getDrawable(context, resId, true);
                }
                return drawable;
            }
        }

        // Unlike getDrawable, there is no fallback to the array, so a missing resource id yields
        // null.
        return null;
    }

    public Typeface getFont(int index, int style, FontCallback callback) {
        // A value of 0 means there is no resource reference, and the method returns null without
        // calling FontLoader.
        int resId = this.typedArray.getResourceId(index, 0);
        if (resId == 0) {
            return null;
        } else {
            if (this.typedValue == null) {
                this.typedValue = new TypedValue();
            }

            Context context = this.context;
            TypedValue value = this.typedValue;
            // Restricted contexts cannot load font resources
            return !context.isRestricted() ? FontLoader.loadFont(context, resId, value, style, callback, null, true) : null;
        }
    }

    public int getInt(int index, int defaultValue) {
        return this.typedArray.getInt(index, defaultValue);
    }

    public int getLayoutDimension(int index, int defaultValue) {
        return this.typedArray.getLayoutDimension(index, defaultValue);
    }

    public int getResourceId(int index, int defaultValue) {
        return this.typedArray.getResourceId(index, defaultValue);
    }

    public String getString(int index) {
        return this.typedArray.getString(index);
    }

    public CharSequence getText(int index) {
        return this.typedArray.getText(index);
    }

    public boolean hasValue(int index) {
        return this.typedArray.hasValue(index);
    }
}
