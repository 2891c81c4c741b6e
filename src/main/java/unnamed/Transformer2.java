/*
 * One-method interface mapping any object to another object.
 */
package unnamed;

public interface Transformer2 {
   Object transform(Object t);
}
