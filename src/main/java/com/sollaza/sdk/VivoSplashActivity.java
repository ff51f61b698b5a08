/*
 * Shows a full-screen splash ad for the ID passed in the "SplashId" extra by AdVivoSDK.showSplash.
 * On Android 6.0 and above it first checks phone-state and storage permissions. It fetches the ad
 * only if both are granted, and otherwise opens the app's settings page and finishes. The fetched
 * ad reports back through this activity's SplashADListener methods. A missing ad or a load error
 * finishes the activity at once. A dismissal goes through next, which uses canJump together with
 * onPause and onResume so the activity finishes only while in the foreground.
 */
package com.sollaza.sdk;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashADListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.util.VADLog;

import java.util.ArrayList;
import java.util.List;

public class VivoSplashActivity extends Activity implements SplashADListener {

    private static final String TAG = "SplashActivity";

    /**
     * Set true by onResume and false by onPause. next uses it to tell whether the activity is in
     * the foreground.
     */
    public boolean canJump = false;

    private String SplashId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bd = getIntent().getExtras();
        // Expects the extras set by showSplash, and getExtras returns null if the activity is
        // started without any.
        SplashId = bd.getString("SplashId");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            // Android6.0以下无需运行时申请权限，直接拉取广告
            fetchSplashAD(this, SplashId, this);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            fetchSplashAD(this, SplashId, this);
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1024 is the value onRequestPermissionsResult matches.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Returns false on the first denied entry. An empty array returns true.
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
        // A different request code also takes the else branch, which opens settings and finishes.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAD(this, SplashId, this);
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * 加载开屏广告
     */
    private void fetchSplashAD(Activity activity, String posId, SplashADListener adListener) {
        try {
            SplashAdParams.Builder builder = new SplashAdParams.Builder();
            // The fetch gives up after 3000 ms.
            builder.setFetchTimeout(3*1000);//设置开屏最大拉取的时间
            //自定义广告文案
			builder.setTitle("广告联盟");
			builder.setDesc("娱乐休闲首选游戏");
            // 创建开屏广告
            new VivoSplashAd(activity, posId, adListener, builder.build());
        } catch (Exception e) {
            Log.e("----------", "error", e);
            e.printStackTrace();
            // If creating the ad throws, the activity finishes so the app is not left on an empty
            // splash screen.
            toNextActivity();
        }
    }

    // 关闭广告
    @Override
    public void onADDismissed() {
        VADLog.d(TAG, "onADDismissed");
        showTip("广告消失");
        // Finishing goes through next, so a dismissal that arrives while the activity is paused
        // waits for onResume.
        next();
    }

    // 请求广告失败，失败的原因可在此查看
    @Override
    public void onNoAD(AdError error) {
        VADLog.d(TAG, "onNoAD:" + error.getErrorMsg());
        showTip("没有广告：" + error.getErrorMsg());
        toNextActivity();
    }

    // 广告已展示
    @Override
    public void onADPresent() {
        VADLog.d(TAG, "onADPresent");
        showTip("广告展示成功");
    }

    // 广告被点击
    @Override
    public void onADClicked() {
        VADLog.d(TAG, "onADClicked");
        showTip("广告被点击");
    }

    /**
     * 通过canJump控制当前开屏页面是否可以跳转到下一页面：
     * 可以跳转时结束页面，否则标记为下次可跳转
     */
    private void next() {
        // Trace: the user taps the ad, and onPause sets canJump to false. Dismissal then calls
        // next, which only sets canJump to true. On return, onResume sees true, calls next, and
        // the activity finishes.
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    private void toNextActivity() {
        finish();
    }

    private void showTip(final String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            next();
        }
        // Set after the check, so a later dismissal while in the foreground finishes immediately.
        canJump = true;
    }

    // 在开屏页面，如果用户点击了“返回键”或者“Home”键，开屏页不会直接退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Returning true consumes the back and home keys, so they cannot leave the splash
            // screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
