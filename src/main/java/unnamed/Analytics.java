/*
 * Holds string constants only, all in lower snake case. Each is a compile-time constant, so
 * callers compile its value into their own code, and a changed value reaches them only when they
 * are rebuilt. Several constants share a value with another one; where that happens, the logged
 * string alone does not tell which constant a call used.
 */
package unnamed;

/**
 * Names sent to analytics: event names, the labels logged with them, and user-property names.
 * Events follow category/label pairs, for example {@link #CATEGORY_MENU} with {@link #LABEL_RENAME}.
 * Analytics goes nowhere in this build (see FirebaseAnalytics in stubs/); the names only keep
 * the calls meaningful.
 */
public final class Analytics {
    // User properties. Names stay within 24 characters.
    public static final String ACCESS_ELIGIBILITY = "access_eligibility";
    /**
     * The longest user-property names here, such as storage_permission, have 18 characters.
     */
    public static final String AUDIO_PERMISSION = "audio_permission";
    public static final String ENCODER = "encoder";
    public static final String FIXED_FLAG = "fixed_flag";
    public static final String INPUT_PRESET = "input_preset";
    public static final String PLUGIN_EDIT_OPENED = "plugin_edit_opened";
    public static final String PRO_ELIGIBILITY = "pro_eligibility";
    public static final String QUALITY_PRESET = "quality_preset";
    public static final String STORAGE_PERMISSION = "storage_permission";

    // Event names and labels.
    public static final String ABOUT_SCREEN = "about_screen";
    public static final String ACTION_OPEN_CLOUD_STATUS = "action_open_cloud_status";
    public static final String ACTION_PERSONALIZED = "action_personalized";
    /**
     * ASK_FOR_HELP, ASK_FOR_HELP_ACTION and ASK_FOR_HELP_CATEGORY all hold the same string.
     */
    public static final String ASK_FOR_HELP = "ask_for_help";
    public static final String ASK_FOR_HELP_ACTION = "ask_for_help";
    public static final String ASK_FOR_HELP_CATEGORY = "ask_for_help";
    public static final String BETA_TESTER = "beta_tester";
    /**
     * Category values are distinct from each other, though some equal a label or action value
     * elsewhere in the class.
     */
    public static final String CATEGORY_CLOUD = "cloud";
    public static final String CATEGORY_CONSENT = "consent";
    public static final String CATEGORY_MENU = "menu";
    public static final String CATEGORY_RECENTLY_DELETED = "recently_deleted";
    /**
     * The same string as CATEGORY_CONSENT.
     */
    public static final String consentEvent = "consent";
    /**
     * DELETE and DELETE_ACTION hold the same string.
     */
    public static final String DELETE = "delete";
    public static final String DELETE_ACTION = "delete";
    /**
     * DELETE_MULTIPLE and DELETE_SINGLE equal LABEL_DELETE_MULTIPLE and LABEL_DELETE_SINGLE.
     */
    public static final String DELETE_MULTIPLE = "delete_multiple";
    public static final String DELETE_SINGLE = "delete_single";
    public static final String EXCLUDE_FROM_MEDIA_SCAN = "exclude_from_media_scan";
    public static final String FACEBOOK = "facebook";
    public static final String FOLDER_SELECTOR = "folder_selector";
    public static final String GDPR_CONSENT = "gdpr_consent";
    public static final String HELP = "help";
    public static final String INCLUDE_IN_MEDIA_SCAN = "include_in_media_scan";
    public static final String INTEGRITY_EVENT = "integrity_event";
    public static final String INTEGRITY_FLAGGED = "integrity_flagged";
    public static final String ITEM_PRO = "item_pro";
    public static final String LABEL_CONVERT_MULTIPLE = "convert_multiple";
    public static final String LABEL_CONVERT_SINGLE = "convert_single";
    public static final String LABEL_COPY_MULTIPLE = "copy_multiple";
    public static final String LABEL_COPY_SINGLE = "copy_single";
    public static final String LABEL_DELETE_MULTIPLE = "delete_multiple";
    public static final String LABEL_DELETE_SINGLE = "delete_single";
    /**
     * The rewarded-dialog labels differ from LABEL_EDIT and LABEL_MAKE_VIDEO, so a dialog event
     * stays apart from the action itself.
     */
    public static final String LABEL_DIALOG_REWARDED_EDIT = "dialog_rewarded_edit";
    public static final String LABEL_DIALOG_REWARDED_MAKE_VIDEO = "dialog_rewarded_make_video";
    public static final String LABEL_EDIT = "edit";
    public static final String LABEL_EVENT_EDIT = "event_edit";
    public static final String LABEL_EVENT_MAKE_VIDEO = "event_make_video";
    public static final String LABEL_MAKE_VIDEO = "make_video";
    public static final String LABEL_MOVE_MULTIPLE = "move_multiple";
    public static final String LABEL_MOVE_SINGLE = "move_single";
    public static final String LABEL_OPEN_WITH = "open_with";
    public static final String LABEL_RENAME = "rename";
    public static final String LABEL_SET_AS_RINGTONE = "set_as_ringtone";
    public static final String LABEL_SHARE_MULTIPLE = "share_multiple";
    public static final String LABEL_SHARE_SINGLE = "share_single";
    public static final String MORE_APPS = "more_apps";
    public static final String nonPersonalizedAdsLabel = "non_personalized_ads";
    public static final String OPEN_RECORDING_OPTIONS = "open_recording_options";
    public static final String RATE_APP = "rate_app";
    public static final String RECORDER = "recorder";
    /**
     * A different string from CATEGORY_MENU, so the two menus log under separate categories.
     */
    public static final String RECORDING_MENU_CATEGORY = "recording_menu";
    public static final String RECOVER_MULTIPLE = "recover_multiple";
    public static final String RECOVER_SINGLE = "recover_single";
    /**
     * RENAME, RENAME_ACTION and LABEL_RENAME all hold the same string.
     */
    public static final String RENAME = "rename";
    public static final String RENAME_ACTION = "rename";
    /**
     * The same string as LABEL_SET_AS_RINGTONE.
     */
    public static final String SET_AS_RINGTONE_ACTION = "set_as_ringtone";
    /**
     * The same string as SHARE_EVENT_CATEGORY below.
     */
    public static final String SHARE_ACTION = "share";
    public static final String SOURCE_SETTINGS = "source_settings";
    public static final String TERMS_OF_SERVICE = "terms_of_service";
    public static final String TRANSLATION_PROJECT = "translation_project";
    public static final String TWITTER = "twitter";
    public static final String UPGRADE_CATEGORY = "upgrade";
    public static final String UPGRADE_EVENT = "upgrade_event";
    public static final String UPGRADE_FROM_HOUSE_AD = "upgrade_from_house_ad";
    public static final String UPGRADE_SOURCE_MENU = "upgrade_source_menu";
    public static final String WEBSITE = "website";
    public static final String SHARE_EVENT_CATEGORY = "share";
    public static final String SHARE_APP_ACTION = "share_app";
    /**
     * Differs from SHARE_EVENT_CATEGORY, so share errors log under their own category.
     */
    public static final String SHARE_ERROR_CATEGORY = "share_error";
    public static final String NO_SHARE_APP_ACTION = "no_share_app";

    /**
     * Private and empty, so no code outside the class can create an instance; the class serves
     * only to hold its constants.
     */
    private Analytics() {
    }
}
