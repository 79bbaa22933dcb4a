package com.ixtevik.level;

import com.ixtevik.manager.GameState;
import com.running.adventure.boy.R;

// Scene shown during the countdown before play starts
public final class CountdownScene extends org.andengine.c.c.e implements org.andengine.b.b.b.a_2 {
	private int countdown = 3;
	org.andengine.c.c.e previousScene;
	org.andengine.a.b.a_2 startSound;
	org.andengine.c.b.b topPanel, bottomPanel;
	org.andengine.c.f.b_2 countdownText;

	
	/**
	 * The full-screen overlay and both panels are sized for a 1200 by 800 area centered at
	 * 600,350, so the dimming covers the view before play resumes.
	 */
	public CountdownScene(GameState gameState, org.andengine.opengl.d.e bufferManager) {
        this.K = false;
        float w = 1200, h = 800;
        // Add the dark background first
        final org.andengine.c.b.b overlay = new org.andengine.c.b.b(600,350,w,h,bufferManager);
        overlay.a(org.andengine.g.a.c.a_2.a);
        overlay.j(.3f);
        this.c(overlay);
        
        // Add the top and bottom black panels to be animated later
        topPanel = new org.andengine.c.b.b(600,604,1200,200,bufferManager);
        topPanel.a(org.andengine.g.a.c.a_2.b_3);
        bottomPanel = new org.andengine.c.b.b(600,100,1200,200,bufferManager);
        bottomPanel.a(org.andengine.g.a.c.a_2.b_3);
        
        this.c(topPanel);
        this.c(bottomPanel);
        
        // Countdown text
        this.countdownText = new org.andengine.c.f.b_2(600, 352, gameState.font, gameState.activity.getString(R.string.count_down_scene_text) +" 99999999", new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), bufferManager);
        this.c(countdownText);
        showCount();
        org.andengine.b.b.c countdownTimer = new org.andengine.b.b.b.b(1, true, this);
        this.a(countdownTimer);
	}

	private void showCount() {
		countdownText.a(GameState.getInstance().activity.getString(R.string.count_down_scene_text) + " " + countdown);
	}

	/** Counts down once a second; at zero the panels move away and play resumes. */
	@Override
	public void a(org.andengine.b.b.b.b pTimerHandler) {
		countdown--;
		if (countdown > 0) {
			showCount();
			return;
		}
		this.P();
		new CountdownEnd(this).a(pTimerHandler);
	}
	
}
