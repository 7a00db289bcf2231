/*
 * Base activity for screens whose views are bound with ButterKnife; subclasses supply only a
 * layout id, and makeToast gives them a short toast.
 */
package com.drasato.subwayapp.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout given by getContentViewID, binds its views with ButterKnife and unbinds them in
 * onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    public abstract int getContentViewID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewID());
        // Binding has to follow setContentView, since it looks views up in the inflated layout.
        unbinder = ButterKnife.bind(this);
    }

    public void makeToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
