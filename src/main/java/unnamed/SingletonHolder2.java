package unnamed;

/**
 * The process-wide registry of SDK versions. {@link ComponentFactory} makes the one instance on
 * first use and keeps it in {@link #instance}.
 */
public final class SingletonHolder2 {
    public static volatile SingletonHolder2 instance;
}
