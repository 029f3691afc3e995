/*
 * Groups the callbacks shared by the data layer and the screens. LessonListView receives the
 * parsed lesson list or an error message, and LessonView is a Firebase ValueEventListener so it
 * can be attached directly to a lesson's path. LessonsProgress reports whether the last card is
 * showing.
 */
package com.talrilia.learnluganda.views;

import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.talrilia.learnluganda.models.Lesson;

import java.util.List;

public interface LessonContract {
    interface LessonListView {
        void onLessonsReceived(List<Lesson> lessons);
        void onError(String message);
    }

    interface LessonView extends ValueEventListener{
        @Override
        void onCancelled(@NonNull DatabaseError databaseError);

        @Override
        void onDataChange(@NonNull DataSnapshot dataSnapshot);
    }

    interface LessonsProgress{
        void onLastCard(boolean last);
    }
}
