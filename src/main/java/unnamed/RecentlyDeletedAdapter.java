package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevan.easyvoicerecorder.ui.recently_deleted.RecentlyDeletedActivity;
import com.jimurecord.phoenix.R;

/**
 * Rows of the recently-deleted screen: a folder or file icon and the original name; selected rows
 * are shown activated. A tap toggles the row's selection in the activity's view model, which
 * starts or ends the action mode.
 */
public final class RecentlyDeletedAdapter extends DiffListAdapter<RecentlyDeletedViewModel.ListItem, RecentlyDeletedAdapter.FileViewHolder> {
    public final LayoutInflater inflater;
    public final Listener listener;
    public final int iconColor;

    public RecentlyDeletedAdapter(Context context, Listener listener) {
        super(new DiffSupport.ItemComparator<RecentlyDeletedViewModel.ListItem>() {
            @Override
            public boolean sameItem(RecentlyDeletedViewModel.ListItem oldItem, RecentlyDeletedViewModel.ListItem newItem) {
                return oldItem instanceof RecentlyDeletedViewModel.FileItem
                        && newItem instanceof RecentlyDeletedViewModel.FileItem
                        && ((RecentlyDeletedViewModel.FileItem) oldItem).file.uri.equals(((RecentlyDeletedViewModel.FileItem) newItem).file.uri);
            }

            @Override
            public boolean contentsEqual(RecentlyDeletedViewModel.ListItem oldItem, RecentlyDeletedViewModel.ListItem newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.iconColor = RecorderHelpers.getThemeColor(context, android.R.attr.textColorSecondary);
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.folder_selector_folder_list_row_item, parent, false);
        final FileViewHolder holder = new FileViewHolder(view, view.findViewById(R.id.icon), view.findViewById(R.id.text));
        holder.icon.setImageTintList(ColorStateList.valueOf(iconColor));
        // The listener reads holder.item when clicked, so it always acts on the row's current item.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.item != null) {
                    // The listener must be the RecentlyDeletedActivity, which owns the view model.
                    ((RecentlyDeletedActivity) listener).viewModel.toggleSelection(holder.item.file);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        final RecentlyDeletedViewModel.FileItem item = (RecentlyDeletedViewModel.FileItem) getItem(position);
        holder.item = item;
        holder.text.setText(item.file.getOriginalName());
        holder.icon.setImageResource(item.file.isFolder ? R.drawable.ic_path_folder_24dp : R.drawable.ic_audiotrack_black_24dp);
        holder.itemView.setActivated(item.selected);
    }

    /**
     * Implemented by the activity that shows the list.
     */
    public interface Listener {
    }

    public static final class FileViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView text;
        public RecentlyDeletedViewModel.FileItem item;

        public FileViewHolder(View itemView, ImageView icon, TextView text) {
            super(itemView);
            this.icon = icon;
            this.text = text;
        }
    }
}
