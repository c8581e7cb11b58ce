/*
 * Converts an image request's data into another form, chosen by type. Type 0 wraps a byte array in
 * a ByteBuffer, 1 turns a Uri into a File, 2 turns an HttpUrl into a String, 3 turns an Int
 * resource id into an android.resource Uri, 4 rewrites a name-based android.resource Uri to use
 * the numeric id, and any other type parses a String into a Uri. Inputs that do not fit the
 * mapping yield null, and any thrown exception, checked ones included, leaves unchanged through
 * sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import coil.request.Options;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import okhttp3.HttpUrl;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

public final class DataFetcherMapper {
    public final int type;

    public DataFetcherMapper(int i) {
        this.type = i;
    }

    public final Object map(Object instance, Options dispatchers2) {
        try {
            String path;
            File file = null;
            switch (this.type) {
                case 0:
                    ByteBuffer byteBufferWrap = ByteBuffer.wrap((byte[]) instance);
                    return byteBufferWrap;
                case 1:
                    Uri uri = (Uri) instance;
                    // Asset URIs are not turned into files, so they fall through to return null.
                    boolean zIsAssetUri = coil3.util.Utils_androidKt.isAssetUri(coil3.Uri_androidKt.toCoilUri(uri));
                    if (!zIsAssetUri) {
                        String scheme = uri.getScheme();
                        // Only URIs with no scheme or with the file scheme can become a File.
                        if (scheme == null || Intrinsics.areEqual(scheme, "file")) {
                            boolean z = true;
                            String path2 = uri.getPath();
                            if (path2 == null) {
                                path2 = "";
                            }
                            // The path must be absolute, meaning its first character is '/'.
                            if (path2.length() <= 0 || !CharsKt.equals(path2.charAt(0), '/', false)) {
                                z = false;
                            }
                            // The path also needs at least one segment, so a bare "/" yields null.
                            if (z && (String) CollectionsKt.firstOrNull(uri.getPathSegments()) != null) {
                                if (Intrinsics.areEqual(uri.getScheme(), "file")) {
                                    String path3 = uri.getPath();
                                    if (path3 != null) {
                                        file = new File(path3);
                                    }
                                } else {
                                    // With no scheme, the whole URI string is used as the path, so
                                    // "/sdcard/a.png" becomes File("/sdcard/a.png").
                                    file = new File(uri.toString());
                                }
                            }
                        }
                    }
                    return file;
                case 2:
                    HttpUrl wrapper = (HttpUrl) instance;
                    return wrapper.toString();
                case 3:
                    Context context = dispatchers2.getContext();
                    int iIntValue = ((Number) instance).intValue();
                    try {
                        Resources resources = context.getResources();
                        // Checks that the id names a real resource; an unknown id raises
                        // NotFoundException and maps to null.
                        if (resources.getResourceEntryName(iIntValue) == null) {
                            return null;
                        }
                    } catch (Resources.NotFoundException e) {
                        return null;
                    }
                    String strValueOf = String.valueOf(iIntValue);
                    // Builds a URI with the android.resource scheme, this app's package as
                    // authority and the numeric id as the only path segment.
                    String str = "android.resource://" + context.getPackageName() + "/" + strValueOf;
                    Uri uriParse = Uri.parse(str);
                    return uriParse;
                case 4:
                    Uri uri2 = (Uri) instance;
                    boolean z3 = Intrinsics.areEqual(uri2.getScheme(), "android.resource");
                    // Requires the android.resource scheme, a non-blank authority and exactly two
                    // path segments, read as resource type then name.
                    if (!z3 || (path = uri2.getAuthority()) == null || StringsKt.isBlank(path) || uri2.getPathSegments().size() != 2) {
                        return null;
                    }
                    String authority = uri2.getAuthority();
                    if (authority == null) {
                        authority = "";
                    }
                    // Throws the checked NameNotFoundException when no package matches the
                    // authority; sneakyThrow passes it on unchanged.
                    Resources resourcesForApplication = dispatchers2.getContext().getPackageManager().getResourcesForApplication(authority);
                    List<String> pathSegments = uri2.getPathSegments();
                    String resType = pathSegments.get(0);
                    // getIdentifier returns 0 when no resource matches the type and name, and that
                    // case is turned into an IllegalStateException.
                    int identifier = resourcesForApplication.getIdentifier(pathSegments.get(1), resType, authority);
                    if (identifier == 0) {
                        String str2 = "Invalid android.resource URI: " + uri2;
                        throw new IllegalStateException(str2.toString());
                    }
                    String strValueOf2 = String.valueOf(identifier);
                    String str3 = "android.resource://" + authority + "/" + strValueOf2;
                    return Uri.parse(str3);
                default:
                    Uri uriParse2 = Uri.parse((String) instance);
                    return uriParse2;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as a missing package) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
