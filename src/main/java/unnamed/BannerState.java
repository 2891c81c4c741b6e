package unnamed;

import android.view.ViewGroup;

/**
 * The file list's banner slot: the container the banner sits in, the banner shown there (null when
 * none) and whether the banner is paused.
 */
public final class BannerState {
    public final ViewGroup container;
    public ViewComponent adView;
    /**
     * A new banner starts paused; it is resumed while the file list page is visible.
     */
    public boolean paused = true;

    public BannerState(ViewGroup container) {
        this.container = container;
    }
}
