package com.symelio.stavix;

/**
 * Declares the nested styleable holder with integer constants for the attributes of many view styles.
 */
public final class R2 {

  /**
   * Every field here is a static final int set to a literal, which makes it a compile-time
   * constant. Java copies the number into each class that reads it, so changing a value here
   * reaches a caller only after that caller is recompiled. Being constant expressions, the fields
   * can also serve as switch case labels and annotation values. Within this class every value is
   * distinct (the shown range is 9857 to 10222), so two of them never collide as labels in one
   * switch.
   */
  public static final class styleable {
    /**
     * Declaration order here does not follow value order. In this group visible is 9857,
     * orderInCategory 9859, title 9860, titleCondensed 9861 and onClick 9865. Code that assumes
     * the next field holds the next number, or relies on a fixed distance between fields, will
     * read the wrong attribute. Always refer to a value by its name.
     */
    public static final int MenuItem_android_onClick = 9865;
    public static final int MenuItem_android_orderInCategory = 9859;
    public static final int MenuItem_android_title = 9860;
    public static final int MenuItem_android_titleCondensed = 9861;
    public static final int MenuItem_android_visible = 9857;

    /**
     * The values also skip numbers: 9861 is followed by 9865, and then by 9870 here. A loop that
     * walks a range of these values would therefore step over numbers that no field in this class
     * holds.
     */
    public static final int MenuItem_contentDescription = 9870;

    public static final int MenuItem_iconTint = 9871;

    public static final int MenuItem_iconTintMode = 9872;

    public static final int MenuItem_numericModifiers = 9873;

    public static final int MenuItem_showAsAction = 9874;

    public static final int MenuItem_tooltipText = 9875;

    /**
     * windowAnimationStyle, declared last among the android attributes, has the smallest value in
     * this group at 9876. itemIconDisabledAlpha has the largest android value at 9882. The two
     * attributes without the android prefix then continue at 9883 and 9884.
     */
    public static final int MenuView_android_headerBackground = 9880;

    public static final int MenuView_android_horizontalDivider = 9878;

    public static final int MenuView_android_itemBackground = 9881;

    public static final int MenuView_android_itemIconDisabledAlpha = 9882;

    public static final int MenuView_android_itemTextAppearance = 9877;

    public static final int MenuView_android_verticalDivider = 9879;

    public static final int MenuView_android_windowAnimationStyle = 9876;

    public static final int MenuView_preserveIconSpacing = 9883;

    public static final int MenuView_subMenuArrow = 9884;

    public static final int MockView_mock_diagonalsColor = 9885;

    public static final int MockView_mock_label = 9886;

    public static final int MockView_mock_labelBackgroundColor = 9887;

    public static final int MockView_mock_labelColor = 9888;

    public static final int MockView_mock_showDiagonals = 9889;

    public static final int MockView_mock_showLabel = 9890;

    public static final int Motion_animate_relativeTo = 9891;

    public static final int Motion_drawPath = 9892;

    public static final int Motion_motionPathRotate = 9893;

    public static final int Motion_motionStagger = 9894;

    public static final int Motion_pathMotionArc = 9895;

    public static final int Motion_transitionEasing = 9896;

    public static final int MotionHelper_onHide = 9897;

    public static final int MotionHelper_onShow = 9898;

    public static final int MotionLayout_applyMotionScene = 9899;

    public static final int MotionLayout_currentState = 9900;

    public static final int MotionLayout_layoutDescription = 9901;

    public static final int MotionLayout_motionDebug = 9902;

    public static final int MotionLayout_motionProgress = 9903;

    public static final int MotionLayout_showPaths = 9904;

    public static final int MotionScene_defaultDuration = 9905;

    public static final int MotionScene_layoutDuringTransition = 9906;

    public static final int MotionTelltales_telltales_tailColor = 9907;

    public static final int MotionTelltales_telltales_tailScale = 9908;

    public static final int MotionTelltales_telltales_velocityMode = 9909;

    public static final int MsgView_mv_backgroundColor = 9910;

    public static final int MsgView_mv_cornerRadius = 9911;

    public static final int MsgView_mv_isRadiusHalfHeight = 9912;

    public static final int MsgView_mv_isWidthHeightEqual = 9913;

    public static final int MsgView_mv_strokeColor = 9914;

