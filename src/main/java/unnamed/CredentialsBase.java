/*
 * Builds a string of the form (key=..., secret=...) where each non-null value passes through
 * Redactor.redact and a null prints as null.
 */
package unnamed;

/**
 * Credentials consisting of key and secret.
 */
public abstract class CredentialsBase {

    public CredentialsBase() {
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append("(");
        // Every subclass must be AppCredentials, or toString throws ClassCastException.
        AppCredentials self = (AppCredentials) this;
        b.append("key");
        b.append('=');
        if (self.key == null) b.append("null");
        else b.append(Redactor.redact(self.key));
        b.append(", ");
        b.append("secret");
        b.append('=');
        if (self.secret == null) b.append("null");
        else b.append(Redactor.redact(self.secret));
        return b.append(")").toString();
    }
}
