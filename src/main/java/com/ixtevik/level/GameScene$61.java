package com.ixtevik.level;

/**
 * Enemy action by the result of GameScene.access$28100: 1 wakes, 2 and 3 pause.
 */
final class GameScene$61 {
    static final int[] a = {1, 2, 3};
}
