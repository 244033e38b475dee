package com.torvolio.gqt.activity.base;

/**
 * Base of the screens that host fragments. Every screen is a support FragmentActivity already, so
 * this is the same base under the name those screens use.
 */
public class BaseFragmentActivity extends BaseActivity {
}
