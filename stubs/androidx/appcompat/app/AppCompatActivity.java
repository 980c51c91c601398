// Stand-in for AndroidX AppCompat: the compat activity base, here the plain framework Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