    public static final int MsgView_mv_strokeWidth = 9915;

    public static final int NavAction_android_id = 9916;

    public static final int NavAction_destination = 9917;

    public static final int NavAction_enterAnim = 9918;

    public static final int NavAction_exitAnim = 9919;

    public static final int NavAction_launchSingleTop = 9920;

    public static final int NavAction_popEnterAnim = 9921;

    public static final int NavAction_popExitAnim = 9922;

    public static final int NavAction_popUpTo = 9923;

    public static final int NavAction_popUpToInclusive = 9924;

    /**
     * defaultValue (9926) is declared before name (9925), so the declaration order is the reverse
     * of the numeric order for this pair.
     */
    public static final int NavArgument_android_defaultValue = 9926;

    public static final int NavArgument_android_name = 9925;

    public static final int NavArgument_argType = 9927;

    public static final int NavArgument_nullable = 9928;

    public static final int NavDeepLink_action = 9930;

    /**
     * autoVerify (9929) sits below action (9930) even though it is declared after it. In numeric
     * order, the android attribute comes first in this group.
     */
    public static final int NavDeepLink_android_autoVerify = 9929;

    public static final int NavDeepLink_mimeType = 9931;

    public static final int NavDeepLink_uri = 9932;

    public static final int NavGraphNavigator_startDestination = 9933;

    public static final int NavHost_navGraph = 9934;

    public static final int NavHostFragment_defaultNavHost = 9935;

    public static final int NavInclude_graph = 9936;

    public static final int NavigationView_android_background = 9937;

    public static final int NavigationView_android_fitsSystemWindows = 9938;

    public static final int NavigationView_android_maxWidth = 9939;

    public static final int NavigationView_elevation = 9940;

    public static final int NavigationView_headerLayout = 9941;

    public static final int NavigationView_itemBackground = 9942;

    public static final int NavigationView_itemHorizontalPadding = 9943;

    public static final int NavigationView_itemIconPadding = 9944;

    public static final int NavigationView_itemIconSize = 9945;

    public static final int NavigationView_itemIconTint = 9946;

    public static final int NavigationView_itemMaxLines = 9947;

    public static final int NavigationView_itemShapeAppearance = 9948;

    public static final int NavigationView_itemShapeAppearanceOverlay = 9949;

    public static final int NavigationView_itemShapeFillColor = 9950;

    public static final int NavigationView_itemShapeInsetBottom = 9951;

    public static final int NavigationView_itemShapeInsetEnd = 9952;

    public static final int NavigationView_itemShapeInsetStart = 9953;

    public static final int NavigationView_itemShapeInsetTop = 9954;

    public static final int NavigationView_itemTextAppearance = 9955;

    public static final int NavigationView_itemTextColor = 9956;

    public static final int NavigationView_menu = 9957;

    /**
     * Navigator_android_id is 9959 and label is 9958. As in the other groups, the position of a
     * line does not tell which of the two is smaller.
     */
    public static final int Navigator_android_id = 9959;

    public static final int Navigator_android_label = 9958;

    public static final int NineGridImageView_imgGap = 9960;

    public static final int NineGridImageView_maxSize = 9961;

    public static final int NineGridImageView_showStyle = 9962;

    public static final int NineGridImageView_singleImgSize = 9963;

    public static final int NumberProgressBar_progress_current = 9964;

    public static final int NumberProgressBar_progress_max = 9965;

    public static final int NumberProgressBar_progress_reached_bar_height = 9966;

    public static final int NumberProgressBar_progress_reached_color = 9967;

    public static final int NumberProgressBar_progress_text_color = 9968;

    public static final int NumberProgressBar_progress_text_offset = 9969;

    public static final int NumberProgressBar_progress_text_size = 9970;

    public static final int NumberProgressBar_progress_text_visibility = 9971;

    public static final int NumberProgressBar_progress_unreached_bar_height = 9972;

    public static final int NumberProgressBar_progress_unreached_color = 9973;

    public static final int OnClick_clickAction = 9974;

    public static final int OnClick_targetId = 9975;

    public static final int OnSwipe_dragDirection = 9976;

    public static final int OnSwipe_dragScale = 9977;

    public static final int OnSwipe_dragThreshold = 9978;

    public static final int OnSwipe_limitBoundsTo = 9979;

