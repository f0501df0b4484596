/*
 * Maps a Class to its declared methods via reflection; an argument that is not a Class fails the
 * cast.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.function.Function;

public final class DeclaredMethodsFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        Method[] declaredMethods;
        declaredMethods = ((Class) obj).getDeclaredMethods();
        return declaredMethods;
    }
}
