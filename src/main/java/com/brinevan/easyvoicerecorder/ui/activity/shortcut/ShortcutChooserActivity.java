/*
 * Shows a list of seven home-screen shortcut choices for the user to pick from. The choices are
 * three app launchers with red, yellow and green icons, record, pause, stop, and toggle recording.
 * Each ShortcutItem holds the label, icon, description and the Intent the shortcut will fire. A
 * RecyclerView adapter binds the fixed array. Each row's click goes to a ShortcutItemClickListener
 * that gets the whole array and the row position. The static helpers build the two kinds of target
 * Intent: an action Intent for RecordingActionActivity, and a fresh-task launch of the main
 * activity.
 */
package com.brinevan.easyvoicerecorder.ui.activity.shortcut;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;
import com.jimurecord.phoenix.R;

import unnamed.AndroidUtils;
import unnamed.StringHelper;
import unnamed.ShortcutItemClickListener;

public class ShortcutChooserActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Holds the data for one choice. fitCenterIcon picks the icon layout in onBindViewHolder, and
     * intent is what the created shortcut will launch.
     */
    public static class ShortcutItem {
        public final String label;
        public final boolean fitCenterIcon;
        public final int iconResId;
        public final String description;
        public final Intent intent;

        public ShortcutItem(final String label, final boolean fitCenterIcon,
                     final int iconResId, final String description, final Intent intent) {
            this.label = label;
            this.fitCenterIcon = fitCenterIcon;
            this.iconResId = iconResId;
            this.description = description;
            this.intent = intent;
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.shortcut_chooser_activity);
        setSupportActionBar(findViewById(R.id.toolbar));
        AndroidUtils.applyStatusBarPadding(this, findViewById(R.id.appbar_layout));

        // Array order sets list order. Positions run from 0 for the red launcher to 6 for toggle,
        // and the click listener receives these same indices. The toggle item's Intent carries no
        // action because ToggleRecordingActivity ignores it.
        final ShortcutItem[] items = new ShortcutItem[]{
                new ShortcutItem(getString(R.string.launchApp), false,
                        R.mipmap.ic_launcher_red, getString(R.string.app_name),
                        createMainActivityIntent(this)),
                new ShortcutItem(getString(R.string.launchApp), false,
                        R.mipmap.ic_launcher_yellow, getString(R.string.app_name),
                        createMainActivityIntent(this)),
                new ShortcutItem(getString(R.string.launchApp), false,
                        R.mipmap.ic_launcher_green, getString(R.string.app_name),
                        createMainActivityIntent(this)),
                new ShortcutItem(getString(R.string.record), false,
                        R.mipmap.ic_shortcut_rec, getString(R.string.record),
                        createRecordingActionIntent(this, "INTENT_ACTION_START_RECORDING")),
                new ShortcutItem(getString(R.string.pauseRecording), false,
                        R.mipmap.ic_shortcut_pause, getString(R.string.pauseRecording), createRecordingActionIntent(this, "INTENT_ACTION_PAUSE_RECORDING")),
                new ShortcutItem(getString(R.string.stopRecording), false,
                        R.mipmap.ic_shortcut_done_blue, getString(R.string.stopRecording), createRecordingActionIntent(this, "INTENT_ACTION_STOP_RECORDING")),
                new ShortcutItem(getString(R.string.toggleRecordStop), true,
                        R.mipmap.ic_shortcut_toggle, getString(R.string.toggleRecording),
                        new Intent(this, ToggleRecordingActivity.class)),
        };

        final RecyclerView listView = findViewById(R.id.list_view);
        listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter closes over the local items array, so the list cannot change after onCreate.
        listView.setAdapter(new RecyclerView.Adapter<ItemViewHolder>() {
            @Override
            public int getItemCount() {
                return items.length;
            }

            @Override
            public void onBindViewHolder(final ItemViewHolder holder, final int position) {
                final ShortcutItem item = items[position];
                holder.icon.setImageResource(item.iconResId);
                holder.text.setText(item.label);

                // A fit-center icon gets 8dp of padding, converted to pixels and truncated. For
                // example, density 2.625 gives (int) 21.0 = 21 px on each side.
                if (item.fitCenterIcon) {
                    holder.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    final int padding8dp = (int) (getResources().getDisplayMetrics().density * 8.0F);
                    holder.icon.setPadding(padding8dp, padding8dp, padding8dp, padding8dp);
                } else {
                    // Views are reused by the RecyclerView, so this branch resets scale type and
                    // padding. Otherwise a row that once showed the toggle icon would keep its 8dp
                    // padding.
                    holder.icon.setScaleType(ImageView.ScaleType.CENTER);
                    holder.icon.setPadding(0, 0, 0, 0);
                }

                // A new listener is set on every bind, so a reused view always fires for its
                // current position.
                holder.itemView.setOnClickListener(new ShortcutItemClickListener(ShortcutChooserActivity.this, items, position));
            }

            @Override
            public ItemViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
                // Passing false inflates with the parent's layout params but leaves attaching to
                // the RecyclerView, as RecyclerView requires.
                final View view = getLayoutInflater().inflate(R.layout.shortcut_chooser_list_item, parent, false);
                final ImageView imageView = view.findViewById(R.id.icon);
                final TextView textView = view.findViewById(R.id.text);
                return new ItemViewHolder(view, imageView, textView);
            }
        });
    }

    /**
     * Keeps the icon and text views found once in onCreateViewHolder, so binding does no view
     * lookups.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView text;

        public ItemViewHolder(final View itemView, final ImageView icon, final TextView text) {
            super(itemView);
            this.icon = icon;
            this.text = text;
        }
    }


    /**
     * Builds the Intent through StringHelper with RecordingActionActivity as the target and the
     * given action string, which that activity's switch matches.
     */
    public static Intent createRecordingActionIntent(final Context context, final String action) {
        return StringHelper.createActionIntent(context, RecordingActionActivity.class, action);
    }

    /**
     * NEW_TASK together with CLEAR_TASK makes the shortcut open the main activity in a task
     * cleared of earlier activities.
     */
    public static Intent createMainActivityIntent(final Context context) {
        final Intent intent = new Intent(context, EasyVoiceRecorderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }
}
