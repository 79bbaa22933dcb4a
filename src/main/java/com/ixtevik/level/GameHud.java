package com.ixtevik.level;

/**
 * The level's HUD: score, coins and the level's seconds.
 */
public final class GameHud extends org.andengine.b.a.a.a_2 {

    /** Counts the level's seconds; the level runs it, so it stands still while the level is paused. */
    public final org.andengine.b.b.b.b timer = new org.andengine.b.b.b.b(1, true, new org.andengine.b.b.b.a_2() {
        @Override
        public void a(org.andengine.b.b.b.b pTimerHandler) {
            seconds++;
            timeText.a(String.valueOf(seconds));
        }
    });
    public int seconds;
    final org.andengine.c.f.b_2 scoreText;
    final org.andengine.c.f.b_2 coinsText;
    final org.andengine.c.f.b_2 timeText;

    GameHud(org.andengine.opengl.font.Font font, org.andengine.opengl.d.e vbom) {
        scoreText = new org.andengine.c.f.b_2(150, 660, font, "0", vbom);
        coinsText = new org.andengine.c.f.b_2(600, 660, font, "0", vbom);
        timeText = new org.andengine.c.f.b_2(1050, 660, font, "0", vbom);
        c(scoreText);
        c(coinsText);
        c(timeText);
    }

    void update(int score, int coins) {
        scoreText.a(String.valueOf(score));
        coinsText.a(String.valueOf(coins));
    }

    public void hide() {
        setVisible(false);
    }
}
