/*
 * Shows a splash screen. On Android 6.0 and later it first requests any missing phone-state,
 * storage and fine-location permissions, then starts the splash helper, which reports back through
 * onAdFinish() or onAdTypeFail(). Both callbacks lead to next(), and the canJump flag, shared with
 * onPause() and onResume(), makes sure MainActivity is started only while this screen is in the
 * foreground. A refused permission opens the app's system settings page and closes this screen.
 */
package com.drasato.subwayapp.ui.welcome;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.velmedex.adl.ui.CountdownView;
import com.velmedex.adl.ui.SplashHelper;
import com.drasato.subwayapp.R;
import com.drasato.subwayapp.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends FragmentActivity implements SplashHelper.AdTypeResult {

    private SplashHelper splashHelper;

    /**
     * Gate for next(): a call made while it is false only arms it, and a call made while it is
     * true navigates. onPause() clears it, so a callback that arrives in the background just
     * re-arms it for onResume().
     */
    public boolean canJump = false;
    private long inTime;
    /**
     * Minimum splash time in milliseconds when the ad fails, measured from inTime.
     */
    private long showTime = 2000;

    private ViewGroup container;
    private ImageView imgAd;
    private CountdownView countdown;


    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);
        inTime = System.currentTimeMillis();
        container = findViewById(R.id.container);
        imgAd = findViewById(R.id.imgAd);
        countdown = findViewById(R.id.countdown);

        splashHelper = new SplashHelper(this, container, imgAd, countdown, this);

        // Runtime permissions exist only from API 23, so older devices start the helper directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission();
        } else {
            splashHelper.initAdType("xiaomi");
        }
    }


    //去下一页面
    private void next() {
        // Example: the first onResume() sets canJump true, so a later onAdFinish() navigates at
        // once. If the ad ends while the screen is paused, this call only sets canJump, and
        // onResume() navigates.
        if (canJump) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            canJump = true;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // canJump is true here only if next() ran while the screen was paused, so the deferred
        // navigation happens now.
        if (canJump) {
            next();
        }
        canJump = true;
    }


    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermission() {
        List<String> permissions = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // With nothing missing the request is skipped; otherwise the answer arrives in
        // onRequestPermissionsResult() under request code 1024.
        if (permissions.size() == 0) {
            splashHelper.initAdType("xiaomi");
        } else {
            String[] requestPermission = new String[permissions.size()];
            permissions.toArray(requestPermission);
            requestPermissions(requestPermission, 1024);
        }
    }

    /**
     * Stops at the first denial, and an empty result array counts as all granted.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            splashHelper.initAdType("xiaomi");
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            // Opens this app's details page in system settings so the user can grant the
            // permissions, then closes the splash.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these key codes, so their default handling, such as back closing
        // the screen, does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onAdTypeFail(String msg) {
        long outTime = System.currentTimeMillis();
        Log.e("sad", "--------------------->" + msg);
        // Example: a failure 500 ms after onCreate() posts next() with a 1500 ms delay, so the
        // splash lasts 2000 ms in total. A failure after 2500 ms calls next() at once.
        if ((outTime - inTime) < showTime) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    next();
                }
            }, showTime - (outTime - inTime));
        } else {
            next();
        }
    }

    @Override
    public void onAdFinish() {
        next();
    }
}
