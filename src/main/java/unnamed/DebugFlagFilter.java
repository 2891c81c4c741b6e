package unnamed;

import android.content.Context;

public class DebugFlagFilter extends FilterBase {
  public DebugFlagFilter(Context context, TaskExecutor executor) {
    super(FilterComponents.create(context, executor).flags);
  }

  @Override
  public boolean accepts(FilterEntry config) {
    // Only entries marked as debug are accepted.
    return config.info.debug == true;
  }

  @Override
  public boolean rejects(Object flag) {
    // A false flag is rejected. A null flag throws when unboxed.
    return Boolean.valueOf((Boolean) flag) == false;
  }
}
