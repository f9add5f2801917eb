/*
 * Copies the views of the profile screen into the activity's fields and attaches click handlers,
 * all by resource ID. bind looks up each required view, casts it into the matching
 * MyDetailActivity field, and for clickable views installs a debouncing listener that forwards to
 * target.onClick. It also returns an InnerUnbinder that keeps the clickable views, so their
 * listeners can later be removed and the fields set to null. The unbinder works once; a second
 * unbind throws.
 */
package com.nortevik.huishenghuo.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;

public class MyDetailActivity$$ViewBinder<T extends MyDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so each clickable view can be stored in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception naming the field when the layout lacks this ID, so
    // the layout must contain every ID used here.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back_button, "field 'ivBackButton'");
    target.ivBackButton = finder.castView(view, R.id.iv_back_button, "field 'ivBackButton'");
    // The same view fills a field and gets a listener; the lookup description names both uses, so
    // an error message points at both.
    view = finder.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'onClick'");
    target.rlBackButton = finder.castView(view, R.id.rl_back_button, "field 'rlBackButton'");
    unbinder.rlBackButtonView = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick,
    // so one tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head_img, "field 'ivHeadImg' and method 'onClick'");
    target.ivHeadImg = finder.castView(view, R.id.iv_head_img, "field 'ivHeadImg'");
    unbinder.ivHeadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nickname_content, "field 'tvNicknameContent'");
    target.tvNicknameContent = finder.castView(view, R.id.tv_nickname_content, "field 'tvNicknameContent'");
    view = finder.findRequiredView(source, R.id.tv_level_content, "field 'tvLevelContent'");
    target.tvLevelContent = finder.castView(view, R.id.tv_level_content, "field 'tvLevelContent'");
    view = finder.findRequiredView(source, R.id.tv_phone_content, "field 'tvPhoneContent'");
    target.tvPhoneContent = finder.castView(view, R.id.tv_phone_content, "field 'tvPhoneContent'");
    view = finder.findRequiredView(source, R.id.rl_md_phone, "field 'rlMdPhone' and method 'onClick'");
    target.rlMdPhone = finder.castView(view, R.id.rl_md_phone, "field 'rlMdPhone'");
    unbinder.rlMdPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    target.tvTopBackButton = finder.castView(view, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    view = finder.findRequiredView(source, R.id.tv_level_content_riqi, "field 'tvLevelContentRiqi'");
    target.tvLevelContentRiqi = finder.castView(view, R.id.tv_level_content_riqi, "field 'tvLevelContentRiqi'");
    view = finder.findRequiredView(source, R.id.rl_md_level_riqi, "field 'rlMdLevelRiqi'");
    target.rlMdLevelRiqi = finder.castView(view, R.id.rl_md_level_riqi, "field 'rlMdLevelRiqi'");
    // rl_md_nickname and rl_md_level are bound only for clicks, with no activity field, so the
    // unbinder's stored view is the only reference kept.
    view = finder.findRequiredView(source, R.id.rl_md_nickname, "method 'onClick'");
    unbinder.rlMdNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_md_level, "method 'onClick'");
    unbinder.rlMdLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus each view that got a click listener, because unbind must reach those
   * views even where the activity has no field for them.
   */
  protected static class InnerUnbinder<T extends MyDetailActivity> implements Unbinder {
    private T target;

    View rlBackButtonView;

    View ivHeadImgView;

    View rlMdPhoneView;

    View rlMdNicknameView;

    View rlMdLevelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran; this check makes a second call fail instead of
      // touching cleared bindings.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each listener on its stored view and sets each bound field to null. Being protected,
     * a subclass can override it with extra cleanup.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.ivBackButton = null;
      rlBackButtonView.setOnClickListener(null);
      target.rlBackButton = null;
      ivHeadImgView.setOnClickListener(null);
      target.ivHeadImg = null;
      target.tvNicknameContent = null;
      target.tvLevelContent = null;
      target.tvPhoneContent = null;
      rlMdPhoneView.setOnClickListener(null);
      target.rlMdPhone = null;
      target.tvTopBackButton = null;
      target.tvLevelContentRiqi = null;
      target.rlMdLevelRiqi = null;
      rlMdNicknameView.setOnClickListener(null);
      rlMdLevelView.setOnClickListener(null);
    }
  }
}
