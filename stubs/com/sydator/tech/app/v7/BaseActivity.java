// Stands in for the host's base screen.
package com.sydator.tech.app.v7;

import android.app.Activity;

public class BaseActivity extends Activity {
}
