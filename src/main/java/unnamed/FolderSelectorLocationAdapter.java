/*
 * Renders a diffed list of PricingViewModel.Source items as two kinds of row: each ToneSource
 * becomes a section header, and every other item becomes a location row bound as a
 * RecordingSource. Diffing pairs rows by isEquivalentTo and treats them as unchanged by equals.
 * Row listeners are created once per holder and read the holder's current source, so a recycled
 * row acts on what it now shows.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jimurecord.phoenix.R;

/**
 * The folder selector's list of storage locations: section headers and location rows. A tap
 * opens the location through the host activity (a FolderSelectorLocationFragment.FolderPickListener);
 * a long press on a folder the user added offers to remove it.
 */
public final class FolderSelectorLocationAdapter extends DiffListAdapter<PricingViewModel.Source, RecyclerView.ViewHolder> {
    /**
     * These are the only two view types; getItemViewType picks between them by the item's class.
     */
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_LOCATION = 2;

    public final FragmentActivity activity;
    public final Fragment fragment;
    public final LayoutInflater inflater;
    /**
     * Resolved once from the theme attribute, then used for the text colour and icon tint of every
     * location row.
     */
    public final int folderColor;

    public FolderSelectorLocationAdapter(FragmentActivity activity, Fragment fragment) {
        super(new DiffSupport.ItemComparator<PricingViewModel.Source>() {
            @Override
            public boolean sameItem(PricingViewModel.Source oldItem, PricingViewModel.Source newItem) {
                // Old and new rows are paired by isEquivalentTo; contentsEqual then decides by
                // equals whether a paired row must be rebound.
                return oldItem.isEquivalentTo(newItem);
            }

            @Override
            public boolean contentsEqual(PricingViewModel.Source oldItem, PricingViewModel.Source newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.activity = activity;
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(activity);
        this.folderColor = RecorderHelpers.getThemeColor(activity, R.attr.folderSelectorLocationOrFolderColor);
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a ToneSource counts as a location, which onBindViewHolder relies on
        // when it casts to RecordingSource.
        return getItem(position) instanceof PricingViewModel.ToneSource ? VIEW_TYPE_HEADER : VIEW_TYPE_LOCATION;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            final View view = inflater.inflate(R.layout.search_list_row_item_header, parent, false);
            return new SectionHeaderHolder(view, view.findViewById(R.id.text));
        }
        final View view = inflater.inflate(R.layout.folder_selector_folder_list_row_item, parent, false);
        final LocationItemHolder holder = new LocationItemHolder(view, view.findViewById(R.id.icon), view.findViewById(R.id.text));
        // Colour, icon and tint are the same for every location row, so they are set here once
        // rather than on each bind.
        holder.text.setTextColor(folderColor);
        holder.icon.setImageResource(R.drawable.ic_path_folder_24dp);
        holder.icon.setImageTintList(ColorStateList.valueOf(folderColor));
        // The listeners read holder.source when clicked, so they act on the row's current item.
        view.setOnClickListener(v -> {
            // source stays null until the first bind, so a tap before that does nothing.
            if (holder.source != null) {
                // The host activity must implement FolderPickListener.
                ((FolderSelectorLocationFragment.FolderPickListener) activity).onFolderPicked(holder.source.recording);
            }
        });
        view.setOnLongClickListener(v -> {
            // Only sources with isShared set offer removal; returning false leaves the long press
            // unconsumed.
            if (holder.source == null || !holder.source.isShared) {
                return false;
            }
            final PopupMenu popupMenu = new PopupMenu(activity, v);
            popupMenu.getMenu().add(Menu.NONE, R.id.remove_location, Menu.NONE, R.string.removeLocation);
            // The listener is handed this adapter and the source read at press time, so it is not
            // affected if the row is rebound while the menu is open.
            popupMenu.setOnMenuItemClickListener(new RemoveLocationClickListener(this, holder.source));
            popupMenu.show();
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final PricingViewModel.Source item = getItem(position);
        final Context context = viewHolder.itemView.getContext();
        if (viewHolder instanceof SectionHeaderHolder) {
            // A CUSTOM header titles the added locations; any other kind titles the built-in ones.
            final PricingViewModel.ToneSource header = (PricingViewModel.ToneSource) item;
            ((SectionHeaderHolder) viewHolder).text.setText(
                    header.source == PricingViewModel.ToneSource.Kind.CUSTOM ? R.string.addedLocations : R.string.locations);
        } else {
            final LocationItemHolder holder = (LocationItemHolder) viewHolder;
            holder.source = (PricingViewModel.RecordingSource) item;
            holder.text.setText(holder.source.recording.getDisplayName(context));
            // Alpha is set on every bind so a recycled view never keeps an alpha left from an
            // earlier use.
            holder.itemView.setAlpha(1.0f);
        }
    }

    /**
     * Implemented by the fragment that shows the list.
     */
    public interface SelectionCallback {
    }

    public static final class SectionHeaderHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public SectionHeaderHolder(View itemView, TextView text) {
            super(itemView);
            this.text = text;
        }
    }

    public static final class LocationItemHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView text;
        /**
         * Set by onBindViewHolder and read by the row's listeners; null before the first bind.
         */
        public PricingViewModel.RecordingSource source;

        public LocationItemHolder(View itemView, ImageView icon, TextView text) {
            super(itemView);
            this.icon = icon;
            this.text = text;
        }
    }
}
