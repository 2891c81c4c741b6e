/*
 * Autocomplete text field with a theme overlay applied to its context. It becomes non-editable
 * when its inputType attribute is explicitly 0. It takes its hint from an enclosing
 * TextInputLayout that provides one. Under an AT_MOST width spec it widens itself to fit its
 * dropdown items. When touch exploration is on and the input type is 0, it opens its own
 * ListPopupWindow instead of the superclass dropdown. That popup shares the view's adapter.
 */
package com.google.android.material.textfield;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Filterable;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.jimurecord.phoenix.R;

import java.util.Locale;

public class MaterialAutoCompleteView extends AppCompatAutoCompleteTextView {

	public final AccessibilityManager accessibilityManager;
	public final ListPopupWindow popup;
	public final Rect dropDownPadding;

	public MaterialAutoCompleteView(Context context, AttributeSet attrs) {
		// getContext on the next lines returns this wrapped context, so the styled attributes, the
		// accessibility service and the popup all see the overlay theme.
		super(MaterialThemeOverlay.wrap(context, attrs, R.attr.autoCompleteTextViewStyle, 0), attrs, R.attr.autoCompleteTextViewStyle);
		this.dropDownPadding = new Rect();
		Context context2 = this.getContext();
		TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(context2, attrs, R.styleable.MaterialAutoCompleteTextView, R.attr.autoCompleteTextViewStyle, R.style.Widget_AppCompat_AutoCompleteTextView);
		// Read-only needs both the attribute present and a value of 0; leaving inputType out keeps
		// the field editable.
		boolean readOnly = attributes.hasValue(R.styleable.MaterialAutoCompleteTextView_android_inputType) && attributes.getInt(R.styleable.MaterialAutoCompleteTextView_android_inputType, 0) == 0;
		if (readOnly) {
			this.setKeyListener(null);
		}
		this.accessibilityManager = (AccessibilityManager) context2.getSystemService("accessibility");
		this.popup = new ListPopupWindow(context2, null, R.attr.listPopupWindowStyle, 0);
		this.popup.setModal(true);
		this.popup.setAnchorView(this);
		// 2 is ListPopupWindow.INPUT_METHOD_NOT_NEEDED, so showing the popup does not ask for the
		// soft keyboard.
		this.popup.setInputMethodMode(2);
		// setAdapter below repeats this step, so the popup keeps showing the same adapter after
		// the adapter is replaced.
		this.popup.setAdapter(this.getAdapter());
		this.popup.setOnItemClickListener(new DropDownItemClickListener(this));
		attributes.recycle();
	}

	// Shows the chosen item's text without filtering again.
	public static void setTextFromSelection(MaterialAutoCompleteView view, Object selectedItem) {
		view.setText(view.convertSelectionToString(selectedItem), false);
	}

	@Override
	public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
		super.setAdapter(adapter);
		this.popup.setAdapter(this.getAdapter());
	}

	/**
	 * Walks up the parent chain and returns the nearest TextInputLayout, or null when no ancestor
	 * is one.
	 */
	public final TextInputLayout findTextInputLayout() {
		for (ViewParent parent = this.getParent(); parent != null; parent = parent.getParent()) {
			if (parent instanceof TextInputLayout) {
				return (TextInputLayout) parent;
			}
		}
		return null;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		TextInputLayout parent = findTextInputLayout();
		// Applies only on Meizu builds whose layout provides the hint and the view has none of its own.
		// An empty hint replaces null.
		if (parent != null && parent.isProvidingHint() && super.getHint() == null && Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("meizu")) {
			this.setHint("");
		}
	}

	@Override
	public CharSequence getHint() {
		TextInputLayout ancestor = findTextInputLayout();
		// When the layout provides the hint, its hint takes precedence over the view's own.
		if (ancestor != null && ancestor.isProvidingHint()) {
			return ancestor.getHint();
		}
		return super.getHint();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Integer.MIN_VALUE is MeasureSpec.AT_MOST. Example: measured width 200, content width 260
		// and spec size 240 give max(200, 260) = 260, capped to 240.
		if (View.MeasureSpec.getMode(widthMeasureSpec) == Integer.MIN_VALUE) {
			int measuredWidth = this.getMeasuredWidth();
			this.setMeasuredDimension(Math.min(Math.max(measuredWidth, this.measureContentWidth()), View.MeasureSpec.getSize(widthMeasureSpec)), this.getMeasuredHeight());
		}
	}

	private int measureContentWidth() {
		ListAdapter adapter = this.getAdapter();
		TextInputLayout parent = findTextInputLayout();
		// Returns 0 without an adapter or an enclosing layout, which leaves the measured width
		// unchanged.
		if (adapter == null || parent == null) {
			return 0;
		}
		int n = 0;
		View view = null;
		int n2 = 0;
		// Mode 0 is UNSPECIFIED, so item views are measured at their natural size.
		final int measureSpec = View.MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), 0);
		final int measureSpec2 = View.MeasureSpec.makeMeasureSpec(this.getMeasuredHeight(), 0);
		ListPopupWindow popup = this.popup;
		int selectedItemPosition;
		if (!popup.isShowing()) {
			selectedItemPosition = -1;
		} else {
			selectedItemPosition = popup.getSelectedItemPosition();
		}
		// A hidden popup gives -1, clamped here to 0, so measuring starts at the first item.
		int max = Math.max(0, selectedItemPosition);
		// Measures at most 15 items, ending at the selection plus 15. Example: selection 20 and 30
		// items give indexes 15 to 29. With no selection and 10 items, it gives 0 to 9.
		int min = Math.min(adapter.getCount(), max + 15);
		for (int i = Math.max(0, min - 15); i < min; ++i) {
			final int itemViewType = adapter.getItemViewType(i);
			// A view is reused as the convert view only while the item type stays the same. A new
			// type starts again from null.
			if (itemViewType != n) {
				n = itemViewType;
				view = null;
			}
			view = adapter.getView(i, view, (ViewGroup) parent);
			if (view.getLayoutParams() == null) {
				// -2 is WRAP_CONTENT; views without layout params get them so that measure can
				// run.
				view.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
			}
			view.measure(measureSpec, measureSpec2);
			n2 = Math.max(n2, view.getMeasuredWidth());
		}
		Drawable background = this.popup.getBackground();
		if (background != null) {
			// The popup background's padding is added on both sides so the items still fit inside
			// it.
			background.getPadding(this.dropDownPadding);
			n2 += this.dropDownPadding.left + this.dropDownPadding.right;
		}
		// The width of the layout's end icon is also added to the result.
		return n2 + parent.getEndIconView().getMeasuredWidth();
	}

	@Override
	public void showDropDown() {
		// The view's own popup is shown only for a zero input type while touch exploration is
		// enabled. Every other case uses the superclass dropdown.
		if (this.getInputType() == 0 && this.accessibilityManager != null && this.accessibilityManager.isTouchExplorationEnabled()) {
			this.popup.show();
		} else {
			super.showDropDown();
		}
	}
}
