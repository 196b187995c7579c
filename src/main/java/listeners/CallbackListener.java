/*
 * Reports whether an operation succeeded, or failed with an object passed to onFail.
 */
package listeners;

public interface CallbackListener {
    void onFail(com.ironsource.sdk.data.e_2 decryptResult);

    void onSuccess();
}
