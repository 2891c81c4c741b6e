package unnamed;

import android.content.Context;

public class ToggleFilter extends BaseFilter {

    public ToggleFilter(Context context, BackgroundExecutor taskExecutor) {
        super(ComponentFactory.create(
                context,
                taskExecutor)
                .toggleFilter);
    }

    @Override
    public boolean shouldExclude(Object item) {
        // item has to be a non-null Boolean; the unboxing cast throws otherwise. False items are
        // excluded.
        return !(boolean) item;
    }

    @Override
    public boolean shouldInclude(Entry entry) {
        // Only enabled entries are included.
        return entry.info.isEnabled;
    }
}
