package com.ixtevik.level;

import com.google.android.gms.games.Games;
import com.ixtevik.manager.ActionDispatcher;
import com.ixtevik.manager.GameState;

import org.andengine.c.f.b_2;

/**
 * The game-over menu offers replay, the level menu, achievements, leaderboards and the shop. As
 * the close callback it hides the loading indicator when the shop closes.
 */
public final class GameOverScene extends org.andengine.c.c.e implements ShopScene.CloseCallback {
	
    GameState activity;
    org.andengine.b.a.a_2 gameScene;
    GameScene hud;
    org.andengine.opengl.d.e bufferManager;
    org.andengine.b.a_2 levelData;
    int stage;
    private String title;

    private org.andengine.c.a_2 menuLayer;

    @Override
	public void onClose(){
		activity.activity.hideLoading();
    }
    public GameOverScene(org.andengine.b.a.a_2 scene,
			GameState activity2,
			org.andengine.opengl.d.e bufferManager, GameScene hud, org.andengine.b.a_2 level, int stage, String title) {
		this.gameScene = scene;
		this.activity = activity2;
		this.bufferManager = bufferManager;
		this.hud =hud;
		this.levelData = level;
		this.stage = stage;
		this.title = title;
		// The game-over flag is set before any button exists, so it holds even if the scene is
		// dismissed at once.
		activity.gameOver = true;
		K = false;
		
		// Menu layer centered on the camera, faded in at the end
		menuLayer = new org.andengine.c.a_2();

	    menuLayer.b(scene.m(), scene.n());
	    menuLayer.j(0);
	    
	    float w = this.activity.cameraWidth;
	    float h = this.activity.cameraHeight;
        // Add the dark background first
        final org.andengine.c.b.b overlay = new org.andengine.c.b.b(0,0,w,h,bufferManager);
        overlay.a(org.andengine.g.a.c.a_2.b_3);
        overlay.j(.5f);
        menuLayer.c(overlay);
        b_2 mCountText = new b_2(0, 80, this.activity.font, this.title, bufferManager);
		menuLayer.c(mCountText);
        
        final org.andengine.c.e.c leftButton = new org.andengine.c.e.c(-120, -100, this.activity.restartRegion, bufferManager)
    	{
        	

			@Override
			public boolean a(org.andengine.e.b.a_2 evt, float X, float Y){
				super.a(evt,X,Y);
				if(evt.f()){
					
					
					// Replay resets the game scene values before asking the dispatcher to restart
					// the same level and stage. The loading indicator is shown last, while the
					// restart is pending.
					scene.a(0, 1200, 704);
					scene.p = null; 
					scene.a(600,352);
					hud.j();
					
					activity.closeGameOver(GameOverScene.this);
					ActionDispatcher.getInstance().loadLevel(levelData,stage);	
					activity.activity.showLoading();
				} else if(evt.e()){
					if(activity.clickSound != null)activity.clickSound.e();
				}

				return super.a(evt, X, Y);
			}
    	};
    	
    	final org.andengine.c.e.c rightButton = new org.andengine.c.e.c(120, -100, this.activity.menuRegion, bufferManager){

				@Override
				public boolean a(org.andengine.e.b.a_2 evt, float X, float Y){
					super.a(evt,X,Y);
					if(evt.f()){
						
						scene.a((org.andengine.b.a.a.a_2)null);
						scene.a(0, 1200, 704);
						
						
						scene.p = null;
						scene.a(600,240);
						// Stages are grouped twenty per world and start at 1. Stages 1 to 20 give
						// world 0, and stage 21 gives world 1.
						activity.pendingLevel = (stage-1) / 20;
						GameState.getInstance();
						hud.j();
						activity.closeGameOver(GameOverScene.this);
						// Clearing the playing flag before opening the level menu marks that no
						// level is running while the menu loads.
						activity.levelActive = false;
						ActionDispatcher.getInstance().loadLevelSelect(levelData);	
						activity.activity.showLoading();
					} else if(evt.e()){
						if(activity.clickSound != null)activity.clickSound.e();
					}

					return super.a(evt, X, Y);
				}
        	};
        
            org.andengine.c.e.c achievementButton, leaderboardButton, storeButton;
            // With Play Games buttons hidden they move off-screen and the store button is centered
            float centerX = this.activity.servicesDisabled ? 0 :120;
            float leaderboardX = this.activity.servicesDisabled ? -1000 : 0;
            float achieveX = this.activity.servicesDisabled? -1000 : -120;
            

            achievementButton = new org.andengine.c.e.c(achieveX,250,activity.achievementsRegion, bufferManager){
            	// The pressed flag makes the action fire on release only after a press landed on
            	// this button. A release that started elsewhere does nothing.
            	boolean pressed = false;
            	@Override
                public boolean a(org.andengine.e.b.a_2 evt, float x, float y){
            		super.a(evt,x,y);
                        if(evt.e()){
                            if(activity.clickSound != null)GameState.getInstance().clickSound.e();
                            pressed = true;
                            return true;
                        } else if(evt.f()){
                                if (pressed){
                                    pressed = false;
                                    GameState.getInstance().activity.logEvent("ACHIEVEMENT_CLICK","GAME_OVER");
                                    // When Play Games is not connected, the tap only starts a
                                    // connection, and the user must tap again to open the screen.
                                    if(GameState.getInstance().googleApiClient.isConnected()){
                                        // Achievements and leaderboards use different request
                                        // codes so their results can be told apart.
                                        GameState.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(activity.googleApiClient), 1234567);
                                    } else {
                                        GameState.getInstance().googleApiClient.connect();
                                    }
                                }
                            return true;
                        }
                    return true;
                }
            };
            
