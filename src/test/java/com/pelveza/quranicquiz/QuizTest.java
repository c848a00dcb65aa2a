/*
 * Robolectric tests for the quiz on the shipped qurandb database. A round is reached in one of two
 * ways: through the main screen's quiz section, a category button and a level button, or by
 * writing the "category" and "level" preferences and starting QuizViewActivity directly. The
 * expected questions and answers are read straight from the quiz tables over a separate read-only
 * connection, so the assertions follow whatever data ships. An answer is given by tapping an
 * option and advancing the main looper 500 ms, which brings the next question. Ten answers end the
 * round on ResultActivity.
 */
package com.pelveza.quranicquiz;

import static com.pelveza.quranicquiz.TestSupport.nextStarted;
import static com.pelveza.quranicquiz.TestSupport.start;
import static com.pelveza.quranicquiz.TestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelveza.quranicquiz.Activities.MainActivity;
import com.pelveza.quranicquiz.Activities.QuizLevelActivity;
import com.pelveza.quranicquiz.Activities.QuizViewActivity;
import com.pelveza.quranicquiz.Activities.ResultActivity;
import com.pelveza.quranicquiz.Db.Quran_DB;
import com.pelveza.quranicquiz.Extras.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Option buttons in answer order: an answer of "n" in a table means OPTIONS[n - 1].
     */
    private static final int[] OPTIONS = {R.id.btn_option1, R.id.btn_option2, R.id.btn_option3, R.id.btn_option4};

    @Before
    public void setUp() throws Exception {
        TestSupport.newDatabaseHelper();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The question and answer ("1" to "4") of each row of a quiz table, read straight from the database. */
    private static String[][] table(String name) {
        // Opens the same qurandb file the app uses, read-only, apart from the app's own helper.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("qurandb").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Rows come back in the table's stored order, which the tests take as the order the quiz
        // asks them in.
        try (Cursor cursor = db.rawQuery("SELECT question, answer FROM " + name, null)) {
            String[][] rows = new String[cursor.getCount()][];
            while (cursor.moveToNext()) {
                // getPosition indexes the array, so row i lands at rows[i].
                rows[cursor.getPosition()] = new String[]{cursor.getString(0), cursor.getString(1)};
            }
            return rows;
        } finally {
            // Closed in finally so the test's own connection never stays open, even if a read
            // throws.
            db.close();
        }
    }

    private static int background(QuizViewActivity quiz, int option) {
        // Returns the drawable resource the option's background was built from, which tells the
        // plain, correct and wrong looks apart.
        return shadowOf(quiz.findViewById(OPTIONS[option - 1]).getBackground()).getCreatedFromResId();
    }

    /** Taps an option and lets the 500 ms before the next question pass. */
    private static void answer(QuizViewActivity quiz, int option) {
        quiz.findViewById(OPTIONS[option - 1]).performClick();
        // Advancing exactly 500 ms runs the delayed step that clears the marks and shows the next
        // question.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static QuizViewActivity quizFromMainScreen(int category, int level) throws Exception {
        // "fromNotification" set to "no" opens the learning section first, so the quiz button has
        // to switch sections.
        MainActivity main = start(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fromNotification", "no"));
        main.findViewById(R.id.btn_quiz).performClick();
        // The fragment transaction commits later, so idling is needed before the category buttons
        // can be found.
        TestSupport.idle();
        main.findViewById(category).performClick();
        QuizLevelActivity levels = (QuizLevelActivity) startNext();
        levels.findViewById(level).performClick();
        return (QuizViewActivity) startNext();
    }

    @Test
    public void aRoundFromTheQuizSectionEndsOnTheResultScreen() throws Exception {
        // btn_level3 stores "advance", so the questions come from Advance_word.
        QuizViewActivity quiz = quizFromMainScreen(R.id.btn_word, R.id.btn_level3);
        assertEquals("Word Missing", text(quiz, R.id.toolbar_title));
        // The first Tracker log line is the screen view that the quiz sends when it opens.
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("QuizViewActivity"));
        String[][] questions = table("Advance_word");
        for (int i = 0; i < 10; i++) {
            assertEquals(questions[i][0], text(quiz, R.id.txt_question));
            int right = Integer.parseInt(questions[i][1]);
            // The first seven answers pick the right option and the last three a wrong one: right
            // % 4 + 1 moves to the next option and wraps 4 to 1, e.g. right 2 gives 3 and right 4
            // gives 1.
            answer(quiz, i < 7 ? right : right % 4 + 1);
            // The counter shows how many questions have been answered, so it reads "1" after the
            // first answer.
            assertEquals(String.valueOf(i + 1), text(quiz, R.id.txt_question_no));
        }
        assertEquals("7", text(quiz, R.id.txt_right));
        // The tenth answer closes the quiz and starts the result screen.
        assertTrue(quiz.isFinishing());

        ResultActivity result = (ResultActivity) startNext();
        // The result screen shows level 3 for "advance".
        assertEquals("3", text(result, R.id.txt_level));
        assertEquals("10", text(result, R.id.txt_total_question));
        assertEquals("7", text(result, R.id.txt_correct));
        // 7 right out of 10 gives "70 %", and the progress bar holds the right count, 7.
        assertEquals("70 %", text(result, R.id.txt_percent));
        assertEquals(7, ((ProgressBar) result.findViewById(R.id.progress)).getProgress());
        assertEquals("You got 7 out of 10", text(result, R.id.txt_correction_percent));
        assertEquals("Word Missing", text(result, R.id.txt_category_text));

        result.findViewById(R.id.btn_share).performClick();
        // The share button starts a chooser, and the share intent itself is read from its
        // EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("I have got 7 out of 10"));
    }

    @Test
    public void everyCategoryAndLevelReachesItsOwnTable() throws Exception {
        String[] categories = {"Ayah", "Word", "Guess"};
        String[] levels = {"beginner", "intermediate", "advance", "madvance"};
        // Table prefixes in the same order as the level codes; the table is prefix + "_" + the
        // lowercased category, e.g. "madvance" with "Guess" gives MAdv_guess.
        String[] prefixes = {"Beginner", "Intermediate", "Advance", "MAdv"};
        for (String category : categories) {
            for (int l = 0; l < levels.length; l++) {
                Preference.setMyStringPref("Quiz", "category", RuntimeEnvironment.getApplication(), category);
                Preference.setMyStringPref("Quiz", "level", RuntimeEnvironment.getApplication(), levels[l]);
                // A bare Intent is enough because category and level come only from the
                // preferences written above.
                QuizViewActivity quiz = start(QuizViewActivity.class, new Intent());
                String table = prefixes[l] + "_" + category.toLowerCase();
                assertEquals(table, table(table)[0][0], text(quiz, R.id.txt_question));
                // Once the first question shows, no database connection is left open; the table
                // name labels any failure.
                assertEquals(table, 0, TestSupport.openConnections());
            }
        }
    }

    @Test
    public void anOlderDatabaseIsReplacedByTheShippedOneBeforeTheQuizReadsIt() throws Exception {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("qurandb").getPath();
        // Creates the database file first so the test can alter it.
        Quran_DB.getInstance(RuntimeEnvironment.getApplication()).createDataBase();
        SQLiteDatabase old = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        // Emptying Beginner_word and marking the file one version older means the quiz shows a
        // first question only if the shipped copy replaces this file.
        old.execSQL("DELETE FROM Beginner_word");
        old.setVersion(Quran_DB.DATABASE_VERSION - 1);
        old.close();

        Preference.setMyStringPref("Quiz", "category", RuntimeEnvironment.getApplication(), "Word");
        Preference.setMyStringPref("Quiz", "level", RuntimeEnvironment.getApplication(), "beginner");
        QuizViewActivity quiz = start(QuizViewActivity.class, new Intent());
        assertEquals(table("Beginner_word")[0][0], text(quiz, R.id.txt_question));
        assertFalse(quiz.isFinishing());
    }

    @Test
    public void tapsBeforeTheNextQuestionShowsAreNotCounted() throws Exception {
        QuizViewActivity quiz = quizFromMainScreen(R.id.btn_word, R.id.btn_level1);
        String[][] questions = table("Beginner_word");
        int right = Integer.parseInt(questions[0][1]);
        // Two taps on the right option before the looper advances: only the first counts, so
        // txt_right ends at "1".
        quiz.findViewById(OPTIONS[right - 1]).performClick();
        quiz.findViewById(OPTIONS[right - 1]).performClick();
        // This wrong tap also falls inside the same 500 ms and is ignored, and then the delay
        // passes, so both the question counter and txt_right read "1".
        answer(quiz, right % 4 + 1);
        assertEquals("1", text(quiz, R.id.txt_right));
        assertEquals("1", text(quiz, R.id.txt_question_no));
        assertEquals(questions[1][0], text(quiz, R.id.txt_question));
    }

    @Test
    public void aWrongTapAlsoMarksTheRightOption() throws Exception {
        QuizViewActivity quiz = quizFromMainScreen(R.id.btn_guess, R.id.btn_level1);
        assertEquals("Guess Surah", text(quiz, R.id.txt_quiztype));
        int right = Integer.parseInt(table("Beginner_guess")[0][1]);
        // Same wrap as above: the option after the right one, with 4 going to 1.
        int wrong = right % 4 + 1;
        quiz.findViewById(OPTIONS[wrong - 1]).performClick();
        // A wrong tap marks both the tapped option and the right one, and the score stays at "0".
        assertEquals(R.drawable.icon_ingame_wrong, background(quiz, wrong));
        assertEquals(R.drawable.icon_ingame_correct, background(quiz, right));
        assertEquals("0", text(quiz, R.id.txt_right));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After the delay the right option is back to the plain background and the second question
        // shows.
        assertEquals(R.drawable.icon_ingame_option, background(quiz, right));
        assertEquals(table("Beginner_guess")[1][0], text(quiz, R.id.txt_question));
    }

    @Test
    public void replayStartsANewRoundOfTheSameCategoryAndLevel() throws Exception {
        // btn_level4 stores "madvance", so the table is MAdv_ayah and the result shows level 4.
        QuizViewActivity quiz = quizFromMainScreen(R.id.btn_ayah, R.id.btn_level4);
        for (int i = 0; i < 10; i++) {
            // Option 1 every time; this test checks only the level and the replay, not the score.
            answer(quiz, 1);
        }
        ResultActivity result = (ResultActivity) startNext();
        assertEquals("4", text(result, R.id.txt_level));
        result.findViewById(R.id.btn_replay).performClick();
        assertTrue(result.isFinishing());
        QuizViewActivity again = (QuizViewActivity) startNext();
        assertEquals("Ayah Missing", text(again, R.id.toolbar_title));
        assertEquals(table("MAdv_ayah")[0][0], text(again, R.id.txt_question));
        // The replayed round starts with the counter back at "0".
        assertEquals("0", text(again, R.id.txt_question_no));
    }
}
