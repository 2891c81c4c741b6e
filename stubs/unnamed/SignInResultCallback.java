// Stand-in for play-services-auth (not served at the release the code calls): the internal
// callback that answers a GoogleSignInCall, under the name the app's copies give it. No sign-in
// service ever answers.
package unnamed;

public final class SignInResultCallback {
    public final GoogleSignInCall call;

    public SignInResultCallback(GoogleSignInCall call) {
        this.call = call;
    }
}