            leaderboardButton = new org.andengine.c.e.c(leaderboardX,250,activity.leaderboardRegion, bufferManager){
            	boolean pressed = false;
            	@Override
                public boolean a(org.andengine.e.b.a_2 evt, float x, float y){
            		super.a(evt,x,y);
                        if(evt.e()){
                            if(activity.clickSound != null)GameState.getInstance().clickSound.e();
                            pressed = true;
                            return true;
                        } else if(evt.f()){
                            if (pressed) {
                                pressed = false;
                                GameState.getInstance().activity.logEvent("LEADER_BOARD_CLICK","GAME_OVER");
                                if(activity.googleApiClient.isConnected()){
                                    activity.activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(activity.googleApiClient), 123456);
                                } else {
                                    activity.googleApiClient.connect();
                                }
                            }
                            return true;
                        }
                    return true;
                }
            };
            
            storeButton = new org.andengine.c.e.c(centerX,250,activity.storeButtonTexture, bufferManager){
            	boolean pressed = false;
            	@Override
				public boolean a(org.andengine.e.b.a_2 evt, float x, float y) {
            		super.a(evt,x,y);
					if(evt.e()){
						
                            if(activity.clickSound != null)GameState.getInstance().clickSound.e();
                            pressed = true;
	                        return true;
					} else if(evt.f()){
						if (pressed) {
							pressed = false;
							// The loading indicator is shown when the shop opens and stays up until
							// the shop reports it has closed through onClose.
							activity.activity.showLoading();
							// Open the shop as a child scene of this one
							ShopScene shopScene = new ShopScene(gameScene,activity,bufferManager,GameOverScene.this,levelData,false,(stage-1)/20,null,false,true);
							shopScene.closeCallback = GameOverScene.this;
							
							GameOverScene.this.a(shopScene,false,true,true);
							GameState.getInstance().activity.logEvent("STORE_CLICK","GAME_OVER");
						}
						return true;
					}
					return true;
                }	
            };
            
										// All three top buttons are scaled to 0.6, so their
										// positions 120 apart refer to the scaled size.
										float buttonScale = .6f;
                    		            achievementButton.i(buttonScale);
                    		            leaderboardButton.i(buttonScale);
                    		            storeButton.i(buttonScale);
                    		            menuLayer.c(achievementButton);
                    		            menuLayer.c(leaderboardButton);
                    		            menuLayer.c(storeButton);
                    		            
                                        
                                        // Buttons must be registered as touch areas on this scene,
                                        // not only added to the layer, or they never get touch
                                        // events.
                                        GameOverScene.this.a((org.andengine.c.c.d) achievementButton);
                                        GameOverScene.this.a((org.andengine.c.c.d) leaderboardButton);
                                        GameOverScene.this.a((org.andengine.c.c.d) storeButton);

	    GameOverScene.this.a((org.andengine.c.c.d) leftButton);
        GameOverScene.this.a((org.andengine.c.c.d) rightButton);
        menuLayer.c(leftButton);
        menuLayer.c(rightButton);
        GameOverScene.this.L = true;
        this.c(menuLayer);
        menuLayer.a(new org.andengine.c.a.a_2(1,0,1));
        activity.activity.hideLoading();
    }

    
}
