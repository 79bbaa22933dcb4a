/*
 * Builds the menu shown when a level ends: a dark overlay, a title, and replay, menu,
 * achievements, leaderboard and store buttons, all on one layer that is added to the scene last.
 * Replay and menu reset the camera and game scene, close this scene through
 * GameState.closeGameOver, and then ask ActionDispatcher for the same level or for level select.
 * The achievements and leaderboard buttons open Play Games screens when the API client is
 * connected. The store opens a ShopScene as a child of this scene, and the shop's close comes back
 * through onClose.
 */
package com.ixtevik.level;

import com.google.android.gms.games.Games;
import com.ixtevik.manager.ActionDispatcher;
import com.ixtevik.manager.GameState;

import org.andengine.c.f.b_2;

public final class GameOverScene extends org.andengine.c.c.e implements ShopScene.CloseCallback {
	
    GameState game;
    org.andengine.b.a.a_2 camera;
    GameScene gameScene;
    org.andengine.opengl.d.e bufferManager;
    org.andengine.b.a_2 engine;
    /**
     * Number of the level that ended; replay reloads it, and the menu and store buttons derive the
     * world index from it.
     */
    int level;
    private String title;

    private org.andengine.c.a_2 menuLayer;

    /**
     * Pairs with the store button, which shows the loading indicator before opening the shop and
     * registers this scene as the shop's closeCallback, so the indicator stays up for as long as
     * the shop is open.
     */
    @Override
	public void onClose(){
		game.activity.hideLoading();
    }
    public GameOverScene(org.andengine.b.a.a_2 camera,
			GameState game,
			org.andengine.opengl.d.e bufferManager, GameScene gameScene, org.andengine.b.a_2 engine, int level, String title) {
		this.camera = camera;
		this.game = game;
		this.bufferManager = bufferManager;
		this.gameScene =gameScene;
		this.engine = engine;
		this.level = level;
		this.title = title;
		// The shared state is marked as over as soon as this scene is built, before any button
		// exists.
		game.gameOver = true;
		K = false;
		
		// Menu layer centered on the camera, faded in at the end
		menuLayer = new org.andengine.c.a_2();

	    menuLayer.b(camera.m(), camera.n());
	    menuLayer.j(0);
	    
	    float w = this.game.cameraWidth;
	    float h = this.game.cameraHeight;
        // Add the dark background first
        final org.andengine.c.b.b overlay = new org.andengine.c.b.b(0,0,w,h,bufferManager);
        overlay.a(org.andengine.g.a.c.a_2.b_3);
        overlay.j(.5f);
        menuLayer.c(overlay);
        b_2 titleText = new b_2(0, 80, this.game.font, this.title, bufferManager);
		menuLayer.c(titleText);
        
        final org.andengine.c.e.c leftButton = new org.andengine.c.e.c(-120, -100, this.game.restartRegion, bufferManager)
    	{
        	

			@Override
			public boolean a(org.andengine.e.b.a_2 evt, float X, float Y){
				super.a(evt,X,Y);
				// The action runs when evt.f() is true and the click sound plays when evt.e() is
				// true. No pressed flag is kept here, so unlike the three service buttons the
				// action doesn't depend on an earlier e() event on this button.
				if(evt.f()){
					
					
					// Replay resets the game scene values before asking the dispatcher to restart
					// the same level. The loading indicator is shown last, while the
					// restart is pending.
					camera.a(0, 1200, 704);
					camera.p = null; 
					camera.a(600,352);
					gameScene.j();
					
					// The scene is closed and the game scene reset before the level request goes
					// to the dispatcher, the same order the menu button uses.
					game.closeGameOver(GameOverScene.this);
					ActionDispatcher.getInstance().loadLevel(engine,level);	
					game.activity.showLoading();
				} else if(evt.e()){
					if(game.clickSound != null)game.clickSound.e();
				}

				return super.a(evt, X, Y);
			}
    	};
    	
    	final org.andengine.c.e.c rightButton = new org.andengine.c.e.c(120, -100, this.game.menuRegion, bufferManager){

				@Override
				public boolean a(org.andengine.e.b.a_2 evt, float X, float Y){
					super.a(evt,X,Y);
					if(evt.f()){
						
						camera.a(null);
						camera.a(0, 1200, 704);
						
						
						camera.p = null;
						camera.a(600,240);
						// Levels are grouped twenty per world and start at 1. Levels 1 to 20 give
						// world 0, and level 21 gives world 1.
						game.pendingWorld = (level-1) / 20;
						gameScene.j();
						game.closeGameOver(GameOverScene.this);
						// Only the menu path clears levelActive and calls camera.a(null). Replay
						// keeps the level active because it reloads the same level.
						game.levelActive = false;
						ActionDispatcher.getInstance().loadLevelSelect(engine);	
						game.activity.showLoading();
					} else if(evt.e()){
						if(game.clickSound != null)game.clickSound.e();
					}

					return super.a(evt, X, Y);
				}
        	};
        
            org.andengine.c.e.c achievementButton, leaderboardButton, storeButton;
            // With Play Games buttons hidden they move off-screen and the store button is centered
            float centerX = this.game.servicesDisabled ? 0 :120;
            float leaderboardX = this.game.servicesDisabled ? -1000 : 0;
            float achieveX = this.game.servicesDisabled? -1000 : -120;
            

            achievementButton = new org.andengine.c.e.c(achieveX,250,game.achievementsRegion, bufferManager){
            	// Set by an e() event and cleared by the next f(). The action runs only when an
            	// f() follows an e() on this button. Every branch returns true, so the event is
            	// consumed either way.
            	boolean pressed = false;
            	@Override
                public boolean a(org.andengine.e.b.a_2 evt, float x, float y){
            		super.a(evt,x,y);
                        if(evt.e()){
                            if(game.clickSound != null)GameState.getInstance().clickSound.e();
                            pressed = true;
                            return true;
                        } else if(evt.f()){
                                if (pressed){
                                    pressed = false;
                                    GameState.getInstance().activity.logEvent("ACHIEVEMENT_CLICK","GAME_OVER");
                                    // When not connected, this tap only calls connect, and this
                                    // handler opens nothing on it.
                                    if(GameState.getInstance().googleApiClient.isConnected()){
                                        // Achievements and leaderboards pass different request
                                        // codes to startActivityForResult, 1234567 and 123456.
                                        GameState.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(game.googleApiClient), 1234567);
                                    } else {
                                        GameState.getInstance().googleApiClient.connect();
                                    }
                                }
                            return true;
                        }
                    return true;
                }
            };
            
