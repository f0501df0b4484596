/*
 * Consumer whose behaviour is picked by kind: kind 0 hands each value to a failable consumer, and
 * any other kind adds each value, as a Method, to a list.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

import org.apache.commons.lang3.Functions;

public final class ConsumerAdapter implements Consumer {
	public final int kind;
	public final Object target;
	public ConsumerAdapter(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void accept(Object object) {
		switch(kind){
			case 0: {
				// With kind 0, target must be a FailableConsumer; with any other kind it must be a
				// List, or the cast throws ClassCastException.
				Functions.accept((Functions.FailableConsumer)target, object);
				return;
			}
			default: {
				((List) target).add((Method) object);
				return;
			}
		}
	}
}
