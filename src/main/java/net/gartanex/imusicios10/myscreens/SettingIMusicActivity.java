/*
 * Settings screen whose rows open external destinations. Back finishes the activity. The theme row
 * opens a fixed web page through ACTION_VIEW. The rate row opens this app's store listing, first
 * with the market scheme, then the web store page, and finally a toast if neither can be opened.
 */
package net.gartanex.imusicios10.myscreens;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import net.gartanex.imusic.ios10.R;
import net.gartanex.imusicios10.custom.ButtonIos;
import net.gartanex.imusicios10.utils.ToastUtil;

public class SettingIMusicActivity extends AppCompatActivity implements View.OnClickListener {
    //main
    private RelativeLayout titleLayout, mainLayout, firstItemLayout , themeLayout ,rateLayout;
    private ButtonIos backButton;
    /**
     * The left button gets the click listener, but onClick has no branch for it, so its taps do
     * nothing.
     */
    private ImageButton leftButton;


    private void initViews() {
        //main
        titleLayout = findViewById(R.id.rlt_title_setting);
        backButton = findViewById(R.id.btn_back_setting);
        leftButton = findViewById(R.id.btn_left);
        //main
        mainLayout = findViewById(R.id.rlt_setting_main);
        firstItemLayout = findViewById(R.id.rlt_1);
        themeLayout = findViewById(R.id.rlt_theme_blue_apps);
        rateLayout = findViewById(R.id.rlt_rate_apps);

        backButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        themeLayout.setOnClickListener(this);


    }

    public void openMarket() {
        // getPackageName() makes the listing point at whatever package this build runs as.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goMarket);
        } catch (ActivityNotFoundException e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("http://play.google.com/store/apps/details?id="
                                + getPackageName())));
            } catch (Exception e1) {
                // Reached only when the web fallback also fails to launch. The toast is the only
                // sign to the user.
                ToastUtil.show(getApplicationContext(), "unable to find market app");
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        } else if (view == themeLayout) {
            // Unlike openMarket, this launch is not wrapped, so with no app able to view the URL
            // startActivity throws.
            String url = "https://music-app.example/privacy-policy/";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } else if (view == rateLayout) {
            openMarket();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initViews();
    }
}
