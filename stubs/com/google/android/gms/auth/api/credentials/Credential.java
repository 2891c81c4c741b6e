// Stand-in for play-services-auth (not served at the release the code calls): class
// com.google.android.gms.auth.api.credentials.Credential. The app's copies only pass one on.
package com.google.android.gms.auth.api.credentials;

public class Credential {
}
