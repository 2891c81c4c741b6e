// Stand-in for firebase-config (com.google.firebase:firebase-config, not served): ConfigContainer,
// one fetched set of remote config values, under the name the app's copies give it. No remote
// configuration is ever fetched, so none is ever made.
package unnamed;

public final class CachedConfig {
}
