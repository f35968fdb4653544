/*
 * Finds each tab view by id in the given source and assigns it to the matching MainActivity field.
 * unbind nulls those same fields, so the activity holds no references to its views afterwards.
 */
package com.talvevik.damingbai.ui;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.ui.view.TabView;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name goes into that error
    // message.
    view = finder.findRequiredView(source, R.id.tab_group, "field 'mTabGroup'");
    target.mTabGroup = finder.castView(view, R.id.tab_group, "field 'mTabGroup'");
    view = finder.findRequiredView(source, R.id.tab_boss_assistant, "field 'mTabBossAssistant'");
    target.mTabBossAssistant = finder.castView(view, R.id.tab_boss_assistant, "field 'mTabBossAssistant'");
    view = finder.findRequiredView(source, R.id.tab_work, "field 'mTabWork'");
    target.mTabWork = finder.castView(view, R.id.tab_work, "field 'mTabWork'");
    view = finder.findRequiredView(source, R.id.tab_scm, "field 'mTabScm'");
    target.mTabScm = finder.castView(view, R.id.tab_scm, "field 'mTabScm'");
    view = finder.findRequiredView(source, R.id.tab_me, "field 'mTabMe'");
    target.mTabMe = finder.castView(view, R.id.tab_me, "field 'mTabMe'");
  }

  /**
   * Clears every field that bind assigned, releasing the view references.
   */
  @Override public void unbind(T target) {
    target.mTabGroup = null;
    target.mTabBossAssistant = null;
    target.mTabWork = null;
    target.mTabScm = null;
    target.mTabMe = null;
  }
}
