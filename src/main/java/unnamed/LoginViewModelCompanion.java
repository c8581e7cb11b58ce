package unnamed;

/**
 * Companion holder of LoginViewModel; it carries no members.
 */
public final class LoginViewModelCompanion {
}
