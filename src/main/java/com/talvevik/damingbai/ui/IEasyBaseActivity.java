package com.talvevik.damingbai.ui;

/**
 * Base of the chat screens; the BaseActivity lifecycle as it is.
 */
public abstract class IEasyBaseActivity extends BaseActivity {
}
