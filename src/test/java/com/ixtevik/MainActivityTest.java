/*
 * Starts the activity and checks that it opens on the menu with the loading view hidden. It then
 * taps the play button at the camera centre, 600, 352. After a tenth of a second it expects the
 * level select on screen and the loading view hidden again.
 */
package com.ixtevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixtevik.level.LevelSelectScene;
import com.ixtevik.manager.GameState;
import com.ixtevik.scene.MenuScene;
import com.running.adventure.boy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheMenuAndPlayOpensTheLevelSelect() {
        MainActivity activity = Play.start();
        GameState game = GameState.getInstance();
        assertTrue(game.engine.getScene() instanceof MenuScene);
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());

        Play.tap(600, 352);
        // The idle lets the next-tick handler run, which is what builds the level select.
        Play.idle(0.1);

        assertTrue(game.engine.getScene() instanceof LevelSelectScene);
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
    }
}
