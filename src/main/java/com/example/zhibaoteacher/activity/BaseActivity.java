/*
 * Shared parent class of the shown activities; it adds nothing beyond the platform Activity.
 */
package com.example.zhibaoteacher.activity;

import android.app.Activity;

public class BaseActivity extends Activity {
}
