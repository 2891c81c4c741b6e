package unnamed;

public final class RetryPredicate implements FileUtils.QueryHandler {

  public static final RetryPredicate INSTANCE = new RetryPredicate();

  @Override
  public final boolean handle(FileUtils.QueryResult result) {
    // Accepts a result only when its file name passes AndroidUtils.isEligible.
    return AndroidUtils.isEligible(result.entry.file.name);
  }
}
