package unnamed;

/**
 * Companion holder of VelvaVexApp; it carries no members.
 */
public final class AppCompanion {
}
