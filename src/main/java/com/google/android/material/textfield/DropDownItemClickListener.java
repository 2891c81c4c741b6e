package com.google.android.material.textfield;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * Item click in a MaterialAutoCompleteView's drop-down: shows the chosen item's text, passes the
 * click on to the view's own item click listener, then closes the drop-down.
 */
public class DropDownItemClickListener implements AdapterView.OnItemClickListener {
	public final MaterialAutoCompleteView view;

	public DropDownItemClickListener(MaterialAutoCompleteView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View selectedView, int position, long id) {
		ListPopupWindow popup = view.popup;
		// A negative position comes from a key press; the popup's own selection is used then.
		Object selectedItem = position < 0 ? popup.getSelectedItem() : view.getAdapter().getItem(position);
		MaterialAutoCompleteView.setTextFromSelection(view, selectedItem);
		AdapterView.OnItemClickListener userListener = view.getOnItemClickListener();
		if (userListener != null) {
			if (selectedView == null || position < 0) {
				selectedView = popup.getSelectedView();
				position = popup.getSelectedItemPosition();
				id = popup.getSelectedItemId();
			}
			userListener.onItemClick(popup.getListView(), selectedView, position, id);
		}
		popup.dismiss();
	}
}
