package unnamed;

/**
 * Error of 2/files/move_v2 ("from_lookup", "to", ...), with the tag of its value as detail.
 */
public final class MoveError extends RouteError {
    public MoveError(String tag, String detail) {
        super(tag, detail);
    }

    public static final class Serializer extends RouteError.Serializer {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        protected RouteError create(String tag, String detail) {
            return new MoveError(tag, detail);
        }
    }
}
