/*
 * Gson object constructor returning a new, empty ArrayDeque on each call, so built instances never
 * share storage.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;
import java.util.ArrayDeque;

public final class ArrayDequeFactory implements ObjectConstructor<Object> {
    @Override
    public final Object construct() {
        return new ArrayDeque();
    }
}
