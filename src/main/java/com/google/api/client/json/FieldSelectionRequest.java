package com.google.api.client.json;

import com.google.api.client.googleapis.services.AbstractGoogleClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;

import java.util.Arrays;
import java.util.Collections;

public abstract class FieldSelectionRequest extends AbstractGoogleClient {
    public FieldSelectionRequest(Builder builder) {
        super(builder);
    }

    public static abstract class Builder extends AbstractGoogleClient.Builder {
        public Builder(HttpTransport requestInitializer, JsonFactory credentials, String method, String subURL, HttpRequestInitializer jsonSerialization, boolean fields) {
            // Each builder wraps a freshly built parser settings object in a new JsonObjectParser.
            super(requestInitializer, method, subURL, new JsonObjectParser(parserBuilder(credentials, fields)), jsonSerialization);
        }

        // Parser settings with the "data" and "error" keys set when fields is true
        private static JsonObjectParser.Builder parserBuilder(JsonFactory credentials, boolean fields) {
            JsonObjectParser.Builder builder = new JsonObjectParser.Builder(credentials);
            // Either a two-element list or an empty set is stored in wrapperKeys.
            builder.wrapperKeys = fields ? Arrays.asList("data", "error") : Collections.emptySet();
            return builder;
        }
    }
}
