/*
 * Entry activity that opens nothing of its own: it reports crashes when not in debug mode,
 * refreshes the Umeng online config, and forwards every launch intent to AutoLoginActivity. It
 * also forwards intents that arrive while it already exists. It then finishes. Both transition
 * animations are set to none, so the user never sees it.
 */
package com.cybero.sns.android.anywhered;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

public class MainActivity extends Activity {

    @Override
    public void finish() {
        overridePendingTransition(0, 0);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A zero enter and exit animation keeps this routing screen from showing during its short
        // life.
        overridePendingTransition(0, 0);

        if (!AppConfig.debug) {

            new CrashReportTask(this).executeParallel(new Void[0]);
        }
        MobclickAgent.updateOnlineConfig(this);

        // Sends the launch intent through the same route as a later intent, so both paths end in
        // AutoLoginActivity.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Hides the window before it starts the next activity and finishes, so it never draws.
        setVisible(false);
        startActivity(new Intent(this, AutoLoginActivity.class));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
