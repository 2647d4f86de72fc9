package mellero.monish.materialinspection;

import Model.Constants;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens: points Constants.BASE_URL at the inspection server (the base_url
 * setting) before any request, and puts each screen's title in the action bar.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Constants.BASE_URL = getString(R.string.base_url);
        super.onCreate(savedInstanceState);
    }

    public void setHeader(String title, boolean showBack, boolean showHome) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(showBack);
        actionBar.setDisplayShowHomeEnabled(showHome);
        actionBar.setDisplayUseLogoEnabled(showHome);
        if (showHome) {
            actionBar.setLogo(R.mipmap.ic_launcher);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
