/*
 * An abstract MultimapBase over key type K and value type V that adds no members.
 */
package unnamed;

public abstract class KeyValueMultimap<K, V> extends MultimapBase<K, V> {
}
