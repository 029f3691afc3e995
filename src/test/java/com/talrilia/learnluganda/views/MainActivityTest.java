/*
 * Checks MainActivity under Robolectric against the sample database. startList builds the activity
 * and runs the main looper so the posted lesson list arrives. It then returns the RecyclerView,
 * whose rows the row helper reads as number and title.
 */
package com.talrilia.learnluganda.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talrilia.learnluganda.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 1: the lesson list, from the app's start on stubs/database.json. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void useSample() {
        System.clearProperty("firebase.database");
    }

    static RecyclerView startList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without this idle the reply stays queued and the list has no rows.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.lesson_list);
    }

    static String row(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.list_item_number)).getText() + " "
                + ((TextView) list.getChildAt(position).findViewById(R.id.list_item_title)).getText();
    }

    @Test
    public void listsLessonsInDatabaseOrder() {
        RecyclerView list = startList();
        assertEquals(2, list.getChildCount());
        assertEquals("Lesson 1: Greetings", row(list, 0));
        assertEquals("Lesson 2: Introductions", row(list, 1));
    }

    @Test
    public void recreatedListIsFilledToo() {
        // recreate makes a new activity whose onCreate loads again; the idle then delivers to that
        // one, which must show both rows.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.lesson_list)).getChildCount());
    }

    @Test
    public void unreadableDatabaseShowsItsMessage() {
        // A path to no file makes the read fail, and its error text, which names the file, reaches
        // onError and shows as the toast.
        System.setProperty("firebase.database", "target/missing.json");
        assertEquals(0, startList().getChildCount());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("target/missing.json"));
    }
}
