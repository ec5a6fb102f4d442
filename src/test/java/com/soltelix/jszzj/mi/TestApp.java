package com.soltelix.jszzj.mi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android does and reads what it logged. */
public final class TestApp {
	private TestApp() {
	}

	/** MiApplication is already made from the manifest; this starts its launcher activity. */
	public static ZCActivity start() {
		Context app = RuntimeEnvironment.getApplication();
		// A manifest with no launcher gives a null intent here, and the next line then throws
		// NullPointerException.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		try {
			Class<? extends Activity> launcher =
					Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
			// setup() runs create, start and resume. The cast throws ClassCastException if the
			// launcher is not ZCActivity.
			return (ZCActivity) Robolectric.buildActivity(launcher, launch).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The messages logged under a tag; "game" is the native stand-in's. */
	public static List<String> log(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/** The last message logged under a tag. */
	public static String lastLine(String tag) {
		List<String> lines = log(tag);
		// This throws IndexOutOfBoundsException if nothing was logged under the tag.
		return lines.get(lines.size() - 1);
	}
}
