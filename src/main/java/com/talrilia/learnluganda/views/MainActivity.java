/*
 * Shows the lessons in a RecyclerView. onCreate sets up the list and asks DataStore to load,
 * passing itself as the LessonContract.LessonListView that then gets either onLessonsReceived or
 * onError. Every onCreate asks again, including the one after the activity is recreated.
 */
package com.talrilia.learnluganda.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.talrilia.learnluganda.R;
import com.talrilia.learnluganda.adapters.LessonListAdapter;
import com.talrilia.learnluganda.data.DataStore;
import com.talrilia.learnluganda.models.Lesson;

import java.util.List;

/**
 * The launcher screen: the list of lessons from "appRef/main".
 */
public class MainActivity extends AppCompatActivity implements LessonContract.LessonListView {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.lesson_list);
        // A RecyclerView without a layout manager lays out no rows, so this must be set.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DataStore.getInstance().loadLessonsList(this);
    }

    @Override
    public void onLessonsReceived(List<Lesson> lessons) {
        // Each delivery builds a new adapter over the given list, replacing any earlier one.
        recyclerView.setAdapter(new LessonListAdapter(lessons));
    }

    @Override
    public void onError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
