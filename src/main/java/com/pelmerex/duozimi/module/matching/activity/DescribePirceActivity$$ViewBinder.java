/*
 * Binds the price-selection screen's views to the activity's fields by their layout ids, and sends
 * clicks on the back icon and on the confirm view to the activity's onViewClicked. bind must run
 * before the activity touches any of these fields. findRequiredView throws if an id is absent from
 * the layout, so a missing view fails at bind time rather than later as a null field. unbind
 * clears the stored view fields.
 */
package com.pelmerex.duozimi.module.matching.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

import tech.linjiang.suitlines.SuitLines;

public class DescribePirceActivity$$ViewBinder<T extends DescribePirceActivity> implements ButterKnife.ViewBinder<T>{

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onViewClicked'");
    target.titleBackIv = finder.castView(view, R.id.title_back_iv, "field 'titleBackIv'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap triggers one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // Each field binding finds the view and then casts it to the field's type; the quoted
    // description is used only in the error message when the lookup or cast fails.
    target.suitlinesLine = finder.castView(finder.findRequiredView(source, R.id.suitlines_line, "field 'suitlinesLine'"), R.id.suitlines_line, "field 'suitlinesLine'");

    target.seekbarSb = finder.castView(finder.findRequiredView(source, R.id.seekbar_sb, "field 'seekbarSb'"), R.id.seekbar_sb, "field 'seekbarSb'");

    target.priceTv = finder.castView(finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'"), R.id.price_tv, "field 'priceTv'");

    target.maxPriceTv = finder.castView(finder.findRequiredView(source, R.id.max_price_tv, "field 'maxPriceTv'"), R.id.max_price_tv, "field 'maxPriceTv'");

    target.minPriceTv = finder.castView(finder.findRequiredView(source, R.id.min_price_tv, "field 'minPriceTv'"), R.id.min_price_tv, "field 'minPriceTv'");

    target.chooseTimeHintTv = finder.castView(finder.findRequiredView(source, R.id.choose_time_hint_tv, "field 'chooseTimeHintTv'"), R.id.choose_time_hint_tv, "field 'chooseTimeHintTv'");

    target.allPriceTv = finder.castView(finder.findRequiredView(source, R.id.all_price_tv, "field 'allPriceTv'"), R.id.all_price_tv, "field 'allPriceTv'");

    ((View) finder.findRequiredView(source, R.id.comfilm_tv, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
      // The confirm view is never stored in a field; only its listener is attached, so unbind has
      // nothing of it to clear.
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are nulled here; the click listeners stay attached to the views.
    target.titleBackIv = null;

    target.suitlinesLine = null;

    target.seekbarSb = null;

    target.priceTv = null;

    target.maxPriceTv = null;

    target.minPriceTv = null;

    target.chooseTimeHintTv = null;

    target.allPriceTv = null;

  }
}
