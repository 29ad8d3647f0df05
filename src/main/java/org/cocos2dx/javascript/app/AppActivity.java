/*
 * Starts the game: onCreate lays a full-screen logo over the content, then hands the activity to
 * AppExport and to the Firebase, billing and AdMob singletons, which keep it for their later
 * calls. The logo stays until the scripts reach hideSplash. Sign-in results come back through
 * onActivityResult and are passed on to SrvFirebase.
 */
package org.cocos2dx.javascript.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ncsupergame.pixel.idle.defense.R;

import org.cocos2dx.javascript.service.SrvAdMob;
import org.cocos2dx.javascript.service.SrvFirebase;
import org.cocos2dx.javascript.service.SrvGoogleBilling;

/**
 * The start: hands itself to AppExport and the services, and shows the splash until the game's
 * scripts call hideSplash.
 */
public class AppActivity extends Activity {
    private ImageView splash = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splash = new ImageView(this);
        splash.setImageResource(R.drawable.game_logo);
        splash.setScaleType(ImageView.ScaleType.FIT_XY);
        // The splash is added before any service runs, so it is the content's first child. The
        // AdMob banner, added later by connect, is drawn above it.
        addContentView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        AppExport.setup(this);
        SrvFirebase.Inst().setup(this);
        SrvGoogleBilling.Inst().setup(this);
        // The ad service only stores the activity here; ads load once the scripts call connect.
        SrvAdMob.Inst().setup(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SrvFirebase.Inst().onActivityResult(requestCode, resultCode, data);
    }

    public void hideSplash() {
        splash.setVisibility(View.GONE);
    }

    public void openStore() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }
}
