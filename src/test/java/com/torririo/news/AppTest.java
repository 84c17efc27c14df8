package com.torririo.news;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torririo.news.stub.ReplacementServers;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;

/**
 * Shared by the tests: starts the replacement servers once and waits for the app's background work.
 */
public abstract class AppTest {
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
