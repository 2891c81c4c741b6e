package unnamed;

/**
 * The toolbar title of the main screen, fed by its two pages. The recorder page reports its title
 * and whether it is recording, the file list reports its title and whether it is playing; the
 * activity combines both into the one title it shows. The main activity implements it, and the
 * pages reach it by casting their activity.
 */
public interface TitleListener {
    /**
     * The recorder page's title; recording is true only while audio is being recorded.
     */
    void setRecordingTitle(String title, boolean recording);

    /**
     * The recorder page has no title of its own; the activity falls back to the other page's.
     */
    void clearRecordingTitle();

    /**
     * The file list page's title; playing is true only while a recording is playing.
     */
    void setPlaybackTitle(String title, boolean playing);

    /**
     * The file list page has no title of its own; the activity falls back to the other page's.
     */
    void clearPlaybackTitle();

    /**
     * Shows the title again from the values last reported.
     */
    void updateTitle();
}
