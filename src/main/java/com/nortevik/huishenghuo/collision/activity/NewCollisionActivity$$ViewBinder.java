/*
 * Connects a NewCollisionActivity to the views of its layout. bind looks up each required view by
 * resource id in the given source and casts it into the matching activity field. It also routes
 * clicks on the back-button view to the activity's back method. The returned InnerUnbinder
 * remembers the target and that one clickable view, so a single unbind call can detach the
 * listener and null every bound field. A second unbind call throws instead of repeating the work.
 */
package com.nortevik.huishenghuo.collision.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;

public class NewCollisionActivity$$ViewBinder<T extends NewCollisionActivity> implements ViewBinder<T> {
  /**
   * The InnerUnbinder is created first so the back view can be recorded on it while binding. Each
   * findRequiredView call fails when its id is missing from source, and the description string
   * names the field and method involved, so the failure points at the binding that broke.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'back'");
    target.rlBackButton = finder.castView(view, R.id.rl_back_button, "field 'rlBackButton'");
    // Only this view gets a listener, so it is the only view the unbinder must keep in order to
    // clear that listener later.
    unbinder.rlBackButtonView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has been
    // handled, so a fast double tap calls back, and so finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // From here on the views are only assigned to fields and get no listeners, so nothing about
    // them is stored on the unbinder.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_button_right, "field 'tvButtonRight'");
    target.tvButtonRight = finder.castView(view, R.id.tv_button_right, "field 'tvButtonRight'");
    view = finder.findRequiredView(source, R.id.tv_left_title, "field 'tvLeftTitle'");
    target.tvLeftTitle = finder.castView(view, R.id.tv_left_title, "field 'tvLeftTitle'");
    view = finder.findRequiredView(source, R.id.tv_left_huiyuan_count, "field 'tvLeftHuiyuanCount'");
    target.tvLeftHuiyuanCount = finder.castView(view, R.id.tv_left_huiyuan_count, "field 'tvLeftHuiyuanCount'");
    view = finder.findRequiredView(source, R.id.tv_left_vip_count, "field 'tvLeftVipCount'");
    target.tvLeftVipCount = finder.castView(view, R.id.tv_left_vip_count, "field 'tvLeftVipCount'");
    view = finder.findRequiredView(source, R.id.tv_left_fenxiangjia_count, "field 'tvLeftFenxiangjiaCount'");
    target.tvLeftFenxiangjiaCount = finder.castView(view, R.id.tv_left_fenxiangjia_count, "field 'tvLeftFenxiangjiaCount'");
    view = finder.findRequiredView(source, R.id.tv_left_score, "field 'tvLeftScore'");
    target.tvLeftScore = finder.castView(view, R.id.tv_left_score, "field 'tvLeftScore'");
    view = finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft'");
    target.rlLeft = finder.castView(view, R.id.rl_left, "field 'rlLeft'");
    view = finder.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle'");
    target.tvRightTitle = finder.castView(view, R.id.tv_right_title, "field 'tvRightTitle'");
    view = finder.findRequiredView(source, R.id.tv_right_huiyuan_count, "field 'tvRightHuiyuanCount'");
    target.tvRightHuiyuanCount = finder.castView(view, R.id.tv_right_huiyuan_count, "field 'tvRightHuiyuanCount'");
    view = finder.findRequiredView(source, R.id.tv_right_vip_count, "field 'tvRightVipCount'");
    target.tvRightVipCount = finder.castView(view, R.id.tv_right_vip_count, "field 'tvRightVipCount'");
    view = finder.findRequiredView(source, R.id.tv_right_fenxiangjia_count, "field 'tvRightFenxiangjiaCount'");
    target.tvRightFenxiangjiaCount = finder.castView(view, R.id.tv_right_fenxiangjia_count, "field 'tvRightFenxiangjiaCount'");
    view = finder.findRequiredView(source, R.id.tv_right_score, "field 'tvRightScore'");
    target.tvRightScore = finder.castView(view, R.id.tv_right_score, "field 'tvRightScore'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
    target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
    return unbinder;
  }

  /**
   * Holds what unbind needs: the target whose fields get nulled and the view whose click listener
   * must be removed.
   */
  protected static class InnerUnbinder<T extends NewCollisionActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which doubles as the marker that bindings are already
     * cleared.
     */
    private T target;

    View rlBackButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice, which would otherwise dereference the nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listener is removed first so the back view no longer references the activity through the
     * anonymous listener. Then every field bound in bind is nulled, and this list must stay in
     * step with the assignments there.
     */
    protected void unbind(T target) {
      rlBackButtonView.setOnClickListener(null);
      target.rlBackButton = null;
      target.tvTitle = null;
      target.tvButtonRight = null;
      target.tvLeftTitle = null;
      target.tvLeftHuiyuanCount = null;
      target.tvLeftVipCount = null;
      target.tvLeftFenxiangjiaCount = null;
      target.tvLeftScore = null;
      target.rlLeft = null;
      target.tvRightTitle = null;
      target.tvRightHuiyuanCount = null;
      target.tvRightVipCount = null;
      target.tvRightFenxiangjiaCount = null;
      target.tvRightScore = null;
      target.rlRight = null;
    }
  }

  /**
   * Creating the unbinder through this protected method lets a subclass of this binder return its
   * own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }
}
