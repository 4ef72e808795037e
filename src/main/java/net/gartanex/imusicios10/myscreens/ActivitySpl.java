package net.gartanex.imusicios10.myscreens;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import net.gartanex.imusic.ios10.R;
import net.gartanex.imusicios10.events.AppEventBus;

/**
 * Splash screen. It moves on to the main screen after a short delay.
 */
public class ActivitySpl extends AppCompatActivity {
    /**
     * Set through the event bus when "start_app" is prepared.
     */
    boolean startRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spl);
        AppEventBus.setListener(new StartAppListener(this));
        AppEventBus.prepare("start_app", this);
        new Handler().postDelayed(new StartAppRunnable(this), 1500);
    }
}
