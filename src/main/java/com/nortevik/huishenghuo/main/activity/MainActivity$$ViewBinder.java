/*
 * Binds MainActivity's bottom-tab views to its fields, links its four tab containers to the
 * activity's click handlers, and undoes both on unbind. bind finds each view id through the Finder
 * and casts it into a target field. For the four clickable containers it also stores the view in
 * an InnerUnbinder and installs a debouncing listener that calls back into the activity. The
 * returned InnerUnbinder holds the target until unbind, which removes those four listeners and
 * nulls all fourteen bound fields. A second unbind throws.
 */
package com.nortevik.huishenghuo.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;

/**
 * Binder for MainActivity or a subclass of it; T only constrains which target the bound fields and
 * click methods are read from.
 */
public class MainActivity$$ViewBinder<T extends MainActivity>
        implements ViewBinder<T> {
    /**
     * The third argument of each Finder call is the description used in the error raised when a
     * required view is missing or has the wrong type, so a layout lacking any of these ids fails
     * at bind time rather than later.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        // Created before any view is looked up so each clickable container can be stored on it as
        // soon as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        view = finder.findRequiredView(source, R.id.tv_my_point, "field 'tvPoint'");
        target.tvPoint = finder.castView(view, R.id.tv_my_point, "field 'tvPoint'");

        view = finder.findRequiredView(source, R.id.lin_main_classroom, "field 'lin_main_class' and method 'classClick'");
        target.lin_main_class = finder.castView(view, R.id.lin_main_classroom, "field 'lin_main_class'");
        // The view is kept so unbind can clear the listener set below; the field alone is nulled
        // and would not reach the listener.
        unbinder.classroomView = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so each of the four
        // tab handlers runs at most once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.classClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.lin_main_selectcourse, "field 'lin_main_subject' and method 'subjectClick'");
        target.lin_main_subject = finder.castView(view, R.id.lin_main_selectcourse, "field 'lin_main_subject'");
        unbinder.subjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.subjectClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.line_main_userscore, "field 'line_mian_school' and method 'schoolClick'");
        target.line_mian_school = finder.castView(view, R.id.line_main_userscore, "field 'line_mian_school'");
        unbinder.schoolView= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.schoolClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.line_main_me, "field 'line_main_my' and method 'myClick'");
        target.line_main_my = finder.castView(view, R.id.line_main_me, "field 'line_main_my'");
        unbinder.meView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.iv_menu_class, "field 'ivMenuClass'");
        target.ivMenuClass = finder.castView(view, R.id.iv_menu_class, "field 'ivMenuClass'");

        view = finder.findRequiredView(source, R.id.tv_menu_class, "field 'tvMenuClass'");
        target.tvMenuClass = finder.castView(view, R.id.tv_menu_class, "field 'tvMenuClass'");

        view = finder.findRequiredView(source, R.id.iv_menu_subject, "field 'ivMenuSubject'");
        target.ivMenuSubject = finder.castView(view, R.id.iv_menu_subject, "field 'ivMenuSubject'");

        view = finder.findRequiredView(source, R.id.tv_menu_subject, "field 'tvMenuSubject'");
        target.tvMenuSubject = finder.castView(view, R.id.tv_menu_subject, "field 'tvMenuSubject'");

        view = finder.findRequiredView(source, R.id.iv_menu_period, "field 'ivMenuPeriod'");
        target.ivMenuPeriod = finder.castView(view, R.id.iv_menu_period, "field 'ivMenuPeriod'");

        view = finder.findRequiredView(source, R.id.tv_menu_period, "field 'tvMenuPeriod'");
        target.tvMenuPeriod = finder.castView(view, R.id.tv_menu_period, "field 'tvMenuPeriod'");

        view = finder.findRequiredView(source, R.id.iv_menu_my, "field 'ivMenuMy'");
        target.ivMenuMy = finder.castView(view, R.id.iv_menu_my, "field 'ivMenuMy'");

        view = finder.findRequiredView(source, R.id.tv_menu_my, "field 'tvMenuMy'");
        target.tvMenuMy = finder.castView(view, R.id.tv_menu_my, "field 'tvMenuMy'");

        view = finder.findRequiredView(source, R.id.tv_cart_point, "field 'tvCartPoint'");
        target.tvCartPoint = finder.castView(view, R.id.tv_cart_point, "field 'tvCartPoint'");

        return unbinder;
    }

    /**
     * Hook that subclasses can override to return an InnerUnbinder subclass that clears extra
     * bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target){
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the bound activity and the four views that carry click listeners until unbind releases
     * them.
     */
    protected static class InnerUnbinder<T extends MainActivity> implements Unbinder{
        private T target;

        /**
         * Set in bind before unbind may run; unbind dereferences all four, so they must be
         * non-null by then.
         */
        View classroomView;
        View subjectView;
        View schoolView;
        View meView;


        protected InnerUnbinder(T target)
        {
            this.target = target;
        }

        /**
         * Final so the null check and the clearing of target stay in force even when unbind(T) is
         * overridden.
         */
        @Override
        public final void unbind()
        {
            // target is nulled after the first call, so a second call throws instead of nulling
            // fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Removes each container's click listener and nulls every field that bind assigned, so the
         * activity no longer holds its views afterwards.
         */
        protected void unbind(T target)
        {
            target.tvPoint = null;
            classroomView.setOnClickListener(null);

            target.lin_main_class = null;
            subjectView.setOnClickListener(null);
            target.lin_main_subject = null;
            schoolView.setOnClickListener(null);
            target.line_mian_school = null;
            meView.setOnClickListener(null);
            target.line_main_my = null;
            target.ivMenuClass = null;
            target.tvMenuClass = null;
            target.ivMenuSubject = null;
            target.tvMenuSubject = null;
            target.ivMenuPeriod = null;
            target.tvMenuPeriod = null;
            target.ivMenuMy = null;
            target.tvMenuMy = null;
            target.tvCartPoint = null;
        }
    }
}
