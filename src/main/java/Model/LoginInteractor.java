/*
 * Declares a login call that reports its result through a listener with username-error,
 * password-error and success callbacks.
 */
package Model;

public interface LoginInteractor {

    interface OnLoginFinishedListener {

        void onUsernameError();

        void onPasswordError();

        void onSuccess();
    }

    void login(String username, String password, OnLoginFinishedListener listener);
}
