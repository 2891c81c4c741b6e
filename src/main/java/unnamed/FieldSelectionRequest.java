package unnamed;

import java.util.Arrays;
import java.util.Collections;

public abstract class FieldSelectionRequest extends gy3 {
    public FieldSelectionRequest(Builder builder) {
        super(builder);
    }

    public static abstract class Builder extends gy3.a {
        public Builder(fz3 requestInitializer, wz3 credentials, String method, String subURL, bz3 jsonSerialization, boolean fields) {
            // Each builder wraps a freshly built parser settings object in a new yz3.
            super(requestInitializer, method, subURL, new yz3(parserBuilder(credentials, fields)), jsonSerialization);
        }

        // Parser settings with the "data" and "error" keys set when fields is true
        private static yz3.a parserBuilder(wz3 credentials, boolean fields) {
            yz3.a builder = new yz3.a(credentials);
            // Either a two-element list or an empty set is stored in b.
            builder.b = fields ? Arrays.asList("data", "error") : Collections.emptySet();
            return builder;
        }
    }
}
