/*
 * Declares only a nested empty marker interface, Tag.
 */
package unnamed;

public interface Tagged {

  interface Tag {}
}
