package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list row an {@link ActionItem} binds itself to.
 */
public class HostViewHolder extends RecyclerView.ViewHolder {
    public HostViewHolder(View itemView) {
        super(itemView);
    }
}
