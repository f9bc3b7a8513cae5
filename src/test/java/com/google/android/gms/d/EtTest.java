/*
 * Checks by object identity, under Robolectric, what et built from a wrapped application context
 * keeps, which of its calls return a new object on each call, which return DefaultClock's shared
 * instance, and that a null context throws NullPointerException.
 */
package com.google.android.gms.d;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.ContextWrapper;

import com.google.android.gms.common.util.DefaultClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EtTest {
    @Test
    public void theFactoryKeepsTheApplicationContextAndBuildsNewParts() {
        Context application = RuntimeEnvironment.getApplication();
        et factory = new et(new ContextWrapper(application));
        // assertSame demands the unwrapped application here, not the ContextWrapper that was
        // passed in.
        assertSame(application, factory.a);

        ep service = factory.a();
        assertNotSame(service, factory.a());
        assertSame(factory, service.factory);
        assertSame(service, service.t.a);
        assertNotSame(factory.b(service), factory.b(service));
        assertNotSame(factory.g(service), factory.g(service));
        // Both the call and the field must yield DefaultClock's single shared instance.
        assertSame(DefaultClock.getInstance(), factory.n(service));
        assertSame(DefaultClock.getInstance(), service.n);

        assertThrows(NullPointerException.class, () -> new et(null));
    }
}
