/*
 * Singleton that opens the Firebase Realtime Database on first use, with disk persistence on, and
 * serves two kinds of requests. For the lesson list, the store itself is the listener and turns
 * each child into a Lesson. For a single lesson, the caller's LessonView is attached directly to
 * "appRef/dev/Lesson_<id>". loadSingleLesson and stopSingleLesson must get the same view and id
 * for the listener to detach. Both loaders write the shared appRef field, which holds the
 * reference requested last.
 */
package com.talrilia.learnluganda.data;

import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.talrilia.learnluganda.models.Lesson;
import com.talrilia.learnluganda.views.LessonContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazily created, process-wide store. The lessons list is observed at "appRef/main" and results go
 * to the latest list view registered.
 */
public class DataStore implements ValueEventListener{

    private static DataStore dataStoreInstance;
    private FirebaseDatabase database;
    DatabaseReference appRef;

    LessonContract.LessonListView lessonListView;

    public static DataStore getInstance(){
        if (dataStoreInstance == null){
            dataStoreInstance = new DataStore();
        }
        return dataStoreInstance;
    }

    public void loadLessonsList(LessonContract.LessonListView lessonListView){
        // The latest view gets the results, so a recreated list screen is filled too.
        this.lessonListView = lessonListView;

        // Persistence has to be enabled before any other use of the database instance, so it is
        // set only when the instance is first obtained here.
        if (database == null){
            database = FirebaseDatabase.getInstance();
            database.setPersistenceEnabled(true);
        }

        appRef = database.getReference("appRef/main");
        // An earlier registration is dropped first, so each change at the path arrives once.
        appRef.removeEventListener(this);
        appRef.addValueEventListener(this);
    }

    public void loadSingleLesson(LessonContract.LessonView lessonView, int loadId){
        if (database == null){
            database = FirebaseDatabase.getInstance();
            database.setPersistenceEnabled(true);
        }

        // This overwrites appRef, so it no longer points at the list path after a single lesson is
        // loaded.
        appRef = lessonRef(loadId);
        appRef.addValueEventListener(lessonView);
    }

    public void stopSingleLesson(LessonContract.LessonView lessonView, int loadId){
        // A new reference to the same path is enough for removal. It matches the registration from
        // loadSingleLesson only when both loadId and lessonView are the same.
        lessonRef(loadId).removeEventListener(lessonView);
    }

    private DatabaseReference lessonRef(int loadId){
        return database.getReference("appRef/dev/Lesson_"+loadId);
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // Each child of "appRef/main" becomes one Lesson, in snapshot order. An empty path still
        // delivers an empty list.
        List<Lesson> lessons  = new ArrayList<>(0);
        for (DataSnapshot child: dataSnapshot.getChildren()){
            lessons.add(child.getValue(Lesson.class));
        }
        // Results go to whichever view the latest loadLessonsList call registered.
        lessonListView.onLessonsReceived(lessons);
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        lessonListView.onError(databaseError.getMessage());
    }
}
