package com.torririo.news;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torririo.news.stub.ReplacementServers;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Shared by the tests: starts the replacement servers once and waits for the app's background work.
 */
public abstract class AppTest {
	/**
	 * Robolectric, taking org.apache.http whole from the app's httpclient: android-all holds a few
	 * older classes of it (SSLSocketFactory among them) that the blog service's HTTPS can't use.
	 */
	public static class Runner extends RobolectricTestRunner {
		public Runner(Class<?> test) throws InitializationError {
			super(test);
		}

		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
			return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
					.doNotAcquirePackage("org.apache.http.").build();
		}
	}

	@BeforeClass
	public static void startServers() {
		ReplacementServers.start();
	}

	/** Runs the main looper until done holds (the app loads on background threads). */
	static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
