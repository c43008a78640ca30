// Stand-in for the phone's screen: once the view is attached, it calls the GLSurfaceView's
// renderer as the GL thread would, with a GL10 that reports "OpenGL ES 2.0", then draws a frame
// every 16 ms on the main looper. A change of the surface's size reaches the renderer too.
package phone;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.util.ReflectionHelpers;

@Implements(GLSurfaceView.class)
public class Screen extends ShadowGLSurfaceView {
    @RealObject GLSurfaceView view;
    GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

    @Implementation
    protected void onResume() {
        GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(view, "mRenderer");
        view.post(() -> {
            renderer.onSurfaceCreated(gl, null);
            renderer.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
            view.post(new Runnable() {
                @Override
                public void run() {
                    renderer.onDrawFrame(gl);
                    view.postDelayed(this, 16);
                }
            });
        });
    }

    @Implementation
    protected void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(view, "mRenderer");
        view.post(() -> renderer.onSurfaceChanged(gl, width, height));
    }
}
