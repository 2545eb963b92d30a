/*
 * Connects the views of the personal information fragment's layout to the fragment's fields and
 * click handler. bind looks up each view in source by id and casts it into the matching field of
 * target. For seven of those views it also installs a click listener that forwards to
 * target.onViewClicked, which then branches on the view id. unbind later clears all sixteen
 * fields, so the two calls must come in that order.
 */
package com.pelmerex.duozimi.module.personal.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class PersonalInformationFragment$$ViewBinder<T extends com.pelmerex.duozimi.module.personal.fragment.PersonalInformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error that findRequiredView raises when the id is
    // absent from source, so a missing view stops binding at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar' and method 'onViewClicked'");
    target.userAvatar = finder.castView(view, R.id.user_avatar, "field 'userAvatar'");
    // DebouncingOnClickListener drops further clicks until its reset runs, so a quick double tap
    // on the avatar reaches onViewClicked once rather than opening two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself, and onViewClicked tells the cases apart
        // with view.getId().
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field reference are found and cast in one expression, with no
    // listener attached.
    target.userAvatarAdd = finder.castView(finder.findRequiredView(source, R.id.user_avatar_add, "field 'userAvatarAdd'"), R.id.user_avatar_add, "field 'userAvatarAdd'");
    view = finder.findRequiredView(source, R.id.phone_number_clear, "field 'phoneNumberClear' and method 'onViewClicked'");
    target.phoneNumberClear = finder.castView(view, R.id.phone_number_clear, "field 'phoneNumberClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPhoneNumField = finder.castView(finder.findRequiredView(source, R.id.phone_number, "field 'mPhoneNumField'"), R.id.phone_number, "field 'mPhoneNumField'");
    target.inputPhoneRl = finder.castView(finder.findRequiredView(source, R.id.input_phone_rl, "field 'inputPhoneRl'"), R.id.input_phone_rl, "field 'inputPhoneRl'");
    // The get-code button is bound as a TextView; the fragment turns it into a countdown label by
    // calling setText and setEnabled on it.
    view = finder.findRequiredView(source, R.id.get_code_btn, "field 'mGetCodeButton' and method 'onViewClicked'");
    target.mGetCodeButton = finder.castView(view, R.id.get_code_btn, "field 'mGetCodeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneCode = finder.castView(finder.findRequiredView(source, R.id.phone_code, "field 'phoneCode'"), R.id.phone_code, "field 'phoneCode'");
    target.inputCodeRl = finder.castView(finder.findRequiredView(source, R.id.input_code_rl, "field 'inputCodeRl'"), R.id.input_code_rl, "field 'inputCodeRl'");
    target.edNickname = finder.castView(finder.findRequiredView(source, R.id.ed_nickname, "field 'edNickname'"), R.id.ed_nickname, "field 'edNickname'");
    target.inputNickname = finder.castView(finder.findRequiredView(source, R.id.input_nickname, "field 'inputNickname'"), R.id.input_nickname, "field 'inputNickname'");
    target.tvPersonalBirthday = finder.castView(finder.findRequiredView(source, R.id.tv_personal_birthday, "field 'tvPersonalBirthday'"), R.id.tv_personal_birthday, "field 'tvPersonalBirthday'");
    // The birthday row, not tvPersonalBirthday, takes the click, so a tap anywhere in the row
    // opens the date picker.
    view = finder.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onViewClicked'");
    target.rlBirthday = finder.castView(view, R.id.rl_birthday, "field 'rlBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSex = finder.castView(finder.findRequiredView(source, R.id.tv_sex, ""), R.id.tv_sex, "");
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
    target.rlSex = finder.castView(view, R.id.rl_sex, "");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvPersonalSkin is wired to onViewClicked like the others; the fragment answers this id by
    // opening the invite code page.
    view = finder.findRequiredView(source, R.id.tv_personal_skin, "field 'tvPersonalSkin' and method 'onViewClicked'");
    target.tvPersonalSkin = finder.castView(view, R.id.tv_personal_skin, "field 'tvPersonalSkin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_personal_next, "field 'tvPersonalNext' and method 'onViewClicked'");
    target.tvPersonalNext = finder.castView(view, R.id.tv_personal_next, "field 'tvPersonalNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // ButterKnife.unbind in the fragment's onDestroyView runs this, so the fragment stops holding
    // views from a destroyed layout. After that the fields are null until bind runs again.
    target.userAvatar = null;
    target.userAvatarAdd = null;
    target.phoneNumberClear = null;
    target.mPhoneNumField = null;
    target.inputPhoneRl = null;
    target.mGetCodeButton = null;
    target.phoneCode = null;
    target.inputCodeRl = null;
    target.edNickname = null;
    target.inputNickname = null;
    target.tvPersonalBirthday = null;
    target.rlBirthday = null;
    target.tvSex = null;
    target.rlSex = null;
    target.tvPersonalSkin = null;
    target.tvPersonalNext = null;
  }
}
