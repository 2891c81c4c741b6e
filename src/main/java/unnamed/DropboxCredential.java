package unnamed;

import com.dropbox.core.json.JsonReadException;
import com.dropbox.core.oauth.DbxCredential;

import java.io.IOException;

/**
 * The credential of a linked Dropbox account. Its JSON form (toString, READER) is the SDK's
 * DbxCredential JSON; id, the access token, keys the account's session in SessionRegistry.
 */
public class DropboxCredential extends DbxCredential {
    public static final JsonValueReader<DropboxCredential> READER = new JsonValueReader<DropboxCredential>() {
        @Override
        public DropboxCredential read(JsonInputParser parser) throws IOException, JsonReadError {
            if (parser.currentToken() == null) {
                parser.nextToken();
            }
            try {
                final DbxCredential credential = DbxCredential.Reader.read(parser);
                return new DropboxCredential(credential.getAccessToken(), credential.getExpiresAt(),
                        credential.getRefreshToken(), credential.getAppKey(), credential.getAppSecret());
            } catch (JsonReadException e) {
                throw new JsonReadError(e.getMessage(), e);
            }
        }
    };

    public final String id;

    public DropboxCredential(String accessToken, Long expiresAt, String refreshToken, String appKey,
                             String appSecret) {
        super(accessToken, expiresAt, refreshToken, appKey, appSecret);
        this.id = accessToken;
    }
}
