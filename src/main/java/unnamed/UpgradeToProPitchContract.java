/*
 * Turns the view model's product items into RecyclerView rows. updateItems swaps in the whole list
 * and redraws every row. onCreateViewHolder builds each row in code as a vertical layout with a
 * title above a status line, and onBindViewHolder fills them through titleOf and describe.
 * Clicking is switched on or off per row at bind time from the item's state, and the callback
 * receives the bound item itself.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jimurecord.phoenix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The product rows of the Pro pitch screen: the product's name, and its price, "loading",
 * "not available", "pending" or "purchased". A tap on a product that isn't owned goes to the
 * callback.
 */
public final class UpgradeToProPitchContract extends RecyclerView.Adapter<UpgradeToProPitchContract.ItemHolder> {
    public final Context context;
    public final LayoutInflater inflater;
    public final PurchaseContract.ContractCallback callback;
    public final List<UpgradeToProPitchViewModel.Item> items = new ArrayList<>();

    public UpgradeToProPitchContract(Context context, LayoutInflater inflater, PurchaseContract.ContractCallback callback) {
        this.context = context;
        this.inflater = inflater;
        this.callback = callback;
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView status;

        public ItemHolder(LinearLayout row, TextView title, TextView status) {
            super(row);
            this.title = title;
            this.status = status;
        }
    }

    /**
     * Shows the given items in place of the current ones.
     */
    public void updateItems(List<UpgradeToProPitchViewModel.Item> newItems) {
        // A null list clears every row. The items are copied into this adapter's own list.
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        // Any change redraws all rows, because there is no diff of old and new items.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        // Converts 16 dp to pixels. At density 2.0 this gives 32 px at the sides and 16 px above
        // and below.
        final int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        final LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final TypedValue background = new TypedValue();
        // Gives the row the theme's touch feedback. If the theme lacks the attribute, the row
        // keeps no background.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, background, true)) {
            row.setBackgroundResource(background.resourceId);
        }
        final TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        final TextView status = new TextView(context);
        status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.addView(title);
        row.addView(status);
        return new ItemHolder(row, title, status);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        final UpgradeToProPitchViewModel.Item item = items.get(position);
        holder.title.setText(titleOf(item.type));
        holder.status.setText(describe(item));
        // Only NOT_PURCHASED and FAILED_TO_LOAD rows react to taps. LOADING, PENDING and PURCHASED
        // rows are disabled.
        final boolean buyable = item.state == UpgradeToProPitchViewModel.Item.State.NOT_PURCHASED
                || item.state == UpgradeToProPitchViewModel.Item.State.FAILED_TO_LOAD;
        holder.itemView.setEnabled(buyable);
        // Setting null matters because holders are recycled: a row that was buyable at an earlier
        // bind would otherwise keep its old listener.
        holder.itemView.setOnClickListener(buyable ? v -> callback.onItemClicked(item) : null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final String titleOf(Product.Type type) {
        switch (type) {
            case FULL_PRO_VERSION:
                return context.getString(R.string.proVersionTitle);
            case AUTO_CLOUD_UPLOAD:
                return context.getString(R.string.autoExportSettingsScreen);
            // Any type other than the two above gets the remove-ads title.
            default:
                return context.getString(R.string.removeAdsTitle);
        }
    }

    public final String describe(UpgradeToProPitchViewModel.Item item) {
        switch (item.state) {
            case PURCHASED:
                return context.getString(R.string.productPurchased);
            case PENDING:
                return context.getString(R.string.productPurchasePending);
            case LOADING:
                return context.getString(R.string.productPriceLoading);
            case NOT_PURCHASED:
                // A NOT_PURCHASED item without store details shows the unavailable text instead of
                // a price.
                return item.product != null ? item.product.getPrice() : context.getString(R.string.productPriceUnavailable);
            // Covers FAILED_TO_LOAD.
            default:
                return context.getString(R.string.productPriceUnavailable);
        }
    }
}
