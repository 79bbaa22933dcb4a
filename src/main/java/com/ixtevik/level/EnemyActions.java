package com.ixtevik.level;

/**
 * Enemy action by the result of GameScene.enemyViewState: 1 wakes, 2 and 3 pause.
 */
final class EnemyActions {
    static final int[] forState = {1, 2, 3};
}
