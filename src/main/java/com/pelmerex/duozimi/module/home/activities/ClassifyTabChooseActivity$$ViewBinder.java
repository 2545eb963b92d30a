/*
 * Binds eight views of ClassifyTabChooseActivity to its fields by resource id and wires four of
 * them (back, edit text, guide next button and guide overlay) to the activity's single
 * onViewClicked handler. bind looks up each view in source, casts it to the field's type and
 * stores it on target. unbind nulls the same eight fields. bind must run before the activity
 * touches any of these fields, and the fields must not be used after unbind.
 */
package com.pelmerex.duozimi.module.home.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.widgets.springview.SpringView;

public class ClassifyTabChooseActivity$$ViewBinder<T extends ClassifyTabChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source; the quoted description names the
    // field and method for that error message.
    view = finder.findRequiredView(source, R.id.rel_back, "field 'relBack' and method 'onViewClicked'");
    target.relBack = finder.castView(view, R.id.rel_back, "field 'relBack'");
    // DebouncingOnClickListener drops a click that comes too soon after another, so a fast double
    // tap calls onViewClicked once; the handler tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // castView throws if the view it finds does not have the field's type, here a RecyclerView.
    target.classifyTabList = finder.castView((View) finder.findRequiredView(source, R.id.classify_tab_list, "field 'classifyTabList'"), R.id.classify_tab_list, "field 'classifyTabList'");
    target.fatherSpringviewClassify = finder.castView((View) finder.findRequiredView(source, R.id.father_springview_classify, "field 'fatherSpringviewClassify'"), R.id.father_springview_classify, "field 'fatherSpringviewClassify'");
    view = finder.findRequiredView(source, R.id.edit_tag_tv, "field 'editTagTv' and method 'onViewClicked'");
    target.editTagTv = finder.castView(view, R.id.edit_tag_tv, "field 'editTagTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.classifyTabEditIv = finder.castView((View) finder.findRequiredView(source, R.id.classify_tab_edit_iv, "field 'classifyTabEditIv'"), R.id.classify_tab_edit_iv, "field 'classifyTabEditIv'");
    target.classifyTabUpDownIv = finder.castView((View) finder.findRequiredView(source, R.id.classify_tab_up_down_iv, "field 'classifyTabUpDownIv'"), R.id.classify_tab_up_down_iv, "field 'classifyTabUpDownIv'");
    view = finder.findRequiredView(source, R.id.supernatant_next_classify, "field 'supernatantNextClassify' and method 'onViewClicked'");
    target.supernatantNextClassify = finder.castView(view, R.id.supernatant_next_classify, "field 'supernatantNextClassify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.classify_tab_rel, "field 'classifyTabRel' and method 'onViewClicked'");
    target.classifyTabRel = finder.castView(view, R.id.classify_tab_rel, "field 'classifyTabRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every field that bind set, so the activity holds no view references afterwards.
   */
  @Override public void unbind(T target) {
    target.relBack = null;
    target.classifyTabList = null;
    target.fatherSpringviewClassify = null;
    target.editTagTv = null;
    target.classifyTabEditIv = null;
    target.classifyTabUpDownIv = null;
    target.supernatantNextClassify = null;
    target.classifyTabRel = null;
  }
}
