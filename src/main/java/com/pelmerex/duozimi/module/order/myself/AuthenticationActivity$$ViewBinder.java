/*
 * Binds the views of AuthenticationActivity's layout to its @Bind fields and clears them again.
 * bind looks up each of the seventeen ids in source and stores the view, cast to the field's
 * widget type, on target. unbind sets the same fields to null. No click listeners are attached
 * here; AuthenticationActivity sets its own listeners in initViews5.
 */
package com.pelmerex.duozimi.module.order.myself;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelmerex.duozimi.R;

/**
 * T may be AuthenticationActivity or any subclass, so the same binder serves subclasses whose
 * fields come from the parent.
 */
public class AuthenticationActivity$$ViewBinder<T extends AuthenticationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each line follows the same pattern. findRequiredView fails with an error that quotes the
        // description string if the id is missing from source. castView fails the same way if the
        // view is not the declared widget type. A layout change that drops or retypes one of these
        // ids therefore breaks binding at startup, not at first use.
        target.rlBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'"), R.id.rl_back, "field 'rlBack'");
        target.image = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
        target.tvRealName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_real_name, "field 'tvRealName'"), R.id.tv_real_name, "field 'tvRealName'");
        target.realName = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.real_name, "field 'realName'"), R.id.real_name, "field 'realName'");
        target.image2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image2, "field 'image2'"), R.id.image2, "field 'image2'");
        target.tvIdnumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_idnumber, "field 'tvIdnumber'"), R.id.tv_idnumber, "field 'tvIdnumber'");
        target.idNumber = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_number, "field 'idNumber'"), R.id.id_number, "field 'idNumber'");
        target.image3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image3, "field 'image3'"), R.id.image3, "field 'image3'");
        target.frontStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.front_status, "field 'frontStatus'"), R.id.front_status, "field 'frontStatus'");
        target.frontFace = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.front_face, "field 'frontFace'"), R.id.front_face, "field 'frontFace'");
        target.image4 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image4, "field 'image4'"), R.id.image4, "field 'image4'");
        target.reverseStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.reverse_status, "field 'reverseStatus'"), R.id.reverse_status, "field 'reverseStatus'");
        target.reverseSide = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.reverse_side, "field 'reverseSide'"), R.id.reverse_side, "field 'reverseSide'");
        target.image5 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image5, "field 'image5'"), R.id.image5, "field 'image5'");
        target.handStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hand_status, "field 'handStatus'"), R.id.hand_status, "field 'handStatus'");
        target.handHeld = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.hand_held, "field 'handHeld'"), R.id.hand_held, "field 'handHeld'");
        // tvCommit is bound last. Its click handling comes from the activity's own commitText
        // lookup, not from this binder.
        target.tvCommit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'"), R.id.tv_commit, "field 'tvCommit'");
    }

    /**
     * unbind is reached through ButterKnife.unbind in the activity's onDestroy.
     */
    @Override
    public void unbind(T target) {
        // Setting every field to null keeps the activity from holding the destroyed view tree. Any
        // code that reads an @Bind field after unbind gets null.
        target.rlBack = null;
        target.image = null;
        target.tvRealName = null;
        target.realName = null;
        target.image2 = null;
        target.tvIdnumber = null;
        target.idNumber = null;
        target.image3 = null;
        target.frontStatus = null;
        target.frontFace = null;
        target.image4 = null;
        target.reverseStatus = null;
        target.reverseSide = null;
        target.image5 = null;
        target.handStatus = null;
        target.handHeld = null;
        target.tvCommit = null;
    }
}
