/*
 * Works as a factory built around an application context: a() hands this factory to a new ep, and
 * each method from a(ep) to v(ep) builds one component for the ep it is given. Only the clock
 * method returns a shared instance instead of constructing one.
 */
package com.google.android.gms.d;

import android.content.Context;

import com.google.android.gms.measurement.AppMeasurement;
import com.google.firebase.analytics.FirebaseAnalytics;

// Creates the components that belong to an ep instance.
public class et {
	/**
	 * Holds the application context rather than the caller's context, so it lives as long as the
	 * app process.
	 */
	final Context a;

	public et(Context context) {
		// Both checks throw NullPointerException, so a null context, or one with no application
		// context, fails here rather than later.
		com.google.android.gms.common.internal.Preconditions.checkNotNull(context);
		Context applicationContext = context.getApplicationContext();
		com.google.android.gms.common.internal.Preconditions.checkNotNull(applicationContext);
		this.a = applicationContext;
	}

	ds a(ep component) {
		return new ds(component);
	}

	/**
	 * Builds a new ep on every call without caching, so callers must keep the result to share one
	 * ep.
	 */
	public ep a() {
		return new ep(this);
	}

	el b(ep component) {
		return new el(component);
	}

	eh c(ep component) {
		return new eh(component);
	}

	eo d(ep component) {
		return new eo(component);
	}

	ey e(ep component) {
		return new ey(component);
	}

	en f(ep component) {
		return new en(component);
	}

	FirebaseAnalytics g(ep component) {
		return new FirebaseAnalytics(component);
	}

	AppMeasurement h(ep component) {
		return new AppMeasurement(component);
	}

	eu i(ep component) {
		return new eu(component);
	}

	fe j(ep component) {
		return new fe(component);
	}

	dt k(ep component) {
		return new dt(component);
	}

	ef l(ep component) {
		return new ef(component);
	}

	ei m(ep component) {
		return new ei(component);
	}

	com.google.android.gms.common.util.Clock n(ep component) {
		// Unlike the other methods, this one ignores its argument and returns the result of
		// DefaultClock.getInstance().
		return com.google.android.gms.common.util.DefaultClock.getInstance();
	}

	ev o(ep component) {
		return new ev(component);
	}

	ew p(ep component) {
		return new ew(component);
	}

	dv q(ep component) {
		return new dv(component);
	}

	ee r(ep component) {
		return new ee(component);
	}

	ej s(ep component) {
		return new ej(component);
	}

	fa t(ep component) {
		return new fa(component);
	}

	dp u(ep component) {
		return new dp(component);
	}

	/**
	 * Like the other constructing methods, repeated calls give distinct objects even for the same
	 * ep.
	 */
	dl v(ep component) {
		return new dl(component);
	}
}
