/*
 * Feeds a ListAdapter of ListItem rows that picks a view type from each item's class and a holder
 * and layout from that type. DiffUtil matches rows with isSameRow and redraws them when equals
 * differs. File, header and promo holders keep the item last bound, and their click handlers,
 * wired once when the holder is created, act on that item when clicked. Most handlers reach the
 * FileListFragment's view model or entitlements through fragment(), and many end with a refresh of
 * the view model. Progress rows observe their item's LiveData only while bound, with
 * onViewRecycled ending the observation.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevan.easyvoicerecorder.ui.folders.folderchooser.FolderSelectorActivity;
import com.brinevan.easyvoicerecorder.ui.player.FileListFragment;
import com.jimurecord.phoenix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the Listen page. A tap on a recording plays it, or, while recordings are selected,
 * selects or unselects it; a long press selects it. Its "more" button opens the same menu as the
 * selection's action mode, for that recording alone. Recordings being worked on show their
 * progress. The cards (cloud upload, rating, promo) act on the page through the listener, which
 * is the FileListFragment.
 */
public final class FileListAdapter extends ListAdapter<ListItem, RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; each
     * stands for one ListItem subclass, and TYPE_PROMO also takes any item whose class matches
     * none of the earlier checks.
     */
    public static final int TYPE_FILE = 0;
    public static final int TYPE_PROGRESS = 1;
    public static final int TYPE_HEADER = 2;
    public static final int TYPE_CLOUD_ONBOARDING = 3;
    public static final int TYPE_RATING = 4;
    public static final int TYPE_PROMO = 5;

    public final Activity activity;
    public final LifecycleOwner lifecycleOwner;
    public final Listener listener;
    public final LayoutInflater inflater;
    /**
     * Background for selected file rows, computed once in the constructor and reused by every
     * bindFile call.
     */
    public final int selectedColor;

    public FileListAdapter(Activity activity, LifecycleOwner lifecycleOwner, Listener listener) {
        // Identity comes from isSameRow (for a FileItem, the same URI), so a recording whose
        // selection or upload state changes keeps its position and is only rebound when equals
        // reports a difference.
        super(new DiffUtil.ItemCallback<ListItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull ListItem oldItem, @NonNull ListItem newItem) {
                return oldItem.isSameRow(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull ListItem oldItem, @NonNull ListItem newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.listener = listener;
        this.inflater = LayoutInflater.from(activity);
        // Selected rows are tinted with the primary color at a low alpha.
        this.selectedColor = ColorUtils.setAlphaComponent(RecorderHelpers.getThemeColor(activity, androidx.appcompat.R.attr.colorPrimary), 0x3D);
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order, and the final else returns TYPE_PROMO for any class not tested
        // above, so an unexpected item type is treated as a promo row.
        final ListItem item = getItem(position);
        if (item instanceof FileItem) {
            return TYPE_FILE;
        } else if (item instanceof ProgressListItem) {
            return TYPE_PROGRESS;
        } else if (item instanceof FolderHeaderItem) {
            return TYPE_HEADER;
        } else if (item instanceof CloudOnboardingItem) {
            return TYPE_CLOUD_ONBOARDING;
        } else if (item instanceof RatingItem) {
            return TYPE_RATING;
        } else {
            return TYPE_PROMO;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Listeners are attached here, once per holder, not in onBindViewHolder; the file, header
        // and promo handlers read the holder's item when clicked, so they always act on whatever
        // row the holder currently shows.
        switch (viewType) {
            case TYPE_FILE:
                return createFileHolder(parent);
            case TYPE_PROGRESS:
                return new ProgressViewHolder(inflater.inflate(R.layout.file_list_row_item_progress, parent, false));
            case TYPE_HEADER:
                return createHeaderHolder(parent);
            case TYPE_CLOUD_ONBOARDING:
                return createCloudHolder(parent);
            case TYPE_RATING:
                return createRatingHolder(parent);
            default:
                return createPromoHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ListItem item = getItem(position);
        // Binding dispatches on the holder's class; CardViewHolder rows (cloud and rating cards)
        // carry no per-item data, so nothing is bound for them.
        if (holder instanceof FileViewHolder) {
            bindFile((FileViewHolder) holder, (FileItem) item);
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).bind((ProgressListItem) item, lifecycleOwner);
        } else if (holder instanceof HeaderViewHolder) {
            bindHeader((HeaderViewHolder) holder, (FolderHeaderItem) item);
        } else if (holder instanceof PromoViewHolder) {
            bindPromo((PromoViewHolder) holder, (PromoItem) item);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Removing the observer when the holder is recycled stops a reused holder from receiving
        // progress for a recording it no longer shows.
        if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).unbind();
        }
    }

    public final FileListFragment fragment() {
        // The listener is always the FileListFragment that shows the list.
        return (FileListFragment) listener;
    }

    /**
     * The tap, long-press and more handlers all do nothing until bindFile has set holder.item, and
     * nothing while the fragment has no view model.
     */
    public final FileViewHolder createFileHolder(ViewGroup parent) {
        final View view = inflater.inflate(R.layout.file_list_row_item, parent, false);
        final FileViewHolder holder = new FileViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final FileItem item = holder.item;
                if (item == null || fragment().fileListViewModel == null) {
                    return;
                }
                // While recordings are selected a tap changes the selection; otherwise it plays.
                if (fragment().fileListViewModel.getSelectedCount() > 0) {
                    fragment().fileListViewModel.toggleSelection(item.uri);
                } else {
                    listener.playRecording(item.uri);
                }
            }
        });
        // A long press toggles the row in any state, so it can both start a selection and remove a
        // row from one; returning true consumes the press so the tap handler does not also run.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final FileItem item = holder.item;
                if (item == null || fragment().fileListViewModel == null) {
                    // Returning false leaves the long press unconsumed when there is no row or no
                    // view model to act on.
                    return false;
                }
                fragment().fileListViewModel.toggleSelection(item.uri);
                return true;
            }
        });
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final FileItem item = holder.item;
                if (item != null && fragment().fileListViewModel != null) {
                    showItemMenu(v, item);
                }
            }
        });
        return holder;
    }

    /**
     * The selection menu for one recording, in a popup under its "more" button.
     */
    public final void showItemMenu(View anchor, FileItem item) {
        // The popup reuses the action mode's menu resource, lets the listener enable or hide items
        // for a one-element list, and passes false for useOverflowSubMenu.
        final PopupMenu popupMenu = new PopupMenu(activity, anchor);
        final Menu menu = popupMenu.getMenu();
        popupMenu.getMenuInflater().inflate(R.menu.file_list_fragment_context_menu, menu);
        final ArrayList<FileItem> items = new ArrayList<>(1);
        items.add(item);
        listener.updateMenuItems(menu, items, false);
        // Selecting all is for the action mode, not for a single recording.
        menu.findItem(R.id.select_all).setVisible(false);
        // The selection's parent folder is read once, when the popup opens, and handed with the
        // single-item list to handleContextMenuItem on each click.
        final Uri parentUri = fragment().fileListViewModel.selection.parentUri;
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                return listener.handleContextMenuItem(menuItem, items, parentUri);
            }
        });
        popupMenu.show();
    }

    /**
     * Every view of the row is set on each bind, visibility and background included, because a
     * recycled holder still shows the previous recording's values.
     */
    public final void bindFile(FileViewHolder holder, FileItem item) {
        // The item is stored first so the click handlers created in createFileHolder see this row.
        holder.item = item;
        holder.name.setText(item.name);
        holder.date.setText(item.formattedDate);
        holder.size.setText(item.formattedSize);
        holder.duration.setText(item.formattedDuration);
        // The duration's content description is the text as normalizeTimeString returns it, not
        // the raw formatted duration.
        holder.duration.setContentDescription(RecorderHelpers.normalizeTimeString(item.formattedDuration));
        holder.pin.setVisibility(item.pinned ? View.VISIBLE : View.GONE);
        // Activation and the tinted background both follow item.selected; an unselected row is
        // reset to transparent rather than left with an earlier tint.
        holder.itemView.setActivated(item.selected);
        holder.itemView.setBackgroundColor(item.selected ? selectedColor : Color.TRANSPARENT);
        // Only these four upload states get an icon and a spoken description; any other queue
        // status hides the cloud icon.
        switch (item.queueStatus) {
            case QUEUED:
                showCloudState(holder, R.drawable.ic_item_cloud_queued_16dp, R.string.uploadContentDescriptionQueued);
                break;
            case TRANSIENT_UPLOADING:
                showCloudState(holder, R.drawable.ic_item_cloud_uploading_16dp, R.string.uploadContentDescriptionUploading);
                break;
            case UPLOADED:
                showCloudState(holder, R.drawable.ic_item_cloud_success_16dp, R.string.uploadContentDescriptionUploaded);
                break;
            case TRANSIENT_FAILED:
                showCloudState(holder, R.drawable.ic_item_cloud_error_16dp, R.string.uploadContentDescriptionFailed);
                break;
            default:
                holder.cloudState.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sets the icon and a localized content description together, so the upload state is announced
     * as well as drawn.
     */
    public final void showCloudState(FileViewHolder holder, int iconResId, int descriptionResId) {
        holder.cloudState.setVisibility(View.VISIBLE);
        holder.cloudState.setImageResource(iconResId);
        holder.cloudState.setContentDescription(activity.getString(descriptionResId));
    }

    public final HeaderViewHolder createHeaderHolder(ViewGroup parent) {
        final View view = inflater.inflate(R.layout.file_list_row_item_header, parent, false);
        final HeaderViewHolder holder = new HeaderViewHolder(view);
        // Taps on the header do nothing unless a header is bound, the fragment is attached and its
        // featureAccess reports Pro.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final FileListFragment fragment = fragment();
                // Choosing another folder is a Pro feature; the folder browser opens on this
                // folder.
                if (holder.item != null && fragment.getActivity() != null && fragment.featureAccess != null
                        && fragment.featureAccess.isPro()) {
                    final Intent intent = new Intent(activity, FolderSelectorActivity.class);
                    // The header's folder URI goes in the extra so the selector can start on the
                    // folder being listed.
                    intent.putExtra("EXTRA_INITIAL_FOLDER", holder.item.uri);
                    activity.startActivity(intent);
                }
            }
        });
        return holder;
    }

    /**
     * At most one warning shows, in priority order: read-only, then app-data storage, then
     * removable storage; for example a read-only folder on removable storage shows only the
     * read-only warning.
     */
    public final void bindHeader(HeaderViewHolder holder, FolderHeaderItem item) {
        holder.item = item;
        holder.text.setText(item.name);
        final int warning;
        if (!item.writable) {
            warning = R.string.folderReadOnly;
        } else if (item.inAppDataDir) {
            warning = R.string.folderInAppStorage;
        } else if (item.removable) {
            warning = R.string.folderOnRemovableStorage;
        } else {
            // Zero stands for no warning, and the view is hidden rather than left with an old
            // text.
            warning = 0;
        }
        if (warning != 0) {
            holder.warning.setText(warning);
            holder.warning.setVisibility(View.VISIBLE);
        } else {
            holder.warning.setVisibility(View.GONE);
        }
    }

    /**
     * Set-up goes to CloudStatusClickListener with the page's listener; dismiss clears the cloud
     * prompt state and then refreshes the view model so a new listing is built.
     */
    public final RecyclerView.ViewHolder createCloudHolder(ViewGroup parent) {
        final View view = inflater.inflate(R.layout.file_list_row_item_cloud, parent, false);
        view.findViewById(R.id.cloud_set_up).setOnClickListener(new CloudStatusClickListener(listener));
        view.findViewById(R.id.cloud_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final FileListFragment fragment = fragment();
                if (fragment.fileListViewModel != null) {
                    fragment.fileListViewModel.cloudPromptState.clearPrompt();
                    fragment.fileListViewModel.refresh();
                }
            }
        });
        return new CardViewHolder(view);
    }

    public final RecyclerView.ViewHolder createRatingHolder(ViewGroup parent) {
        final View view = inflater.inflate(R.layout.file_list_row_item_rating, parent, false);
        view.findViewById(R.id.rating_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final FileListFragment fragment = fragment();
                // Both rating buttons require an attached fragment and a fragment manager that has
                // not saved its state, because showing a DialogFragment after state is saved
                // throws an IllegalStateException.
                if (fragment.getActivity() != null && !fragment.getParentFragmentManager().isStateSaved()) {
                    new FileListFragment.RateAppDialogFragment().show(fragment.getParentFragmentManager(),
                            FileListFragment.RateAppDialogFragment.dialogTag);
                }
            }
        });
        view.findViewById(R.id.rating_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final FileListFragment fragment = fragment();
                if (fragment.getActivity() != null && !fragment.getParentFragmentManager().isStateSaved()) {
                    // The request isn't made again once the user said no.
                    fragment.entitlements.markRateRequestShown();
                    // After the rate request is marked, the feedback dialog opens and the refresh
                    // rebuilds the listing with the updated entitlement state.
                    new FileListFragment.FeedbackDialogFragment().show(fragment.getParentFragmentManager(),
                            FileListFragment.FeedbackDialogFragment.dialogTag);
                    fragment.fileListViewModel.refresh();
                }
            }
        });
        return new CardViewHolder(view);
    }

    /**
     * Tapping the card marks the promo seen before opening its link, so the marking happens
     * whether or not a browser opens it; openUrl is given the no-browser message for that case.
     */
    public final PromoViewHolder createPromoHolder(ViewGroup parent) {
        final View view = inflater.inflate(R.layout.file_list_row_item_promo, parent, false);
        final PromoViewHolder holder = new PromoViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.item != null) {
                    markPromoSeen(holder.item);
                    AppUtils.openUrl(activity, holder.item.link, activity.getString(R.string.noBrowserApp));
                }
            }
        });
        // Dismiss only marks the promo seen; the refresh inside markPromoSeen rebuilds the
        // listing.
        holder.dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.item != null) {
                    markPromoSeen(holder.item);
                }
            }
        });
        return holder;
    }

    /**
     * A promo shows once: opened or dismissed, it is gone from the next listing on.
     */
    public final void markPromoSeen(PromoItem item) {
        final FileListFragment fragment = fragment();
        // Without entitlements or a view model nothing is marked and no refresh runs.
        if (fragment.entitlements == null || fragment.fileListViewModel == null) {
            return;
        }
        // Every promo type other than EASY_MEDIA_CONVERTER is recorded as the night-filter promo.
        if (item.type == PromoItem.PromoType.EASY_MEDIA_CONVERTER) {
            fragment.entitlements.markEmcPromoSeen();
        } else {
            fragment.entitlements.markNightFilterPromoSeen();
        }
        fragment.fileListViewModel.refresh();
    }

    /**
     * The stored item is what the card's tap and dismiss handlers mark and open.
     */
    public final void bindPromo(PromoViewHolder holder, PromoItem item) {
        holder.item = item;
        holder.icon.setImageResource(item.iconResId);
        holder.title.setText(item.title);
        holder.description.setText(item.description);
    }

    /**
     * Implemented by the page that shows the list (FileListFragment).
     */
    public interface Listener {
        /**
         * Called for a tap on a file row while no recordings are selected.
         */
        void playRecording(@NonNull Uri uri);

        /**
         * Enables or hides the menu's items for the given recordings, both for the action mode and
         * for a single row's popup.
         */
        void updateMenuItems(@NonNull Menu menu, @NonNull List<FileItem> selectedItems, boolean useOverflowSubMenu);

        /**
         * Runs the chosen menu action on the recordings; its return value tells the popup whether
         * the click was handled.
         */
        boolean handleContextMenuItem(@NonNull MenuItem menuItem, @NonNull ArrayList<FileItem> selectedItems, Uri parentUri);
    }

    /**
     * Views are looked up once per holder; item is the FileItem last bound, null until the first
     * bind.
     */
    public static final class FileViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView date;
        public final TextView size;
        public final TextView duration;
        public final ImageView pin;
        public final ImageView cloudState;
        public final View more;
        public FileItem item;

        public FileViewHolder(View view) {
            super(view);
            this.name = view.findViewById(R.id.file_name);
            this.date = view.findViewById(R.id.file_date);
            this.size = view.findViewById(R.id.file_size);
            this.duration = view.findViewById(R.id.file_duration);
            this.pin = view.findViewById(R.id.pin);
            this.cloudState = view.findViewById(R.id.cloud_state);
            this.more = view.findViewById(R.id.more);
        }
    }

    /**
     * Follows the progress of its recording while bound.
     */
    public static final class ProgressViewHolder extends RecyclerView.ViewHolder implements Observer<UriProgressTracker.ProgressState> {
        public final TextView name;
        public final ProgressBar progressBar;
        public ProgressListItem item;

        public ProgressViewHolder(View view) {
            super(view);
            this.name = view.findViewById(R.id.file_name);
            this.progressBar = view.findViewById(R.id.progress);
        }

        /**
         * Unbinding first removes the observer from the previous item's LiveData; the current
         * value is then applied straight away so the bar does not keep old progress until the next
         * change.
         */
        public void bind(ProgressListItem newItem, LifecycleOwner owner) {
            unbind();
            item = newItem;
            name.setText(newItem.name);
            onChanged(newItem.progress.getValue());
            // Observation is tied to the owner's lifecycle as well as to recycling, so it also
            // stops when that lifecycle is destroyed.
            newItem.progress.observe(owner, this);
        }

        public void unbind() {
            if (item != null) {
                item.progress.removeObserver(this);
                item = null;
            }
        }

        @Override
        public void onChanged(UriProgressTracker.ProgressState state) {
            // A missing state or an INDETERMINATE type shows an indeterminate bar.
            if (state == null || state.type == UriProgressTracker.ProgressState.ProgressType.INDETERMINATE) {
                progressBar.setIndeterminate(true);
            } else {
                // The fraction is clamped to 0..1 and scaled to 0..100; for example 0.456 becomes
                // 46 and 1.2 becomes 100.
                progressBar.setIndeterminate(false);
                // The tracker reports a fraction of one.
                progressBar.setProgress(Math.round(Math.max(0f, Math.min(1f, state.progress)) * 100f));
            }
        }
    }

    /**
     * item is set by bindHeader and read by the header's tap handler for the folder URI.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;
        public final TextView warning;
        public FolderHeaderItem item;

        public HeaderViewHolder(View view) {
            super(view);
            this.text = view.findViewById(R.id.text);
            this.warning = view.findViewById(R.id.header_warning);
        }
    }

    /**
     * Holder for the cloud and rating cards, whose button listeners are set at creation and need
     * no bound item.
     */
    public static final class CardViewHolder extends RecyclerView.ViewHolder {
        public CardViewHolder(View view) {
            super(view);
        }
    }

    /**
     * item is set by bindPromo and read by the card and dismiss handlers; it stays null until the
     * first bind, and those handlers check for that.
     */
    public static final class PromoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView description;
        public final View dismiss;
        public PromoItem item;

        public PromoViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.promo_icon);
            this.title = view.findViewById(R.id.promo_title);
            this.description = view.findViewById(R.id.promo_description);
            this.dismiss = view.findViewById(R.id.promo_dismiss);
        }
    }
}
