/*
 * Source of a single value, supplied on demand through get.
 */
package unnamed;

public interface ValueSource {
	Object get();
}
