package com.ixronix.NumberLock;

/** The number lock asking for the number: NumberEditlockActivity started with "type" 1. */
public class NumberLoginlockActivity extends NumberEditlockActivity {
}
