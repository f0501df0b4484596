/*
 * A single-method callback invoked with a ResultTask result.
 */
package unnamed;

public interface ResultCallback<ResultT> {
    void onResult(ResultTask result);
}
