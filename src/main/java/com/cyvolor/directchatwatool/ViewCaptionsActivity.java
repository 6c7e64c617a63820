/*
 * Shows a horizontal row of caption categories above a vertical list of fixed captions. onCreate
 * sets the back button's handler to ClickDispatcher and fills captionParts from every CaptionPart
 * constant for the CategoryAdapter. It then builds a 32-entry caption array and hands it to a
 * CaptionAdapter.
 */
package com.cyvolor.directchatwatool;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CaptionAdapter;
import app.adapters.CategoryAdapter;
import app.statussaver.ClickDispatcher;

import com.cyvolor.directchatwatool.enums.CaptionPart;

import app.listeners.ActivityHost;

import java.util.ArrayList;
import java.util.Arrays;

public class ViewCaptionsActivity extends AppCompatActivity implements ActivityHost {

    public ImageView backButton;
    public RecyclerView categoriesList, captionsList;
    /**
     * Holds the caption strings shown in captionsList; it is set once in onCreate and passed to
     * CaptionAdapter.
     */
    public String[] captions;
    /**
     * Filled from CaptionPart.values(), so the category row follows the enum's declaration order
     * and grows with it.
     */
    public ArrayList<CaptionPart> captionParts = new ArrayList<>();
    public CaptionAdapter captionAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_view_captions);

        backButton = findViewById(R.id.imageViewBack);
        categoriesList = findViewById(R.id.rv_categories);
        captionsList = findViewById(R.id.rv_caption_txt);

        backButton.setOnClickListener(new ClickDispatcher(this,1));

        captionParts.addAll(Arrays.asList(CaptionPart.values()));
        CategoryAdapter categoryAdapter = new CategoryAdapter(captionParts, this);
        // The horizontal orientation makes the categories a single scrolling row.
        categoriesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categoriesList.setAdapter(categoryAdapter);

        // These thirty-two captions are displayed in array order, and the array is built in code,
        // so edits here change the list directly.
        captions = new String[]{
                "It takes 20 years to make an overnight success.",
                "Life is strange; every so often a good man wins.",
                "Some beautiful paths can’t be discovered without getting lost.",
                "When you love what you have everything you need.",
                "Life is short there is no time to leave important words unsaid.",
                "All I have ever wanted to be is who I am becoming.",
                "It is better to fail in originality than to succeed in imitation.",
                "The road to success and the road to failure are almost exactly the same.",
                "Success usually comes to those who are too busy to be looking for it.",
                "Opportunities don't happen. You create them.",
                "Don't be afraid to give up the good to go for the great.",
                "I find that the harder I work, the more luck I seem to have.",
                "Try not to become a man of success. Rather become a man of value.",
                "Never give in except to convictions of honor and good sense.",
                "Stop chasing the money and start chasing the passion.",
                "Success is walking from failure to failure with no loss of enthusiasm.",
                "Do one thing every day that scares you.",
                "All progress takes place outside the comfort zone.",
                "The only place where success comes before work is in the dictionary.",
                "Don't let the fear of losing be greater than the excitement of winning.",
                "If you really look closely, most overnight successes took a long time.",
                "The way to get started is to quit talking and begin doing.",
                "The successful warrior is the average man, with laser-like focus.",
                "Fall seven times and stand up eight.",
                "Some people dream of success while others wake up and work.",
                "The difference between who you are and who you want to be is what you do.",
                "In order to succeed, we must first believe that we can.",
                "The secret of success is to do the common thing uncommonly well.",
                "The secret to success is to know something nobody else knows.",
                "I failed my way to success.",
                "I never dreamed about success, I worked for it.",
                "If you can dream it, you can do it."
        };

        // The adapter is created after the array is assigned; building it earlier would give it a
        // null array.
        captionAdapter = new CaptionAdapter(ViewCaptionsActivity.this, captions);
        captionsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        captionsList.setAdapter(captionAdapter);
    }
}
