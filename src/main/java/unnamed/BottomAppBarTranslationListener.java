/*
 * When its callback a fires for a button, it sets the button's X translation to bar.E(offset). It
 * then registers a second callback through fab.o, passing true.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BottomAppBarTranslationListener extends FloatingActionButton.a {
    public final BottomAppBar bar;
    public final int offset;


    public BottomAppBarTranslationListener(BottomAppBar bar, int offset) {
        this.bar = bar;
        this.offset = offset;
    }

    @Override
    public void a(FloatingActionButton fab) {
        fab.setTranslationX(bar.E(offset));
        // The inner callback calls BottomAppBar.w on the outer listener's bar when its b fires.
        fab.o(new FloatingActionButton.a() {
            @Override
            public void b(FloatingActionButton fab) {
                BottomAppBar.w(BottomAppBarTranslationListener.this.bar);
            }
        }, true);
    }
}
