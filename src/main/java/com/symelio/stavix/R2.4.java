package com.symelio.stavix;

/**
 * Holds nested constant groups for styleable attribute indices (SmartRefreshLayout
 * through ZoomLayout) and style resource ids (AlertDialog through Base_TextAppearance).
 */
public final class R2 {
  /**
   * Each constant here is a compile-time constant, because it is a static final int with a literal
   * value. Java therefore copies the number into every class that reads it, and a class compiled
   * against an old value keeps that value until it is recompiled. This also lets the names serve
   * as annotation arguments and switch labels, which a non-final field could not. Each name is the
   * group, an underscore, then the attribute. The numbers form one running sequence from group to
   * group. Within a group they fill a consecutive run with no holes, for example TextInputLayout
   * 10328 to 10389, which is 62 entries.
   */
  public static final class styleable {
    /**
     * The values rise with declaration order except where noted below. The first one shown here is
     * 10215.
     */
    public static final int SmartRefreshLayout_srlHeaderInsetStart = 10215;
    public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 10216;
    public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 10217;
    public static final int SmartRefreshLayout_srlHeaderTriggerRate = 10218;
    public static final int SmartRefreshLayout_srlPrimaryColor = 10219;
    public static final int SmartRefreshLayout_srlReboundDuration = 10220;
    /**
     * No constant in this group uses 10221 or 10222. Snackbar starts at 10223 right after
     * srlReboundDuration at 10220. This is the only break in the sequence shown here.
     */
    public static final int Snackbar_snackbarButtonStyle = 10223;
    public static final int Snackbar_snackbarStyle = 10224;
    public static final int Snackbar_snackbarTextViewStyle = 10225;
    public static final int SnackbarLayout_actionTextColorAlpha = 10227;
    /**
     * Declared after actionTextColorAlpha but numbered before it (10226 against 10227). In every
     * group, the android_ entries take the lowest values of the run. So when the numbers matter,
     * go by the values, not by where a line sits.
     */
    public static final int SnackbarLayout_android_maxWidth = 10226;
    public static final int SnackbarLayout_animationMode = 10228;
    public static final int SnackbarLayout_backgroundOverlayColorAlpha = 10229;
    public static final int SnackbarLayout_backgroundTint = 10230;
    public static final int SnackbarLayout_backgroundTintMode = 10231;
    public static final int SnackbarLayout_elevation = 10232;
    public static final int SnackbarLayout_maxActionInlineWidth = 10233;
    /**
     * dropDownWidth is declared first but holds the highest android_ value (10237). entries,
     * popupBackground and prompt sit at 10234 to 10236, and popupTheme closes the run at 10238.
     */
    public static final int Spinner_android_dropDownWidth = 10237;
    public static final int Spinner_android_entries = 10234;
    public static final int Spinner_android_popupBackground = 10235;
    public static final int Spinner_android_prompt = 10236;
    public static final int Spinner_popupTheme = 10238;
    public static final int SpiralProgressbar_animation = 10239;
    public static final int SpiralProgressbar_animationSpeed = 10240;
    public static final int SpiralProgressbar_animationTime = 10241;
    public static final int SpiralProgressbar_backgroundColor = 10242;
    public static final int SpiralProgressbar_biasLineColor = 10243;
    public static final int SpiralProgressbar_biasLineDegrees = 10244;
    public static final int SpiralProgressbar_biasLineDistance = 10245;
    public static final int SpiralProgressbar_biasLineWidth = 10246;
    public static final int SpiralProgressbar_firstProgress = 10247;
    public static final int SpiralProgressbar_max = 10248;
    public static final int SpiralProgressbar_progress2Color = 10249;
    public static final int SpiralProgressbar_progressRound = 10250;
    public static final int SpiralProgressbar_secondProgress = 10251;
    /**
     * A two-entry group. android_id is 10252 and constraints is 10253, so the android_ rule holds
     * here as well.
     */
    public static final int State_android_id = 10252;
    public static final int State_constraints = 10253;
    /**
     * The item group is declared first but numbered after the whole StateListDrawable run (10260
     * against 10254 to 10259). Declaration order and numeric order differ here.
     */
    public static final int StateListDrawableItem_android_drawable = 10260;
    public static final int StateListDrawable_android_constantSize = 10257;
    public static final int StateListDrawable_android_dither = 10254;
    public static final int StateListDrawable_android_enterFadeDuration = 10258;
    public static final int StateListDrawable_android_exitFadeDuration = 10259;
    public static final int StateListDrawable_android_variablePadding = 10256;
    public static final int StateListDrawable_android_visible = 10255;
    public static final int StateSet_defaultState = 10261;
    public static final int StorageView_progress_colors = 10262;
    public static final int SwipeMenuLayout_contentViewId = 10263;
    public static final int SwipeMenuLayout_leftViewId = 10264;
    public static final int SwipeMenuLayout_rightViewId = 10265;
    /**
     * textOn (10266) is numbered before textOff (10267), the reverse of declaration order. Both
     * come before thumb at 10268.
     */
    public static final int SwitchCompat_android_textOff = 10267;
    public static final int SwitchCompat_android_textOn = 10266;
    public static final int SwitchCompat_android_thumb = 10268;
    public static final int SwitchCompat_showText = 10269;
    public static final int SwitchCompat_splitTrack = 10270;
    public static final int SwitchCompat_switchMinWidth = 10271;
    public static final int SwitchCompat_switchPadding = 10272;
    public static final int SwitchCompat_switchTextAppearance = 10273;
    public static final int SwitchCompat_thumbTextPadding = 10274;
    public static final int SwitchCompat_thumbTint = 10275;
    public static final int SwitchCompat_thumbTintMode = 10276;
    public static final int SwitchCompat_track = 10277;
    public static final int SwitchCompat_trackTint = 10278;
    public static final int SwitchCompat_trackTintMode = 10279;
    public static final int SwitchMaterial_useMaterialThemeColors = 10280;
    public static final int TabItem_android_icon = 10281;
    public static final int TabItem_android_layout = 10282;
    public static final int TabItem_android_text = 10283;
    public static final int TabLayout_tabBackground = 10284;
    public static final int TabLayout_tabContentStart = 10285;
    public static final int TabLayout_tabGravity = 10286;
    public static final int TabLayout_tabIconTint = 10287;
    public static final int TabLayout_tabIconTintMode = 10288;
    public static final int TabLayout_tabIndicator = 10289;
    public static final int TabLayout_tabIndicatorAnimationDuration = 10290;
    public static final int TabLayout_tabIndicatorColor = 10291;
    public static final int TabLayout_tabIndicatorFullWidth = 10292;
    public static final int TabLayout_tabIndicatorGravity = 10293;
    public static final int TabLayout_tabIndicatorHeight = 10294;
    public static final int TabLayout_tabInlineLabel = 10295;
    public static final int TabLayout_tabMaxWidth = 10296;
    public static final int TabLayout_tabMinWidth = 10297;
    public static final int TabLayout_tabMode = 10298;
    public static final int TabLayout_tabPadding = 10299;
    public static final int TabLayout_tabPaddingBottom = 10300;
    public static final int TabLayout_tabPaddingEnd = 10301;
    public static final int TabLayout_tabPaddingStart = 10302;
    public static final int TabLayout_tabPaddingTop = 10303;
    public static final int TabLayout_tabRippleColor = 10304;
    public static final int TabLayout_tabSelectedTextColor = 10305;
    public static final int TabLayout_tabTextAppearance = 10306;
    public static final int TabLayout_tabTextColor = 10307;
    public static final int TabLayout_tabUnboundedRipple = 10308;
    public static final int TagFlowLayout_max_select = 10309;
    public static final int TagFlowLayout_tag_gravity = 10310;
    /**
     * The android_ entries are not numbered in name order. textSize is 10311, typeface 10312 and
     * textStyle 10313, while fontFamily is 10321. The entries without the android_ prefix follow
     * from 10323 in name order.
     */
    public static final int TextAppearance_android_fontFamily = 10321;
    public static final int TextAppearance_android_shadowColor = 10317;
    public static final int TextAppearance_android_shadowDx = 10318;
    public static final int TextAppearance_android_shadowDy = 10319;
    public static final int TextAppearance_android_shadowRadius = 10320;
    public static final int TextAppearance_android_textColor = 10314;
    public static final int TextAppearance_android_textColorHint = 10315;
    public static final int TextAppearance_android_textColorLink = 10316;
    public static final int TextAppearance_android_textFontWeight = 10322;
    public static final int TextAppearance_android_textSize = 10311;
    public static final int TextAppearance_android_textStyle = 10313;
    public static final int TextAppearance_android_typeface = 10312;
    public static final int TextAppearance_fontFamily = 10323;
    public static final int TextAppearance_fontVariationSettings = 10324;
    public static final int TextAppearance_textAllCaps = 10325;
    public static final int TextAppearance_textLocale = 10326;
    public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 10327;
    /**
     * Only the first three entries carry the android_ prefix (10328 to 10330). enabled,
     * textColorHint, hint is their numeric order, which differs from the order written.
     */
    public static final int TextInputLayout_android_enabled = 10328;
    public static final int TextInputLayout_android_hint = 10330;
    public static final int TextInputLayout_android_textColorHint = 10329;
    public static final int TextInputLayout_boxBackgroundColor = 10331;
    public static final int TextInputLayout_boxBackgroundMode = 10332;
    public static final int TextInputLayout_boxCollapsedPaddingTop = 10333;
    public static final int TextInputLayout_boxCornerRadiusBottomEnd = 10334;
    public static final int TextInputLayout_boxCornerRadiusBottomStart = 10335;
    public static final int TextInputLayout_boxCornerRadiusTopEnd = 10336;
    public static final int TextInputLayout_boxCornerRadiusTopStart = 10337;
    public static final int TextInputLayout_boxStrokeColor = 10338;
    public static final int TextInputLayout_boxStrokeErrorColor = 10339;
    public static final int TextInputLayout_boxStrokeWidth = 10340;
    public static final int TextInputLayout_boxStrokeWidthFocused = 10341;
    public static final int TextInputLayout_counterEnabled = 10342;
    public static final int TextInputLayout_counterMaxLength = 10343;
    public static final int TextInputLayout_counterOverflowTextAppearance = 10344;
    public static final int TextInputLayout_counterOverflowTextColor = 10345;
    public static final int TextInputLayout_counterTextAppearance = 10346;
    public static final int TextInputLayout_counterTextColor = 10347;
    public static final int TextInputLayout_endIconCheckable = 10348;
    public static final int TextInputLayout_endIconContentDescription = 10349;
    public static final int TextInputLayout_endIconDrawable = 10350;
    public static final int TextInputLayout_endIconMode = 10351;
    public static final int TextInputLayout_endIconTint = 10352;
    public static final int TextInputLayout_endIconTintMode = 10353;
    public static final int TextInputLayout_errorContentDescription = 10354;
    public static final int TextInputLayout_errorEnabled = 10355;
    public static final int TextInputLayout_errorIconDrawable = 10356;
    public static final int TextInputLayout_errorIconTint = 10357;
    public static final int TextInputLayout_errorIconTintMode = 10358;
    public static final int TextInputLayout_errorTextAppearance = 10359;
    public static final int TextInputLayout_errorTextColor = 10360;
    public static final int TextInputLayout_helperText = 10361;
    public static final int TextInputLayout_helperTextEnabled = 10362;
    public static final int TextInputLayout_helperTextTextAppearance = 10363;
    public static final int TextInputLayout_helperTextTextColor = 10364;
    public static final int TextInputLayout_hintAnimationEnabled = 10365;
    public static final int TextInputLayout_hintEnabled = 10366;
    public static final int TextInputLayout_hintTextAppearance = 10367;
    public static final int TextInputLayout_hintTextColor = 10368;
    public static final int TextInputLayout_passwordToggleContentDescription = 10369;
    public static final int TextInputLayout_passwordToggleDrawable = 10370;
    public static final int TextInputLayout_passwordToggleEnabled = 10371;
    public static final int TextInputLayout_passwordToggleTint = 10372;
    public static final int TextInputLayout_passwordToggleTintMode = 10373;
    public static final int TextInputLayout_placeholderText = 10374;
    public static final int TextInputLayout_placeholderTextAppearance = 10375;
    public static final int TextInputLayout_placeholderTextColor = 10376;
    public static final int TextInputLayout_prefixText = 10377;
    public static final int TextInputLayout_prefixTextAppearance = 10378;
    public static final int TextInputLayout_prefixTextColor = 10379;
    public static final int TextInputLayout_shapeAppearance = 10380;
    public static final int TextInputLayout_shapeAppearanceOverlay = 10381;
    public static final int TextInputLayout_startIconCheckable = 10382;
    public static final int TextInputLayout_startIconContentDescription = 10383;
    public static final int TextInputLayout_startIconDrawable = 10384;
    public static final int TextInputLayout_startIconTint = 10385;
    public static final int TextInputLayout_startIconTintMode = 10386;
    public static final int TextInputLayout_suffixText = 10387;
    public static final int TextInputLayout_suffixTextAppearance = 10388;
    public static final int TextInputLayout_suffixTextColor = 10389;
    /**
     * android_textAppearance takes the group's first value (10390), ahead of the two enforce
     * flags.
     */
    public static final int ThemeEnforcement_android_textAppearance = 10390;
    public static final int ThemeEnforcement_enforceMaterialTheme = 10391;
    public static final int ThemeEnforcement_enforceTextAppearance = 10392;
    public static final int Themes_arcProgressStyle = 10393;
    public static final int Themes_circleProgressStyle = 10394;
    public static final int Themes_donutProgressStyle = 10395;
    public static final int TimeRuleView_trv_currentTime = 10396;
    public static final int TimeRuleView_trv_gradationTextColor = 10397;
    public static final int TimeRuleView_trv_gradationTextGap = 10398;
    public static final int TimeRuleView_trv_gradationTextSize = 10399;
    public static final int TimeRuleView_trv_gradationWidth = 10400;
    public static final int TimeRuleView_trv_hourLen = 10401;
    public static final int TimeRuleView_trv_indicatorTriangleSideLen = 10402;
    public static final int TimeRuleView_trv_minuteLen = 10403;
    public static final int TimeRuleView_trv_partColor = 10404;
    public static final int TimeRuleView_trv_partColorAlarm = 10405;
    public static final int TimeRuleView_trv_partColorNormal = 10406;
    public static final int TimeRuleView_trv_partColorPeople = 10407;
    public static final int TimeRuleView_trv_partHeight = 10408;
    public static final int TimeRuleView_trv_secondLen = 10409;
    public static final int TimeRuleView_zjun_bgColor = 10410;
    public static final int TimeRuleView_zjun_gradationColor = 10411;
    public static final int TimeRuleView_zjun_indicatorLineColor = 10412;
    public static final int TimeRuleView_zjun_indicatorLineWidth = 10413;
    /**
     * Both android_ entries lead the run at 10414 and 10415. The remaining 28 entries follow in
     * name order up to titleTextColor at 10443.
     */
    public static final int Toolbar_android_gravity = 10414;
    public static final int Toolbar_android_minHeight = 10415;
    public static final int Toolbar_buttonGravity = 10416;
    public static final int Toolbar_collapseContentDescription = 10417;
    public static final int Toolbar_collapseIcon = 10418;
    public static final int Toolbar_contentInsetEnd = 10419;
    public static final int Toolbar_contentInsetEndWithActions = 10420;
    public static final int Toolbar_contentInsetLeft = 10421;
    public static final int Toolbar_contentInsetRight = 10422;
    public static final int Toolbar_contentInsetStart = 10423;
    public static final int Toolbar_contentInsetStartWithNavigation = 10424;
    public static final int Toolbar_logo = 10425;
    public static final int Toolbar_logoDescription = 10426;
    public static final int Toolbar_maxButtonHeight = 10427;
    public static final int Toolbar_menu = 10428;
    public static final int Toolbar_navigationContentDescription = 10429;
    public static final int Toolbar_navigationIcon = 10430;
    public static final int Toolbar_popupTheme = 10431;
    public static final int Toolbar_subtitle = 10432;
    public static final int Toolbar_subtitleTextAppearance = 10433;
    public static final int Toolbar_subtitleTextColor = 10434;
    public static final int Toolbar_title = 10435;
    public static final int Toolbar_titleMargin = 10436;
    public static final int Toolbar_titleMarginBottom = 10437;
    public static final int Toolbar_titleMarginEnd = 10438;
    public static final int Toolbar_titleMarginStart = 10439;
    public static final int Toolbar_titleMarginTop = 10440;
    public static final int Toolbar_titleMargins = 10441;
    public static final int Toolbar_titleTextAppearance = 10442;
    public static final int Toolbar_titleTextColor = 10443;
    /**
     * textAppearance opens the run at 10444 and padding follows at 10445, although both are
     * declared lower down. backgroundTint, the only entry without the android_ prefix, ends the
     * run at 10450.
     */
    public static final int Tooltip_android_layout_margin = 10446;
    public static final int Tooltip_android_minHeight = 10448;
    public static final int Tooltip_android_minWidth = 10447;
    public static final int Tooltip_android_padding = 10445;
    public static final int Tooltip_android_text = 10449;
    public static final int Tooltip_android_textAppearance = 10444;
    public static final int Tooltip_backgroundTint = 10450;
    public static final int TopoView_lineColor = 10451;
    public static final int TopoView_lineThickness = 10452;
    public static final int TopoView_useMaxSize = 10453;
    /**
     * All eleven entries carry the android_ prefix and span 10454 to 10464. transformPivotX and
     * transformPivotY take the lowest two, and elevation takes the highest.
     */
    public static final int Transform_android_elevation = 10464;
    public static final int Transform_android_rotation = 10460;
    public static final int Transform_android_rotationX = 10461;
    public static final int Transform_android_rotationY = 10462;
    public static final int Transform_android_scaleX = 10458;
    public static final int Transform_android_scaleY = 10459;
    public static final int Transform_android_transformPivotX = 10454;
    public static final int Transform_android_transformPivotY = 10455;
    public static final int Transform_android_translationX = 10456;
    public static final int Transform_android_translationY = 10457;
    public static final int Transform_android_translationZ = 10463;
    /**
     * android_id opens the run at 10465. The ten entries without the android_ prefix follow in
     * name order up to transitionFlags at 10475.
     */
    public static final int Transition_android_id = 10465;
    public static final int Transition_autoTransition = 10466;
    public static final int Transition_constraintSetEnd = 10467;
    public static final int Transition_constraintSetStart = 10468;
    public static final int Transition_duration = 10469;
    public static final int Transition_layoutDuringTransition = 10470;
    public static final int Transition_motionInterpolator = 10471;
    public static final int Transition_pathMotionArc = 10472;
    public static final int Transition_staggered = 10473;
    public static final int Transition_transitionDisable = 10474;
    public static final int Transition_transitionFlags = 10475;
    public static final int Variant_constraints = 10476;
    public static final int Variant_region_heightLessThan = 10477;
    public static final int Variant_region_heightMoreThan = 10478;
    public static final int Variant_region_widthLessThan = 10479;
    public static final int Variant_region_widthMoreThan = 10480;
    /**
     * Numbered after View's run. View holds 10481 to 10485, this group holds 10486 to 10488, and
     * ViewPager2 follows at 10489.
     */
    public static final int ViewBackgroundHelper_android_background = 10486;
    public static final int ViewBackgroundHelper_backgroundTint = 10487;
    public static final int ViewBackgroundHelper_backgroundTintMode = 10488;
    /**
     * android_theme (10481) is numbered before android_focusable (10482). The two padding entries
     * and theme then follow in name order up to 10485.
     */
    public static final int View_android_focusable = 10482;
    public static final int View_android_theme = 10481;
    public static final int View_paddingEnd = 10483;
    public static final int View_paddingStart = 10484;
    public static final int View_theme = 10485;
    /**
     * A one-entry group at 10489, directly after ViewBackgroundHelper's last value.
     */
    public static final int ViewPager2_android_orientation = 10489;
    /**
     * id, layout, inflatedId, numbered 10490, 10491, 10492.
     */
    public static final int ViewStubCompat_android_id = 10490;
    /**
     * inflatedId is 10492 and layout is 10491. The numbering puts layout before inflatedId even
     * though the lines are declared the other way round.
     */
    public static final int ViewStubCompat_android_inflatedId = 10492;
    public static final int ViewStubCompat_android_layout = 10491;
    public static final int WarningView_warningType = 10493;
    /**
     * A three-entry group like TabItem, all with the android_ prefix, at 10494 to 10496.
     */
    public static final int XTabItem_android_icon = 10494;
    public static final int XTabItem_android_layout = 10495;
    public static final int XTabItem_android_text = 10496;
    /**
     * x_indicatorMarginTop opens the run at 10497, and the group ends at x_tabUnSelectedTextColor
     * at 10516.
     */
    public static final int XTabLayout_x_indicatorMarginTop = 10497;
    public static final int XTabLayout_x_tabBackground = 10498;
    public static final int XTabLayout_x_tabContentStart = 10499;
    public static final int XTabLayout_x_tabGravity = 10500;
    public static final int XTabLayout_x_tabIndicatorAnimation = 10501;
    public static final int XTabLayout_x_tabIndicatorColor = 10502;
    public static final int XTabLayout_x_tabIndicatorHeight = 10503;
    public static final int XTabLayout_x_tabIndicatorRoundRect = 10504;
    public static final int XTabLayout_x_tabIndicatorWidth = 10505;
    public static final int XTabLayout_x_tabMaxWidth = 10506;
    public static final int XTabLayout_x_tabMinWidth = 10507;
    public static final int XTabLayout_x_tabMode = 10508;
    public static final int XTabLayout_x_tabPadding = 10509;
    public static final int XTabLayout_x_tabPaddingBottom = 10510;
    public static final int XTabLayout_x_tabPaddingEnd = 10511;
    public static final int XTabLayout_x_tabPaddingStart = 10512;
    public static final int XTabLayout_x_tabPaddingTop = 10513;
    public static final int XTabLayout_x_tabSelectedTextColor = 10514;
    public static final int XTabLayout_x_tabTextSize = 10515;
    public static final int XTabLayout_x_tabUnSelectedTextColor = 10516;
    public static final int ZoomEngine_alignment = 10517;
    public static final int ZoomEngine_allowFlingInOverscroll = 10518;
    public static final int ZoomEngine_animationDuration = 10519;
    public static final int ZoomEngine_flingEnabled = 10520;
    public static final int ZoomEngine_hasClickableChildren = 10521;
    public static final int ZoomEngine_horizontalPanEnabled = 10522;
    public static final int ZoomEngine_maxZoom = 10523;
    public static final int ZoomEngine_maxZoomType = 10524;
    public static final int ZoomEngine_minZoom = 10525;
    public static final int ZoomEngine_minZoomType = 10526;
    public static final int ZoomEngine_oneFingerScrollEnabled = 10527;
    public static final int ZoomEngine_overPinchable = 10528;
    public static final int ZoomEngine_overScrollHorizontal = 10529;
    public static final int ZoomEngine_overScrollVertical = 10530;
    public static final int ZoomEngine_scrollEnabled = 10531;
    public static final int ZoomEngine_threeFingersScrollEnabled = 10532;
    public static final int ZoomEngine_transformation = 10533;
    public static final int ZoomEngine_transformationGravity = 10534;
    public static final int ZoomEngine_twoFingersScrollEnabled = 10535;
    public static final int ZoomEngine_verticalPanEnabled = 10536;
    public static final int ZoomEngine_zoomEnabled = 10537;
    /**
     * 10538 is the highest value in this group and the end of the run. ZoomEngine just before it
     * spans 10517 to 10537, which is 21 entries.
     */
    public static final int ZoomLayout_child_type = 10538;
  }