    public static final int OnSwipe_maxAcceleration = 9980;

    public static final int OnSwipe_maxVelocity = 9981;

    public static final int OnSwipe_moveWhenScrollAtTop = 9982;

    public static final int OnSwipe_nestedScrollFlags = 9983;

    public static final int OnSwipe_onTouchUp = 9984;

    public static final int OnSwipe_touchAnchorId = 9985;

    public static final int OnSwipe_touchAnchorSide = 9986;

    public static final int OnSwipe_touchRegionId = 9987;

    public static final int PercentLayout_Layout_layout_aspectRatio = 9988;

    public static final int PercentLayout_Layout_layout_heightPercent = 9989;

    public static final int PercentLayout_Layout_layout_marginBottomPercent = 9990;

    public static final int PercentLayout_Layout_layout_marginEndPercent = 9991;

    public static final int PercentLayout_Layout_layout_marginLeftPercent = 9992;

    public static final int PercentLayout_Layout_layout_marginPercent = 9993;

    public static final int PercentLayout_Layout_layout_marginRightPercent = 9994;

    public static final int PercentLayout_Layout_layout_marginStartPercent = 9995;

    public static final int PercentLayout_Layout_layout_marginTopPercent = 9996;

    public static final int PercentLayout_Layout_layout_maxHeightPercent = 9997;

    public static final int PercentLayout_Layout_layout_maxWidthPercent = 9998;

    public static final int PercentLayout_Layout_layout_minHeightPercent = 9999;

    /**
     * This is the first five-digit value in the class. Any formatting or storage that assumes four
     * digits stops fitting from here on.
     */
    public static final int PercentLayout_Layout_layout_minWidthPercent = 10000;

    public static final int PercentLayout_Layout_layout_paddingBottomPercent = 10001;

    public static final int PercentLayout_Layout_layout_paddingLeftPercent = 10002;

    public static final int PercentLayout_Layout_layout_paddingPercent = 10003;

    public static final int PercentLayout_Layout_layout_paddingRightPercent = 10004;

    public static final int PercentLayout_Layout_layout_paddingTopPercent = 10005;

    public static final int PercentLayout_Layout_layout_textSizePercent = 10006;

    public static final int PercentLayout_Layout_layout_widthPercent = 10007;

    public static final int PickerView_pv_alignment = 10008;

    public static final int PickerView_pv_center_text_size = 10009;

    public static final int PickerView_pv_end_color = 10010;

    public static final int PickerView_pv_out_text_size = 10011;

    public static final int PickerView_pv_start_color = 10012;

    /**
     * PopupWindowBackgroundState_state_above_anchor is declared ahead of the PopupWindow fields
     * but carries 10016, above their range of 10013 to 10015. The two prefixes form separate
     * groups even though one name begins with the other.
     */
    public static final int PopupWindowBackgroundState_state_above_anchor = 10016;

    /**
     * popupBackground (10013) is the lowest value of this group, yet it is declared after
     * popupAnimationStyle (10014). overlapAnchor, which has no android prefix, follows at 10015.
     */
    public static final int PopupWindow_android_popupAnimationStyle = 10014;

    public static final int PopupWindow_android_popupBackground = 10013;

    public static final int PopupWindow_overlapAnchor = 10015;

    public static final int ProgressWheel_matProg_barColor = 10017;

    public static final int ProgressWheel_matProg_barSpinCycleTime = 10018;

    public static final int ProgressWheel_matProg_barWidth = 10019;

    public static final int ProgressWheel_matProg_circleRadius = 10020;

    public static final int ProgressWheel_matProg_fillRadius = 10021;

    public static final int ProgressWheel_matProg_linearProgress = 10022;

    public static final int ProgressWheel_matProg_progressIndeterminate = 10023;

    public static final int ProgressWheel_matProg_rimColor = 10024;

    public static final int ProgressWheel_matProg_rimWidth = 10025;

    public static final int ProgressWheel_matProg_spinSpeed = 10026;

    /**
     * alpha is 10028 and visibility 10027, which is the reverse of their listing order.
     * constraintTag, motionProgress and visibilityMode then run on from 10029 to 10031.
     */
    public static final int PropertySet_android_alpha = 10028;

    public static final int PropertySet_android_visibility = 10027;

    public static final int PropertySet_layout_constraintTag = 10029;

