/*
 * Plain View adding nothing; its only constructor serves inflation from layout XML.
 */
package com.talvevik.damingbai.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RedDotView extends View {
    public RedDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
