package com.symelio.stavix;

/**
 *  Resource identifier constants for attributes, arrays and animations.
 */
public final class R2 {

    /**
     * Animation identifiers take the consecutive values 1 to 56, one per name in alphabetical
     * order, so the class holds 56 entries. Each field is a compile-time constant, so Java copies
     * its value into every class that refers to it. Changing a value here only takes effect in
     * callers that are recompiled.
     */
    public static final class anim {
        /**
         * The numbering starts at 1, not 0, so no identifier in this class is zero. A zero can
         * therefore stand for "no animation" without clashing with an entry.
         */
        public static final int abc_fade_in = 1;
        public static final int abc_fade_out = 2;
        public static final int abc_grow_fade_in_from_bottom = 3;
        public static final int abc_popup_enter = 4;
        public static final int abc_popup_exit = 5;
        public static final int abc_shrink_fade_out_from_bottom = 6;
        public static final int abc_slide_in_bottom = 7;
        public static final int abc_slide_in_top = 8;
        public static final int abc_slide_out_bottom = 9;
        public static final int abc_slide_out_top = 10;
        public static final int abc_tooltip_enter = 11;
        public static final int abc_tooltip_exit = 12;
        /**
         * These names are long but must be used exactly as written. Each one is a separate
         * constant with its own value, and a related name never derives from another.
         */
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 13;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 14;
        public static final int btn_checkbox_to_checked_icon_null_animation = 15;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 16;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 17;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 18;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 19;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 20;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 21;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 22;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 23;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 24;
        public static final int design_bottom_sheet_slide_in = 25;
        public static final int design_bottom_sheet_slide_out = 26;
        public static final int design_snackbar_in = 27;
        public static final int design_snackbar_out = 28;
        public static final int dialog_in = 29;
        public static final int dialog_out = 30;
        public static final int fade_in = 31;
        public static final int fade_out = 32;
        public static final int fragment_close_enter = 33;
        public static final int fragment_close_exit = 34;
        public static final int fragment_fade_enter = 35;
        public static final int fragment_fade_exit = 36;
        public static final int fragment_fast_out_extra_slow_in = 37;
        public static final int fragment_open_enter = 38;
        public static final int fragment_open_exit = 39;
        public static final int hide_to_bottom = 40;
        public static final int mtrl_bottom_sheet_slide_in = 41;
        public static final int mtrl_bottom_sheet_slide_out = 42;
        public static final int mtrl_card_lowers_interpolator = 43;
        public static final int nav_default_enter_anim = 44;
        public static final int nav_default_exit_anim = 45;
        public static final int nav_default_pop_enter_anim = 46;
        public static final int nav_default_pop_exit_anim = 47;
        public static final int panorama_land_pophidden_anim = 48;
        public static final int panorama_land_popshow_anim = 49;
        public static final int pickerview_slide_in_bottom = 50;
        public static final int pickerview_slide_out_bottom = 51;
        public static final int show_from_bottom = 52;
        /**
         * This name is used as it stands. Its value 53 simply follows its alphabetical place
         * between show_from_bottom (52) and top_in (54).
         */
        public static final int tanaka = 53;
        public static final int top_in = 54;
        public static final int top_out = 55;
        /**
         * This is the highest animation value. The array identifiers continue from 57, so giving a
         * new animation the value 57 would duplicate ipcc_permission_array.
         */
        public static final int translate_scan = 56;
    }

