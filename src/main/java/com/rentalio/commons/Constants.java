/*
 * Holds only static final Strings and ints in the nested PlayerUIConstants: resource-type texts,
 * markup-category texts, one teacher marker and icon background colours. As compile-time constants
 * they are copied into each class that reads them, so a changed value reaches a caller only once
 * that caller is recompiled. Every text value here differs from every other.
 */
package com.rentalio.commons;

/**
 * Constants of the reader SDK.
 */
public class Constants {

    /**
     * Icon texts of the page-resource list (one short text per resource type and per markup
     * category, drawn in the reader font) and the icons' background colours.
     */
    public static class PlayerUIConstants {

        // resource types
        public static final String BD_RESOURCES_ACTIVITY_IC_TEXT = "Act";
        /**
         * Escaped entries such as this one are one-char strings rather than two or three letters,
         * and they show as intended only if the font drawing them has a glyph for that code point.
         */
        public static final String BD_RESOURCES_AUDIO_IC_TEXT = "\u266A";
        public static final String BD_RESOURCES_FIB_DROPDOWN_IC_TEXT = "\u25BE";
        public static final String BD_RESOURCES_FIB_INPUT_IC_TEXT = "\u270E";
        public static final String BD_RESOURCES_IMAGE_IC_TEXT = "Img";
        public static final String BD_RESOURCES_INTERACTIVE_IC_TEXT = "Int";
        public static final String BD_RESOURCES_JUMP_TO_BOOK_IC_TEXT = "\u21AA";
        public static final String BD_RESOURCES_KALTURA_VIDEO_IC_TEXT = "KV";
        public static final String BD_RESOURCES_KITABOO_ACTIVITY_IC_TEXT = "Wid";
        public static final String BD_RESOURCES_SURVEY_IC_TEXT = "Srv";
        public static final String BD_RESOURCES_Standalone_Instruction_IC_TEXT = "Ins";
        public static final String BD_RESOURCES_TOC_IC_TEXT = "\u2630";
        public static final String BD_RESOURCES_VIDEO_IC_TEXT = "\u25B6";
        public static final String BD_RESOURCES_WEBLINK_IC_TEXT = "Web";
        public static final String BD_RESOURCES_YOUTUBE_VIDEO_IC_TEXT = "YT";
        public static final String OS_LINK_IC_SLIDESHOW_TEXT = "\u25A3";
        /**
         * These three carry the RESOURCE_ prefix of the markup categories below but sit with the
         * resource types; RESOURCE_AUDIO is a separate constant from the markup group's
         * RESOURCE_AUDIO_OUP, so changing one leaves the other as it is.
         */
        public static final String RESOURCE_AUDIO = "Aud";
        public static final String RESOURCE_CUSTOMIZED_DOUCUMENT = "Doc";
        public static final String RESOURCE_GLOSSARY = "Gl";

