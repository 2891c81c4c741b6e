/*
 * When run, it snapshots the folder URI and the sort and hidden-file preferences from the shared
 * ListingContext and turns one directory listing into a ListingBuilder.DirectoryResult. A null
 * listing is classified as a permission, missing-folder, unreadable or other error. A successful
 * listing goes through the builder's cache lookup, info building, sorting and item building, and
 * may then gain one extra card and a folder header. Separately, the component from
 * componentProvider is resolved to an AppInfo. Both results are posted to the host's handler in a
 * ListingResultRunnable, so they are consumed on that handler's thread.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.jimurecord.phoenix.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

// Lists a folder in the background, adds onboarding, rating, promo and header items and posts the result
public final class ListingTask implements Runnable {
    public final ListingContext host;
    /**
     * This is not the hidden-files setting, which comes from prefsHolder. It is only forwarded to
     * the RecordingPrefs ad and threshold checks.
     */
    public final boolean includeHidden;
    public final boolean showCloudOnboarding;
    /**
     * Decides whether a FolderHeaderItem is prepended, and is also the flag handed to RatingItem.
     */
    public final boolean checkExternalDirs;

    public ListingTask(ListingContext host, boolean includeHidden, boolean showCloudOnboarding, boolean checkExternalDirs) {
        this.host = host;
        this.includeHidden = includeHidden;
        this.showCloudOnboarding = showCloudOnboarding;
        this.checkExternalDirs = checkExternalDirs;
    }

    @Override
    public final void run() {
        // The URI and preferences are read once, so the listing and the posted result share the
        // same snapshot, even if the preferences change meanwhile.
        ListingContext host = this.host;
        boolean includeHidden = this.includeHidden;
        boolean showCloudOnboarding = this.showCloudOnboarding;
        boolean checkExternalDirs = this.checkExternalDirs;
        Uri uri = host.uriHolder.get();
        SortOrder sortOrder = host.prefsHolder.getSortOrder();
        boolean sortReversed = host.prefsHolder.isSortReversed();
        boolean showHiddenFiles = host.prefsHolder.isShowHiddenFiles();

        // fetch dir result
        ListingBuilder.DirectoryResult dirResult;
        try {
            ArrayList<FileUtils.QueryResult> fileList = host.builder.listFiles(uri, showHiddenFiles);
            // listFiles signals failure with null. The checks below run in order, so a URI without
            // access is reported as NEEDS_PERMISSION even if it also doesn't exist.
            if (fileList == null) {
                Logger2.logError("Could not list contents of folder " + uri);
                if (!RecorderHelpers.hasUriAccess(host.builder.context, uri)) {
                    Logger2.logError("We don't have storage permission to access " + uri);
                    dirResult = new ListingBuilder.DirectoryResult(ListingBuilder.DirectoryResult.ErrorType.NEEDS_PERMISSION);
                } else if(!FileUtils.exists(host.builder.context, uri)) {
                    Logger2.logError("Dir " + uri + " doesn't exist");
                    dirResult = new ListingBuilder.DirectoryResult(ListingBuilder.DirectoryResult.ErrorType.FOLDER_DOESNT_EXIST);
                } else {
                    boolean exists = FileUtils.isReadable(host.builder.context, uri);
                    boolean dirDispl = FileUtils.isDirectory(host.builder.context, uri);
                    // If isReadable and isDirectory both hold yet listing still failed, the cause
                    // is unknown and OTHER is used. Otherwise the result is FOLDER_NOT_READABLE,
                    // with both flags logged.
                    if(exists && dirDispl) {
                        Logger2.logError("Unknown error while reading from " + uri);
                        dirResult = new ListingBuilder.DirectoryResult(ListingBuilder.DirectoryResult.ErrorType.OTHER);
                    } else {
                        Logger2.logError("Can't read from " + uri + ", dir.canRead() == " + exists + ", dir.isDirectory() == " + dirDispl);
                        dirResult = new ListingBuilder.DirectoryResult(ListingBuilder.DirectoryResult.ErrorType.FOLDER_NOT_READABLE);
                    }
                }
            } else {
                // A single cache lookup covers every listed URI. The same map feeds
                // buildFileInfos, buildFileItems and requestUnknownSizes.
                HashMap<Uri, FileDatabase.QueueRecord> fileRecordsByUri;
                // fetch records by uri from cache for all files
                fileRecordsByUri = host.builder.cache.getRecordsByUri(FileUtils.toUriList(fileList));
                // build file infos for sorting
                ArrayList<TimestampedItem> fileInfos = host.builder.buildFileInfos(sortOrder, fileList, fileRecordsByUri);
                // sort each timestamped file
                AndroidUtils.sortItems(sortOrder, fileInfos);
                // build file items
                ArrayList<ListItem> fileItems = host.builder.buildFileItems(fileInfos, fileRecordsByUri);
                // primary result
                int adjustedTotal = fileItems.size();
                // request uncached sizes
                host.builder.requestUnknownSizes(fileInfos, fileRecordsByUri);
                // adjustedTotal counts only real files, taken before any card is inserted. So an
                // empty folder gets no onboarding, rating or promo card, and the success flag
                // passed to DirectoryResult is false.
                if (adjustedTotal > 0) {
                    String emcLink = host.builder.context.getString(R.string.emcLink);
                    String nightFilterLink = host.builder.context.getString(R.string.nightFilterLink);
                    boolean showAd = host.builder.thumbnails.shouldShowAds(includeHidden);
                    // check if EMC promo should be shown (threshold of 28 days)
                    boolean showEmcAd;
                    // Thresholds are in milliseconds: 28 × 86,400,000 = 2,419,200,000 here and 30
                    // × 86,400,000 = 2,592,000,000 below. The 10 and includeHidden are passed
                    // through unchanged. An empty link string disables the promo before any
                    // preference is read.
                    if (showAd && !emcLink.isEmpty()
                            && host.builder.thumbnails.meetsRecordingAndAgeThreshold(includeHidden, 10, 2419200000L)) {
                        // and promo was NOT already seen
                        RecordingPrefs prefs = host.builder.thumbnails;
                        // A missing key defaults to false, so a promo counts as unseen until its
                        // flag is stored as true.
                        showEmcAd = !prefs.prefs.getBoolean(prefs.context.getString(R.string.has_seen_emc_app_promo_key), false);
                    } else {
                        showEmcAd = false;
                    }
                    // check if night filter promo should be shown (threshold of 30 days)
                    boolean showNightFilterAd;
                    if (showAd && !nightFilterLink.isEmpty()
                            && host.builder.thumbnails.meetsRecordingAndAgeThreshold(includeHidden, 10, 2592000000L)) {
                        // and promo was NOT already seen
                        RecordingPrefs prefs = host.builder.thumbnails;
                        showNightFilterAd = !prefs.prefs.getBoolean(prefs.context.getString(R.string.has_seen_night_filter_app_promo_key), false);
                    } else {
                        showNightFilterAd = false;
                    }
                    // show cloud onboarding if requested, no cloud is set up and it wasn't shown before
                    RecordingPrefs prefs = host.builder.thumbnails;
                    boolean hasCloudSetup = host.builder.folders.hasAutoExportDestination();
                    boolean isCloudOnboardingYet = showCloudOnboarding && !hasCloudSetup
                            && !prefs.prefs.getBoolean(prefs.context.getString(R.string.has_shown_cloud_onboarding_key), false);
                    // The branches are exclusive and ranked: onboarding first, then a rating
                    // request, then a promo. At most one card is added per listing.
                    if(isCloudOnboardingYet) {
                        CloudOnboardingItem cloutOnboard = new CloudOnboardingItem();
                        fileItems.add(0, cloutOnboard);
                    } else if(host.builder.thumbnails.shouldRequestRating()) {
                        RatingItem ratingItem = new RatingItem(checkExternalDirs);
                        // With four or more items the card goes to index 3, after the first three
                        // files. For example, with 5 files it becomes the fourth entry. With one
                        // to three files it goes to the top.
                        if(fileItems.size() > 3) {
                            fileItems.add(3, ratingItem);
                        } else {
                            fileItems.add(0, ratingItem);
                        }
                    } else if(showEmcAd || showNightFilterAd) {
                        // pick one of the two promos at random
                        boolean isEmc = (new Random()).nextBoolean();
                        if ((isEmc && showEmcAd)
                                || (!isEmc && showNightFilterAd)) {
                            PromoItem promoItem;
                            if (isEmc) {
                                PromoItem.PromoType promoType = PromoItem.PromoType.EASY_MEDIA_CONVERTER;
                                String description = host.builder.context.getString(R.string.easy_media_converter_description);
                                promoItem = new PromoItem(promoType, R.drawable.ic_media_converter_logo, "Easy Media Converter", description, emcLink);
                            } else {
                                PromoItem.PromoType promoType = PromoItem.PromoType.NIGHT_FILTER;
                                String description = host.builder.context.getString(R.string.night_filter_description);
                                promoItem = new PromoItem(promoType, R.drawable.ic_night_filter_logo, "Night Filter", description, nightFilterLink);
                            }
                            // Placed by the same rule as the rating card: index 3 when more than
                            // three items exist, otherwise index 0.
                            if(fileItems.size() > 3) {
                                fileItems.add(3, promoItem);
                            } else {
                                fileItems.add(0, promoItem);
                            }
                        }
                    }
                }
                // The header is inserted at index 0 after any card, so it ends up first. It is
                // added even for an empty folder.
                if (checkExternalDirs) {
                    boolean removable;
                    boolean inAppDataDir;
                    // A removable location is never flagged as app data; only non-removable ones
                    // are scanned.
                    if (AndroidUtils.isRemovable(host.builder.context, uri)) {
                        inAppDataDir = false;
                        removable = true;
                    } else {
                        // check whether the folder lies in the parent of one of the app's external files dirs
                        Context context = host.builder.context;
                        inAppDataDir = false;
                        // Null entries in the returned array are skipped.
                        File[] externalFilesDirs = context.getExternalFilesDirs(null);
                        if (externalFilesDirs != null) {
                            for (File dir : externalFilesDirs) {
                                if (dir != null) {
                                    if (dir.getParentFile() != null) {
                                        // The parent of each app external files dir is compared,
                                        // so anything under Android/data/<package> counts, not
                                        // just its files subfolder.
                                        dir = dir.getParentFile();
                                    }
                                    if (FileUtils.isWithin(context, uri, Uri.fromFile(dir))) {
                                        inAppDataDir = true;
                                        break;
                                    }
                                }
                            }
                        }
                        removable = false;
                    }
                    boolean writable = FileUtils.isWritable(host.builder.context, uri);
                    String displayName;
                    // check if location matches a known location, try to determine a nice name
                    StorageFolderManager.FolderMatch res = host.builder.settings.findLocation(false, uri);
                    // A known location's own name is used only when it matches exactly one URI.
                    // With several matches, or none, the name comes from the URI itself.
                    if(res != null) {
                        if(res.uris.size() == 1) {
                            displayName = res.location.getDisplayName(host.builder.context);
                        } else {
                            displayName = FileUtils.getDisplayName(host.builder.context, uri);
                        }
                    } else {
                        displayName = FileUtils.getDisplayName(host.builder.context, uri);
                    }
                    FolderHeaderItem addFileItem = new FolderHeaderItem(uri, displayName, removable, inAppDataDir, writable);
                    fileItems.add(0, addFileItem);
                }
                // return file items and success status
                dirResult = new ListingBuilder.DirectoryResult(fileItems, adjustedTotal > 0);
            }
        } catch (Exception div) {
            // Any exception during listing or item building discards partial work and reports
            // OTHER, so a result is still posted.
            Logger2.logErrorMessageWithThrowable("Error while listing contents of " + uri, div);
            dirResult = new ListingBuilder.DirectoryResult(ListingBuilder.DirectoryResult.ErrorType.OTHER);
        }
        // Looked up regardless of the listing outcome. It stays null when there is no component,
        // the package isn't found, or any other error occurs; errors other than
        // NameNotFoundException are logged.
        ListingBuilder.AppInfo gcAppInfo = null;
        try {
            ComponentName calling = host.componentProvider.getComponent();
            if(calling != null) {
                try {
                    PackageManager manager = host.context.getPackageManager();
                    // Flag 0 requests only the basic ApplicationInfo, which is enough for loadIcon
                    // and loadLabel.
                    ApplicationInfo calInfo = manager.getApplicationInfo(calling.getPackageName(), 0);
                    Drawable icon = calInfo.loadIcon(manager);
                    String pkgName = calInfo.loadLabel(manager).toString();
                    gcAppInfo = new ListingBuilder.AppInfo(calling, icon, pkgName);
                } catch(PackageManager.NameNotFoundException exc) {
                    // do nothing
                }
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
        // post result
        host.handler.post(new ListingResultRunnable(host, gcAppInfo, dirResult, uri, sortOrder, sortReversed));

    }
}
