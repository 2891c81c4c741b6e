/*
 * When run, hides the controller's view by setting it to INVISIBLE (4), so the view keeps its
 * place in layout.
 */
package unnamed;

public final class HideViewRunnable implements Runnable {
    public final FadeVisibilityController controller;

    public HideViewRunnable(FadeVisibilityController fadeVisibilityController) {
        this.controller = fadeVisibilityController;
    }

    @Override
    public final void run() {
        this.controller.view.setVisibility(4);
    }
}
