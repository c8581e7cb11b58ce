/*
 * Forwards a value of each primitive type, or an Object, to the matching Composer.changed
 * overload. That overload stores the value in the current composition slot and reports whether it
 * differs from the value stored there in the previous composition. Picking the typed overload
 * keeps primitives unboxed. The remaining static methods take no arguments and have empty bodies.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public abstract class ComposerChangeTracker {
    public static boolean changedBoolean(Composer composer, boolean z) {
        return composer.changed(z);
    }

    public static boolean changedByte(Composer composer, byte b) {
        return composer.changed(b);
    }

    public static boolean changedChar(Composer composer, char c) {
        return composer.changed(c);
    }

    public static boolean changedDouble(Composer composer, double d) {
        return composer.changed(d);
    }

    public static boolean changedFloat(Composer composer, float f) {
        return composer.changed(f);
    }

    public static boolean changedInt(Composer composer, int i) {
        return composer.changed(i);
    }

    public static boolean changedLong(Composer composer, long j) {
        return composer.changed(j);
    }

    /**
     * The Object overload compares by equals, so a new instance equal to the stored one reports no
     * change.
     */
    public static boolean changedObject(Composer composer, Object obj) {
        return composer.changed(obj);
    }

    public static boolean changedShort(Composer composer, short s) {
        return composer.changed(s);
    }

    public static void firstNoOp() {
    }

    public static void secondNoOp() {
    }

    public static void thirdNoOp() {
    }

    public static void fourthNoOp() {
    }

    public static void fifthNoOp() {
    }

    public static void sixthNoOp() {
    }

    public static void seventhNoOp() {
    }

    public static void eighthNoOp() {
    }

    public static void ninthNoOp() {
    }
}
