// Stand-in for a Google measurement internal (not served here in these names): the measurement service, whose every component is built once through the factory et.
package com.google.android.gms.d;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.firebase.analytics.FirebaseAnalytics;

public class ep {
    final et factory;
    final ds a;
    final el b;
    final eh c;
    final eo d;
    final ey e;
    final en f;
    final FirebaseAnalytics g;
    final AppMeasurement h;
    final eu i;
    final fe j;
    final dt k;
    final ef l;
    final ei m;
    final Clock n;
    final ev o;
    final ew p;
    final dv q;
    final ee r;
    final ej s;
    final fa t;
    final dp u;
    final dl v;

    ep(et factory) {
        this.factory = factory;
        a = factory.a(this);
        b = factory.b(this);
        c = factory.c(this);
        d = factory.d(this);
        e = factory.e(this);
        f = factory.f(this);
        g = factory.g(this);
        h = factory.h(this);
        i = factory.i(this);
        j = factory.j(this);
        k = factory.k(this);
        l = factory.l(this);
        m = factory.m(this);
        n = factory.n(this);
        o = factory.o(this);
        p = factory.p(this);
        q = factory.q(this);
        r = factory.r(this);
        s = factory.s(this);
        t = factory.t(this);
        u = factory.u(this);
        v = factory.v(this);
    }
}