            leaderboardButton = new org.andengine.c.e.c(leaderboardX,250,game.leaderboardRegion, bufferManager){
            	boolean pressed = false;
            	@Override
                public boolean a(org.andengine.e.b.a_2 evt, float x, float y){
            		super.a(evt,x,y);
                        if(evt.e()){
                            if(game.clickSound != null)GameState.getInstance().clickSound.e();
                            pressed = true;
                            return true;
                        } else if(evt.f()){
                            if (pressed) {
                                pressed = false;
                                GameState.getInstance().activity.logEvent("LEADER_BOARD_CLICK","GAME_OVER");
                                if(game.googleApiClient.isConnected()){
                                    game.activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(game.googleApiClient), 123456);
                                } else {
                                    game.googleApiClient.connect();
                                }
                            }
                            return true;
                        }
                    return true;
                }
            };
            
            storeButton = new org.andengine.c.e.c(centerX,250,game.storeButtonTexture, bufferManager){
            	boolean pressed = false;
            	@Override
				public boolean a(org.andengine.e.b.a_2 evt, float x, float y) {
            		super.a(evt,x,y);
					if(evt.e()){
						
                            if(game.clickSound != null)GameState.getInstance().clickSound.e();
                            pressed = true;
	                        return true;
					} else if(evt.f()){
						if (pressed) {
							pressed = false;
							// The loading indicator is shown when the shop opens and stays up until
							// the shop reports it has closed through onClose.
							game.activity.showLoading();
							// Open the shop as a child scene of this one
							ShopScene shopScene = new ShopScene(camera,game,bufferManager,GameOverScene.this,engine,false,(level-1)/20,null,false,true);
							// Without this callback, onClose would not run, and the loading
							// indicator shown just above would not be hidden when the shop closes.
							shopScene.closeCallback = GameOverScene.this;
							
							GameOverScene.this.a(shopScene,false,true,true);
							GameState.getInstance().activity.logEvent("STORE_CLICK","GAME_OVER");
						}
						return true;
					}
					return true;
                }	
            };
            
										// Only the three service buttons are scaled. Replay and
										// menu keep their region size.
										float buttonScale = .6f;
                    		            achievementButton.i(buttonScale);
                    		            leaderboardButton.i(buttonScale);
                    		            storeButton.i(buttonScale);
                    		            menuLayer.c(achievementButton);
                    		            menuLayer.c(leaderboardButton);
                    		            menuLayer.c(storeButton);
                    		            
                                        
                                        // Each button is passed to this scene's a() and also
                                        // attached to menuLayer. Replay and menu get the same
                                        // treatment below.
                                        GameOverScene.this.a(achievementButton);
                                        GameOverScene.this.a(leaderboardButton);
                                        GameOverScene.this.a(storeButton);

	    GameOverScene.this.a(leftButton);
        GameOverScene.this.a(rightButton);
        menuLayer.c(leftButton);
        menuLayer.c(rightButton);
        GameOverScene.this.L = true;
        this.c(menuLayer);
        menuLayer.a(new org.andengine.c.a.a_2(1,0,1));
        // Replay, menu and store all show the loading indicator, and the constructor ends by
        // hiding it once the whole menu is built.
        game.activity.hideLoading();
    }

    
}
