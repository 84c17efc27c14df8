/*
 * Shadows that take the place of Robolectric's own shadows for the tab host, tab spec, activity
 * group and tab activity. Leaving them empty lets the framework's own code run, so tabs really
 * start their activities.
 */
package com.torririo.news;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Pass-through shadows so that the tab host really starts each tab's activity, as the device does.
 */
public class HostShadows {
	@Implements(TabHost.class)
	public static class TabHostShadow extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class TabSpecShadow {
	}

	@Implements(ActivityGroup.class)
	public static class ActivityGroupShadow extends ActivityShadow {
	}

	@Implements(TabActivity.class)
	public static class TabActivityShadow extends ActivityShadow {
	}

	@Implements(Activity.class)
	public static class ActivityShadow extends ShadowActivity {
		@RealObject
		Activity real;

		@Implementation
		protected Activity getParent() {
			// Returns the activity's own mParent field, so an activity inside a tab sees its
			// hosting activity.
			return ReflectionHelpers.getField(real, "mParent");
		}
	}

	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class SandboxAuthorityShadow {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Answers false for every intent, so no started intent is treated as a sandbox
			// activity.
			return false;
		}
	}
}