  /**
   * Style ids run from 7769 to 7809 with no gap and no repeated value, 41 entries. Unlike the
   * styleable group, every value here rises in declaration order. The range does not overlap the
   * styleable values (10215 and up), so a number in this class belongs to exactly one group.
   */
  public static final class style {
    public static final int AlertDialog_AppCompat = 7769;
    public static final int AlertDialog_AppCompat_Light = 7770;
    public static final int AndroidThemeColorAccentYellow = 7771;
    public static final int Animation_AppCompat_Dialog = 7772;
    public static final int Animation_AppCompat_DropDownUp = 7773;
    public static final int Animation_AppCompat_Tooltip = 7774;
    public static final int Animation_Design_BottomSheetDialog = 7775;
    public static final int Animation_MaterialComponents_BottomSheetDialog = 7776;
    public static final int AppTheme = 7777;
    public static final int AppTheme_NoActionBar = 7778;
    public static final int Base_AlertDialog_AppCompat = 7779;
    public static final int Base_AlertDialog_AppCompat_Light = 7780;
    public static final int Base_Animation_AppCompat_Dialog = 7781;
    public static final int Base_Animation_AppCompat_DropDownUp = 7782;
    public static final int Base_Animation_AppCompat_Tooltip = 7783;
    public static final int Base_CardView = 7784;
    public static final int Base_DialogWindowTitle_AppCompat = 7785;
    /**
     * DialogWindowTitle (7785) is numbered before DialogWindowTitleBackground (7786). The shorter
     * name ending at the underscore sorts first.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 7786;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 7787;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 7788;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 7789;
    public static final int Base_TextAppearance_AppCompat = 7790;
    public static final int Base_TextAppearance_AppCompat_Body1 = 7791;
    public static final int Base_TextAppearance_AppCompat_Body2 = 7792;
    public static final int Base_TextAppearance_AppCompat_Button = 7793;
    public static final int Base_TextAppearance_AppCompat_Caption = 7794;
    public static final int Base_TextAppearance_AppCompat_Display1 = 7795;
    public static final int Base_TextAppearance_AppCompat_Display2 = 7796;
    public static final int Base_TextAppearance_AppCompat_Display3 = 7797;
    public static final int Base_TextAppearance_AppCompat_Display4 = 7798;
    public static final int Base_TextAppearance_AppCompat_Headline = 7799;
    public static final int Base_TextAppearance_AppCompat_Inverse = 7800;
    public static final int Base_TextAppearance_AppCompat_Large = 7801;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 7802;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 7803;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 7804;
    public static final int Base_TextAppearance_AppCompat_Medium = 7805;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 7806;
    public static final int Base_TextAppearance_AppCompat_Menu = 7807;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 7808;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 7809;
  }
}
