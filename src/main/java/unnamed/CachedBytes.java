/*
 * Byte holder that computes its bytes lazily and keeps them only behind a weak reference, so the
 * garbage collector may drop them and a later call computes them again.
 */
package unnamed;

import java.lang.ref.WeakReference;

public abstract class CachedBytes extends BytesHolder {
	/**
	 * The referent is null, so the first getBytes call on any instance always computes.
	 */
	public static final WeakReference EMPTY_REF = new WeakReference<>(null);
	public WeakReference cache = EMPTY_REF;

	public CachedBytes(byte[] bytes) {
		super(bytes);
	}

	public abstract byte[] computeBytes();

	@Override // unnamed.BytesHolder
	public final byte[] getBytes() {
		byte[] bytes;
		// Holding the lock means concurrent callers compute at most once while a cached array is
		// still reachable.
		synchronized (this) {
			bytes = (byte[]) this.cache.get();
			if (bytes == null) {
				bytes = computeBytes();
				this.cache = new WeakReference(bytes);
			}
		}
		return bytes;
	}
}
