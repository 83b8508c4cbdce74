/*
 * Callback for reporting an operation's progress, a coded failure, or a success carrying an
 * untyped result.
 */
package app.callback;

public interface ResultCallback {
    /**
     * 진행 상황
     */
    void onProgress(int progress, String message);

    /**
     * 실패
     */
    void onError(int errorCode, String message);

    /**
     * 성공
     */
    void onSuccess(Object result);
}
