/*
 * Bundles a Dropbox account's handler, credential and ResourceStore. getItem builds a new
 * DropboxFile for the root path "/" on every call. getDisplayName makes one RPC through the
 * store's DropboxClient and decodes only the display name with DisplayNameSerializer.
 */
package unnamed;

import com.dropbox.core.stone.StoneSerializers;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A linked Dropbox account: its handler, credential and API access. Its item is the root folder.
 */
public class DropboxSession implements Exportable {
    public final DropboxUriHandler client;
    public final DropboxCredential accountId;
    public final ResourceStore session;

    public DropboxSession(DropboxUriHandler client, DropboxCredential accountId, ResourceStore session) {
        this.client = client;
        this.accountId = accountId;
        this.session = session;
    }

    @Override
    public String getPath() {
        return "/";
    }

    @Override
    public DropboxFile getItem() {
        return new DropboxFile(client, accountId, "/");
    }

    /**
     * The account owner's display name ("name.display_name" of 2/users/get_current_account),
     * fetched on the calling thread.
     */
    public String getDisplayName() throws IOException {
        try {
            // The route takes no argument, so null goes through the void serializer. The call
            // blocks for any retries and back-off sleeps in rpcCall; every failure it reports
            // comes back as one IOException with the cause kept.
            return session.client.rpcCall(session.client.hosts.api, "2/users/get_current_account", null, false,
                    StoneSerializers.void_(), DisplayNameSerializer.INSTANCE, RouteError.Serializer.INSTANCE);
        } catch (RequestException2 | BaseRequest e) {
            throw new IOException("Could not read the Dropbox account: " + e.getMessage(), e);
        }
    }

    /**
     * Reads only name.display_name out of the account (FullAccount) JSON.
     */
    public static final class DisplayNameSerializer extends ValueSerializer<String> {
        public static final DisplayNameSerializer INSTANCE = new DisplayNameSerializer();

        @Override
        public void serialize(String value, JsonGenerator g) throws IOException {
            // Writes the same nested shape deserialize reads: "X" becomes
            // {"name":{"display_name":"X"}}.
            g.writeStartObject();
            g.writeObjectFieldStart("name");
            g.writeStringField("display_name", value);
            g.writeEndObject();
            g.writeEndObject();
        }

        @Override
        public String deserialize(JsonParser p) throws IOException {
            expectStartObject(p);
            String displayName = null;
            // Unknown fields at both levels are skipped, so a full account object parses; the
            // loops rely on readString and skip leaving the parser on the next field name or the
            // closing brace.
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                final String field = p.getCurrentName();
                p.nextToken();
                if ("name".equals(field)) {
                    expectStartObject(p);
                    while (p.currentToken() == JsonToken.FIELD_NAME) {
                        final String nameField = p.getCurrentName();
                        p.nextToken();
                        if ("display_name".equals(nameField)) {
                            displayName = readString(p);
                        } else {
                            skip(p);
                        }
                    }
                    expectEndObject(p);
                } else {
                    skip(p);
                }
            }
            expectEndObject(p);
            // A missing display_name fails with a JsonParseException, an IOException, which
            // readResponse reports as a ResponseParseException.
            if (displayName == null) {
                throw new com.fasterxml.jackson.core.JsonParseException(p, "Required field \"name.display_name\" missing.");
            }
            return displayName;
        }
    }
}
