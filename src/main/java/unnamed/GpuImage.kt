package unnamed

import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface
import javax.microedition.khronos.opengles.GL10
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.util.Rotation

/** The GL filter that the editor renders the image through, and whether its program is set up. */
class GpuContext(@JvmField val filter: GPUImageFilter = GPUImageFilter()) {
    @JvmField
    var isInitialized = true

    val program: Int get() = filter.program
}

/**
 * Renders an image through the filter (GPUImage's renderer). rotation and scaleType are the
 * 1-based positions of GPUImage's Rotation and ScaleType values; updateScaling applies them with
 * the flips.
 */
class GpuImage(@JvmField val gpuContext: GpuContext) : GPUImageRenderer(gpuContext.filter) {
    @JvmField var flipHorizontal = false
    @JvmField var flipVertical = false
    @JvmField var rotation = 1
    var scaleType = 1
        set(value) {
            field = value
            // value is 1-based: 1 selects the first ScaleType, and 0 or a value past the last one
            // throws.
            setScaleType(GPUImage.ScaleType.values()[value - 1])
        }

    /**
     * Made public so that outside code can queue work to run on the GL thread at the next draw.
     */
    public override fun runOnDraw(runnable: Runnable) = super.runOnDraw(runnable)

    /**
     * Changing rotation or the flip fields has no effect until this runs; rotation 1 selects the
     * first Rotation value.
     */
    fun updateScaling() = setRotation(Rotation.values()[rotation - 1], flipHorizontal, flipVertical)
}

/** Puts a bitmap into the renderer, as the image that it draws. */
class GpuBitmapTask(val gpuImage: GpuImage, val bitmap: Bitmap) : Runnable {
    /**
     * false stops the renderer from recycling the caller's bitmap after upload.
     */
    override fun run() = gpuImage.setImageBitmap(bitmap, false)
}

/** Frees the renderer's image. */
class GpuReleaseTask(val gpuImage: GpuImage) : Runnable {
    override fun run() = gpuImage.deleteImage()
}

/** Frees the filter's GL program. */
class GpuDestroyTask(val gpuImage: GpuImage, val gpuContext: GpuContext) : Runnable {
    /**
     * The filter's program must be freed on the GL thread that created it.
     */
    override fun run() = gpuContext.filter.destroy()
}

/**
 * An off-screen EGL surface of the given size that a renderer draws into, on the thread that made
 * it (threadOwner).
 */
class OffscreenBuffer(val width: Int, val height: Int) {
    @JvmField var renderer: GLSurfaceView.Renderer? = null
    @JvmField var bitmap: Bitmap? = null
    @JvmField val egl: EGL10 = EGLContext.getEGL() as EGL10
    @JvmField val eglDisplay: EGLDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
    @JvmField val eglConfig: EGLConfig
    @JvmField val eglContext: EGLContext
    @JvmField val eglSurface: EGLSurface
    @JvmField val gl: GL10
    /**
     * The GL context is current only on this thread, so GL calls from any other thread do not
     * reach it.
     */
    @JvmField val threadOwner: String = Thread.currentThread().name

    init {
        // The EGL version that init reports is written to this array and then ignored.
        egl.eglInitialize(eglDisplay, IntArray(2))
        // The renderable type 4 is EGL_OPENGL_ES2_BIT, which asks for a config that can run OpenGL
        // ES 2 with 8 bits per channel and no depth or stencil.
        val attributes = intArrayOf(
            EGL10.EGL_DEPTH_SIZE, 0, EGL10.EGL_STENCIL_SIZE, 0, EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8,
            EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_RENDERABLE_TYPE, 4, EGL10.EGL_NONE
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        egl.eglChooseConfig(eglDisplay, attributes, configs, 1, IntArray(1))
        // Throws if no config matches the attributes.
        eglConfig = configs[0]!!
        // 0x3098 is EGL_CONTEXT_CLIENT_VERSION, and its value 2 asks for an ES 2 context to match
        // the config.
        eglContext = egl.eglCreateContext(eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT, intArrayOf(0x3098, 2, EGL10.EGL_NONE))
        eglSurface = egl.eglCreatePbufferSurface(eglDisplay, eglConfig, intArrayOf(EGL10.EGL_WIDTH, width, EGL10.EGL_HEIGHT, height, EGL10.EGL_NONE))
        // Binds the context and surface to the calling thread; this must come before gl is read or
        // anything is drawn.
        egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)
        gl = eglContext.gl as GL10
    }
}