    /**
     * Array identifiers continue the count from the animation class, taking 57 to 74 for 18
     * entries (74 - 57 + 1). Because none of these values appears in the animation class, an int
     * alone tells which of the two groups it belongs to.
     */
    public static final class array {
        /**
         * The plain array and the _multi_share array have separate values, 57 and 58. The same
         * holds for the two _num arrays at 59 and 60, so one identifier never selects the other.
         */
        public static final int ipcc_permission_array = 57;
        public static final int ipcc_permission_array_multi_share = 58;
        public static final int ipcc_permission_num = 59;
        public static final int ipcc_permission_num_multi_share = 60;
        /**
         * language_code, language_subtitle and language_title are three separate identifiers, 61,
         * 62 and 63. Nothing in this class ties their contents to each other.
         */
        public static final int language_code = 61;
        public static final int language_subtitle = 62;
        public static final int language_title = 63;
        public static final int lunar_first_of_month = 64;
        public static final int lunar_str = 65;
        public static final int month = 66;
        /**
         * month (66) and monthOfYear (67) are separate identifiers with different values and
         * cannot be swapped for each other.
         */
        public static final int monthOfYear = 67;
        public static final int scene_icons_n = 68;
        public static final int solar_festival = 69;
        public static final int solar_term = 70;
        public static final int tradition_festival = 71;
        public static final int weekend_full_spell = 72;
        public static final int weekend_only_number = 73;
        /**
         * This is the highest array value. The attribute identifiers start at 1092, so no
         * ascending run reaches from here into that class.
         */
        public static final int weekend_simple_spell = 74;
    }

