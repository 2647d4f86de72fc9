package Model;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

import util.RestAdapter;

/**
 * Signs in with ApiService.postUserDetail and installs the session cookie from the answer for
 * every later request.
 */
public class LoginInteractorImpl implements LoginInteractor {

    @Override
    public void login(String username, String password, final OnLoginFinishedListener listener) {
        if (username.isEmpty()) {
            listener.onUsernameError();
            return;
        }
        if (password.isEmpty()) {
            listener.onPasswordError();
            return;
        }
        ApiService apiService = RestAdapter.getRestAdapter().create(ApiService.class);
        apiService.postUserDetail(username, password, new Callback<LoginResponse>() {
            @Override
            public void success(LoginResponse loginResponse, Response response) {
                for (Header header : response.getHeaders()) {
                    if ("Set-Cookie".equalsIgnoreCase(header.getName())) {
                        // Only the name=value part goes back; attributes such as Path stay out.
                        RestAdapter.addRequestInterceptor(header.getValue().split(";")[0]);
                    }
                }
                listener.onSuccess();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                listener.onPasswordError();
            }
        });
    }
}
