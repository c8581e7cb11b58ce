package unnamed;

/**
 * The callback that FlagSettingAction captures and forwards to its FlagTarget; it declares no
 * members.
 */
public interface CallbackHandle {}
