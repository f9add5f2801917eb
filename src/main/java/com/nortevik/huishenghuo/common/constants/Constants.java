/*
 * Lesson type codes with their display labels, plus flag values where "1" means yes; the
 * test-question label has no matching code. The fields are static but not final, so reassigning
 * one changes it app-wide.
 */
package com.nortevik.huishenghuo.common.constants;

public class Constants {
    public static String LESSON_TYPE_ARTICLE="1";
    public static String LESSON_TYPE_ARTICLE_DISPLAY="文章";
    public static String LESSON_TYPE_VIDEO="3";
    public static String LESSON_TYPE_VIDEO_DISPLAY="视频";
    public static String LESSON_TYPE_CARTOON="2";
    public static String LESSON_TYPE_CARTOON_DISPLAY="漫画";
    public static String LESSON_TYPE_TEST_DISPLAY="测试题";
    public static String LESSON_IS_STUDY="1";
    public static String LESSON_IS_COMMENT="1";
    public static String LESSON_IS_AGREE="1";
    public static String LESSON_IS_MUST_STUDY="1";
}
