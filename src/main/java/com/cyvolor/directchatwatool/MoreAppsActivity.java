/*
 * Lists promoted apps in a three-column grid, reading them from the MyAppClass singleton. onCreate
 * colors the status bar on API 21+ and shows a large ad when isBigShow is set. It then asks the
 * singleton for app details and reads getAdsDetails; a null or empty result hides the grid and
 * shows the no-apps text. AppAdapter loads each app's icon with Glide, shows its name, and gives
 * the icon a click listener built from the adapter and that app's entry.
 */
package com.cyvolor.directchatwatool;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolor.directchatwatool.ApiAds.MyAppClass;
import com.cyvolor.directchatwatool.Model.DetailAds;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MoreAppsActivity extends AppCompatActivity {

    public ArrayList<DetailAds> appsDetails=new ArrayList<>();
    public RecyclerView appsRecycler;
    public AppAdapter adapter;
    public ImageView backButton;
    public TextView noAppsText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor exists only from API 21, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // needed for the color to be drawn.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorempty));
        }
        setContentView(R.layout.activity_more_apps);

        if (getIntent().getBooleanExtra("isBigShow",false)){
            MyAppClass.getInstance().showBigAd(MoreAppsActivity.this);

        }
        backButton = findViewById(R.id.backBtn);
        noAppsText = findViewById(R.id.txtNoAppd);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreAppsActivity.this.onBackPressed();
            }
        });
        // getAppDetail is called before the list is read. The list used below is whatever
        // getAdsDetails returns at that moment.
        MyAppClass.getInstance().getAppDetail();
        appsRecycler=findViewById(R.id.rvAdListView);
        appsDetails = MyAppClass.getInstance().getAdsDetails();
        try {
            if (appsDetails==null){
                appsRecycler.setVisibility(View.GONE);
                noAppsText.setVisibility(View.VISIBLE);
            }else if (appsDetails.size()==0){
                appsRecycler.setVisibility(View.GONE);
                noAppsText.setVisibility(View.VISIBLE);
            }else{
                appsRecycler.setVisibility(View.VISIBLE);
                noAppsText.setVisibility(View.GONE);
                adapter = new AppAdapter(appsDetails);
                // Three columns per row, so 7 apps give rows of 3, 3 and 1.
                appsRecycler.setLayoutManager(new GridLayoutManager(this,3));
                appsRecycler.setItemAnimator(new DefaultItemAnimator());
                appsRecycler.setAdapter(adapter);
            }
        }catch (Exception e){
            // If anything in the branches above throws, the grid is shown and the empty text
            // hidden, whether or not an adapter was attached.
            appsRecycler.setVisibility(View.VISIBLE);
            noAppsText.setVisibility(View.GONE);
        }

    }

    public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {

        public List<DetailAds> apps;

        public AppAdapter(List<DetailAds> apps) {
            this.apps = apps;
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_list, parent, false);
            return new AppViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            // Load the app icon and set the app name
            final DetailAds app = apps.get(position);

            // Glide ties the image request to this activity's lifecycle, so the load is dropped
            // when the activity is destroyed.
            Glide.with(MoreAppsActivity.this).load(app.getApp_icon()).into(((AppAdapter.AppViewHolder)holder).appLogo);
            ((AppAdapter.AppViewHolder) holder).appName.setText(app.getApp_name());
            ((AppAdapter.AppViewHolder) holder).appLogo.setOnClickListener(new AppIconClickListener(this, app));

        }

        @Override
        public int getItemCount() {
            // apps is the list given to the constructor, and its size is read on every call.
            return apps.size();
        }

        public class AppViewHolder extends RecyclerView.ViewHolder {

            public ImageView appLogo;
            public TextView appName;

            public AppViewHolder(View view) {
                super(view);

                appLogo = view.findViewById(R.id.ivAppLogo);
                appName = view.findViewById(R.id.tvAppName);

            }

        }
    }

}
