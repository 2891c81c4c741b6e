/*
 * Gives each cloud export destination its display name, its icon and an intent for its sign-in
 * activity. Each shown entry sets exactly one icon source: a fixed drawable, or a theme attribute
 * resolved against the caller's context.
 */
package com.brinevan.easyvoicerecorder.ui.cloud;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;

import com.brinevan.easyvoicerecorder.ui.activity.export.DropboxAuthActivity;
import com.brinevan.easyvoicerecorder.ui.activity.export.GoogleDriveAuthActivity;
import com.jimurecord.phoenix.R;

/**
 * The name, icon and sign-in screen of each cloud export destination.
 */
public final class AutoExportDestinationResources {
    private AutoExportDestinationResources() {
    }

    public enum ResourceEntry {
        /**
         * The drawable comes from the theme attribute, so it depends on the context's theme.
         */
        DROPBOX(R.string.dropboxExportDestination, 0, R.attr.cloudDropboxLogo),
        GOOGLE_DRIVE(R.string.googleDriveExportDestination, R.drawable.ic_google_drive, 0);

        public final int stringResourceId;
        private final int iconAttrId;
        private final int iconResourceId;

        /**
         * Arguments are string, drawable, attribute, which differs from the field order.
         */
        ResourceEntry(final int stringResourceId, final int iconResourceId, final int iconAttrId) {
            this.stringResourceId = stringResourceId;
            this.iconResourceId = iconResourceId;
            this.iconAttrId = iconAttrId;
        }

        private static int getThemeAttrResource(final Context context, final int attrId) {
            final TypedArray ta = context.obtainStyledAttributes(null, new int[] { attrId });
            try {
                // Gives 0 when the theme does not define the attribute.
                return ta.getResourceId(0, 0);
            } finally {
                // Recycling in finally returns the array even if the lookup throws.
                ta.recycle();
            }
        }

        public int getIconResourceId(final Context context) {
            // An attribute id of 0 means the fixed drawable is used.
            return iconAttrId == 0 ? iconResourceId : getThemeAttrResource(context, iconAttrId);
        }

        public Intent getIntent(final Context context) {
            // The switch expression must cover every constant, so a new entry needs a case here.
            return switch (this) {
                case DROPBOX -> new Intent(context, DropboxAuthActivity.class);
                case GOOGLE_DRIVE -> new Intent(context, GoogleDriveAuthActivity.class);
            };
        }
    }
}
