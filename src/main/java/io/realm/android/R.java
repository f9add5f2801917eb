package io.realm.android;

public final class R {

    public static final class attr {
        public static final int layoutManager = 2130772227;
        public static final int reverseLayout = 2130772229;
        public static final int spanCount = 2130772228;
        public static final int stackFromEnd = 2130772230;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296380;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131296381;
        public static final int item_touch_helper_swipe_escape_velocity = 2131296382;
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131558410;
    }

    public static final class styleable {
        public static final int[] RecyclerView = new int[] { 0x010100c4, 2130772227, 2130772228, 2130772229, 2130772230 };
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_stackFromEnd = 4;
    }
}
