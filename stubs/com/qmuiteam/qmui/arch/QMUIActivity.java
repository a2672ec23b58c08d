// Stand-in for QMUI's arch module (not served): the activity base class, here a plain AppCompatActivity.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * No QMUI behaviour here; the library's activity adds swipe-back.
 */
public class QMUIActivity extends AppCompatActivity {
}