    public static final int PropertySet_motionProgress = 10030;

    public static final int PropertySet_visibilityMode = 10031;

    public static final int RangeSlider_values = 10032;

    public static final int RecycleListView_paddingBottomNoButtons = 10033;

    public static final int RecycleListView_paddingTopNoTitle = 10034;

    /**
     * orientation, declared third, has the lowest value in this group at 10035. clipToPadding
     * (10036) and descendantFocusability (10037) follow it before the remaining attributes start
     * at 10038.
     */
    public static final int RecyclerView_android_clipToPadding = 10036;

    public static final int RecyclerView_android_descendantFocusability = 10037;

    public static final int RecyclerView_android_orientation = 10035;

    public static final int RecyclerView_fastScrollEnabled = 10038;

    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 10039;

    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10040;

    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 10041;

    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 10042;

    public static final int RecyclerView_layoutManager = 10043;

    public static final int RecyclerView_reverseLayout = 10044;

    public static final int RecyclerView_spanCount = 10045;

    public static final int RecyclerView_stackFromEnd = 10046;

    public static final int RoundProgress_bgColor = 10047;

    public static final int RoundProgress_roundColor = 10048;

    public static final int RoundProgress_roundTextColor = 10049;

    public static final int RoundProgress_roundTextSize = 10050;

    public static final int RoundProgress_roundWidth = 10051;

    public static final int RoundedImageView_corners = 10052;

    public static final int RoundedImageView_leftDown = 10053;

    public static final int RoundedImageView_leftUp = 10054;

    public static final int RoundedImageView_rightDown = 10055;

    public static final int RoundedImageView_rightUp = 10056;

    public static final int Scale_disappearedScale = 10057;

    public static final int ScrimInsetsFrameLayout_insetForeground = 10058;

    public static final int ScrollPickerView_spv_center_item_background = 10059;

    public static final int ScrollPickerView_spv_center_item_position = 10060;

    public static final int ScrollPickerView_spv_disallow_intercept_touch = 10061;

    public static final int ScrollPickerView_spv_is_circulation = 10062;

    public static final int ScrollPickerView_spv_orientation = 10063;

    public static final int ScrollPickerView_spv_visible_item_count = 10064;

    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 10065;

    /**
     * The android attributes of this group are numbered focusable 10066, maxWidth 10067, inputType
     * 10068 and imeOptions 10069. This differs from the order in which they are declared. The
     * remaining SearchView attributes continue in listing order from 10070.
     */
    public static final int SearchView_android_focusable = 10066;

    public static final int SearchView_android_imeOptions = 10069;

    public static final int SearchView_android_inputType = 10068;

    public static final int SearchView_android_maxWidth = 10067;

    public static final int SearchView_closeIcon = 10070;

    public static final int SearchView_commitIcon = 10071;

    public static final int SearchView_defaultQueryHint = 10072;

    public static final int SearchView_goIcon = 10073;

    public static final int SearchView_iconifiedByDefault = 10074;

    public static final int SearchView_layout = 10075;

    public static final int SearchView_queryBackground = 10076;

    public static final int SearchView_queryHint = 10077;

    public static final int SearchView_searchHintIcon = 10078;

    public static final int SearchView_searchIcon = 10079;

    public static final int SearchView_submitBackground = 10080;

    public static final int SearchView_suggestionRowLayout = 10081;

    public static final int SearchView_voiceIcon = 10082;

    public static final int SegmentTabLayout_tl_bar_color = 10083;

    public static final int SegmentTabLayout_tl_bar_stroke_color = 10084;

    public static final int SegmentTabLayout_tl_bar_stroke_width = 10085;

    public static final int SegmentTabLayout_tl_divider_color = 10086;

    public static final int SegmentTabLayout_tl_divider_padding = 10087;

    public static final int SegmentTabLayout_tl_divider_width = 10088;

    public static final int SegmentTabLayout_tl_indicator_anim_duration = 10089;

    public static final int SegmentTabLayout_tl_indicator_anim_enable = 10090;

    public static final int SegmentTabLayout_tl_indicator_bounce_enable = 10091;

    public static final int SegmentTabLayout_tl_indicator_color = 10092;

    public static final int SegmentTabLayout_tl_indicator_corner_radius = 10093;

