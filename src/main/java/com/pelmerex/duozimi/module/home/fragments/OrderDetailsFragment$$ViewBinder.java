/*
 * Binds the thirteen view fields of an OrderDetailsFragment (or a subclass) to views found by id
 * under a source object, and clears them again. bind looks up each id as a required view and casts
 * it to the field's type before assigning it. unbind sets the same thirteen fields back to null.
 * The two methods must stay in step: any field bound in one has to be cleared in the other.
 */
package com.pelmerex.duozimi.module.home.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelmerex.duozimi.R;

/**
 * T is bounded by OrderDetailsFragment so that subclasses get the same fields assigned without a
 * separate binder.
 */
public class OrderDetailsFragment$$ViewBinder<T extends OrderDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is assigned to its field right after
    // the cast.
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // inflated layout, so a layout change surfaces here rather than as a later null field.
    view = finder.findRequiredView(source, R.id.order_cover_pic, "field 'orderCoverPic'");
    // castView converts to the declared type of the field, here ImageView; a view of another type
    // in the layout is reported with the same description.
    target.orderCoverPic = finder.castView(view, R.id.order_cover_pic, "field 'orderCoverPic'");
    view = finder.findRequiredView(source, R.id.order_name, "field 'orderName'");
    target.orderName = finder.castView(view, R.id.order_name, "field 'orderName'");
    view = finder.findRequiredView(source, R.id.describe_tv, "field 'describeTv'");
    target.describeTv = finder.castView(view, R.id.describe_tv, "field 'describeTv'");
    view = finder.findRequiredView(source, R.id.service_tv, "field 'serviceTv'");
    target.serviceTv = finder.castView(view, R.id.service_tv, "field 'serviceTv'");
    view = finder.findRequiredView(source, R.id.success_order_tv, "field 'successOrderTv'");
    target.successOrderTv = finder.castView(view, R.id.success_order_tv, "field 'successOrderTv'");
    view = finder.findRequiredView(source, R.id.price_number_tv, "field 'priceNumberTv'");
    target.priceNumberTv = finder.castView(view, R.id.price_number_tv, "field 'priceNumberTv'");
    view = finder.findRequiredView(source, R.id.comment_tv, "field 'commentTv'");
    target.commentTv = finder.castView(view, R.id.comment_tv, "field 'commentTv'");
    // This is the only field cast to RecyclerView; the fragment attaches its adapter and layout
    // manager to it.
    view = finder.findRequiredView(source, R.id.comment_list_recy, "field 'commentListRecy'");
    target.commentListRecy = finder.castView(view, R.id.comment_list_recy, "field 'commentListRecy'");
    view = finder.findRequiredView(source, R.id.good_number_tv, "field 'goodNumberTv'");
    target.goodNumberTv = finder.castView(view, R.id.good_number_tv, "field 'goodNumberTv'");
    view = finder.findRequiredView(source, R.id.meddle_number_tv, "field 'meddleNumberTv'");
    target.meddleNumberTv = finder.castView(view, R.id.meddle_number_tv, "field 'meddleNumberTv'");
    view = finder.findRequiredView(source, R.id.bad_number_tv, "field 'badNumberTv'");
    target.badNumberTv = finder.castView(view, R.id.bad_number_tv, "field 'badNumberTv'");
    view = finder.findRequiredView(source, R.id.back_number_tv, "field 'backNumberTv'");
    target.backNumberTv = finder.castView(view, R.id.back_number_tv, "field 'backNumberTv'");
    view = finder.findRequiredView(source, R.id.hour_begin_tv, "field 'hourBeginTv'");
    target.hourBeginTv = finder.castView(view, R.id.hour_begin_tv, "field 'hourBeginTv'");
  }

  @Override
  public void unbind(T target) {
    // Runs in the same order as bind, so that after the fragment's view is torn down the target no
    // longer references its views.
    target.orderCoverPic = null;
    target.orderName = null;
    target.describeTv = null;
    target.serviceTv = null;
    target.successOrderTv = null;
    target.priceNumberTv = null;
    target.commentTv = null;
    target.commentListRecy = null;
    target.goodNumberTv = null;
    target.meddleNumberTv = null;
    target.badNumberTv = null;
    target.backNumberTv = null;
    target.hourBeginTv = null;
  }
}
