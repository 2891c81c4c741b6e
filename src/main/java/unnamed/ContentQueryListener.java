/*
 * Bridges two query interfaces: accept wraps the request's document uri and info in a new
 * FileUtils.QueryResult and returns the handler's answer unchanged as the filter decision.
 */
package unnamed;

/**
 * Adapts a FileUtils.QueryHandler to the DocumentDir.QueryFilter interface.
 */
public final class ContentQueryListener implements DocumentDir.QueryFilter {
    public final FileUtils.QueryHandler queryHandler;

    public ContentQueryListener(FileUtils.QueryHandler handler) {
        queryHandler = handler;
    }

    @Override
    public final boolean accept(DocumentDir.QueryRequest request) {
        return queryHandler.handle(new FileUtils.QueryResult(request.document.uri, request.info));
    }
}