    public static final int SegmentTabLayout_tl_indicator_height = 10094;

    public static final int SegmentTabLayout_tl_indicator_margin_bottom = 10095;

    public static final int SegmentTabLayout_tl_indicator_margin_left = 10096;

    public static final int SegmentTabLayout_tl_indicator_margin_right = 10097;

    public static final int SegmentTabLayout_tl_indicator_margin_top = 10098;

    public static final int SegmentTabLayout_tl_tab_padding = 10099;

    public static final int SegmentTabLayout_tl_tab_space_equal = 10100;

    public static final int SegmentTabLayout_tl_tab_width = 10101;

    public static final int SegmentTabLayout_tl_textAllCaps = 10102;

    public static final int SegmentTabLayout_tl_textBold = 10103;

    public static final int SegmentTabLayout_tl_textSelectColor = 10104;

    public static final int SegmentTabLayout_tl_textUnselectColor = 10105;

    public static final int SegmentTabLayout_tl_textsize = 10106;

    public static final int SettingItemView_setting_item_divider_visible = 10107;

    public static final int SettingItemView_setting_item_left_icon = 10108;

    public static final int SettingItemView_setting_item_left_text = 10109;

    public static final int SettingItemView_setting_item_right_icon_right_margin = 10110;

    public static final int SettingItemView_setting_item_right_icon_visible = 10111;

    public static final int SettingItemView_setting_item_right_text = 10112;

    public static final int SettingItemView_setting_item_right_text_right_margin = 10113;

    public static final int SettingItemView_setting_item_right_text_visible = 10114;

    public static final int SettingItemView_setting_item_switch_visible = 10115;

    public static final int ShapeAppearance_cornerFamily = 10116;

    public static final int ShapeAppearance_cornerFamilyBottomLeft = 10117;

    public static final int ShapeAppearance_cornerFamilyBottomRight = 10118;

    public static final int ShapeAppearance_cornerFamilyTopLeft = 10119;

    public static final int ShapeAppearance_cornerFamilyTopRight = 10120;

    public static final int ShapeAppearance_cornerSize = 10121;

    public static final int ShapeAppearance_cornerSizeBottomLeft = 10122;

    public static final int ShapeAppearance_cornerSizeBottomRight = 10123;

    public static final int ShapeAppearance_cornerSizeTopLeft = 10124;

    public static final int ShapeAppearance_cornerSizeTopRight = 10125;

    public static final int ShapeableImageView_shapeAppearance = 10126;

    public static final int ShapeableImageView_shapeAppearanceOverlay = 10127;

    public static final int ShapeableImageView_strokeColor = 10128;

    public static final int ShapeableImageView_strokeWidth = 10129;

    public static final int SignInButton_buttonSize = 10130;

    public static final int SignInButton_colorScheme = 10131;

    public static final int SignInButton_scopeUris = 10132;

    public static final int SignalView_rectBorderColor = 10133;

    public static final int SignalView_rectBorderWidth = 10134;

    public static final int SignalView_signalCount = 10135;

    public static final int SignalView_signalHighColor = 10136;

    public static final int SignalView_signalLowColor = 10137;

    public static final int SignalView_signalMiddleColor = 10138;

    public static final int SignalView_signalRectInterval = 10139;

    /**
     * value (10141) and stepSize (10142) are swapped relative to their declaration order.
     * valueFrom and valueTo then follow at 10143 and 10144.
     */
    public static final int Slider_android_enabled = 10140;

    public static final int Slider_android_stepSize = 10142;

    public static final int Slider_android_value = 10141;

    public static final int Slider_android_valueFrom = 10143;

    public static final int Slider_android_valueTo = 10144;

    public static final int Slider_haloColor = 10145;

    public static final int Slider_haloRadius = 10146;

    public static final int Slider_labelBehavior = 10147;

    public static final int Slider_labelStyle = 10148;

    public static final int Slider_thumbColor = 10149;

    public static final int Slider_thumbElevation = 10150;

    public static final int Slider_thumbRadius = 10151;

    public static final int Slider_tickColor = 10152;

    public static final int Slider_tickColorActive = 10153;

    public static final int Slider_tickColorInactive = 10154;

    public static final int Slider_trackColor = 10155;

    public static final int Slider_trackColorActive = 10156;

    public static final int Slider_trackColorInactive = 10157;

