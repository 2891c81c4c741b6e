package unnamed;

/**
 * The graph's file-import helper, as {@link ServiceLocator} holds it. {@link FileImportHelper}
 * implements it; readers cast to the implementation they use.
 */
public interface EventQueue {
}
