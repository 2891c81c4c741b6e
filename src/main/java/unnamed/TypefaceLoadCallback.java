/*
 * Applies a loaded typeface to the ru3 object reached through the Host target, which must be a
 * qu3. a(int) applies the typeface given at construction, and b applies the one it receives.
 * Applying sets cancelled on the owner's current callback v, stores the typeface in s, and calls k
 * only when s changed. Once cancelled, this callback ignores every later result.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceLoadCallback extends iv3 {
    public boolean cancelled;
    public final Typeface typeface;
    public final Host target;

    public interface Host {
    }

    public TypefaceLoadCallback(Host target, Typeface typeface) {
        this.typeface = typeface;
        this.target = target;
    }

    @Override
    public void a(int i) {
        apply(typeface);
    }

    @Override
    public void b(Typeface fontFace, boolean fontResolvedSynchronously) {
        apply(fontFace);
    }

    public final void apply(Typeface typeface) {
        if (cancelled) {
            return;
        }

        qu3 host = (qu3) target;
        ru3 owner = host.a;

        boolean typefaceModified = false;

        TypefaceLoadCallback cb = owner.v;

        // If v is this callback itself, it becomes cancelled as well, so later results are
        // ignored.
        if (cb != null) {
            cb.cancelled = true;
        }

        // Compares references, so an equal but distinct Typeface still counts as a change and
        // triggers k.
        if (owner.s != typeface) {
            owner.s = typeface;
            typefaceModified = true;
        }

        if (typefaceModified) {
            owner.k();
        }
    }
}
