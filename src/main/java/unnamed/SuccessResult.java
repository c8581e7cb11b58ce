/*
 * A result marker whose string form is always SUCCESS.
 */
package unnamed;

public final class SuccessResult extends CommonUtils {

    @Override
    public final String toString() {
        return "SUCCESS";
    }
}
