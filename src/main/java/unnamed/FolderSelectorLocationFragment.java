/*
 * Fragment that lists storage locations in a RecyclerView fed by a PricingViewModel, lets header
 * and location rows be swiped sideways with a fade, and offers a pro-only menu item that toggles
 * the internal folder. The view model's sources list goes to the adapter and its price result to a
 * PriceResultObserver, both bound to the view lifecycle. The view model is refreshed by a local
 * broadcast receiver that lives from onCreateView to onDestroyView, on every onResume, and after
 * each toggle by a pro user.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jimurecord.phoenix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

public final class FolderSelectorLocationFragment extends Fragment
        implements FolderSelectorLocationAdapter.SelectionCallback {
    /**
     * Set in onCreateView; the receiver and the menu callbacks read it, so it must not be used
     * before the view is created.
     */
    public PricingViewModel viewModel;
    public final BroadcastReceiver fileListRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Ignores broadcasts while detached from an activity, or when the intent lacks an
            // action or a package equal to this app's package name.
            if (getActivity() == null || intent == null || intent.getAction() == null
                    || intent.getPackage() == null || !intent.getPackage().equals(context.getPackageName())) {
                return;
            }

            final var action = intent.getAction();

            if (action.equals("BROADCAST_FILE_LIST_NEEDS_REFRESH")) {
                viewModel.refresh();
            }
        }
    };

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(PricingViewModel.class);

        final var activity = requireActivity();
        // Without this call the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not
        // invoked.
        setHasOptionsMenu(true);

        // Ensure we update when, well, we receive the refresh.
        final var intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_FILE_LIST_NEEDS_REFRESH");
        // Registered with the activity's LocalBroadcastManager; onDestroyView unregisters the same
        // receiver.
        LocalBroadcastManager.getInstance(activity).registerReceiver(fileListRefreshReceiver, intentFilter);

        final var view = inflater.inflate(R.layout.folder_selector_location_selector_fragment, container, false);
        final RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip
        // relaying out itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(final RecyclerView.ViewHolder viewHolder) {
                // Returning true lets change animations reuse the same holder instead of
                // cross-fading with a new one.
                return true;
            }
        });

        final var adapter = new FolderSelectorLocationAdapter(activity, this);
        recyclerView.setAdapter(adapter);

        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new LocationSwipeCallback(this) {
            @Override
            public int getMovementFlags(final RecyclerView recyclerView,
                                        final RecyclerView.ViewHolder viewHolder) {
                final int swipeFlags;

                // Only section headers and location items can be swiped: with 48 the result is 48
                // << 8 | 48 = 12288 | 48 = 12336, while 0 gives 0 and the row cannot move.
                if ((viewHolder instanceof FolderSelectorLocationAdapter.SectionHeaderHolder)
                        || (viewHolder instanceof FolderSelectorLocationAdapter.LocationItemHolder)
                ) {
                    // Swipe towards the start or the end.
                    swipeFlags = 48;
                } else {
                    swipeFlags = 0;
                }

                // Swipe flags in the swipe and idle bytes, no drag flags.
                return swipeFlags << 8 | swipeFlags;
            }

            @Override
            public void onChildDraw(final Canvas c, final RecyclerView recyclerView,
                                    final RecyclerView.ViewHolder viewHolder,
                                    final float dX, final float dY,
                                    final int actionState, final boolean isCurrentlyActive) {
                // Fade out while swiping.
                if (actionState == 1) {
                    // Runs only in ItemTouchHelper's swipe state (1); a swipe of dX = -270 on a
                    // 1080-pixel-wide list gives 1 - 270/1080 = 0.75.
                    final float alpha = 1.0f - Math.abs(dX) / recyclerView.getWidth();
                    viewHolder.itemView.setAlpha(alpha);
                }

                final var itemView = viewHolder.itemView;

                if (isCurrentlyActive) {
                    // The tag keeps the elevation from before the lift; while it is set, later
                    // frames of the gesture skip the recomputation.
                    if (itemView.getTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation) == null) {
                        final Float originalElevation = itemView.getElevation();
                        float maxElevation = 0f;
                        final int childCount = recyclerView.getChildCount();

                        // Finds the highest elevation among the other visible children; it starts
                        // at 0, so the item ends at 1 or more, and siblings at 2 and 4 give it 5.
                        for (int i = 0; i < childCount; i++) {
                            final View child = recyclerView.getChildAt(i);

                            if (child != itemView) {
                                final float childElevation = child.getElevation();

                                if (childElevation > maxElevation) {
                                    maxElevation = childElevation;
                                }
                            }
                        }

                        // Lift the dragged item above all its siblings.
                        itemView.setElevation(maxElevation + 1.0f);
                        itemView.setTag(
                                androidx.recyclerview.R.id.item_touch_helper_previous_elevation, originalElevation);
                    }
                }

                // The row follows the offsets ItemTouchHelper passes, whether or not the gesture
                // is still active.
                itemView.setTranslationX(dX);
                itemView.setTranslationY(dY);
            }
        });

        // Attach the touch helper to the recycler view, detaching it from any previous one first.
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Both observers stop when the view is destroyed; each new sources list is handed to the
        // adapter's submitList.
        viewModel.sourcesList.observe(getViewLifecycleOwner(), adapter::submitList);
        viewModel.priceResult.observe(getViewLifecycleOwner(), new PriceResultObserver(this, view));

        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView so the receiver does not outlive the view.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(fileListRefreshReceiver);

        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.folder_selector_location_list_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toggle is handled only while the fragment is at least STARTED; otherwise, or for
        // other items, the call goes to the superclass.
        if (getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0
                && item.getItemId() == R.id.toggle_internal_private_storage) {
            // For a non-pro user the item is still consumed, but nothing changes.
            if (((PurchaseManager) viewModel.deviceInfo).isPro()) {
                if (viewModel.appPreferences.isInternalFolderEnabled()) {
                    final AppPreferences preferences = viewModel.appPreferences;
                    // Turning the folder off writes false for enable_internal_folder_key through
                    // the preferences' editor; turning it on uses enableInternalFolder.
                    final SharedPreferences.Editor editor = preferences.prefs.edit();
                    StringHelper.putBooleanResource(preferences.context, R.string.enable_internal_folder_key,
                            editor, false);
                } else {
                    viewModel.appPreferences.enableInternalFolder();
                }
                // Refreshes after either branch so the list reflects the new setting.
                viewModel.refresh();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        final var toggleInternalPrivateStorageItem = menu.findItem(R.id.toggle_internal_private_storage);

        // Uses the same pro check as onOptionsItemSelected; the title says hide when the folder is
        // enabled and show otherwise, with the lower-cased internal storage label inserted.
        if (((PurchaseManager) viewModel.deviceInfo).isPro()) {
            toggleInternalPrivateStorageItem.setVisible(true);
            final var internalAppStorageString = getString(R.string.internalAppStorage)
                    .toLowerCase(Locale.getDefault());

            if (viewModel.appPreferences.isInternalFolderEnabled()) {
                toggleInternalPrivateStorageItem.setTitle(getString(R.string.hideOption,
                        internalAppStorageString));
            } else {
                toggleInternalPrivateStorageItem.setTitle(getString(R.string.showOption,
                        internalAppStorageString));
            }
        } else {
            toggleInternalPrivateStorageItem.setVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // expireStaleState runs only when billing is available and the user is pro; the refresh
        // runs on every resume.
        if (BillingSupport.isAvailable && ((PurchaseManager) viewModel.deviceInfo).isPro()) {
            ((PurchaseManager) viewModel.deviceInfo).expireStaleState();
        }
        viewModel.refresh();
    }

    /**
     * Callback that receives a chosen Location.
     */
    public interface FolderPickListener {
        void onFolderPicked(Location folder);
    }
}
