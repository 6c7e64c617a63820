/*
 * Shows the stored message history as a vertical list, or a "no history" message when nothing is
 * stored. onCreate sets a full-screen window with no title, shows a large ad when the launching
 * intent carries isBigShow, then reads the list through loadHistory and hands it to
 * HistoryAdapter. loadHistory turns the JSON string kept under a preference key back into
 * HistoryModal objects with Gson. The adapter binds each entry's number, time, date and message
 * into a row and attaches a delete listener built from the adapter and the row position.
 */
package com.cyvolor.directchatwatool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.cyvolor.directchatwatool.ApiAds.MyAppClass;
import com.cyvolor.directchatwatool.ApiAds.NativeBannerCall;
import com.cyvolor.directchatwatool.Model.HistoryModal;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class HistoryActivity extends AppCompatActivity {
    public RecyclerView historyRecycler;

    public ArrayList<HistoryModal> histories= new ArrayList<>();
    public TextView noHistoryText;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, because the framework rejects it
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_history);
        if (getIntent().getBooleanExtra("isBigShow",false)){
            MyAppClass.getInstance().showBigAd(HistoryActivity.this);
        }
        NativeBannerCall.INSTANCE.showNativeBannerAd(this,findViewById(R.id.admobNativeSmall),findViewById(R.id.rlBanner));

        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryActivity.this.onBackPressed();
            }
        });
        historyRecycler = findViewById(R.id.historyMsg);
        noHistoryText = findViewById(R.id.noHistory);

        historyRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // A missing key yields null, which selects the empty-state branch. A stored "[]" instead
        // yields an empty list, so the recycler stays visible with no rows and the empty text
        // stays hidden.
        if(loadHistory("history")!=null){
            histories = loadHistory("history");
            HistoryAdapter historyAdapter = new HistoryAdapter(HistoryActivity.this,histories);
            historyRecycler.setAdapter(historyAdapter);
            historyAdapter.notifyDataSetChanged();
        }
        else{
            noHistoryText.setVisibility(View.VISIBLE);
            historyRecycler.setVisibility(View.GONE);
        }


    }

    /**
     * Reads the string under key s from default shared preferences and parses it as a JSON array
     * of HistoryModal. The anonymous TypeToken subclass keeps the generic element type, without
     * which Gson would build plain maps instead of HistoryModal objects. When the key is absent,
     * getString returns null and Gson returns null for null input.
     */
    public ArrayList<HistoryModal> loadHistory(String s){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        Type type  = new TypeToken<ArrayList<HistoryModal>>(){}.getType();
        return gson.fromJson(sharedPreferences.getString(s,null),type);
    }

    public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
        public ArrayList<HistoryModal> items;
        public Context context;


        public HistoryAdapter(Context context, ArrayList<HistoryModal> items) {
            this.context = context;
            this.items = items;
        }


        @Override
        public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_history, parent, false);
            return new HistoryAdapter.HistoryViewHolder(view);
        }


        @Override
        public void onBindViewHolder(HistoryViewHolder holder, final int position) {
            final HistoryAdapter.HistoryViewHolder holder1 = holder;
            // The stored number is shown with a leading plus, so 911234567890 becomes
            // "+911234567890".
            holder1.numberText.setText("+" + items.get(position).getNumber());
            // Time comes before date, with one space between them.
            holder1.timeText.setText(items.get(position).getTime()+" "+items.get(position).getDate());
            holder1.msgText.setText(items.get(position).getMsg());
            // A new listener is made on every bind, so the position it holds is the one this
            // holder was last bound to.
            holder1.deleteButton.setOnClickListener(new HistoryDeleteListener(this, position));

        }

        @Override
        public int getItemCount() {
            // items is the list reference stored by the constructor, so the row count follows that
            // list's current size.
            return items.size();
        }



        public class HistoryViewHolder extends RecyclerView.ViewHolder {
            public ImageView deleteButton;
            public TextView numberText, timeText,msgText;

            public HistoryViewHolder(View itemView) {
                super(itemView);
                numberText = itemView.findViewById(R.id.number);
                timeText = itemView.findViewById(R.id.time);
                msgText = itemView.findViewById(R.id.msg);
                deleteButton = itemView.findViewById(R.id.delete);
            }

        }
    }

}
