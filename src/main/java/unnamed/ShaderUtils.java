/*
 * Compiles OpenGL ES 2.0 shader source into a shader object; it must run on a thread with a
 * current GL context.
 */
package unnamed;

import android.opengl.GLES20;
import android.util.Log;

public final class ShaderUtils {

  public static int compileShader(int type, String shaderCode){
    // create a vertex shader type (GLES20.GL_VERTEX_SHADER)
    // or a fragment shader type (GLES20.GL_FRAGMENT_SHADER)
    int[] compiled = new int[1];
    int shader = GLES20.glCreateShader(type);
    GLES20.glShaderSource(shader, shaderCode);
    GLES20.glCompileShader(shader);
    GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
    // On failure the info log is logged, the shader deleted and 0 returned, which is never a valid
    // shader name, so callers check for 0.
    if (compiled[0] == 0) {
      Log.e("ShaderUtils", GLES20.glGetShaderInfoLog(shader));
      GLES20.glDeleteShader(shader);
      return 0;
    }
    return shader;
  }
}
