package unnamed;

/**
 * The "user_message" of a Dropbox error response: text meant for the user, in locale.
 */
public final class UserMessage {
    public final String text;
    public final String locale;

    public UserMessage(String text, String locale) {
        this.text = text;
        this.locale = locale;
    }

    @Override
    public String toString() {
        return text;
    }
}
