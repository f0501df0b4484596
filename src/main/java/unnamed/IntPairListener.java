/*
 * Listener that receives a pair of int values in one callback.
 */
package unnamed;

public interface IntPairListener {
	void onPair(int left, int right);
}
