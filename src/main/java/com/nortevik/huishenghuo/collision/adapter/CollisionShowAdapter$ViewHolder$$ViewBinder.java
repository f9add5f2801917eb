/*
 * Binds and releases the seven views of a CollisionShowAdapter.ViewHolder. bind looks up each view
 * by its resource id in source through the Finder, casts it where needed, and stores it in the
 * matching holder field. It then returns an InnerUnbinder that holds the target. Calling unbind on
 * that object later nulls the same fields.
 */
package com.nortevik.huishenghuo.collision.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;

public class CollisionShowAdapter$ViewHolder$$ViewBinder<T extends CollisionShowAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name goes
    // into its error message, so a layout without any of these ids fails here.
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
    view = finder.findRequiredView(source, R.id.tv_go_left, "field 'tvGoLeft'");
    target.tvGoLeft = finder.castView(view, R.id.tv_go_left, "field 'tvGoLeft'");
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // vLine is declared as a plain View, so it is stored without a castView call.
    target.vLine = view;
    return unbinder;
  }

  /**
   * Protected so that a subclass can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CollisionShowAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first one sets target to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind set, so a view added to the holder must be added both
     * here and in bind.
     */
    protected void unbind(T target) {
      target.ivCollisionHead = null;
      target.tvCollisionTitle = null;
      target.tvCollisionLevel = null;
      target.tvCollisionPosition = null;
      target.tvCollisionConsume = null;
      target.tvGoLeft = null;
      target.vLine = null;
    }
  }
}
