/*
 * Static helpers with no shared state for building strings, logging, reading and writing
 * preferences, creating intents and doing small numeric conversions. Each method stands alone, and
 * none of them calls another one here.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevan.easyvoicerecorder.ui.folders.folderchooser.FolderSelectorActivity;
import com.dropbox.core.stone.StoneSerializer;
import com.fasterxml.jackson.core.JsonParser;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbao;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;

public class StringHelper {
    public static void showSnackbar(FolderSelectorActivity c, int stringInt, Object[] stringFormatArgs, CoordinatorLayout coordinatorLayout, int duration) {
        // Formats the string resource with the given arguments before showing it on the layout.
        Snackbar.make(coordinatorLayout, c.getString(stringInt, stringFormatArgs), duration).show();
    }

    public static void reportException(Exception e, com.inmobi.media.fn callback) {
        callback.a(new com.inmobi.media.gk(e));
    }

    public static void logUri(String s, Uri uri) {
        Logger2.logInfo(s + uri);
    }

    public static void logUriWithSuffix(String s, Uri uri, String s2) {
        Logger2.logInfo(s + uri + s2);
    }

    public static void appendFragmentLog(StringBuilder sb, Fragment fragment, String s) {
        sb.append(fragment);
        // Logs the builder's whole text, with the fragment appended, at debug level using s as the
        // tag.
        Log.d(s, sb.toString());
    }

    public static void reportJsonException(JSONException ex, com.inmobi.media.fn callback) {
        callback.a(new com.inmobi.media.gk(ex));
    }

    public static boolean getBooleanPreference(Context context, int resId, SharedPreferences prefs, String key) {
        // The resource boolean is used as the fallback when the key is absent from the
        // preferences.
        return prefs.getBoolean(key, context.getResources().getBoolean(resId));
    }

    public static Intent createActionIntent(Context context, Class cls, String action) {
        final Intent intent = new Intent(context, cls);
        intent.setAction(action);
        return intent;
    }

    public static RemoteException createRemoteException(String s, Throwable t) {
        // The message and cause go only to zzbao.zzc; the returned RemoteException carries neither
        // of them.
        zzbao.zzc(s, t);
        return new RemoteException();
    }

    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        final IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled here, so the caller must not touch it afterwards.
        parcel.recycle();
        return wrapper;
    }

    public static Object decodeValue(StoneSerializer typeAdapter, JsonParser in) throws IOException {
        // Wraps the given serializer in NullableAdapter for this single read.
        return new NullableAdapter<>(typeAdapter).deserialize(in);
    }

    public static String concatStringInt(int initialCapacity, String str, int value) {
        // The capacity is only a sizing hint and does not change the result, here or in the other
        // capacity-taking methods.
        return new StringBuilder(initialCapacity).append(str).append(value).toString();
    }

    public static String concatMixedFive(int initialCapacity, String a, int b, String c, int d) {
        return new StringBuilder(initialCapacity).append(a).append(b).append(c).append(d).toString();
    }

    public static float scaleOffset(float input, float inMin, float inMax, float outMin) {
        // Subtracts inMin, multiplies by inMax and adds outMin; e.g. input 5, inMin 1, inMax 2 and
        // outMin 3 give 4 * 2 + 3 = 11.
        return (input - inMin) * inMax + outMin;
    }

    public static String concatTwoStrings(int initialCapacity, String a, String b) {
        return new StringBuilder(initialCapacity).append(a).append(b).toString();
    }

    public static String concatThreeStrings(int initialCapacity, String a, String b, String c) {
        return new StringBuilder(initialCapacity).append(a).append(b).append(c).toString();
    }

    public static String concatFourStrings(int initialCapacity, String a, String b, String c, String d) {
        return new StringBuilder(initialCapacity).append(a).append(b).append(c).append(d).toString();
    }

    public static String appendContextInfo(Context context, StringBuilder sb, String str) {
        // The package prefix from AppUtils comes before str, after whatever the builder already
        // holds.
        sb.append(AppUtils.getPackagePrefix(context));
        sb.append(str);
        return sb.toString();
    }

    public static String appendViewDescription(RecyclerView recyclerView, StringBuilder sb) {
        // Each part goes through string conversion, so a missing adapter or layout manager shows
        // up as null.
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    public static String concatStringNumber(String s, int value) {
        return s + value;
    }

    public static String concatStringNumberString(String a, int b, String c) {
        return a + b + c;
    }

    public static String concatStringLong(String s, long value) {
        return s + value;
    }

    public static String concatStringFragment(String a, Fragment fragment, String b) {
        return a + fragment + b;
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    public static int scaleAndOffsetInt(int input, int inMin, int inMax, int outMin) {
        // The multiplication happens before the integer division: 7, 3, 2, 1 gives 21 / 2 = 10,
        // plus 1 = 11. Large products can overflow int.
        return input * inMin / inMax + outMin;
    }

    public static String concatThreeStringsPlain(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendIntAndString(StringBuilder sb, int value, String s) {
        sb.append(value);
        sb.append(s);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String s) {
        sb.append(parser.getPositionDescription());
        sb.append(s);
        return sb.toString();
    }

    public static StringBuilder newBuilderFour(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder newBuilderOne(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder newBuilderWithInt(String a, int b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static StringBuilder newBuilderWithTwoInts(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder newBuilderWithUri(String a, Uri uri, String b) {
        return new StringBuilder().append(a).append(uri).append(b);
    }

    public static StringBuilder newBuilderTwo(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static int stringLengthPlus(String s, int value) {
        // A null string counts as "null", so null with 2 gives 6, while "abc" with 2 gives 5.
        return String.valueOf(s).length() + value;
    }

    public static StringBuilder newBuilderThree(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static HashMap singletonMap(String key, String value) {
        // Returns a mutable HashMap holding one entry, so callers may add more entries to it.
        final HashMap hashMap = new HashMap<>();
        hashMap.put(key, value);
        return hashMap;
    }

    public static void putBooleanResource(Context context, int resId, SharedPreferences.Editor editor, boolean value) {
        // The key is read from the string resource. apply writes asynchronously and does not
        // report a failure.
        editor.putBoolean(context.getString(resId), value).apply();
    }
}
