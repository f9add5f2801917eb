/*
 * Binds the views of CollisionActivity to its fields and click handlers, and later releases them.
 * bind looks up each view by id in source, casts it and stores it in the matching target field.
 * For the four clickable containers it also installs a debouncing listener that calls back into
 * the activity, and it records those views in the InnerUnbinder it returns. Calling unbind on that
 * object once nulls every field and detaches the four listeners; a second call throws.
 */
package com.nortevik.huishenghuo.collision.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;

/**
 * T is bounded by CollisionActivity so every field and handler assigned below is reachable on the
 * target without a cast.
 */
public class CollisionActivity$$ViewBinder<T extends CollisionActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is not in source, naming the field from the description
   * string. So a layout missing any of these ids fails at bind time rather than leaving a null
   * field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // its listener is set.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    target.tvTopBackButton = finder.castView(view, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    view = finder.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'back'");
    target.rlBackButton = finder.castView(view, R.id.rl_back_button, "field 'rlBackButton'");
    // The view is kept on the unbinder, not just on the target, so unbind can still reach it to
    // remove the listener no matter what the target field holds by then.
    unbinder.backButtonView = view;
    // The debouncing listener drops a click that arrives before a previously accepted click has
    // been released. Rapid double taps therefore run back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured by the anonymous listener, so the activity stays reachable from this
        // view until unbind clears the listener.
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.rl_info, "field 'rlInfo'");
    target.rlInfo = finder.castView(view, R.id.rl_info, "field 'rlInfo'");
    view = finder.findRequiredView(source, R.id.tv_left_person, "field 'tvLeftPerson'");
    target.tvLeftPerson = finder.castView(view, R.id.tv_left_person, "field 'tvLeftPerson'");
    view = finder.findRequiredView(source, R.id.tv_left_fenxiangjia_count, "field 'tvLeftFenxiangjiaCount'");
    target.tvLeftFenxiangjiaCount = finder.castView(view, R.id.tv_left_fenxiangjia_count, "field 'tvLeftFenxiangjiaCount'");
    view = finder.findRequiredView(source, R.id.tv_left_vip_count, "field 'tvLeftVipCount'");
    target.tvLeftVipCount = finder.castView(view, R.id.tv_left_vip_count, "field 'tvLeftVipCount'");
    view = finder.findRequiredView(source, R.id.tv_left_huiyuan_count, "field 'tvLeftHuiyuanCount'");
    target.tvLeftHuiyuanCount = finder.castView(view, R.id.tv_left_huiyuan_count, "field 'tvLeftHuiyuanCount'");
    view = finder.findRequiredView(source, R.id.rl_left_top, "field 'rlLeftTop'");
    target.rlLeftTop = finder.castView(view, R.id.rl_left_top, "field 'rlLeftTop'");
    view = finder.findRequiredView(source, R.id.tv_left_consume, "field 'tvLeftConsume'");
    target.tvLeftConsume = finder.castView(view, R.id.tv_left_consume, "field 'tvLeftConsume'");
    // The description names both the field and the handler because this one view serves both.
    view = finder.findRequiredView(source, R.id.rl_collision_left, "field 'rlCollisionLeft' and method 'left'");
    target.rlCollisionLeft = finder.castView(view, R.id.rl_collision_left, "field 'rlCollisionLeft'");
    unbinder.leftCollisionView = view;
    // Same pattern as the back button: the listener routes taps to left and the view is remembered
    // for unbinding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right_person, "field 'tvRightPerson'");
    target.tvRightPerson = finder.castView(view, R.id.tv_right_person, "field 'tvRightPerson'");
    view = finder.findRequiredView(source, R.id.tv_right_fenxiangjia_count, "field 'tvRightFenxiangjiaCount'");
    target.tvRightFenxiangjiaCount = finder.castView(view, R.id.tv_right_fenxiangjia_count, "field 'tvRightFenxiangjiaCount'");
    view = finder.findRequiredView(source, R.id.tv_right_vip_count, "field 'tvRightVipCount'");
    target.tvRightVipCount = finder.castView(view, R.id.tv_right_vip_count, "field 'tvRightVipCount'");
    view = finder.findRequiredView(source, R.id.tv_right_huiyuan_count, "field 'tvRightHuiyuanCount'");
    target.tvRightHuiyuanCount = finder.castView(view, R.id.tv_right_huiyuan_count, "field 'tvRightHuiyuanCount'");
    view = finder.findRequiredView(source, R.id.rl_right_top, "field 'rlRightTop'");
    target.rlRightTop = finder.castView(view, R.id.rl_right_top, "field 'rlRightTop'");
    view = finder.findRequiredView(source, R.id.tv_right_consume, "field 'tvRightConsume'");
    target.tvRightConsume = finder.castView(view, R.id.tv_right_consume, "field 'tvRightConsume'");
    view = finder.findRequiredView(source, R.id.rl_collision_right, "field 'rlCollisionRight' and method 'right'");
    target.rlCollisionRight = finder.castView(view, R.id.rl_collision_right, "field 'rlCollisionRight'");
    unbinder.rightCollisionView = view;
    // Taps here call right, which differs from left only in the area extra it passes on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
    view = finder.findRequiredView(source, R.id.mlv_collision, "field 'mlvCollision'");
    target.mlvCollision = finder.castView(view, R.id.mlv_collision, "field 'mlvCollision'");
    view = finder.findRequiredView(source, R.id.iv_question, "field 'ivQuestion'");
    target.ivQuestion = finder.castView(view, R.id.iv_question, "field 'ivQuestion'");
    view = finder.findRequiredView(source, R.id.rl_bottom_rule, "field 'rlBottomRule' and method 'rule'");
    target.rlBottomRule = finder.castView(view, R.id.rl_bottom_rule, "field 'rlBottomRule'");
    unbinder.bottomRuleView = view;
    // The bottom rule container routes taps to rule, the last of the four clicked views the
    // unbinder tracks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rule();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // vLine is declared as a plain View, so the found view is assigned without the castView step
    // used for the other fields.
    target.vLine = view;
    // The returned unbinder is the only handle that can later clear these bindings.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subtype; the raw constructor
   * call is accepted through the generic return type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target plus the four views that received click listeners; the target field doubles
   * as the "already unbound" marker.
   */
  protected static class InnerUnbinder<T extends CollisionActivity> implements Unbinder {
    private T target;
    View backButtonView;
    View leftCollisionView;
    View rightCollisionView;
    View bottomRuleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the field-by-field unbind finishes, so a failure inside leaves the
      // marker set.
      target = null;
    }

    /**
     * Removing each listener drops the anonymous class that captured the target, so the views no
     * longer hold the activity. Each listener is removed just before its field is nulled, using
     * the stored view rather than the target field.
     */
    protected void unbind(T target) {
      target.tvTopBackButton = null;
      backButtonView.setOnClickListener(null);
      target.rlBackButton = null;
      target.ivHead = null;
      target.tvName = null;
      target.tvLevel = null;
      target.rlInfo = null;
      target.tvLeftPerson = null;
      target.tvLeftFenxiangjiaCount = null;
      target.tvLeftVipCount = null;
      target.tvLeftHuiyuanCount = null;
      target.rlLeftTop = null;
      target.tvLeftConsume = null;
      leftCollisionView.setOnClickListener(null);
      target.rlCollisionLeft = null;
      target.tvRightPerson = null;
      target.tvRightFenxiangjiaCount = null;
      target.tvRightVipCount = null;
      target.tvRightHuiyuanCount = null;
      target.rlRightTop = null;
      target.tvRightConsume = null;
      rightCollisionView.setOnClickListener(null);
      target.rlCollisionRight = null;
      target.mlvCollision = null;
      target.ivQuestion = null;
      bottomRuleView.setOnClickListener(null);
      target.rlBottomRule = null;
      target.tvTitle = null;
      target.vLine = null;
    }
  }
}
