/*
 * A background WorkManager job that permanently deletes recently-deleted items once their stored
 * delete time has passed. It takes the RecentlyDeletedManager from the application's
 * ServiceLocator, lists the items and parses each item's delete time from its name and URI. It
 * deletes the expired ones, broadcasting list and recorder UI refreshes after each deletion. It
 * reports success even when some deletions fail.
 */
package com.brinevan.easyvoicerecorder.application.recently_deleted;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;

import unnamed.AndroidUtils;
import unnamed.AppComponent2;
import unnamed.FileUtils;
import unnamed.Logger2;
import unnamed.RecentlyDeletedManager;
import unnamed.RecorderHelpers;

public final class CleanupRecentlyDeletedWorker extends Worker {
    public final RecentlyDeletedManager recentlyDeletedManager;

    public CleanupRecentlyDeletedWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

        // This needs the application object to be an AppComponent2 whose locator is already built.
        recentlyDeletedManager = ((AppComponent2) context.getApplicationContext()).serviceLocator.recentlyDeleted;
    }

    @NonNull
    @Override
    public Result doWork() {
        Logger2.logInfo("Scanning for expired recently deleted items");
        final ArrayList<RecentlyDeletedManager.RecentlyDeletedFile> files = recentlyDeletedManager.listRecentlyDeleted();
        // With nothing listed, the worker hands off to runCleanupNow() instead of scanning.
        if (files.isEmpty()) {
            recentlyDeletedManager.runCleanupNow();
            return Result.success();
        }
        final long now = System.currentTimeMillis();
        Logger2.logInfo("Will delete (and log) any items with a delete timestamp older than " +
                                AndroidUtils.formatTime(now));
        for (RecentlyDeletedManager.RecentlyDeletedFile item : files) {
            final long deleteTime = RecentlyDeletedManager.parseDeleteTime(item.name, item.uri);
            // The comparison is strict, so with now = 1000 an item stamped 1000 is kept until a
            // later run.
            if (deleteTime < now) {
                Logger2.logInfo("Item " + item.uri + " with delete timestamp " + AndroidUtils.formatTime(deleteTime) + " has expired; will delete.");
                // Both broadcasts go out after each successful deletion. A failed deletion is only
                // logged and is retried on a later run, since the item stays listed.
                if (FileUtils.deleteFile(getApplicationContext(), item.uri)) {
                    Logger2.logInfo("Deleted " + item.uri);
                    RecorderHelpers.broadcastAction(getApplicationContext(), "BROADCAST_FILE_LIST_NEEDS_REFRESH");
                    RecorderHelpers.broadcastAction(getApplicationContext(), "BROADCAST_REFRESH_RECORDER_UI");
                } else {
                    Logger2.logError("Couldn't delete " + item.uri);
                }
            }
        }
        return Result.success();
    }
}
