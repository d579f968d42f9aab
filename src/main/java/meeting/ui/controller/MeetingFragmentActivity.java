/*
 * Empty FragmentActivity subclass that adds no behaviour of its own.
 */
package meeting.ui.controller;

import androidx.fragment.app.FragmentActivity;

public class MeetingFragmentActivity extends FragmentActivity {
}
