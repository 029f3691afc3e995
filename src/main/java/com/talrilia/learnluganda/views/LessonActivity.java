/*
 * Shows one lesson in the fragment that activity_lesson lays out. The layout is set first so that
 * the finish button can be found and wired. After that, onLastCard only flips that button, so it
 * must not be called before onCreate has run.
 */
package com.talrilia.learnluganda.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.gson.Gson;
import com.talrilia.learnluganda.R;
import com.talrilia.learnluganda.models.Lesson;

/**
 * Hosts LessonActivityFragment for the lesson passed as JSON in the extra "lesson", and shows the
 * finish button while the last card is selected.
 */
public class LessonActivity extends AppCompatActivity implements LessonContract.LessonsProgress {

    View finishButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);
        finishButton = findViewById(R.id.finish_button);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public Lesson getLesson() {
        // Decodes the extra anew on each call, so every caller gets its own Lesson with the title
        // and id the starter wrote; e.g. {"title":"T","id":1} gives title T and id 1.
        return new Gson().fromJson(getIntent().getStringExtra("lesson"), Lesson.class);
    }

    @Override
    public void onLastCard(boolean last) {
        // GONE rather than INVISIBLE, so the hidden button takes no room in the layout.
        finishButton.setVisibility(last ? View.VISIBLE : View.GONE);
    }
}
