/*
 * Holds the sign-in screen state as an immutable data class. It adds field mirrors for Java
 * readers and a mask-driven copy for Java callers.
 */
package unnamed

/**
 * The sign-in screen state. Kotlin reads name/username/password/isLoading/error/isSuccess; the
 * Java side reads the same values as the fields user, pass, loading and shouldNotify.
 */
data class LoginState(
    val name: String = "",
    val username: String = "",
    val password: String = "",
    val isLoading: Boolean = false,
    val error: String? = null,
    val isSuccess: Boolean = false,
) {
    /**
     * Each mirror is set once from its constructor property. It therefore always equals that
     * property on the same instance, and every copy gets fresh mirrors.
     */
    @JvmField val user: String = username
    @JvmField val pass: String = password
    @JvmField val loading: Boolean = isLoading
    @JvmField val shouldNotify: Boolean = isSuccess

    /** The success flag as LoginScreen reads it. */
    val loginSuccess: Boolean get() = isSuccess

    /**
     * For example, mask 3 keeps name and username and takes pass, loading, error and success from
     * the arguments. A clear bit for name, user or pass needs a non-null argument, or !! throws
     * NullPointerException; error accepts null.
     */
    companion object {
        /**
         * copy for Java callers: a set bit in mask keeps the current value (1 name, 2 user,
         * 4 pass, 8 loading, 16 error, 32 success), a clear bit takes the argument.
         */
        @JvmStatic
        fun copy(state: LoginState, name: String?, user: String?, pass: String?, loading: Boolean, error: String?, success: Boolean, mask: Int): LoginState =
            LoginState(
                if (mask and 1 != 0) state.name else name!!,
                if (mask and 2 != 0) state.username else user!!,
                if (mask and 4 != 0) state.password else pass!!,
                if (mask and 8 != 0) state.isLoading else loading,
                if (mask and 16 != 0) state.error else error,
                if (mask and 32 != 0) state.isSuccess else success,
            )
    }
}
