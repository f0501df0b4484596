/*
 * Contract for registering a result contract with a callback; the returned launcher takes the
 * contract's input type, and the callback receives its output type.
 */
package unnamed;

public interface ActivityResultCaller {
	<I, O> ResultLauncher<I> registerForActivityResult(ResultContract<I, O> resultContract, ResultCallback<O> callback);
}
