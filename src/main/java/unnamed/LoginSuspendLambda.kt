/*
 * Runs one login attempt for LoginViewModel. It calls the repository's login with a panel address
 * read from a system property, which falls back to a built-in default, and with the entered
 * username and password, then reports the outcome through the view model's state flow. A failed
 * call, an auth value other than 1, or any status but "Active" each write an error, clear
 * isLoading and return early. Only an active, authorised account is saved on the IO dispatcher,
 * and isSuccess is set only after that save returns.
 */
package unnamed

import com.velvavex.smarters.ui.auth.LoginViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class LoginSuspendLambda(
    private val default: LoginViewModel,
    private val viewModel: LoginState,
) :
    suspend (CoroutineScope) -> Unit {
    /** The form LoginViewModel.login() builds it with (the trailing continuation is unused). */
    constructor(default: LoginViewModel, viewModel: LoginState, completion: Continuation<*>?) : this(default, viewModel)

    override suspend operator fun invoke(scope: CoroutineScope) {
        val loginResult = default.repo.login(
            System.getProperty("velvavex.panel", "http://iptv.example:2082"),
            viewModel.username,
            viewModel.password,
        )
        if (loginResult.isFailure) {
            val error = loginResult.exceptionOrNull()!!
            // A null message becomes the empty string, which matches no test and so gets the final
            // generic text. The tests run in order and the first match wins, and bare digits match
            // anywhere in the message. For example, "HTTP 500" gets the server text,
            // "SocketTimeoutException" gets the timeout text because case is ignored, and a
            // message holding both "401" and "500" gets the credentials text.
            val rawMsg = error.message ?: ""
            // Map the failure message to a user-facing text
            val mapped = if (
                rawMsg.contains("HTTP 404") ||
                rawMsg.contains("404") ||
                rawMsg.contains("HTTP 401") ||
                rawMsg.contains("401")
            ) {
                "Usuario o contraseña incorrectos"
            } else if (rawMsg.contains("HTTP 403") || rawMsg.contains("403")) {
                "Acceso denegado, contacta al proveedor"
            } else if (rawMsg.contains("HTTP 500") || rawMsg.contains("500")) {
                "Servidor con problemas, intenta más tarde"
            } else if (rawMsg.contains("timeout", ignoreCase = true)) {
                "Tiempo de espera agotado, revisa tu conexión"
            } else if (
                rawMsg.contains("Unable to resolve host", ignoreCase = true) ||
                rawMsg.contains("ConnectException", ignoreCase = true) ||
                rawMsg.contains("UnknownHost", ignoreCase = true)
            ) {
                "Sin conexión a internet"
            } else {
                "Error al conectar, intenta de nuevo"
            }
            // update applies the copy to the state flow atomically and leaves the other fields
            // unchanged.
            default._state.update { it.copy(error = mapped, isLoading = false) }
            return
        }
        val xtreamData = loginResult.getOrThrow()
        // A null user_info also ends up here, because null != 1, so a missing block is treated the
        // same as wrong credentials.
        if (xtreamData.user_info?.auth != 1) {
            default._state.update {
                it.copy(
                    isLoading = false,
                    error = "Usuario o contraseña incorrectos",
                )
            }
            return
        }
        val status = xtreamData.user_info?.status
        // The status must equal "Active" exactly, including case. "Expired", "Banned" and
        // "Disabled" each get their own text, and any other value is shown inside the message, so
        // a null status reads "Cuenta no válida (desconocido)".
        if (status != "Active") {
            if (status == "Expired") {
                default._state.update { it.copy(isLoading = false, error = "Tu cuenta ha expirado") }
                return
            } else if (status == "Banned" || status == "Disabled") {
                default._state.update {
                    it.copy(
                        isLoading = false,
                        error = "Cuenta deshabilitada",
                    )
                }
                return
            } else {
                default._state.update {
                    it.copy(
                        isLoading = false,
                        error = "Cuenta no válida (${status ?: "desconocido"})",
                    )
                }
                return
            }
        }
        // Uses name when it has at least one non-whitespace character, otherwise the username; a
        // name of "  " therefore gives the username.
        val remoteEpgUrl = viewModel.name.takeIf { it.isBlank().not() } ?: viewModel.username
        // withContext suspends until saveAccount returns, so the success update below never runs
        // before the account is stored.
        withContext(Dispatchers.IO) {
            default.repo.saveAccount(
                alias = viewModel.username,
                epgUrl = remoteEpgUrl,
                password = viewModel.password,
                data = xtreamData,
            )
        }

        default._state.update { it.copy(isLoading = false, isSuccess = true) }
    }
}
