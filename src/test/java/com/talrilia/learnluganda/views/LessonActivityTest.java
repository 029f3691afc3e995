/*
 * Checks LessonActivity under Robolectric. Helpers build the intent and start the activity, then
 * run the main looper so that posted database replies arrive. They then read the fragment's pager
 * and render single pages as text for comparison. Tests read stubs/database.json unless they point
 * the property firebase.database at their own file, which the @After method clears again.
 */
package com.talrilia.learnluganda.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talrilia.learnluganda.R;
import com.tmall.ultraviewpager.UltraViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

/** Jobs 2 and 3: a lesson's cards in the pager, and the button on its last card. */
@RunWith(RobolectricTestRunner.class)
public class LessonActivityTest {

    @After
    public void useSample() {
        System.clearProperty("firebase.database");
    }

    static Intent intent(int id) {
        // The extra is built by hand as JSON, the form getLesson decodes; e.g. id 2 gives
        // {"title":"T","id":2}.
        return new Intent().putExtra("lesson", "{\"title\":\"T\",\"id\":" + id + "}");
    }

    static LessonActivity open(Intent intent) {
        // setup runs create, start and resume, but the database reply is posted to the main
        // looper, so idle must run before the pager has any cards.
        LessonActivity activity = Robolectric.buildActivity(LessonActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static LessonActivity open(int id) {
        return open(intent(id));
    }

    static UltraViewPager pager(LessonActivity activity) {
        return ((LessonActivityFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.lesson_fragment)).ultraViewPager;
    }

    /** A page's info, guide and phrases, joined by "|". */
    static String page(UltraViewPager pager, int position) {
        // instantiateItem builds the page's view into a throwaway parent without scrolling the
        // pager. Empty fields leave adjacent bars, as in "Saying goodbye||Goodbye|Weraba", whose
        // guide is empty.
        View view = (View) pager.getAdapter().instantiateItem(new FrameLayout(pager.getContext()), position);
        String text = ((TextView) view.findViewById(R.id.card_description)).getText().toString();
        for (int id : new int[]{R.id.card_phrase_guide, R.id.card_phrase_one, R.id.card_phrase_two}) {
            text += "|" + ((TextView) view.findViewById(id)).getText();
        }
        return text;
    }

    @Test
    public void tappingARowOpensItsLessonCards() {
        // Row 1 is the second lesson, Introductions; the click's intent is taken from the list
        // activity's shadow and started as a real LessonActivity.
        View row = MainActivityTest.startList().getChildAt(1);
        row.performClick();
        LessonActivity lesson = open(shadowOf((MainActivity) row.getContext()).getNextStartedActivity());

        assertEquals("Introductions", lesson.getLesson().getTitle());
        UltraViewPager pager = pager(lesson);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Asking someone's name||What is your name?|Erinnya lyo ggwe ani?", page(pager, 0));
        assertEquals("Asking someone's name|Reply|My name is ...|Erinnya lyange nze ...", page(pager, 1));
        assertEquals("Saying goodbye||Goodbye|Weraba", page(pager, 2));
    }

    @Test
    public void entriesBecomeCardsByTheirForm() throws Exception {
        File database = File.createTempFile("database", ".json");
        database.deleteOnExit();
        // The file holds only appRef/dev/Lesson_1, so opening lesson id 1 must read its cards from
        // there. An entry prefixed info: sets the info, which the following phrase cards carry, as
        // Y does on pages 1 and 2.
        Files.write(database.toPath(), ("{\"appRef\":{\"dev\":{\"Lesson_1\":"
                + "[\"info:X\",\"info:Y\",\"A|B\",\"G|C|D\",\"no parts\",\"E|F\"]}}}").getBytes());
        System.setProperty("firebase.database", database.getPath());

        UltraViewPager pager = pager(open(1));
        // The card of "no parts" has no phrase, so "E|F" replaces it and takes its (empty) info.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("X|||", page(pager, 0));
        assertEquals("Y||A|B", page(pager, 1));
        assertEquals("Y|G|C|D", page(pager, 2));
        assertEquals("||E|F", page(pager, 3));
    }

    @Test
    public void lastCardShowsTheButtonThatClosesTheLesson() {
        LessonActivity lesson = open(1);
        UltraViewPager pager = pager(lesson);
        View button = lesson.findViewById(R.id.finish_button);

        // The pager's last index is the count minus one; selecting it and then page 0 checks that
        // the button follows each selection both ways.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, button.getVisibility());
        pager.setCurrentItem(0);
        assertEquals(View.GONE, button.getVisibility());

        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        button.performClick();
        assertTrue(lesson.isFinishing());
    }

    @Test
    public void closedLessonGetsNoLaterCards() {
        // Only create and start, with no idle, so the posted database reply is still pending when
        // the activity is destroyed; running it afterwards must add no cards.
        ActivityController<LessonActivity> lesson = Robolectric.buildActivity(LessonActivity.class, intent(1)).create().start();
        UltraViewPager pager = pager(lesson.get());
        lesson.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getAdapter().getCount());
    }
}
