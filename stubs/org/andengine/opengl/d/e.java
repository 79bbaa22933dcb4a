// Stand-in for AndEngine's VertexBufferObjectManager (obfuscated name kept): nothing is buffered.
package org.andengine.opengl.d;

public class e {
}
