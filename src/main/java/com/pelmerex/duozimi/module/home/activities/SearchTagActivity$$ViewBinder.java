/*
 * Connects a SearchTagActivity instance to the views of its inflated layout. bind looks up fifteen
 * views by resource id, casts each to the type of the matching field on the target and stores it
 * there. Eight of those views also get a click listener that hands the clicked view to
 * target.onViewClicked, which tells them apart by id. unbind sets the same fifteen fields back to
 * null, so the fields are only usable between a bind and the next unbind.
 */
package com.pelmerex.duozimi.module.home.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

/**
 * The bound T lets this binder serve SearchTagActivity or any subclass, since it only touches
 * fields and the click method declared on SearchTagActivity.
 */
public class SearchTagActivity$$ViewBinder<T extends SearchTagActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views; when an activity binds itself it is the
   * activity. findRequiredView throws with the given description when an id is missing, so the
   * layout must contain all fifteen ids.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused: each lookup overwrites it before the cast and the optional
    // listener for that view.
    View view;
    view = finder.findRequiredView(source, R.id.rel_back, "field 'relBack' and method 'onViewClicked'");
    target.relBack = finder.castView(view, R.id.rel_back, "field 'relBack'");
    // After one click, DebouncingOnClickListener ignores further clicks on this or any other
    // debouncing listener until a re-enable step posted to the view's queue has run, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.input_phone_hint_rl, "field 'inputPhoneHintRl' and method 'onViewClicked'");
    target.inputPhoneHintRl = finder.castView(view, R.id.input_phone_hint_rl, "field 'inputPhoneHintRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler, such as this one, are only cast and stored.
    view = finder.findRequiredView(source, R.id.input_phone_rl, "field 'inputPhoneRl'");
    target.inputPhoneRl = finder.castView(view, R.id.input_phone_rl, "field 'inputPhoneRl'");
    view = finder.findRequiredView(source, R.id.to_search_tv, "field 'toSearchTv' and method 'onViewClicked'");
    target.toSearchTv = finder.castView(view, R.id.to_search_tv, "field 'toSearchTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_number_clear, "field 'phoneNumberClear' and method 'onViewClicked'");
    target.phoneNumberClear = finder.castView(view, R.id.phone_number_clear, "field 'phoneNumberClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber' and method 'onViewClicked'");
    target.phoneNumber = finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_classify_rel, "field 'titleClassifyRel'");
    target.titleClassifyRel = finder.castView(view, R.id.title_classify_rel, "field 'titleClassifyRel'");
    view = finder.findRequiredView(source, R.id.tab_list_recy, "field 'tabListRecy'");
    target.tabListRecy = finder.castView(view, R.id.tab_list_recy, "field 'tabListRecy'");
    view = finder.findRequiredView(source, R.id.clear_tag, "field 'clearTag' and method 'onViewClicked'");
    target.clearTag = finder.castView(view, R.id.clear_tag, "field 'clearTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remember_list_recy, "field 'rememberListRecy'");
    target.rememberListRecy = finder.castView(view, R.id.remember_list_recy, "field 'rememberListRecy'");
    view = finder.findRequiredView(source, R.id.search_content_list_recy, "field 'searchContentListRecy'");
    target.searchContentListRecy = finder.castView(view, R.id.search_content_list_recy, "field 'searchContentListRecy'");
    view = finder.findRequiredView(source, R.id.search_image_hint_iv, "field 'searchImageHintIv' and method 'onViewClicked'");
    target.searchImageHintIv = finder.castView(view, R.id.search_image_hint_iv, "field 'searchImageHintIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hot_tag, "field 'hotTag'");
    target.hotTag = finder.castView(view, R.id.hot_tag, "field 'hotTag'");
    view = finder.findRequiredView(source, R.id.tag_rel, "field 'tagRel'");
    target.tagRel = finder.castView(view, R.id.tag_rel, "field 'tagRel'");
    view = finder.findRequiredView(source, R.id.hint_text, "field 'hintText' and method 'onViewClicked'");
    target.hintText = finder.castView(view, R.id.hint_text, "field 'hintText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set so the activity no longer references the views; the listeners
   * attached in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.relBack = null;
    target.inputPhoneHintRl = null;
    target.inputPhoneRl = null;
    target.toSearchTv = null;
    target.phoneNumberClear = null;
    target.phoneNumber = null;
    target.titleClassifyRel = null;
    target.tabListRecy = null;
    target.clearTag = null;
    target.rememberListRecy = null;
    target.searchContentListRecy = null;
    target.searchImageHintIv = null;
    target.hotTag = null;
    target.tagRel = null;
    target.hintText = null;
  }
}
