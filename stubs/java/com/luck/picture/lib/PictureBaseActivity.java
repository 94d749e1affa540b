// Stand-in for PictureSelector 2.x's PictureBaseActivity (not served here): the picker screens'
// base activity; this stand-in has no picker screens, so it adds nothing.
package com.luck.picture.lib;

import androidx.fragment.app.FragmentActivity;

public class PictureBaseActivity extends FragmentActivity {
}
