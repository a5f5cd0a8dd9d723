/*
 * Robolectric tests for the colour game. They play GameStartActivity by reading its current target
 * colour, text_colors[randomNum], and tapping the matching button or a different one. They then
 * check the lives icons, the scores kept in the "sharedPreferences" file, and the results and
 * navigation of GameFinalOutPutActivity. Because the target changes after each tap, the helpers
 * read it again at every call.
 */
package com.garvanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ColourGameTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication started = shadowOf(app);
    /**
     * A private preferences file named "sharedPreferences", separate from the default store the
     * clap finder uses.
     */
    private final SharedPreferences scores =
            app.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE);

    private static int button(String colour) {
        // Case-insensitive. Any name other than red, yellow or green maps to pink.
        switch (colour.toUpperCase()) {
            case "RED": return R.id.btn_red_color_id;
            case "YELLOW": return R.id.btn_yellow_color_id;
            case "GREEN": return R.id.btn_green_color_id;
            default: return R.id.btn_pink_color_id;
        }
    }

    private static void tapRight(GameStartActivity game) {
        game.findViewById(button(game.text_colors[game.randomNum])).performClick();
    }

    private static void tapWrong(GameStartActivity game) {
        // Taps yellow when the target is red and red otherwise, so the tapped button is never the
        // target.
        boolean red = game.text_colors[game.randomNum].equalsIgnoreCase("RED");
        game.findViewById(red ? R.id.btn_yellow_color_id : R.id.btn_red_color_id).performClick();
    }

    private static int icon(Activity activity, int id) {
        // Each lives indicator is told apart by the drawable resource its background was created
        // from.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertStarted(Class<?> expected) {
        assertEquals(expected.getName(), started.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gamePlayedToItsEndShowsTheScores() {
        GameStartActivity game = Robolectric.buildActivity(GameStartActivity.class).setup().get();
        // After 5 seconds of idling the clock reads 0:5x; the next test idles 60 seconds to run it
        // out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(text(game, R.id.txt_time_id).startsWith("0:5"));

        tapRight(game);
        assertEquals("1", text(game, R.id.txt_score_id));

        // The first wrong tap marks only the first life lost, and the second icon still shows a
        // live one.
        tapWrong(game);
        assertEquals(R.drawable.lose_icon, icon(game, R.id.txt_score_lose1_id));
        assertEquals(R.drawable.live_icon, icon(game, R.id.txt_score_lose2_id));
        tapWrong(game);
        tapWrong(game);
        assertEquals(R.drawable.lose_icon, icon(game, R.id.txt_score_lose3_id));
        // The -1 default proves both keys were written. On a first game with one right tap, both
        // the high score and your score are 1.
        assertEquals(1, scores.getInt("HIGHSCORE", -1));
        assertEquals(1, scores.getInt("YOURSCORE", -1));
        assertTrue(game.isFinishing());

        Intent result = started.getNextStartedActivity();
        assertEquals(GameFinalOutPutActivity.class.getName(), result.getComponent().getClassName());
        // The results screen is built with the very intent the game sent, so the scores it shows
        // come through that intent.
        Activity output = Robolectric.buildActivity(GameFinalOutPutActivity.class, result).setup().get();
        assertEquals("1", text(output, R.id.txt_your_score_id));
        assertEquals("1", text(output, R.id.txt_high_score_id));
        output.findViewById(R.id.btn_play_again_id).performClick();
        assertStarted(GameStartActivity.class);
        output.findViewById(R.id.btn_nxt_id).performClick();
        assertStarted(Exit_page.class);
    }

    @Test
    public void timeRunningOutShowsTheScores() {
        GameStartActivity game = Robolectric.buildActivity(GameStartActivity.class).setup().get();
        tapRight(game);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(1, scores.getInt("YOURSCORE", -1));
        assertStarted(GameFinalOutPutActivity.class);
        assertTrue(game.isFinishing());
    }

    @Test
    public void backMidGameSavesTheScoreAndKeepsAHigherHighScore() {
        // A stored high score of 5 must survive a game that scores only 1.
        scores.edit().putInt("HIGHSCORE", 5).commit();
        GameStartActivity game = Robolectric.buildActivity(GameStartActivity.class).setup().get();
        tapRight(game);

        // onKeyDown is called directly with a back key event rather than onBackPressed.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(5, scores.getInt("HIGHSCORE", -1));
        assertEquals(1, scores.getInt("YOURSCORE", -1));
        assertStarted(AboutGame.class);
    }
}