        // markup categories
        public static final String RESOURCE_ADDITIONAL_RESOURCES = "AR";
        public static final String RESOURCE_ADDITIONAL_RHYMES = "Rh";
        public static final String RESOURCE_LESSON_PLAN = "LP";
        public static final String RESOURCE_STUDENT_WORK_SHEET = "SWS";
        public static final String RESOURCE_SUMMARY_LESSON_PLAN = "SLP";
        public static final String RESOURCE_COMPREHENSIVE_LESSON_PLAN = "CLP";
        public static final String RESOURCE_ANSWER_KEYS = "AK";
        public static final String RESOURCE_TEST_PAPER = "TP";
        public static final String RESOURCE_TEST_GENERATOR = "TG";
        public static final String RESOURCE_EMBEDDED_INTERACTIVITY = "EI";
        public static final String RESOURCE_INTERACTIVITY = "IA";
        public static final String RESOURCE_ANIMATION = "Ani";
        public static final String RESOURCE_VIDEO = "Vid";
        public static final String RESOURCE_POEM_AUDIO = "PoA";
        public static final String RESOURCE_PROSE_AUDIO = "PrA";
        public static final String RESOURCE_AUDIO_OUP = "\u266B";
        public static final String RESOURCE_APPENDICES = "App";
        public static final String RESOURCE_WORKSHEET = "WS";
        public static final String RESOURCE_WEB_LINK = "WL";
        /**
         * The category texts follow LinkVO.LinkMarkupType's order from ADDITIONAL_RESOURCES on,
         * except that the enum's GLOSSARY, between WEB_LINK and PRONUNCIATION, is stepped over
         * here; RESOURCE_GLOSSARY sits in the group above.
         */
        public static final String RESOURCE_PRONUNCIATION = "Pr";
        public static final String RESOURCE_LEARNING_NUGGETS = "LN";
        public static final String RESOURCE_GAME = "Gm";
        public static final String RESOURCE_GEOME_TOOL = "GT";
        public static final String RESOURCE_ABACUS = "Ab";
        public static final String RESOURCE_GEOMETRY_BOX = "GB";
        public static final String RESOURCE_PDF = "PDF";
        public static final String RESOURCE_TOOL = "Tl";
        public static final String RESOURCE_STUDENT_ANSWER_KEYS = "SAK";
        public static final String RESOURCE_EXERCISE = "Ex";
        /**
         * RESOURCE_SLIDE_SHOW ("SS") and OS_LINK_IC_SLIDESHOW_TEXT above are separate texts, one
         * in each group.
         */
        public static final String RESOURCE_SLIDE_SHOW = "SS";

        // a resource only teachers see
        public static final String TEACHER_ICON = "T";

        // icon backgrounds
        public static final int BD_RESOURCES_ACTIVITY_IC_UNSELECTED_BGC = 0xFFFFCC80;
        /**
         * Each colour is an ARGB int in Android's Color layout: the leading FF byte is the alpha,
         * so all of them are fully opaque and only the last six hex digits vary. Only unselected
         * backgrounds are defined in this class.
         */
        public static final int BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC = 0xFFB3E5FC;
        public static final int BD_RESOURCES_DOCUMENT_IC_UNSELECTED_BGC = 0xFFD7CCC8;
        public static final int BD_RESOURCES_FIB_DROPDOWN_IC_UNSELECTED_BGC = 0xFFC5CAE9;
        public static final int BD_RESOURCES_FIB_INPUT_IC_UNSELECTED_BGC = 0xFFB2DFDB;
        public static final int BD_RESOURCES_IMAGE_IC_UNSELECTED_BGC = 0xFFC8E6C9;
        public static final int BD_RESOURCES_INTERACTIVE_IC_UNSELECTED_BGC = 0xFFFFF59D;
        public static final int BD_RESOURCES_JUMP_TO_BOOK_UNSELECTED_BGC = 0xFFE1BEE7;
        public static final int BD_RESOURCES_KALTURA_VIDEO_IC_UNSELECTED_BGC = 0xFFFFCDD2;
        public static final int BD_RESOURCES_KITABOO_ACTIVITY_IC_UNSELECTED_BGC = 0xFFFFE0B2;
        public static final int BD_RESOURCES_Standalone_Instruction_IC_UNSELECTED_BGC = 0xFFCFD8DC;
        public static final int BD_RESOURCES_TOC_IC_UNSELECTED_BGC = 0xFFDCEDC8;
        public static final int BD_RESOURCES_VIDEO_IC_UNSELECTED_BGC = 0xFFF8BBD0;
        public static final int BD_RESOURCES_WEBLINK_IC_UNSELECTED_BGC = 0xFFBBDEFB;
        public static final int BD_RESOURCES_YOUTUBE_VIDEO_IC_UNSELECTED_BGC = 0xFFEF9A9A;
        public static final int OS_LINK_IC_SLIDESHOW_UNSELECTED_BGC = 0xFFF0F4C3;
    }
}
