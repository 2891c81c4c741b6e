package unnamed;

/**
 * Base class of the key to values maps; {@link KeyValueMultimap} is its named abstract subtype.
 * It declares no members.
 */
public abstract class MultimapBase<K, V> {
}
