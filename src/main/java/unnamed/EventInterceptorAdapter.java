/*
 * Adapter that serves two roles through the same two untyped fields. As an event interceptor, it
 * forwards each event to the delegate and logs a RemoteException through the measurement service.
 * As a string lookup, it reads a nested map keyed first by the delegate string and then by the
 * requested value. Each method casts the fields to different types, so a given instance works for
 * only one of the two roles.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.internal.measurement.zzo;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzfu;
import com.google.android.gms.measurement.internal.zzgd;
import com.google.android.gms.measurement.internal.zzhf;

import java.util.Map;

public final class EventInterceptorAdapter implements zzo, zzhf {
	public final Object appMeasurementService;
	public final Object delegate;

	public EventInterceptorAdapter(Object appMeasurementService, Object delegate) {
		this.appMeasurementService = appMeasurementService;
		this.delegate = delegate;
	}

	@Override
	public final void interceptEvent(String origin, String name, Bundle bundle, long timestamp) {
		try {
			((zzci) this.delegate).zze(origin, name, bundle, timestamp);
		} catch (RemoteException ex) {
			// A RemoteException is not rethrown; the event is dropped, and it is logged only when
			// the service's measurement instance is non-null.
			AppMeasurementDynamiteService service = (AppMeasurementDynamiteService) this.appMeasurementService;
			zzgd measurement = service.a;
			if (measurement != null) {
				measurement.zzaA().zzk().zzb("Event interceptor threw exception", ex);
            }
		}
	}

	@Override
	public final String zza(String value) {
		zzfu configStore = (zzfu) this.appMeasurementService;
		// Returns null both when the delegate key has no inner map and when the inner map lacks
		// the value. A key that is present but mapped to null also gives null.
		Map m = (Map) configStore.a.getOrDefault((String) this.delegate, null);
		return m != null && m.containsKey(value) ? (String) m.get(value) : null;
	}
}
