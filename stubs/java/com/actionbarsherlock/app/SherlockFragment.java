// Stand-in for ActionBarSherlock (SherlockFragment), written for this project's calls; not the library's code.
package com.actionbarsherlock.app;

import android.support.v4.app.Fragment;

/**
 * The support fragment, as the app's fragments extend it.
 */
public class SherlockFragment extends Fragment {
}
