package com.ixtevik.levelcomplete;

import android.annotation.SuppressLint;

import java.util.ArrayList;

/**
 * ScrollingLayer.java
 * 
 * A layer of repeated tiles which scrolls with its own speed and
 * follows the camera by a parallax factor.
 * 
 */

@SuppressLint("WrongCall")
public final class ScrollingLayer extends org.andengine.c.a_2 {

	/**
	 * Static, so every layer shares one direction; the constructor resets it to true.
	 */
	private static boolean horizontal = true;

	public static final class RepeatedTile {
		final org.andengine.c.d.a_2 texture;
		final float tileSize;
		final float parallax;
		final boolean horizontal;

		public RepeatedTile(float pParallax,
				org.andengine.c.d.a_2 pTexture) {
			parallax = pParallax;
			texture = pTexture;
			// Each tile is always marked horizontal here, so draw always passes scrollY.
			horizontal = true;

			tileSize = ScrollingLayer.horizontal ? pTexture.C() : pTexture.E();
		}

		public final void drawTiled(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b pCamera, float scrolloffset, float scrollsize, boolean horizontal) {
			pGLState.v.b();

			if (scrollsize == 0) {
				if (horizontal) {
					// no fixed size: use the camera size
					scrollsize = pCamera.i();
				} else {
					scrollsize = pCamera.j();
				}
			}

			// Reduces the scroll to one tile's range and moves it to zero or below so the left
			// edge is covered: tileSize 100, offset 250 gives 50, then -50.
			float offset = (scrolloffset*parallax)%tileSize;
			
			while(offset>0) {
				offset -= tileSize;
			}

			// Move initial position to correct spot
			if (horizontal)
				pGLState.a(offset, 0);
			else
				pGLState.a(0, offset);

			// Runs at least once and draws until the running offset passes the scroll size.
			for (;;) {
				this.texture.a(pGLState, pCamera);

				// Move to next item(s)
				if (horizontal)
					pGLState.a(tileSize - 1, 0f);
				else
					pGLState.a(0, tileSize - 1);

				offset += tileSize - 1;
				if (offset >= scrollsize) {
					break;
				}
			}

			pGLState.v.c();
		}
	}

	private final ArrayList<RepeatedTile> tiles = new ArrayList<RepeatedTile>();

	private int tileCount;

	protected float parallaxFactor = 0.2f;

	public final void addTile(RepeatedTile tile) {
		tiles.add(tile);
		tileCount++;
	}

	/**
	 * How much to scroll
	 */
	protected float scrollY;
	protected float scrollX;
	private float fixedSize = 0;
	protected float scrollSpeed;

	@Override
	@SuppressLint("WrongCall")
	public final void a_(org.andengine.opengl.util.c pGLState,
			org.andengine.b.a.b pCamera) {
		super.b(pGLState, pCamera);

		final float x = scrollX;
		final float y = scrollY;
		final ArrayList<RepeatedTile> tiles = this.tiles;

		// Draw them
		for (int i = 0; i < tileCount; i++) {
			if (tiles.get(i).horizontal)
				tiles.get(i).drawTiled(pGLState, pCamera, y, fixedSize,
						horizontal);
			else
				tiles.get(i).drawTiled(pGLState, pCamera, x, fixedSize,
						horizontal);
		}
	}

	private boolean followCamera = false;
	private float lastCameraSize;
	private float delta;
	private org.andengine.b.a.b camera;

	/**
	 * Specify that this layer should follow the camera
	 * 
	 * @param pCamera
	 *      this camera to 'follow'
	 * @param pMaxSize
	 *      size of layer to draw (i.e. height or width)
	 */
	public ScrollingLayer(org.andengine.b.a.b pCamera, int pMaxSize) {
		camera = pCamera;

		followCamera = true;
		fixedSize = pMaxSize;
		// Following compares the camera's horizontal centre from frame to frame.
		horizontal = true;
		lastCameraSize = pCamera.m();
	}

	/**
	 * With this constructor camera stays null and the layer does not follow it.
	 */
	public ScrollingLayer() {
	}

	@Override
	public final void a(float pSecondsElapsed) {

		float currentSize = lastCameraSize;

		if (followCamera && horizontal)
			currentSize = camera.m();
		else if (followCamera)
			currentSize = camera.n();

		// Camera movement is added to scrollY scaled by parallaxFactor: moving 100 at 0.2 shifts
		// the layer 20.
		if (followCamera && lastCameraSize != currentSize) {
			// add the difference to the last scroller to decide where we are.

			delta = lastCameraSize - currentSize;
			lastCameraSize = currentSize;
			scrollY += (delta * parallaxFactor);
			delta = 0;
		}

		// Scrolls on its own at scrollSpeed units per second, independent of the camera.
		scrollX += (scrollSpeed * pSecondsElapsed);

		super.a(pSecondsElapsed);
	}
}
