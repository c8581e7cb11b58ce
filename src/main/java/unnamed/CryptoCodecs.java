/*
 * Holds several unrelated helpers in one class whose instances differ only by an integer id. The
 * crypto path builds AES/CTR ciphers that can start at any byte offset of a stream. It loads the
 * data key once into a volatile static; that key is unwrapped from app preferences with an Android
 * Keystore AES/GCM key, or is created, wrapped and saved on first use. runSelfTest exercises this
 * path end to end. A separate path scans the platform decoder list, and getCodecCaps caches the
 * widest sizes and the 4K, 10-bit HEVC and AV1 flags. The remaining methods are small Compose and
 * menu callbacks, some chosen by the id.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.compose.foundation.IndicationInstance;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.text.StringHelpersKt;
import androidx.compose.foundation.text.selection.SelectableInfo;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.text.android.selection.WordBoundary_androidKt;
import androidx.compose.ui.text.android.selection.WordIterator;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CryptoCodecs implements IndicationInstance, IndexedSource, MenuPresenter.Callback, Arrangement.Horizontal {
    public static Object cipherCache;
    /**
     * Filled lazily by getCodecCaps; volatile so that a reader outside the lock sees a fully built
     * VideoCaps.
     */
    public static volatile VideoCaps codecCapsCache;
    public static Object registry;
    /**
     * The AES key shared by every cipher from createCtrCipher; it stays null until the first call
     * loads it while holding the keyLock monitor.
     */
    public static volatile SecretKeySpec dataKeySpec;
    /**
     * These instances differ only in classId, which getWordRange and toString switch on; keyLock
     * is also used as a monitor object.
     */
    public static final CryptoCodecs wordBoundary = new CryptoCodecs(1);
    public static final CryptoCodecs segmentStart = new CryptoCodecs(2);
    public static final CryptoCodecs segmentEnd = new CryptoCodecs(3);
    public static final CryptoCodecs textRangeSelector = new CryptoCodecs(4);
    public static final CryptoCodecs lineBreaker = new CryptoCodecs(5);
    public static final CryptoCodecs noneArrangement = new CryptoCodecs(6);
    public static final CryptoCodecs keyLock = new CryptoCodecs(7);
    public static final CryptoCodecs spacingStart = new CryptoCodecs(8);
    public static final CryptoCodecs spacingEnd = new CryptoCodecs(9);
    public static final CryptoCodecs spacingTop = new CryptoCodecs(10);
    public static final CryptoCodecs spacingBottom = new CryptoCodecs(11);
    public static final CryptoCodecs spacingGap = new CryptoCodecs(12);
    public static final CryptoCodecs spacingFill = new CryptoCodecs(13);
    public static final CryptoCodecs spacingWeight = new CryptoCodecs(14);
    public static final CryptoCodecs spacingAlign = new CryptoCodecs(15);
    public static final CryptoCodecs nullRequestData = new CryptoCodecs(16);
    public static final CryptoCodecs requestSlot = new CryptoCodecs(17);
    public static final CryptoCodecs requestBody = new CryptoCodecs(18);
    public static final CryptoCodecs requestHeaders = new CryptoCodecs(19);
    public static final Spacing2 defaultSpacingA = new Spacing2(3);
    public static final Spacing2 defaultSpacingB = new Spacing2(4);
    public static final Spacing2 defaultSpacingC = new Spacing2(5);
    public static final Spacing2 defaultSpacingD = new Spacing2(6);
    public static final CryptoCodecs cchBidiLevel = new CryptoCodecs(21);
    public static final CryptoCodecs dataKey = new CryptoCodecs(22);
    public static final CryptoCodecs cachedCodecCaps$1 = new CryptoCodecs(23);
    public static final CryptoCodecs cachedCodecCaps = new CryptoCodecs(24);
    public static final CryptoCodecs defaultVariant = new CryptoCodecs(25);
    /**
     * Selects behaviour: 18 gives paragraph ranges in getWordRange, and 16 and 29 give fixed
     * strings from toString.
     */
    public final int classId;

    public CryptoCodecs(final int classId) {
        this.classId = classId;
    }

    /**
     * Lazily creates one 91-element array kept in FloatPool.floatBuffer; later callers get that
     * same array while the field stays set, so data written by one caller is visible to the next.
     */
    public static final float[] floatScratch() {
        float[] s = FloatPool.floatBuffer;
        if (s == null) {
            s = new float[91];
            FloatPool.floatBuffer = s;
        }
        return s;
    }

    /**
     * Returns an AES/CTR cipher positioned at byte offset of the stream whose first block uses
     * iv. For offset 1000, the counter advances by 62 blocks and 8 keystream bytes are
     * discarded. The caller's IV is copied, not modified. Any failure is rethrown unchecked.
     */
    public static Cipher createCtrCipher(final Context context, final byte[] iv, final long offset) {
        try {
            long blocks = offset / 16;
            final int partial = (int)(offset % 16);
            // Advance the big-endian IV counter by the number of whole blocks
            final byte[] counter = Arrays.copyOf(iv, iv.length);
            // Adds blocks byte by byte from the last byte, carrying into the next. For example,
            // 0xFF + 1 leaves 0x00 and carries 1. A carry past the first byte is dropped, so the
            // counter wraps.
            for (int i = counter.length - 1; i >= 0 && blocks != 0L; --i) {
                final int sum = (counter[i] & 0xFF) + (int)(blocks & 0xFFL);
                counter[i] = (byte)(sum & 0xFF);
                // Shifts out the byte just added and folds in the carry. For example, blocks = 300
                // adds 44 to the last byte, then adds 1, plus any carry, to the byte before it.
                blocks = (blocks >>> 8) + ((sum > 255) ? 1 : 0);
            }
            final Cipher instance = Cipher.getInstance("AES/CTR/NoPadding");
            final CryptoCodecs lock = CryptoCodecs.keyLock;
            SecretKeySpec keySpec = CryptoCodecs.dataKeySpec;
            // Double-checked locking: the volatile read skips the lock once the key is loaded, and
            // the second read under keyLock lets only one thread run loadOrCreateDataKey, which
            // may generate and store a new key.
            if (keySpec == null) {
                synchronized (lock) {
                    keySpec = CryptoCodecs.dataKeySpec;
                    if (keySpec == null) {
                        keySpec = CryptoCodecs.dataKeySpec = loadOrCreateDataKey(context);
                    }
                }
            }
            // CTR only XORs keystream, so the same cipher also decrypts.
            instance.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(counter));
            // Skip the bytes of the partial block
            if (partial > 0) {
                // The output is ignored. Only the keystream consumed matters, so the next update
                // lines up with byte offset.
                instance.update(new byte[partial]);
            }
            return instance;
        }
        catch (final Throwable t) {
            // rethrowUnchecked throws t itself; the throw keyword only tells the compiler that
            // this path ends.
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Scans every decoder (MediaCodecList(0) lists the regular codecs) and keeps the largest
     * supported width and height plus flags for 4K AVC, 4K HEVC, 10-bit HEVC and AV1. A single
     * lookup that throws is treated as missing and does not abort the scan.
     */
    public static VideoCaps queryCodecCaps() {
        // Starting at 1920x1080 and clamping again on return means the reported size is never
        // below 1920x1080, even when the decoders report less.
        int max = 1920;
        int max2 = 1080;
        boolean hevc4k = false;
        boolean avc4k = false;
        boolean hevc10Bit = false;
        boolean av1 = false;
        Object value;
        try {
            final MediaCodecInfo[] codecInfos = new MediaCodecList(0).getCodecInfos();
            for (final MediaCodecInfo mediaCodecInfo : codecInfos) {
                // Only decoders are considered.
                if (mediaCodecInfo.isEncoder()) {
                    continue;
                }
                final String[] supportedTypes = mediaCodecInfo.getSupportedTypes();
                for (final String type : supportedTypes) {
                    Intrinsics.checkNotNull(type);
                    final String lowerCase = type.toLowerCase(Locale.ROOT);
                    Object value3;
                    try {
                        value3 = mediaCodecInfo.getCapabilitiesForType(type);
                    }
                    catch (final Throwable t) {
                        value3 = new Result.Failure(t);
                    }
                    // A failed lookup becomes null and the type is skipped; non-video types stop
                    // at the next check because they have no video capabilities.
                    if (value3 instanceof Result.Failure) {
                        value3 = null;
                    }
                    final MediaCodecInfo.CodecCapabilities codecCapabilities = (MediaCodecInfo.CodecCapabilities)value3;
                    if (codecCapabilities == null) {
                        continue;
                    }
                    final MediaCodecInfo.VideoCapabilities videoCapabilities = codecCapabilities.getVideoCapabilities();
                    if (videoCapabilities == null) {
                        continue;
                    }
                    Object widthValue;
                    try {
                        widthValue = (Integer)videoCapabilities.getSupportedWidths().getUpper();
                    }
                    catch (final Throwable t) {
                        widthValue = new Result.Failure(t);
                    }
                    // A failing bound reads as 0, which can never raise the maxima or satisfy the
                    // 4K fallback.
                    if (widthValue instanceof Result.Failure) {
                        widthValue = 0;
                    }
                    final int intValue = (Integer)widthValue;
                    Object heightValue;
                    try {
                        heightValue = (Integer)videoCapabilities.getSupportedHeights().getUpper();
                    }
                    catch (final Throwable t) {
                        heightValue = new Result.Failure(t);
                    }
                    if (heightValue instanceof Result.Failure) {
                        heightValue = 0;
                    }
                    final int intValue2 = (Integer)heightValue;
                    // Width and height maxima are tracked separately, so the result can pair one
                    // codec's width with another codec's height. For example, 4096x2160 and
                    // 1920x4096 give 4096x4096.
                    if (intValue > max) {
                        max = intValue;
                    }
                    if (intValue2 > max2) {
                        max2 = intValue2;
                    }
                    Object value6;
                    try {
                        value6 = videoCapabilities.isSizeSupported(3840, 2160);
                    }
                    catch (final Throwable t) {
                        value6 = new Result.Failure(t);
                    }
                    // Used only when isSizeSupported throws; 4K is then assumed when both upper
                    // bounds reach 3840x2160.
                    final Boolean fallback = intValue >= 3840 && intValue2 >= 2160;
                    if (value6 instanceof Result.Failure) {
                        value6 = fallback;
                    }
                    final boolean supports4k = (Boolean)value6;
                    // Types were lower-cased with Locale.ROOT, so these comparisons ignore case
                    // independent of the device locale.
                    if (lowerCase.equals("video/avc")) {
                        if (supports4k) {
                            avc4k = true;
                        }
                    }
                    else if (lowerCase.equals("video/hevc")) {
                        if (supports4k) {
                            hevc4k = true;
                        }
                        final MediaCodecInfo.CodecProfileLevel[] profileLevels = codecCapabilities.profileLevels;
                        // One matching profile is enough, so the loop stops at the first match.
                        for (final MediaCodecInfo.CodecProfileLevel level : profileLevels) {
                            final int profile = level.profile;
                            // HEVC Main10, Main10 HDR10 and Main10 HDR10+
                            if (profile == 2 || profile == 4096 || profile == 8192) {
                                hevc10Bit = true;
                                break;
                            }
                        }
                    }
                    else if (lowerCase.equals("video/av01") && Build.VERSION.SDK_INT >= 29) {
                        av1 = true;
                    }
                }
            }
            value = Unit.INSTANCE;
        }
        catch (final Throwable t) {
            value = new Result.Failure(t);
        }
        final Throwable exceptionOrNull = (value instanceof Result.Failure ? ((Result.Failure) value).exception : null);
        if (exceptionOrNull != null) {
            Log.w("NovaCaps", "No se pudo consultar MediaCodecList: " + exceptionOrNull.getMessage());
        }
        return new VideoCaps((max < 1920) ? 1920 : max, (max2 < 1080) ? 1080 : max2, hevc4k, avc4k, hevc10Bit, av1);
    }

    /**
     * Round-trips 1024 random bytes through the real data key. It encrypts from offset 0, decrypts
     * with a fresh cipher from offset 0, then decrypts only the second half with a cipher started
     * at offset 512 (32 whole blocks, no partial skip). Returns true only if both comparisons
     * match; any exception is logged and yields false. The first call may create and persist the
     * data key.
     */
    public static boolean runSelfTest(final Context context) {
        Object o;
        try {
            final byte[] array = new byte[16];
            new SecureRandom().nextBytes(array);
            final byte[] array2 = new byte[1024];
            new SecureRandom().nextBytes(array2);
            final byte[] array3 = new byte[1024];
            final byte[] array4 = new byte[1024];
            updateChecked(createCtrCipher(context, array, 0L), array2, 1024, array3);
            // Encrypting again with the same IV decrypts, because CTR applies the same keystream
            // XOR both ways.
            updateChecked(createCtrCipher(context, array, 0L), array3, 1024, array4);
            final boolean equals = Arrays.equals(array2, array4);
            boolean b = false;
            if (!equals) {
                o = Boolean.FALSE;
            }
            else {
                // Decrypting from the middle must match the original second half
                final byte[] array5 = new byte[512];
                final Cipher ctrCipher = createCtrCipher(context, array, 512L);
                updateChecked(ctrCipher, Arrays.copyOfRange(array3, 512, 1024), 512, array5);
                final byte[] y = Arrays.copyOfRange(array2, 512, 1024);
                if (Arrays.equals(array5, y)) {
                    b = true;
                }
                o = b;
            }
        }
        catch (final Throwable t) {
            o = new Result.Failure(t);
        }
        final Throwable exceptionOrNull = (o instanceof Result.Failure ? ((Result.Failure) o).exception : null);
        if (exceptionOrNull != null) {
            Log.e("NovaCrypto", "selfTest fallo: " + exceptionOrNull.getMessage());
        }
        Boolean value = Boolean.FALSE;
        if (!(o instanceof Result.Failure)) {
            value = (Boolean)o;
        }
        return value != false;
    }

    /**
     * Returns the Keystore AES key stored under a fixed alias, and generates a GCM/NoPadding key
     * when the alias holds nothing or a non-secret entry. Below API 23 it throws
     * IllegalArgumentException, which loadOrCreateDataKey catches in order to fall back.
     */
    public static SecretKey loadWrappingKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        if (Build.VERSION.SDK_INT >= 23) {
            final KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
            // The Android Keystore takes no stream or password, so load(null) only initializes it.
            instance.load(null);
            final Key key = instance.getKey("velvavex_offline_wrapper_v2", null);
            SecretKey secretKey;
            if (key instanceof SecretKey) {
                secretKey = (SecretKey)key;
            }
            else {
                secretKey = null;
            }
            if (secretKey != null) {
                return secretKey;
            }
            final KeyGenerator instance2 = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            KeyStoreSpecs.prepare();
            instance2.init(KeyStoreSpecs.finishBuilder(KeyStoreSpecs.configureBuilder(KeyStoreSpecs.newBuilder().setBlockModes("GCM").setEncryptionPaddings("NoPadding"))).build());
            return instance2.generateKey();
        }
        else {
            throw new IllegalArgumentException("Keystore AES requiere API 23".toString());
        }
    }

    /**
     * Resolves the data key in this order: unwrap the stored wrapped key; otherwise read the
     * stored plain key; otherwise generate 32 random bytes and save them wrapped, or plain if
     * wrapping fails. Failures while unwrapping or wrapping are caught and only change which
     * branch runs.
     */
    public static SecretKeySpec loadOrCreateDataKey(final Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("alfa_offline_sec", 0);
        final String string = sharedPreferences.getString("wrapped_data_key_v2", (String)null);
        final String string2 = sharedPreferences.getString("wrap_iv_v2", (String)null);
        if (string != null && string2 != null) {
            try {
                // Flag 2 is Base64.NO_WRAP, the same encoding used when saving.
                final byte[] decode = Base64.decode(string, 2);
                final byte[] decode2 = Base64.decode(string2, 2);
                final Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
                // Mode 2 is DECRYPT_MODE. The 128-bit GCM tag check makes a wrong key or altered
                // data throw here instead of returning bad bytes.
                instance.init(2, loadWrappingKey(), new GCMParameterSpec(128, decode2));
                final byte[] doFinal = instance.doFinal(decode);
                return new SecretKeySpec(doFinal, "AES");
            }
            catch (final Throwable t) {
                // An unwrap failure is only logged. Control falls through to the plain entry and
                // then to creating a new key, whose save replaces the wrapped entries.
                final Object value = new Result.Failure(t);
                final Throwable exceptionOrNull = (value instanceof Result.Failure ? ((Result.Failure) value).exception : null);
                if (exceptionOrNull != null) {
                    Log.w("NovaCrypto", "No se pudo desenvolver la llave: " + exceptionOrNull.getMessage());
                }
            }
        }
        final String string3 = sharedPreferences.getString("data_key_plain_v2", (String)null);
        if (string3 != null) {
            final byte[] decode3 = Base64.decode(string3, 2);
            return new SecretKeySpec(decode3, "AES");
        }
        // 32 random bytes give an AES-256 key.
        final byte[] array = new byte[32];
        new SecureRandom().nextBytes(array);
        Object value2;
        try {
            final Cipher instance2 = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 1 is ENCRYPT_MODE with no IV supplied, so the cipher picks one; getIV reads it
            // back so it can be stored beside the ciphertext for later unwrapping.
            instance2.init(1, loadWrappingKey());
            final byte[] iv = instance2.getIV();
            final byte[] doFinal2 = instance2.doFinal(array);
            // apply() writes in the background; the key is returned at once either way.
            sharedPreferences.edit().putString("wrapped_data_key_v2", Base64.encodeToString(doFinal2, 2)).putString("wrap_iv_v2", Base64.encodeToString(iv, 2)).apply();
            value2 = Boolean.TRUE;
        }
        catch (final Throwable t) {
            value2 = new Result.Failure(t);
        }
        if (value2 instanceof Result.Failure) {
            value2 = Boolean.FALSE;
        }
        // Wrapping fails, for example, below API 23, where loadWrappingKey throws. The raw key is
        // then stored Base64-encoded, so the next call finds it through the plain entry.
        if (!(Boolean)value2) {
            Log.w("NovaCrypto", "Keystore no disponible; se usa el respaldo en preferencias privadas");
            sharedPreferences.edit().putString("data_key_plain_v2", Base64.encodeToString(array, 2)).apply();
        }
        return new SecretKeySpec(array, "AES");
    }

    /**
     * Runs one update of n bytes from array into the start of array2 and requires exactly n output
     * bytes. Any other count is logged with the provider name and raised as IllegalStateException.
     * array2 must hold at least n bytes, or update throws ShortBufferException.
     */
    public static void updateChecked(final Cipher cipher, final byte[] array, final int n, final byte[] array2) throws ShortBufferException {
        final int update = cipher.update(array, 0, n, array2, 0);
        if (update != n) {
            final Provider provider = cipher.getProvider();
            String name;
            if (provider != null) {
                name = provider.getName();
            }
            else {
                name = null;
            }
            Log.e("NovaCrypto", new StringBuilder("El cifrador devolvió ").append(update).append(" bytes para ").append(n).append(" de entrada. Proveedor: ").append(name).toString());
            throw new IllegalStateException("El cifrado de este dispositivo no es compatible con las descargas offline");
        }
    }

    /**
     * An empty indexed source: no element at any index, and indexOf reports every object as
     * absent.
     */
    @Override
    public Object get(final int n) {
        return null;
    }

    @Override
    public void onCloseMenu(final MenuBuilder menu, final boolean b) {
    }

    /**
     * Zero spacing between arranged items.
     */
    public float defaultSpacing() {
        return DpKt.getDp(0);
    }

    @Override
    public int indexOf(final Object o) {
        return -1;
    }

    /**
     * Draws only the content and adds no indication overlay.
     */
    @Override
    public void drawIndication(final ContentDrawScope contentDrawScope) {
        contentDrawScope.drawContent();
    }

    /**
     * Returns a packed TextRange around offset n: the paragraph for classId 18, otherwise the word
     * found by a WordIterator over the whole input in the default locale.
     */
    public long getWordRange(final SelectableInfo textLayout, final int n) {
        switch (this.classId) {
            default: {
                final WordIterator words = new WordIterator(textLayout.getInputText(), 0, textLayout.getTextLength(), Locale.getDefault());
                return TextRangeKt.TextRange(WordBoundary_androidKt.getWordStart(words, n), WordBoundary_androidKt.getWordEnd(words, n));
            }
            case 18:
                final String b = textLayout.getInputText();
                final int indexOfLineStart = StringHelpersKt.findParagraphStart(b, n);
                return TextRangeKt.TextRange(indexOfLineStart, StringHelpersKt.findParagraphEnd(b, n));
        }
    }

    /**
     * Scans the first i chars for the first strong direction. It returns 1 for left-to-right or
     * LRE/LRO (directionalities 0, 14, 15), 0 for right-to-left, Arabic or RLE/RLO (1, 2, 16, 17),
     * and 2 if none is found. The loop stops as soon as the result leaves 2; for " a", the space
     * leaves 2 and then 'a' gives 1.
     */
    public int resolveDirection(final CharSequence charSequence, final int i) {
        int result = 2;
        for (int j = 0; j < i && result == 2; ++j) {
            final byte directionality = Character.getDirectionality(charSequence.charAt(j));
            final TextDirectionHeuristicCompat heuristic = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
            switch (directionality) {
                case 0:
                case 14:
                case 15: {
                    result = 1;
                    break;
                }
                case 1:
                case 2:
                case 16:
                case 17: {
                    result = 0;
                    break;
                }
                default: {
                    result = 2;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Ignores layoutDirection and places children from the left, as Arrangement.Absolute.Left
     * does.
     */
    @Override
    public void arrange(final Density density, final int n, final int[] array, final LayoutDirection layoutDirection, final int[] array2) {
        Arrangement.Absolute.INSTANCE.getLeft().arrange(density, n, array, layoutDirection, array2);
    }

    /**
     * Lazily caches queryCodecCaps in the static volatile field. The lock is this instance, so
     * callers on different instances could each run the scan before the cache is set, and the last
     * write is kept.
     */
    public VideoCaps getCodecCaps(final Context context) {
        VideoCaps caps;
        if ((caps = CryptoCodecs.codecCapsCache) == null) {
            synchronized (this) {
                caps = CryptoCodecs.codecCapsCache;
                if (caps == null) {
                    final VideoCaps queryCodecCaps = queryCodecCaps();
                    CryptoCodecs.codecCapsCache = queryCodecCaps;
                    caps = queryCodecCaps;
                }
            }
        }
        return caps;
    }

    public void searchText(final String s) {
    }

    /**
     * Returns false, so opening the submenu is not handled here.
     */
    @Override
    public boolean onOpenSubMenu(final MenuBuilder menu) {
        return false;
    }

    /**
     * classId 16 and 29 return fixed names; every other id uses Object's default.
     */
    @Override
    public String toString() {
        switch (this.classId) {
            default: {
                return super.toString();
            }
            case 16:
                return "coil.request.NullRequestData";
            case 29:
                return "AbsoluteArrangement#Left";
        }
    }

    /**
     * Throws the given throwable unchanged. T is inferred as RuntimeException at call sites and
     * erasure removes the cast, so checked exceptions escape without being declared. The
     * RuntimeException return type lets callers write throw rethrowUnchecked(t).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