    public static final int Slider_trackHeight = 10158;

    public static final int SlidingTabLayout_tl_divider_color = 10159;

    public static final int SlidingTabLayout_tl_divider_padding = 10160;

    public static final int SlidingTabLayout_tl_divider_width = 10161;

    public static final int SlidingTabLayout_tl_indicator_color = 10162;

    public static final int SlidingTabLayout_tl_indicator_corner_radius = 10163;

    public static final int SlidingTabLayout_tl_indicator_gravity = 10164;

    public static final int SlidingTabLayout_tl_indicator_height = 10165;

    public static final int SlidingTabLayout_tl_indicator_margin_bottom = 10166;

    public static final int SlidingTabLayout_tl_indicator_margin_left = 10167;

    public static final int SlidingTabLayout_tl_indicator_margin_right = 10168;

    public static final int SlidingTabLayout_tl_indicator_margin_top = 10169;

    public static final int SlidingTabLayout_tl_indicator_style = 10170;

    public static final int SlidingTabLayout_tl_indicator_width = 10171;

    public static final int SlidingTabLayout_tl_indicator_width_equal_title = 10172;

    public static final int SlidingTabLayout_tl_tab_padding = 10173;

    public static final int SlidingTabLayout_tl_tab_space_equal = 10174;

    public static final int SlidingTabLayout_tl_tab_width = 10175;

    public static final int SlidingTabLayout_tl_textAllCaps = 10176;

    public static final int SlidingTabLayout_tl_textBold = 10177;

    public static final int SlidingTabLayout_tl_textSelectColor = 10178;

    public static final int SlidingTabLayout_tl_textUnselectColor = 10179;

    public static final int SlidingTabLayout_tl_textsize = 10180;

    public static final int SlidingTabLayout_tl_underline_color = 10181;

    public static final int SlidingTabLayout_tl_underline_gravity = 10182;

    public static final int SlidingTabLayout_tl_underline_height = 10183;

    /**
     * The two SmartRefreshLayout_Layout fields are declared before the rest of SmartRefreshLayout
     * but hold 10221 and 10222. That is above every other value in this class, including
     * srlHeaderHeight at 10214. Code must not assume that the first field of a prefix holds its
     * smallest number.
     */
    public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 10221;

    public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 10222;

    /**
     * The SmartRefreshLayout group itself starts at 10184, one above
     * SlidingTabLayout_tl_underline_height (10183). The android attributes clipChildren and
     * clipToPadding take the first two numbers, and the srl attributes follow in listing order.
     */
    public static final int SmartRefreshLayout_android_clipChildren = 10184;

    public static final int SmartRefreshLayout_android_clipToPadding = 10185;

    public static final int SmartRefreshLayout_srlAccentColor = 10186;

    public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 10187;

    public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 10188;

    public static final int SmartRefreshLayout_srlDragRate = 10189;

    public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 10190;

    public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 10191;

    public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 10192;

    public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 10193;

    public static final int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 10194;

    public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 10195;

    public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 10196;

    public static final int SmartRefreshLayout_srlEnableLoadMore = 10197;

    public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 10198;

    public static final int SmartRefreshLayout_srlEnableNestedScrolling = 10199;

    public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 10200;

    public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 10201;

    public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 10202;

    public static final int SmartRefreshLayout_srlEnablePureScrollMode = 10203;

    public static final int SmartRefreshLayout_srlEnableRefresh = 10204;

    public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 10205;

    public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 10206;

    public static final int SmartRefreshLayout_srlFixedFooterViewId = 10207;

    public static final int SmartRefreshLayout_srlFixedHeaderViewId = 10208;

    public static final int SmartRefreshLayout_srlFooterHeight = 10209;

    public static final int SmartRefreshLayout_srlFooterInsetStart = 10210;

    public static final int SmartRefreshLayout_srlFooterMaxDragRate = 10211;

    public static final int SmartRefreshLayout_srlFooterTranslationViewId = 10212;

    public static final int SmartRefreshLayout_srlFooterTriggerRate = 10213;

    /**
     * This is the last field declared, but not the largest value. The two
     * SmartRefreshLayout_Layout fields above remain higher at 10221 and 10222.
     */
    public static final int SmartRefreshLayout_srlHeaderHeight = 10214;
  }
}
