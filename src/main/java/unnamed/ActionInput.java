package unnamed;

/**
 * The argument that FlagSettingAction forwards to its FlagTarget; it declares no members.
 */
public interface ActionInput {}
