/*
 * Builds the key generation spec in steps. newBuilder names the alias and purposes,
 * configureBuilder sets the size, and finishBuilder sets the authentication rule, after which the
 * caller builds the spec.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

/**
 * Builds the AndroidKeyStore spec of the key that wraps the offline data key (API 23+): AES-256
 * under the alias velvavex_offline_wrapper_v2, for encrypting and decrypting.
 */
public final class KeyStoreSpecs {

    /** Nothing needs to be set up before the builder is made. */
    public static void prepare() {
    }

    public static KeyGenParameterSpec.Builder newBuilder() {
        // Encrypt and decrypt are combined as bit flags.
        return new KeyGenParameterSpec.Builder("velvavex_offline_wrapper_v2",
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
    }

    /**
     * The builder's setters return the same builder, so these steps chain on one object.
     */
    public static KeyGenParameterSpec.Builder configureBuilder(KeyGenParameterSpec.Builder builder) {
        return builder.setKeySize(256);
    }

    /** The key is used at any time, without the user unlocking it. */
    public static KeyGenParameterSpec.Builder finishBuilder(KeyGenParameterSpec.Builder builder) {
        return builder.setUserAuthenticationRequired(false);
    }
}