    /**
     * Attribute identifiers run from 1092 to 1438 with no gaps, in alphabetical order, for 347
     * entries (1438 - 1092 + 1). Code that checks an attribute id by range has to use these
     * bounds, not the ranges of the animation or array classes.
     */
    public static final class attr {
        /**
         * This is the lowest attribute value. Every value from here down to zoomEnabled goes up by
         * exactly 1 per line.
         */
        public static final int spv_is_circulation = 1092;
        public static final int spv_max_scale = 1093;
        public static final int spv_min_scale = 1094;
        public static final int spv_orientation = 1095;
        public static final int spv_visible_item_count = 1096;
        /**
         * The ordering is case-sensitive. Upper-case letters sort before lower-case and before
         * '_', so srcCompat comes before srlAccentColor, and start_angle comes after
         * startIconTintMode.
         */
        public static final int srcCompat = 1097;
        public static final int srlAccentColor = 1098;
        public static final int srlClassicsSpinnerStyle = 1099;
        public static final int srlDisableContentWhenLoading = 1100;
        public static final int srlDisableContentWhenRefresh = 1101;
        public static final int srlDragRate = 1102;
        public static final int srlDrawableArrow = 1103;
        public static final int srlDrawableArrowSize = 1104;
        public static final int srlDrawableMarginRight = 1105;
        public static final int srlDrawableProgress = 1106;
        public static final int srlDrawableProgressSize = 1107;
        public static final int srlDrawableSize = 1108;
        public static final int srlEnableAutoLoadMore = 1109;
        public static final int srlEnableClipFooterWhenFixedBehind = 1110;
        public static final int srlEnableClipHeaderWhenFixedBehind = 1111;
        public static final int srlEnableFooterFollowWhenLoadFinished = 1112;
        public static final int srlEnableFooterFollowWhenNoMoreData = 1113;
        public static final int srlEnableFooterTranslationContent = 1114;
        public static final int srlEnableHeaderTranslationContent = 1115;
        public static final int srlEnableHorizontalDrag = 1116;
        public static final int srlEnableLastTime = 1117;
        public static final int srlEnableLoadMore = 1118;
        public static final int srlEnableLoadMoreWhenContentNotFull = 1119;
        public static final int srlEnableNestedScrolling = 1120;
        public static final int srlEnableOverScrollBounce = 1121;
        public static final int srlEnableOverScrollDrag = 1122;
        public static final int srlEnablePreviewInEditMode = 1123;
        public static final int srlEnablePureScrollMode = 1124;
        public static final int srlEnableRefresh = 1125;
        public static final int srlEnableScrollContentWhenLoaded = 1126;
        public static final int srlEnableScrollContentWhenRefreshed = 1127;
        public static final int srlFinishDuration = 1128;
        public static final int srlFixedFooterViewId = 1129;
        public static final int srlFixedHeaderViewId = 1130;
        public static final int srlFooterHeight = 1131;
        public static final int srlFooterInsetStart = 1132;
        public static final int srlFooterMaxDragRate = 1133;
        public static final int srlFooterTranslationViewId = 1134;
        public static final int srlFooterTriggerRate = 1135;
        public static final int srlHeaderHeight = 1136;
        public static final int srlHeaderInsetStart = 1137;
        public static final int srlHeaderMaxDragRate = 1138;
        public static final int srlHeaderTranslationViewId = 1139;
        public static final int srlHeaderTriggerRate = 1140;
        public static final int srlPrimaryColor = 1141;
        public static final int srlReboundDuration = 1142;
        public static final int srlStyle = 1143;
        public static final int srlTextFailed = 1144;
        public static final int srlTextFinish = 1145;
        public static final int srlTextLoading = 1146;
        public static final int srlTextNothing = 1147;
        public static final int srlTextPulling = 1148;
        public static final int srlTextRefreshing = 1149;
        public static final int srlTextRelease = 1150;
        public static final int srlTextSecondary = 1151;
        public static final int srlTextSizeTime = 1152;
        public static final int srlTextSizeTitle = 1153;
        public static final int srlTextTimeMarginTop = 1154;
        public static final int srlTextUpdate = 1155;
        public static final int stackFromEnd = 1156;
        public static final int staggered = 1157;
        public static final int startDestination = 1158;
        public static final int startIconCheckable = 1159;
        public static final int startIconContentDescription = 1160;
        public static final int startIconDrawable = 1161;
        public static final int startIconTint = 1162;
        public static final int startIconTintMode = 1163;
        public static final int start_angle = 1164;
        public static final int start_position = 1165;
        public static final int state_above_anchor = 1166;
        public static final int state_collapsed = 1167;
        public static final int state_collapsible = 1168;
        public static final int state_dragged = 1169;
        public static final int state_liftable = 1170;
        public static final int state_lifted = 1171;
        public static final int statusBarBackground = 1172;
        public static final int statusBarForeground = 1173;
        public static final int statusBarScrim = 1174;
        /**
         * The strokeColor and strokeWidth values are adjacent only because of their alphabetical
         * order. Their numbers say nothing about any link between the two attributes.
         */
        public static final int strokeColor = 1175;
        public static final int strokeWidth = 1176;
        /**
         * style (1177) and theme (1257) are ordinary entries in this class. Their values come only
         * from their alphabetical place.
         */
        public static final int style = 1177;
        public static final int subMenuArrow = 1178;
        public static final int submitBackground = 1179;
        public static final int subtitle = 1180;
        public static final int subtitleTextAppearance = 1181;
        public static final int subtitleTextColor = 1182;
        public static final int subtitleTextStyle = 1183;
        public static final int suffixText = 1184;
        public static final int suffixTextAppearance = 1185;
        public static final int suffixTextColor = 1186;
        public static final int suggestionRowLayout = 1187;
        public static final int switchMinWidth = 1188;
        public static final int switchPadding = 1189;
        public static final int switchStyle = 1190;
        public static final int switchTextAppearance = 1191;
        /**
         * Several attributes appear under more than one spelling with different values. For
         * example, tabPadding is 1207, tl_tab_padding is 1315 and x_tabPadding is 1417, and these
         * can't be used in place of one another.
         */
        public static final int tabBackground = 1192;
        public static final int tabContentStart = 1193;
        public static final int tabGravity = 1194;
        public static final int tabIconTint = 1195;
        public static final int tabIconTintMode = 1196;
        public static final int tabIndicator = 1197;
        public static final int tabIndicatorAnimationDuration = 1198;
        public static final int tabIndicatorColor = 1199;
        public static final int tabIndicatorFullWidth = 1200;
        public static final int tabIndicatorGravity = 1201;
        public static final int tabIndicatorHeight = 1202;
        public static final int tabInlineLabel = 1203;
        public static final int tabMaxWidth = 1204;
        public static final int tabMinWidth = 1205;
        public static final int tabMode = 1206;
        public static final int tabPadding = 1207;
        public static final int tabPaddingBottom = 1208;
        public static final int tabPaddingEnd = 1209;
        public static final int tabPaddingStart = 1210;
        public static final int tabPaddingTop = 1211;
        public static final int tabRippleColor = 1212;
        public static final int tabSelectedTextColor = 1213;
        public static final int tabStyle = 1214;
        public static final int tabTextAppearance = 1215;
        public static final int tabTextColor = 1216;
        public static final int tabUnboundedRipple = 1217;
        public static final int tag_gravity = 1218;
        public static final int targetId = 1219;
        public static final int targetPackage = 1220;
        public static final int telltales_tailColor = 1221;
        public static final int telltales_tailScale = 1222;
        public static final int telltales_velocityMode = 1223;
        /**
         * textAllCaps (1224) and tl_textAllCaps (1318) are different identifiers. An id matched
         * against one will not match the other.
         */
        public static final int textAllCaps = 1224;
        public static final int textAppearanceBody1 = 1225;
        public static final int textAppearanceBody2 = 1226;
        public static final int textAppearanceButton = 1227;
        public static final int textAppearanceCaption = 1228;
        public static final int textAppearanceHeadline1 = 1229;
        public static final int textAppearanceHeadline2 = 1230;
        public static final int textAppearanceHeadline3 = 1231;
        public static final int textAppearanceHeadline4 = 1232;
        public static final int textAppearanceHeadline5 = 1233;
        public static final int textAppearanceHeadline6 = 1234;
        public static final int textAppearanceLargePopupMenu = 1235;
        public static final int textAppearanceLineHeightEnabled = 1236;
        public static final int textAppearanceListItem = 1237;
        public static final int textAppearanceListItemSecondary = 1238;
        public static final int textAppearanceListItemSmall = 1239;
        public static final int textAppearanceOverline = 1240;
        public static final int textAppearancePopupMenuHeader = 1241;
        public static final int textAppearanceSearchResultSubtitle = 1242;
        public static final int textAppearanceSearchResultTitle = 1243;
        public static final int textAppearanceSmallPopupMenu = 1244;
        public static final int textAppearanceSubtitle1 = 1245;
        public static final int textAppearanceSubtitle2 = 1246;
        public static final int textColor = 1247;
        public static final int textColorAlertDialogListItem = 1248;
        public static final int textColorSearchUrl = 1249;
        public static final int textEndPadding = 1250;
        public static final int textInputLayoutFocusedRectEnabled = 1251;
        public static final int textInputStyle = 1252;
        public static final int textIsDisplayable = 1253;
        public static final int textLocale = 1254;
        public static final int textSize = 1255;
        public static final int textStartPadding = 1256;
        public static final int theme = 1257;
        public static final int themeLineHeight = 1258;
        public static final int thickness = 1259;
        public static final int threeFingersScrollEnabled = 1260;
        /**
         * thumbColor (1261) and thumb_color (1267) differ only in spelling style but are separate
         * constants. The same is true of thumbRadius (1263) and thumb_radius (1269).
         */
        public static final int thumbColor = 1261;
        public static final int thumbElevation = 1262;
        public static final int thumbRadius = 1263;
        public static final int thumbTextPadding = 1264;
        public static final int thumbTint = 1265;
        public static final int thumbTintMode = 1266;
        public static final int thumb_color = 1267;
        public static final int thumb_image = 1268;
        public static final int thumb_radius = 1269;
        public static final int thumb_size = 1270;
        public static final int tickColor = 1271;
        public static final int tickColorActive = 1272;
        public static final int tickColorInactive = 1273;
        public static final int tickMark = 1274;
        public static final int tickMarkTint = 1275;
        public static final int tickMarkTintMode = 1276;
        /**
         * tint (1277) and tintMode (1278) are consecutive because of their names, which is a
         * different pattern from the longer ...Tint and ...TintMode pairs spread through this
         * class.
         */
        public static final int tint = 1277;
        public static final int tintMode = 1278;
        public static final int title = 1279;
        public static final int titleEnabled = 1280;
        public static final int titleMargin = 1281;
        public static final int titleMarginBottom = 1282;
        public static final int titleMarginEnd = 1283;
        public static final int titleMarginStart = 1284;
        public static final int titleMarginTop = 1285;
        public static final int titleMargins = 1286;
        public static final int titleTextAppearance = 1287;
        public static final int titleTextColor = 1288;
        public static final int titleTextStyle = 1289;
        public static final int tl_bar_color = 1290;
        public static final int tl_bar_stroke_color = 1291;
        public static final int tl_bar_stroke_width = 1292;
        public static final int tl_divider_color = 1293;
        public static final int tl_divider_padding = 1294;
        public static final int tl_divider_width = 1295;
        public static final int tl_iconGravity = 1296;
        public static final int tl_iconHeight = 1297;
        public static final int tl_iconMargin = 1298;
        public static final int tl_iconVisible = 1299;
        public static final int tl_iconWidth = 1300;
        public static final int tl_indicator_anim_duration = 1301;
        public static final int tl_indicator_anim_enable = 1302;
        public static final int tl_indicator_bounce_enable = 1303;
        public static final int tl_indicator_color = 1304;
        public static final int tl_indicator_corner_radius = 1305;
        public static final int tl_indicator_gravity = 1306;
        public static final int tl_indicator_height = 1307;
        public static final int tl_indicator_margin_bottom = 1308;
        public static final int tl_indicator_margin_left = 1309;
        public static final int tl_indicator_margin_right = 1310;
        public static final int tl_indicator_margin_top = 1311;
        public static final int tl_indicator_style = 1312;
        public static final int tl_indicator_width = 1313;
        public static final int tl_indicator_width_equal_title = 1314;
        public static final int tl_tab_padding = 1315;
        public static final int tl_tab_space_equal = 1316;
        public static final int tl_tab_width = 1317;
        public static final int tl_textAllCaps = 1318;
        public static final int tl_textBold = 1319;
        public static final int tl_textSelectColor = 1320;
        public static final int tl_textUnselectColor = 1321;
        public static final int tl_textsize = 1322;
        public static final int tl_underline_color = 1323;
        public static final int tl_underline_gravity = 1324;
        public static final int tl_underline_height = 1325;
        public static final int toolbarId = 1326;
        public static final int toolbarNavigationButtonStyle = 1327;
        public static final int toolbarStyle = 1328;
        public static final int tooltipForegroundColor = 1329;
        public static final int tooltipFrameBackground = 1330;
        public static final int tooltipStyle = 1331;
        public static final int tooltipText = 1332;
        public static final int top_flag = 1333;
        public static final int touchAnchorId = 1334;
        public static final int touchAnchorSide = 1335;
        public static final int touchRegionId = 1336;
        public static final int track = 1337;
        public static final int trackColor = 1338;
        public static final int trackColorActive = 1339;
        public static final int trackColorInactive = 1340;
        public static final int trackHeight = 1341;
        public static final int trackTint = 1342;
        public static final int trackTintMode = 1343;
        public static final int transformation = 1344;
        public static final int transformationGravity = 1345;
        public static final int transitionDisable = 1346;
        public static final int transitionEasing = 1347;
        public static final int transitionFlags = 1348;
        public static final int transitionPathRotate = 1349;
        public static final int transitionShapeAppearance = 1350;
        public static final int triggerId = 1351;
        public static final int triggerReceiver = 1352;
        public static final int triggerSlack = 1353;
        /**
         * The trv_ entries form one alphabetical block from 1354 to 1367, 14 values. A new name
         * with this prefix would only fit the sequence if every later value were renumbered.
         */
        public static final int trv_currentTime = 1354;
        public static final int trv_gradationTextColor = 1355;
        public static final int trv_gradationTextGap = 1356;
        public static final int trv_gradationTextSize = 1357;
        public static final int trv_gradationWidth = 1358;
        public static final int trv_hourLen = 1359;
        public static final int trv_indicatorTriangleSideLen = 1360;
        public static final int trv_minuteLen = 1361;
        public static final int trv_partColor = 1362;
        public static final int trv_partColorAlarm = 1363;
        public static final int trv_partColorNormal = 1364;
        public static final int trv_partColorPeople = 1365;
        public static final int trv_partHeight = 1366;
        public static final int trv_secondLen = 1367;
        /**
         * Because the values are consecutive, adding or removing any attribute name in the middle
         * would shift every later value by one. Callers hold the old numbers until they are
         * recompiled.
         */
        public static final int ttcIndex = 1368;
        public static final int twoFingersScrollEnabled = 1369;
        public static final int unit_radio = 1370;
        public static final int uri = 1371;
        public static final int useCompatPadding = 1372;
        public static final int useDefaultMargins = 1373;
        public static final int useMaterialThemeColors = 1374;
        public static final int useMaxSize = 1375;
        public static final int values = 1376;
        public static final int verticalOffset = 1377;
        public static final int verticalPanEnabled = 1378;
        public static final int viewInflaterClass = 1379;
        public static final int visibilityMode = 1380;
        public static final int voiceIcon = 1381;
        public static final int warmth = 1382;
        public static final int warningType = 1383;
        public static final int waveDecay = 1384;
        public static final int waveOffset = 1385;
        public static final int wavePeriod = 1386;
        public static final int waveShape = 1387;
        public static final int waveVariesBy = 1388;
        public static final int week_background = 1389;
        public static final int week_bar_height = 1390;
        public static final int week_bar_view = 1391;
        public static final int week_line_background = 1392;
        public static final int week_text_color = 1393;
        public static final int week_view = 1394;
        public static final int windowActionBar = 1395;
        public static final int windowActionBarOverlay = 1396;
        public static final int windowActionModeOverlay = 1397;
        public static final int windowFixedHeightMajor = 1398;
        public static final int windowFixedHeightMinor = 1399;
        public static final int windowFixedWidthMajor = 1400;
        public static final int windowFixedWidthMinor = 1401;
        public static final int windowMinWidthMajor = 1402;
        public static final int windowMinWidthMinor = 1403;
        public static final int windowNoTitle = 1404;
        /**
         * x_ names sort after windowNoTitle (1404) because 'x' follows 'w'. That puts them at 1405
         * to 1424, well away from the tab... entries in the 1192 to 1217 block.
         */
        public static final int x_indicatorMarginTop = 1405;
        public static final int x_tabBackground = 1406;
        public static final int x_tabContentStart = 1407;
        public static final int x_tabGravity = 1408;
        public static final int x_tabIndicatorAnimation = 1409;
        public static final int x_tabIndicatorColor = 1410;
        public static final int x_tabIndicatorHeight = 1411;
        public static final int x_tabIndicatorRoundRect = 1412;
        public static final int x_tabIndicatorWidth = 1413;
        public static final int x_tabMaxWidth = 1414;
        public static final int x_tabMinWidth = 1415;
        public static final int x_tabMode = 1416;
        public static final int x_tabPadding = 1417;
        public static final int x_tabPaddingBottom = 1418;
        public static final int x_tabPaddingEnd = 1419;
        public static final int x_tabPaddingStart = 1420;
        public static final int x_tabPaddingTop = 1421;
        public static final int x_tabSelectedTextColor = 1422;
        public static final int x_tabTextSize = 1423;
        public static final int x_tabUnSelectedTextColor = 1424;
        public static final int yearSelectedStyle = 1425;
        public static final int yearStyle = 1426;
        public static final int yearTodayStyle = 1427;
        public static final int year_view_background = 1428;
        public static final int year_view_day_text_color = 1429;
        public static final int year_view_day_text_size = 1430;
        public static final int year_view_month_text_color = 1431;
        public static final int year_view_month_text_size = 1432;
        public static final int year_view_scheme_color = 1433;
        /**
         * The zjun_ entries take 1434 to 1437. They sort before zoomEnabled because '_' comes
         * before 'o'.
         */
        public static final int zjun_bgColor = 1434;
        public static final int zjun_gradationColor = 1435;
        public static final int zjun_indicatorLineColor = 1436;
        public static final int zjun_indicatorLineWidth = 1437;
        /**
         * This is the highest value in the class. Every identifier declared here lies between 1
         * and 1438 and appears only once, so each value can serve as a distinct case label in a
         * single switch.
         */
        public static final int zoomEnabled = 1438;
    }
}
