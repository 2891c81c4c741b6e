package unnamed;

/**
 * Draws one home-screen widget; AppUtils.forEachAppWidgetId applies one action to every id of a
 * widget family.
 */
public interface WidgetUpdateAction {
    void update(int appWidgetId);
}
