/*
 * Consumer that maps a Float fraction onto the progress bar's max; null leaves the bar unchanged.
 */
package unnamed;

import android.widget.ProgressBar;

public final class ProgressBarObserver implements Consumer {
    public final ProgressBar progressBar;

    public ProgressBarObserver(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void accept(Object o) {
        Float value = (Float) o;
        if (value != null) {
            // Example: 0.25 with max 100 gives 25; the int cast truncates, so 0.999 gives 99.
            progressBar.setProgress((int) (value * (float) progressBar.getMax()));
        }
    }
}
