/*
 * Finishes the countdown: both panels get new modifiers built from their current A() and D()
 * values. The bottom panel's finish listener then replays the optional start sound, calls p() on
 * the previous scene, sets the game scene running and resets the HUD timer.
 */
package com.ixtevik.level;

import com.ixtevik.manager.GameState;

/**
 * CountdownScene builds this and calls a() with its own timer handler once the count reaches zero.
 */
final class CountdownEnd implements org.andengine.b.b.b.a_2 {
final CountdownScene scene;

	CountdownEnd(CountdownScene scene) {
		this.scene = scene;
	}

	@Override
	public void a(org.andengine.b.b.b.b pTimerHandler) {
		
		// Get images out of the way quickly
		scene.topPanel.a(new org.andengine.c.a.l(1, scene.topPanel.A(), scene.topPanel.A()+scene.topPanel.D()));
		scene.bottomPanel.a(new org.andengine.c.a.l(1, scene.bottomPanel.A(), scene.bottomPanel.A()-scene.bottomPanel.D(),new org.andengine.c.a.h.a_2() {


				@Override
				public void a(org.andengine.g.g.g entity, Object obj) {
					
			    	if(scene.startSound != null){
			    	    scene.startSound.l();
			    	    scene.startSound.e();
			    	}	
					
			    	scene.previousScene.p();
			        // The running flag is set only inside this listener, so play resumes after the
			        // bottom panel's modifier completes, not when the count first hits zero.
			        GameState.getInstance().gameScene.running = true;
			        GameState.getInstance().gameScene.hud.timer.c(0);
				}

				@Override
				public void a(Object obj) {
				}
		}));
	}
	
}
