/*
 * Holds a lesson's title, filled from JSON by Gson, and an id that setId can overwrite after
 * parsing.
 */
package com.talrilia.learnluganda.models;

/**
 * One row of "appRef/main". The id is not stored there: LessonListAdapter sets it from the row's
 * position.
 */
public class Lesson {

    String title;
    int id;

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
