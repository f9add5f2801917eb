/*
 * Finds each widget of a CollisionShowActivity layout by resource id, stores it in the matching
 * activity field, and attaches a click listener to those that react to taps. Every listener
 * forwards to the activity's single onClick method, which must tell the views apart itself. The
 * returned InnerUnbinder keeps its own reference to each clickable view, so that unbind can detach
 * the listeners after the activity fields have been nulled. The calls must run as bind first and
 * then unbind exactly once per bind, because a second unbind on the same unbinder throws.
 */
package com.nortevik.huishenghuo.collision.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;

/**
 * Binds the fields of T from a source through a Finder, so the same binder serves any subclass of
 * CollisionShowActivity.
 */
public class CollisionShowActivity$$ViewBinder<T extends CollisionShowActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing from source, and the description string is
    // only used to name the field and method in that error message.
    view = finder.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'onClick'");
    // castView converts the found view to the declared field type and fails with the same kind of
    // descriptive error if the layout holds a different widget class.
    target.rlBackButton = finder.castView(view, R.id.rl_back_button, "field 'rlBackButton'");
    // Kept in the unbinder because target.rlBackButton is set to null during unbind, and the
    // listener must still be removed from this very view.
    unbinder.rlBackButtonView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so fast double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view itself, so onClick can branch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_menu, "field 'leftMenu' and method 'onClick'");
    target.leftMenu = finder.castView(view, R.id.left_menu, "field 'leftMenu'");
    unbinder.leftMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_menu, "field 'rightMenu' and method 'onClick'");
    target.rightMenu = finder.castView(view, R.id.right_menu, "field 'rightMenu'");
    unbinder.rightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that need no click handler are only assigned, so the unbinder keeps no reference to
    // them and unbind just nulls the field.
    view = finder.findRequiredView(source, R.id.top_menu_ly, "field 'topMenuLy'");
    target.topMenuLy = finder.castView(view, R.id.top_menu_ly, "field 'topMenuLy'");
    view = finder.findRequiredView(source, R.id.rl_top_bar, "field 'rlTopBar'");
    target.rlTopBar = finder.castView(view, R.id.rl_top_bar, "field 'rlTopBar'");
    view = finder.findRequiredView(source, R.id.iv_first, "field 'ivFirst' and method 'onClick'");
    target.ivFirst = finder.castView(view, R.id.iv_first, "field 'ivFirst'");
    unbinder.ivFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_second, "field 'ivSecond' and method 'onClick'");
    target.ivSecond = finder.castView(view, R.id.iv_second, "field 'ivSecond'");
    unbinder.ivSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_third, "field 'ivThird' and method 'onClick'");
    target.ivThird = finder.castView(view, R.id.iv_third, "field 'ivThird'");
    unbinder.ivThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_forth, "field 'ivForth' and method 'onClick'");
    target.ivForth = finder.castView(view, R.id.iv_forth, "field 'ivForth'");
    unbinder.ivForthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fifth, "field 'ivFifth' and method 'onClick'");
    target.ivFifth = finder.castView(view, R.id.iv_fifth, "field 'ivFifth'");
    unbinder.ivFifthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The seventh image is bound before the sixth; each lookup is independent, so this order only
    // decides which missing view is reported first if several are absent.
    view = finder.findRequiredView(source, R.id.iv_seventh, "field 'ivSeventh' and method 'onClick'");
    target.ivSeventh = finder.castView(view, R.id.iv_seventh, "field 'ivSeventh'");
    unbinder.ivSeventhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sixth, "field 'ivSixth' and method 'onClick'");
    target.ivSixth = finder.castView(view, R.id.iv_sixth, "field 'ivSixth'");
    unbinder.ivSixthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header, title, level, position, consume and confirm views are display only here;
    // tvConfirm in particular gets no listener from this binder.
    view = finder.findRequiredView(source, R.id.iv_collision_head, "field 'ivCollisionHead'");
    target.ivCollisionHead = finder.castView(view, R.id.iv_collision_head, "field 'ivCollisionHead'");
    view = finder.findRequiredView(source, R.id.tv_collision_title, "field 'tvCollisionTitle'");
    target.tvCollisionTitle = finder.castView(view, R.id.tv_collision_title, "field 'tvCollisionTitle'");
    view = finder.findRequiredView(source, R.id.tv_collision_level, "field 'tvCollisionLevel'");
    target.tvCollisionLevel = finder.castView(view, R.id.tv_collision_level, "field 'tvCollisionLevel'");
    view = finder.findRequiredView(source, R.id.tv_collision_position, "field 'tvCollisionPosition'");
    target.tvCollisionPosition = finder.castView(view, R.id.tv_collision_position, "field 'tvCollisionPosition'");
    view = finder.findRequiredView(source, R.id.tv_collision_consume, "field 'tvCollisionConsume'");
    target.tvCollisionConsume = finder.castView(view, R.id.tv_collision_consume, "field 'tvCollisionConsume'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.rl_show, "field 'rlShow'");
    target.rlShow = finder.castView(view, R.id.rl_show, "field 'rlShow'");
    view = finder.findRequiredView(source, R.id.rl_show_empty, "field 'rlShowEmpty'");
    target.rlShowEmpty = finder.castView(view, R.id.rl_show_empty, "field 'rlShowEmpty'");
    // The four "more" text views all route to the same onClick as the images, so that method sees
    // at least fifteen different ids.
    view = finder.findRequiredView(source, R.id.tv_more_first, "field 'tvMoreFirst' and method 'onClick'");
    target.tvMoreFirst = finder.castView(view, R.id.tv_more_first, "field 'tvMoreFirst'");
    unbinder.tvMoreFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more_second, "field 'tvMoreSecond' and method 'onClick'");
    target.tvMoreSecond = finder.castView(view, R.id.tv_more_second, "field 'tvMoreSecond'");
    unbinder.tvMoreSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvMoreForth is looked up before tvMoreThird; as with the images, order has no effect other
    // than which missing id fails first.
    view = finder.findRequiredView(source, R.id.tv_more_forth, "field 'tvMoreForth' and method 'onClick'");
    target.tvMoreForth = finder.castView(view, R.id.tv_more_forth, "field 'tvMoreForth'");
    unbinder.tvMoreForthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more_third, "field 'tvMoreThird' and method 'onClick'");
    target.tvMoreThird = finder.castView(view, R.id.tv_more_third, "field 'tvMoreThird'");
    unbinder.tvMoreThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vLine is stored straight from the lookup without castView, so the field is a plain View and
    // any widget type in the layout is accepted.
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.rl_detail, "field 'rlDetail'");
    target.rlDetail = finder.castView(view, R.id.rl_detail, "field 'rlDetail'");
    view = finder.findRequiredView(source, R.id.tv_show_empty, "field 'tvShowEmpty'");
    target.tvShowEmpty = finder.castView(view, R.id.tv_show_empty, "field 'tvShowEmpty'");
    view = finder.findRequiredView(source, R.id.tv_no_more_member, "field 'tvNoMoreMember'");
    target.tvNoMoreMember = finder.castView(view, R.id.tv_no_more_member, "field 'tvNoMoreMember'");
    // ivGoTop is the last clickable view and its listener is removed last in unbind as well.
    view = finder.findRequiredView(source, R.id.iv_go_top, "field 'ivGoTop' and method 'onClick'");
    target.ivGoTop = finder.castView(view, R.id.iv_go_top, "field 'ivGoTop'");
    unbinder.ivGoTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this unbinder; if any required view above is missing, an exception
    // leaves bind before this line and no partly filled unbinder is handed out.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass that clears extra
   * bindings in an overridden unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Remembers the target and every view that received a listener, so the bindings made by bind can
   * be undone.
   */
  protected static class InnerUnbinder<T extends CollisionShowActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which makes it the flag that rejects a second call.
     */
    private T target;

    /**
     * Package-private so the outer bind method can fill these fields directly; each holds the view
     * found for the like-named activity field.
     */
    View rlBackButtonView;

    View leftMenuView;

    View rightMenuView;

    View ivFirstView;

    View ivSecondView;

    View ivThirdView;

    View ivForthView;

    View ivFifthView;

    View ivSeventhView;

    View ivSixthView;

    View tvMoreFirstView;

    View tvMoreSecondView;

    View tvMoreForthView;

    View tvMoreThirdView;

    View ivGoTopView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind, or one made after the bindings were cleared, throws instead of running
      // unbind(T) on a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The subclass hook runs while target is still set, because it needs the activity to clear
      // its fields.
      unbind(target);
      // Dropping the reference lets the activity be released even if this unbinder object lives
      // on.
      target = null;
    }

    /**
     * For each clickable view the listener is removed before the matching activity field is
     * nulled; plain views are only nulled, so no listener reference to the activity survives.
     */
    protected void unbind(T target) {
      // Uses the stored view and not target.rlBackButton, because the field is about to become
      // null and could already have been replaced by the activity.
      rlBackButtonView.setOnClickListener(null);
      target.rlBackButton = null;
      leftMenuView.setOnClickListener(null);
      target.leftMenu = null;
      rightMenuView.setOnClickListener(null);
      target.rightMenu = null;
      target.topMenuLy = null;
      target.rlTopBar = null;
      ivFirstView.setOnClickListener(null);
      target.ivFirst = null;
      ivSecondView.setOnClickListener(null);
      target.ivSecond = null;
      ivThirdView.setOnClickListener(null);
      target.ivThird = null;
      ivForthView.setOnClickListener(null);
      target.ivForth = null;
      ivFifthView.setOnClickListener(null);
      target.ivFifth = null;
      ivSeventhView.setOnClickListener(null);
      target.ivSeventh = null;
      ivSixthView.setOnClickListener(null);
      target.ivSixth = null;
      target.ivCollisionHead = null;
      target.tvCollisionTitle = null;
      target.tvCollisionLevel = null;
      target.tvCollisionPosition = null;
      target.tvCollisionConsume = null;
      target.tvConfirm = null;
      target.rlShow = null;
      target.rlShowEmpty = null;
      tvMoreFirstView.setOnClickListener(null);
      target.tvMoreFirst = null;
      tvMoreSecondView.setOnClickListener(null);
      target.tvMoreSecond = null;
      tvMoreForthView.setOnClickListener(null);
      target.tvMoreForth = null;
      tvMoreThirdView.setOnClickListener(null);
      target.tvMoreThird = null;
      // vLine had no listener, so only the field is cleared.
      target.vLine = null;
      target.rlDetail = null;
      target.tvShowEmpty = null;
      target.tvNoMoreMember = null;
      // Removing this last listener means no click queued for a bound view can reach onClick after
      // unbind returns.
      ivGoTopView.setOnClickListener(null);
      target.ivGoTop = null;
    }
  }
}
