/*
 * Reads the user code and password, hands them to a LoginInteractorImpl, and reacts to its three
 * callbacks: a field error on the user code, a field error on the password, or success. The
 * interactor rejects empty input before any request is made.
 */
package mellero.monish.materialinspection;

import Model.LoginInteractor;
import Model.LoginInteractorImpl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Sign-in screen. A successful sign-in opens MainActivity and closes this screen.
 */
public class LoginActivity extends BaseActivity implements LoginInteractor.OnLoginFinishedListener {
    private EditText edtUserCode, edtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before the interactor is used, because BaseActivity.onCreate sets
        // Constants.BASE_URL.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setHeader(getString(R.string.app_name), false, true);
        edtUserCode = (EditText) findViewById(R.id.edt_user_code);
        edtPassword = (EditText) findViewById(R.id.edt_password);
        Button btnSignIn = (Button) findViewById(R.id.btn_sign_in);
        final LoginInteractor loginInteractor = new LoginInteractorImpl();
        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Earlier errors are cleared so only the outcome of this attempt shows.
                edtUserCode.setError(null);
                edtPassword.setError(null);
                // The user code is trimmed but the password is sent as typed, so spaces count in a
                // password; a user code of only spaces reaches the interactor empty and fails its
                // check.
                loginInteractor.login(edtUserCode.getText().toString().trim(),
                        edtPassword.getText().toString(), LoginActivity.this);
            }
        });
    }

    @Override
    public void onUsernameError() {
        edtUserCode.setError("Enter User Code");
    }

    @Override
    public void onPasswordError() {
        // Shown both for an empty password and for any failed sign-in request, since the
        // interactor reports both through this callback.
        edtPassword.setError("Enter a valid Password");
    }

    @Override
    public void onSuccess() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        // Finishing removes the sign-in screen from the back stack, so Back from MainActivity does
        // not return here.
        finish();
    }
}
