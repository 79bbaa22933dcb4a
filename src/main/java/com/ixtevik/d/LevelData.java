package com.ixtevik.d;

/**
 * The layer that holds a level's objects.
 */
public final class LevelData extends org.andengine.c.a_2 {
}
