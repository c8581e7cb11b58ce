/*
 * Two-outcome callback: onFailure takes a Throwable, onSuccess a result.
 */
package unnamed;

public interface ResultCallback {
    void onFailure(Throwable throwable);

    void onSuccess(Object result);
}
