// Stand-in for the Helpshift debug activity.
package com.helpshift.activities;

import android.app.Activity;

public class HSDebugActivity extends Activity {
}
