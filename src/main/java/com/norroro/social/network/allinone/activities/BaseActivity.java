/*
 * An AppCompatActivity subclass that adds no behaviour of its own.
 */
package com.norroro.social.network.allinone.activities;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
