// Stand-in for AndEngine's Box2D PhysicsWorld (obfuscated name kept): holds nothing that moves.
package org.andengine.d.a.a;

public class e {
}
