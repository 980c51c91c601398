/*
 * Keeps the window's system bars hidden: whenever insets reach the view while the system bars are
 * visible, it asks the activity class to hide them again and passes the insets on unchanged.
 */
package app.leaderboard;

import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import com.renririo.freecell.solitaire.GS60_Android_Main;

public final class InsetsListener implements View.OnApplyWindowInsetsListener
{
	public final Window window;
	public final GS60_Android_Main activity;

	public InsetsListener(final GS60_Android_Main activity, final Window window)
	{
		this.activity = activity;
		this.window = window;
	}

	@Override
	public final WindowInsets onApplyWindowInsets(final View view, final WindowInsets insets)
	{
		final SharedPreferences preferences = GS60_Android_Main.sPrefs;

		// hide the system bars again whenever they become visible
		if (insets.isVisible(WindowInsets.Type.systemBars()))
			GS60_Android_Main.hideSystemBars(window);

		// The insets are returned as received, so the view still gets them whether or not the bars
		// were hidden.
		return insets;
	}
}
