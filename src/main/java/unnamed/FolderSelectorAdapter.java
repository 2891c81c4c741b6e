/*
 * A RecyclerView adapter showing folder-list entries on a diffed list. Each entry becomes one of
 * three row styles: a selectable folder, a visible file, or an invisible file. Rows are bound from
 * the differ's current list and show the entry's name and selected state. Rows also show an
 * optional progress bar that follows the entry's status LiveData. Each row keeps its own observer
 * so it can be detached when the holder is rebound. Clicks, icon clicks and long clicks go to the
 * SelectionListener with the row's current item.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.jimurecord.phoenix.R;

public final class FolderSelectorAdapter extends DiffListAdapter<FolderListViewModel.FolderItem, RecyclerView.ViewHolder> {
    /**
     * These view-type ids only choose the styling applied in onCreateViewHolder. All three use the
     * same layout.
     */
    private final static int VIEW_TYPE_FOLDER = 1;
    private final static int VIEW_TYPE_FILE_VISIBLE = 2;
    private final static int VIEW_TYPE_FILE_INVISIBLE = 3;

    public final LayoutInflater inflater;
    public final int folderColor;
    public final int primaryTextColor;
    public final int secondaryTextColor;
    public final SelectionListener listener;
    public final LifecycleOwner lifecycleOwner;
    /**
     * When false, rows can't be long-clicked, icons aren't clickable, and only selectable entries
     * stay enabled.
     */
    public boolean selectionEnabled;

    /**
     * A holder remembers the LiveData it observes and its observer, so the next bind can remove
     * exactly that observer before attaching a new one.
     */
    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView text;
        public final ProgressBar progress;
        public FolderListViewModel.FolderItem item;
        private LiveData<UriProgressTracker.ProgressState> observedLiveData;
        private Observer<UriProgressTracker.ProgressState> statusObserver;

        public BaseViewHolder(View view, ImageView icon, TextView text, ProgressBar progress) {
            super(view);
            this.icon = icon;
            this.text = text;
            this.progress = progress;
        }
    }

    public static class FolderViewHolder extends BaseViewHolder {
        public FolderViewHolder(View view, ImageView icon, TextView text, ProgressBar progress) {
            super(view, icon, text, progress);
        }
    }

    public static class FileViewHolder extends BaseViewHolder {
        public FileViewHolder(View view, ImageView icon, TextView text, ProgressBar progress) {
            super(view, icon, text, progress);
        }
    }

    public FolderSelectorAdapter(@NonNull Context context,
                          @NonNull LifecycleOwner lifecycleOwner,
                          boolean selectionEnabled,
                          @NonNull SelectionListener listener) {
        // Rows are the same item when their entry URIs match and unchanged when the whole items
        // are equal. So a rename or selection change at the same URI updates the row instead of
        // replacing it.
        super(new DiffSupport.ItemComparator<FolderListViewModel.FolderItem>() {
            @Override
            public boolean contentsEqual(FolderListViewModel.FolderItem oldItem, FolderListViewModel.FolderItem newItem) {
                return oldItem.equals(newItem);
            }
            @Override
            public boolean sameItem(FolderListViewModel.FolderItem oldItem, FolderListViewModel.FolderItem newItem) {
                return oldItem.entry.uri.equals(newItem.entry.uri);
            }
        });
        this.lifecycleOwner = lifecycleOwner;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        this.selectionEnabled = selectionEnabled;
        folderColor = RecorderHelpers.getThemeColor(context, R.attr.folderSelectorLocationOrFolderColor);
        primaryTextColor = RecorderHelpers.getThemeColor(context, android.R.attr.textColorPrimary);
        secondaryTextColor = RecorderHelpers.getThemeColor(context, android.R.attr.textColorSecondary);
    }

    @Override
    public int getItemViewType(int position) {
        // Selectability is checked first, so a selectable entry is styled as a folder even if it
        // is also visible.
        final FolderContents.FileEntry entry = differ.currentList.get(position).entry;
        if (entry.isSelectable) {
            return VIEW_TYPE_FOLDER;
        } else if (entry.isVisible) {
            return VIEW_TYPE_FILE_VISIBLE;
        } else {
            return VIEW_TYPE_FILE_INVISIBLE;
        }
    }

    /**
     * A null state hides the bar. Otherwise the fraction is scaled to the bar's max, for example
     * 0.25 with max 100 gives 25. The bar is made indeterminate only for the INDETERMINATE type.
     */
    public static void bindProgress(BaseViewHolder holder, @Nullable UriProgressTracker.ProgressState progressState) {
        if (progressState != null) {
            holder.progress.setVisibility(View.VISIBLE);
            holder.progress.setIndeterminate(progressState.type == UriProgressTracker.ProgressState.ProgressType.INDETERMINATE);
            holder.progress.setProgress((int) (progressState.progress * holder.progress.getMax()));
        } else {
            holder.progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final BaseViewHolder holder = (BaseViewHolder) viewHolder;

        final FolderListViewModel.FolderItem item = differ.currentList.get(position);
        final FolderContents.FileEntry entry = item.entry;

        holder.item = item;
        holder.icon.setClickable(selectionEnabled);
        holder.itemView.setLongClickable(selectionEnabled);
        holder.text.setText(entry.name);
        holder.itemView.setActivated(item.selected);
        // Rows stay enabled for selectable entries even when selection is off, so folders can
        // still be opened.
        holder.itemView.setEnabled(selectionEnabled || entry.isSelectable);
        final LiveData<UriProgressTracker.ProgressState> statusLiveData = entry.statusLiveData;
        // The current value is applied at once, so a reused holder doesn't show the previous row's
        // progress while waiting for the first callback.
        bindProgress(holder, statusLiveData != null ? statusLiveData.getValue() : null);

        // Holders are recycled, so the observer from an earlier binding is removed. Without this,
        // the old entry's updates would keep changing this row.
        if (holder.statusObserver != null) {
            holder.observedLiveData.removeObserver(holder.statusObserver);
            holder.observedLiveData = null;
            holder.statusObserver = null;
        }
        if (entry.statusLiveData != null) {
            // Replace any observer left from a previous binding of this row
            entry.statusLiveData.removeObservers(lifecycleOwner);
            final Observer<UriProgressTracker.ProgressState> observer = s -> {
                // The callback can arrive after the holder is rebound to another entry. Comparing
                // by identity stops a stale entry from overwriting the new row's progress.
                if (holder.item != null && holder.item.entry == entry) {
                    bindProgress(holder, s);
                }
            };
            entry.statusLiveData.observe(lifecycleOwner, observer);
            holder.observedLiveData = entry.statusLiveData;
            holder.statusObserver = observer;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same layout is inflated for every type. Only text colour, icon and tint differ by
        // viewType.
        final View view = inflater.inflate(R.layout.folder_selector_folder_list_row_item, parent, false);
        final ImageView icon = view.findViewById(R.id.icon);
        final TextView text = view.findViewById(R.id.text);
        final ProgressBar progressBar = view.findViewById(R.id.progress);

        final BaseViewHolder holder;
        if (viewType == VIEW_TYPE_FOLDER) {
            text.setTextColor(folderColor);
            icon.setImageResource(R.drawable.ic_path_folder_24dp);
            icon.setImageTintList(ColorStateList.valueOf(folderColor));
            holder = new FolderViewHolder(view, icon, text, progressBar);
        } else if (viewType == VIEW_TYPE_FILE_VISIBLE) {
            text.setTextColor(primaryTextColor);
            icon.setImageResource(R.drawable.ic_audiotrack_black_24dp);
            icon.setImageTintList(ColorStateList.valueOf(primaryTextColor));
            holder = new FileViewHolder(view, icon, text, progressBar);
        } else {
            text.setTextColor(secondaryTextColor);
            icon.setImageResource(R.drawable.ic_file_black_24dp);
            icon.setImageTintList(ColorStateList.valueOf(secondaryTextColor));
            holder = new FileViewHolder(view, icon, text, progressBar);
        }

        // The listeners read holder.item when clicked rather than capturing it now, so they follow
        // whatever item the recycled holder was last bound to.
        holder.icon.setOnClickListener(v -> listener.onItemToggleSelectionClick(holder.item));
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.item));
        holder.itemView.setOnLongClickListener(v -> listener.onItemLongClick(holder.item));
        return holder;
    }

    /**
     * The return value of onItemLongClick is passed back to the view as the long-click result,
     * where true means the click was consumed.
     */
    public interface SelectionListener {
        void onItemClick(@NonNull FolderListViewModel.FolderItem item);
        void onItemToggleSelectionClick(@NonNull FolderListViewModel.FolderItem item);
        boolean onItemLongClick(@NonNull FolderListViewModel.FolderItem item);
    }
}
