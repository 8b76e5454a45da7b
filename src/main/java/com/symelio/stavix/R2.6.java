package com.symelio.stavix;

/**
 * Resource-identifier class. Its nested holders map resource names to their integer ids.
 */
public final class R2 {

    /**
     * Holder for attribute ids. Every field is a static final int set from a literal, which makes
     * it a compile-time constant. javac copies the number into each class that reads it, so a
     * class built against an older value keeps that value until it is recompiled. If a number here
     * changes, rebuild every reader along with it. Because they are constants, these fields can
     * also serve as switch case labels and annotation values, which a non-final static field could
     * not.
     */
    public static final class attr {
        /**
         * The attr ids form one unbroken run, from 75 here to 585 on the last field, with one id
         * per name: 585 - 75 + 1 = 511 entries. A field's id is 75 plus its position in the list.
         * For example, alpha is the 45th entry (index 44), so its id is 75 + 44 = 119. No two
         * fields in either holder share a value, so a new name needs a number that no other field
         * uses.
         */
        public static final int action = 75;
        public static final int actionBarDivider = 76;
        public static final int actionBarItemBackground = 77;
        public static final int actionBarPopupTheme = 78;
        public static final int actionBarSize = 79;
        public static final int actionBarSplitStyle = 80;
        public static final int actionBarStyle = 81;
        public static final int actionBarTabBarStyle = 82;
        public static final int actionBarTabStyle = 83;
        public static final int actionBarTabTextStyle = 84;
        public static final int actionBarTheme = 85;
        public static final int actionBarWidgetTheme = 86;
        public static final int actionButtonStyle = 87;
        public static final int actionDropDownStyle = 88;
        public static final int actionLayout = 89;
        public static final int actionMenuTextAppearance = 90;
        public static final int actionMenuTextColor = 91;
        public static final int actionModeBackground = 92;
        public static final int actionModeCloseButtonStyle = 93;
        public static final int actionModeCloseDrawable = 94;
        public static final int actionModeCopyDrawable = 95;
        public static final int actionModeCutDrawable = 96;
        public static final int actionModeFindDrawable = 97;
        public static final int actionModePasteDrawable = 98;
        public static final int actionModePopupWindowStyle = 99;
        public static final int actionModeSelectAllDrawable = 100;
        public static final int actionModeShareDrawable = 101;
        public static final int actionModeSplitBackground = 102;
        public static final int actionModeStyle = 103;
        public static final int actionModeWebSearchDrawable = 104;
        public static final int actionOverflowButtonStyle = 105;
        public static final int actionOverflowMenuStyle = 106;
        public static final int actionProviderClass = 107;
        public static final int actionTextColorAlpha = 108;
        public static final int actionViewClass = 109;
        public static final int activityChooserViewStyle = 110;
        public static final int alertDialogButtonGroupStyle = 111;
        public static final int alertDialogCenterButtons = 112;
        public static final int alertDialogStyle = 113;
        public static final int alertDialogTheme = 114;
        public static final int alignment = 115;
        public static final int alignmentMode = 116;
        public static final int allowFlingInOverscroll = 117;
        public static final int allowStacking = 118;
        public static final int alpha = 119;
        public static final int alphabeticModifiers = 120;
        public static final int altSrc = 121;
        public static final int animate_relativeTo = 122;
        public static final int animation = 123;
        public static final int animationDuration = 124;
        public static final int animationMode = 125;
        public static final int animationSpeed = 126;
        public static final int animationTime = 127;
        public static final int appBarLayoutStyle = 128;
        public static final int applyMotionScene = 129;
        public static final int arcMode = 130;
        public static final int arcProgressStyle = 131;
        /**
         * Names are ordered by character code, not dictionary order. Uppercase letters sort before
         * '_', and '_' sorts before lowercase. That is why arcMode (130) and arcProgressStyle
         * (131) come before arc_angle (132). The ids rise with this ordering, so place any new
         * name by the same rule.
         */
        public static final int arc_angle = 132;
        public static final int arc_bottom_text = 133;
        public static final int arc_bottom_text_size = 134;
        public static final int arc_finished_color = 135;
        public static final int arc_max = 136;
        public static final int arc_progress = 137;
        public static final int arc_stroke_width = 138;
        public static final int arc_suffix_text = 139;
        public static final int arc_suffix_text_padding = 140;
        public static final int arc_suffix_text_size = 141;
        public static final int arc_text_color = 142;
        public static final int arc_text_size = 143;
        public static final int arc_unfinished_color = 144;
        public static final int argType = 145;
        public static final int arrowHeadLength = 146;
        public static final int arrowShaftLength = 147;
        public static final int attributeName = 148;
        public static final int autoCompleteTextViewStyle = 149;
        public static final int autoSizeMaxTextSize = 150;
        public static final int autoSizeMinTextSize = 151;
        public static final int autoSizePresetSizes = 152;
        public static final int autoSizeStepGranularity = 153;
        public static final int autoSizeTextType = 154;
        public static final int autoTransition = 155;
        public static final int background = 156;
        public static final int backgroundColor = 157;
        public static final int backgroundInsetBottom = 158;
        public static final int backgroundInsetEnd = 159;
        public static final int backgroundInsetStart = 160;
        public static final int backgroundInsetTop = 161;
        public static final int backgroundOverlayColorAlpha = 162;
        public static final int backgroundSplit = 163;
        public static final int backgroundStacked = 164;
        public static final int backgroundTint = 165;
        public static final int backgroundTintMode = 166;
        public static final int badgeGravity = 167;
        public static final int badgeStyle = 168;
        public static final int badgeTextColor = 169;
        public static final int barCornerRadius = 170;
        public static final int barItemRadius = 171;
        public static final int barLength = 172;
        public static final int barVerticalOffset = 173;
        public static final int barrierAllowsGoneWidgets = 174;
        public static final int barrierDirection = 175;
        public static final int barrierMargin = 176;
        public static final int batteryBorderColor = 177;
        public static final int batteryColor = 178;
        public static final int batteryGap = 179;
        public static final int batteryLevelColor = 180;
        public static final int batteryLevelWidth = 181;
        public static final int batteryLowerPowerColor = 182;
        public static final int batteryOrientation = 183;
        public static final int batteryPower = 184;
        public static final int batteryShellColor = 185;
        /**
         * Neighbouring names have no free number between them. A name that sorts between
         * batteryShellColor (185) and batteryShellCornerRadius (186) cannot get an id that keeps
         * both the sort and the unbroken run. Every id after it would have to move up by one.
         */
        public static final int batteryShellCornerRadius = 186;
        public static final int batteryShellHeadCornerRadius = 187;
        public static final int batteryShellHeadHeight = 188;
        public static final int batteryShellHeadWidth = 189;
        public static final int batteryShellStrokeWidth = 190;
        public static final int behavior_autoHide = 191;
        public static final int behavior_autoShrink = 192;
        public static final int behavior_draggable = 193;
        public static final int behavior_expandedOffset = 194;
        public static final int behavior_fitToContents = 195;
        public static final int behavior_halfExpandedRatio = 196;
        public static final int behavior_hideable = 197;
        public static final int behavior_overlapTop = 198;
        public static final int behavior_peekHeight = 199;
        public static final int behavior_saveFlags = 200;
        public static final int behavior_skipCollapsed = 201;
        public static final int bgColor = 202;
        public static final int biasLineColor = 203;
        public static final int biasLineDegrees = 204;
        public static final int biasLineDistance = 205;
        public static final int biasLineWidth = 206;
        public static final int blk_alpha = 207;
        public static final int blk_blurRadius = 208;
        public static final int blk_cornerRadius = 209;
        public static final int blk_downscaleFactor = 210;
        public static final int blk_fps = 211;
        public static final int borderWidth = 212;
        public static final int border_color = 213;
        public static final int border_gradient_colors = 214;
        public static final int border_thickness = 215;
        public static final int borderlessButtonStyle = 216;
        public static final int bottomAppBarStyle = 217;
        public static final int bottomNavigationStyle = 218;
        public static final int bottomSheetDialogTheme = 219;
        public static final int bottomSheetStyle = 220;
        public static final int boxBackgroundColor = 221;
        public static final int boxBackgroundMode = 222;
        public static final int boxCollapsedPaddingTop = 223;
        public static final int boxCornerRadiusBottomEnd = 224;
        public static final int boxCornerRadiusBottomStart = 225;
        public static final int boxCornerRadiusTopEnd = 226;
        public static final int boxCornerRadiusTopStart = 227;
        public static final int boxStrokeColor = 228;
        public static final int boxStrokeErrorColor = 229;
        public static final int boxStrokeWidth = 230;
        public static final int boxStrokeWidthFocused = 231;
        public static final int brightness = 232;
        /**
         * All bsb_ names share a prefix, so the ordering keeps them together as one block: 233
         * through 267, which is 267 - 233 + 1 = 35 consecutive ids.
         */
        public static final int bsb_always_show_bubble = 233;
        public static final int bsb_always_show_bubble_delay = 234;
        public static final int bsb_anim_duration = 235;
        public static final int bsb_auto_adjust_section_mark = 236;
        public static final int bsb_bubble_color = 237;
        public static final int bsb_bubble_text_color = 238;
        public static final int bsb_bubble_text_size = 239;
        public static final int bsb_hide_bubble = 240;
        public static final int bsb_is_float_type = 241;
        public static final int bsb_max = 242;
        public static final int bsb_min = 243;
        public static final int bsb_progress = 244;
        public static final int bsb_rtl = 245;
        public static final int bsb_second_track_color = 246;
        public static final int bsb_second_track_size = 247;
        public static final int bsb_section_count = 248;
        public static final int bsb_section_text_color = 249;
        public static final int bsb_section_text_interval = 250;
        public static final int bsb_section_text_position = 251;
        public static final int bsb_section_text_size = 252;
        public static final int bsb_seek_by_section = 253;
        public static final int bsb_seek_step_section = 254;
        public static final int bsb_show_progress_in_float = 255;
        public static final int bsb_show_section_mark = 256;
        public static final int bsb_show_section_text = 257;
        public static final int bsb_show_thumb_text = 258;
        public static final int bsb_thumb_color = 259;
        public static final int bsb_thumb_drawable = 260;
        public static final int bsb_thumb_radius = 261;
        public static final int bsb_thumb_radius_on_dragging = 262;
        public static final int bsb_thumb_text_color = 263;
        public static final int bsb_thumb_text_size = 264;
        public static final int bsb_touch_to_seek = 265;
        public static final int bsb_track_color = 266;
        public static final int bsb_track_size = 267;
        public static final int buttonBarButtonStyle = 268;
        public static final int buttonBarNegativeButtonStyle = 269;
        public static final int buttonBarNeutralButtonStyle = 270;
        public static final int buttonBarPositiveButtonStyle = 271;
        public static final int buttonBarStyle = 272;
        public static final int buttonCompat = 273;
        public static final int buttonGravity = 274;
        public static final int buttonIconDimen = 275;
        public static final int buttonPanelSideLayout = 276;
        public static final int buttonSize = 277;
        public static final int buttonStyle = 278;
        public static final int buttonStyleSmall = 279;
        public static final int buttonTint = 280;
        public static final int buttonTintMode = 281;
        public static final int calendar_content_view_id = 282;
        public static final int calendar_height = 283;
        public static final int calendar_show_mode = 284;
        public static final int canLeftSwipe = 285;
        public static final int canRightSwipe = 286;
        public static final int cardBackgroundColor = 287;
        public static final int cardCornerRadius = 288;
        public static final int cardElevation = 289;
        public static final int cardForegroundColor = 290;
        public static final int cardMaxElevation = 291;
        public static final int cardPreventCornerOverlap = 292;
        public static final int cardUseCompatPadding = 293;
        public static final int cardViewStyle = 294;
        public static final int chainUseRtl = 295;
        public static final int checkboxStyle = 296;
        public static final int checkedButton = 297;
        public static final int checkedChip = 298;
        public static final int checkedIcon = 299;
        public static final int checkedIconEnabled = 300;
        public static final int checkedIconTint = 301;
        public static final int checkedIconVisible = 302;
        public static final int checkedTextViewStyle = 303;
        public static final int child_type = 304;
        public static final int chipBackgroundColor = 305;
        public static final int chipCornerRadius = 306;
        public static final int chipEndPadding = 307;
        public static final int chipGroupStyle = 308;
        public static final int chipIcon = 309;
        public static final int chipIconEnabled = 310;
        public static final int chipIconSize = 311;
        public static final int chipIconTint = 312;
        public static final int chipIconVisible = 313;
        public static final int chipMinHeight = 314;
        public static final int chipMinTouchTargetSize = 315;
        public static final int chipSpacing = 316;
        public static final int chipSpacingHorizontal = 317;
        public static final int chipSpacingVertical = 318;
        public static final int chipStandaloneStyle = 319;
        public static final int chipStartPadding = 320;
        public static final int chipStrokeColor = 321;
        public static final int chipStrokeWidth = 322;
        public static final int chipStyle = 323;
        public static final int chipSurfaceColor = 324;
        public static final int circleColor = 325;
        public static final int circleCrop = 326;
        public static final int circleProgressColor = 327;
        public static final int circleProgressStyle = 328;
        public static final int circleRadius = 329;
        public static final int circleWidth = 330;
        public static final int circle_finished_color = 331;
        public static final int circle_max = 332;
        public static final int circle_prefix_text = 333;
        public static final int circle_progress = 334;
        public static final int circle_suffix_text = 335;
        public static final int circle_text_color = 336;
        public static final int circle_text_size = 337;
        public static final int circle_unfinished_color = 338;
        /**
         * circlemax comes after circle_unfinished_color because '_' (338) sorts before 'm' (339).
         */
        public static final int circlemax = 339;
        public static final int civ_border_color = 340;
        public static final int civ_border_overlay = 341;
        public static final int civ_border_width = 342;
        public static final int civ_circle_background_color = 343;
        public static final int clickAction = 344;
        public static final int closeIcon = 345;
        public static final int closeIconEnabled = 346;
        public static final int closeIconEndPadding = 347;
        public static final int closeIconSize = 348;
        public static final int closeIconStartPadding = 349;
        public static final int closeIconTint = 350;
        public static final int closeIconVisible = 351;
        public static final int closeItemLayout = 352;
        public static final int collapseContentDescription = 353;
        public static final int collapseIcon = 354;
        public static final int collapsedTitleGravity = 355;
        public static final int collapsedTitleTextAppearance = 356;
        public static final int color = 357;
        public static final int colorAccent = 358;
        public static final int colorBackgroundFloating = 359;
        public static final int colorButtonNormal = 360;
        public static final int colorControlActivated = 361;
        public static final int colorControlHighlight = 362;
        public static final int colorControlNormal = 363;
        public static final int colorError = 364;
        public static final int colorOnBackground = 365;
        public static final int colorOnError = 366;
        public static final int colorOnPrimary = 367;
        public static final int colorOnPrimarySurface = 368;
        public static final int colorOnSecondary = 369;
        public static final int colorOnSurface = 370;
        public static final int colorPrimary = 371;
        public static final int colorPrimaryDark = 372;
        public static final int colorPrimarySurface = 373;
        public static final int colorPrimaryVariant = 374;
        public static final int colorScheme = 375;
        public static final int colorSecondary = 376;
        public static final int colorSecondaryVariant = 377;
        public static final int colorSurface = 378;
        public static final int colorSwitchThumbNormal = 379;
        public static final int columnCount = 380;
        public static final int columnOrderPreserved = 381;
        public static final int commitIcon = 382;
        public static final int constraintSet = 383;
        public static final int constraintSetEnd = 384;
        public static final int constraintSetStart = 385;
        public static final int constraint_referenced_ids = 386;
        public static final int constraint_referenced_tags = 387;
        public static final int constraints = 388;
        public static final int content = 389;
        public static final int contentDescription = 390;
        public static final int contentInsetEnd = 391;
        public static final int contentInsetEndWithActions = 392;
        public static final int contentInsetLeft = 393;
        public static final int contentInsetRight = 394;
        public static final int contentInsetStart = 395;
        public static final int contentInsetStartWithNavigation = 396;
        public static final int contentPadding = 397;
        public static final int contentPaddingBottom = 398;
        public static final int contentPaddingLeft = 399;
        public static final int contentPaddingRight = 400;
        public static final int contentPaddingTop = 401;
        public static final int contentScrim = 402;
        public static final int contentView = 403;
        public static final int contentViewId = 404;
        public static final int contrast = 405;
        public static final int controlBackground = 406;
        public static final int coordinatorLayoutStyle = 407;
        public static final int cornerFamily = 408;
        public static final int cornerFamilyBottomLeft = 409;
        public static final int cornerFamilyBottomRight = 410;
        public static final int cornerFamilyTopLeft = 411;
        public static final int cornerFamilyTopRight = 412;
        public static final int cornerRadius = 413;
        public static final int cornerSize = 414;
        public static final int cornerSizeBottomLeft = 415;
        public static final int cornerSizeBottomRight = 416;
        public static final int cornerSizeTopLeft = 417;
        public static final int cornerSizeTopRight = 418;
        public static final int corners = 419;
        public static final int counterEnabled = 420;
        public static final int counterMaxLength = 421;
        public static final int counterOverflowTextAppearance = 422;
        public static final int counterOverflowTextColor = 423;
        public static final int counterTextAppearance = 424;
        public static final int counterTextColor = 425;
        public static final int cropBorderColor = 426;
        public static final int cropBorderWidth = 427;
        public static final int cropFocusHeight = 428;
        public static final int cropFocusWidth = 429;
        public static final int cropMaskColor = 430;
        public static final int cropStyle = 431;
        public static final int crossfade = 432;
        public static final int ctvDirection = 433;
        public static final int ctvProgress = 434;
        public static final int ctvText = 435;
        public static final int ctvText_change_color = 436;
        public static final int ctvText_origin_color = 437;
        public static final int ctvText_size = 438;
        public static final int currentState = 439;
        /**
         * current_day_lunar_text_color comes after currentState (439) because 'S' sorts before
         * '_'. The same rule puts day_text_size after dayTodayStyle further down.
         */
        public static final int current_day_lunar_text_color = 440;
        public static final int current_day_text_color = 441;
        public static final int current_month_lunar_text_color = 442;
        public static final int current_month_text_color = 443;
        public static final int curveFit = 444;
        public static final int customBoolean = 445;
        public static final int customColorDrawableValue = 446;
        public static final int customColorValue = 447;
        public static final int customDimension = 448;
        public static final int customFloatValue = 449;
        public static final int customIntegerValue = 450;
        public static final int customNavigationLayout = 451;
        public static final int customPixelDimension = 452;
        public static final int customStringValue = 453;
        public static final int data = 454;
        public static final int dataPattern = 455;
        public static final int dayInvalidStyle = 456;
        public static final int daySelectedStyle = 457;
        public static final int dayStyle = 458;
        public static final int dayTodayStyle = 459;
        public static final int day_text_size = 460;
        public static final int defaultDuration = 461;
        public static final int defaultNavHost = 462;
        public static final int defaultQueryHint = 463;
        public static final int defaultState = 464;
        /**
         * default_status comes after defaultState for the same reason. defkey then follows at 466,
         * because its fourth character, 'k', sorts after the 'a' in default.
         */
        public static final int default_status = 465;
        public static final int defkey = 466;
        public static final int deltaPolarAngle = 467;
        public static final int deltaPolarRadius = 468;
        public static final int deriveConstraintsFrom = 469;
        public static final int destination = 470;
        public static final int dialogCornerRadius = 471;
        public static final int dialogPreferredPadding = 472;
        public static final int dialogTheme = 473;
        public static final int disable_init_sel = 474;
        public static final int disappearedScale = 475;
        public static final int displayOptions = 476;
        public static final int divider = 477;
        public static final int dividerHorizontal = 478;
        public static final int dividerPadding = 479;
        public static final int dividerVertical = 480;
        public static final int donutProgressStyle = 481;
        /**
         * donutProgressStyle (481) sits just ahead of the donut_ block because 'P' sorts before
         * '_'. The block itself runs 482 through 499, which is 18 ids.
         */
        public static final int donut_background_color = 482;
        public static final int donut_circle_starting_degree = 483;
        public static final int donut_finished_color = 484;
        public static final int donut_finished_stroke_width = 485;
        public static final int donut_inner_bottom_text = 486;
        public static final int donut_inner_bottom_text_color = 487;
        public static final int donut_inner_bottom_text_size = 488;
        public static final int donut_inner_drawable = 489;
        public static final int donut_max = 490;
        public static final int donut_prefix_text = 491;
        public static final int donut_progress = 492;
        public static final int donut_show_text = 493;
        public static final int donut_suffix_text = 494;
        public static final int donut_text = 495;
        public static final int donut_text_color = 496;
        public static final int donut_text_size = 497;
        public static final int donut_unfinished_color = 498;
        public static final int donut_unfinished_stroke_width = 499;
        public static final int dragDirection = 500;
        public static final int dragScale = 501;
        public static final int dragThreshold = 502;
        public static final int drawPath = 503;
        public static final int drawableBottomCompat = 504;
        public static final int drawableEndCompat = 505;
        public static final int drawableLeftCompat = 506;
        public static final int drawableRightCompat = 507;
        public static final int drawableSize = 508;
        public static final int drawableStartCompat = 509;
        public static final int drawableTint = 510;
        public static final int drawableTintMode = 511;
        public static final int drawableTopCompat = 512;
        public static final int drawerArrowStyle = 513;
        public static final int drawerLayoutStyle = 514;
        public static final int dropDownListViewStyle = 515;
        public static final int dropdownListPreferredItemHeight = 516;
        public static final int duration = 517;
        public static final int editTextBackground = 518;
        public static final int editTextColor = 519;
        public static final int editTextStyle = 520;
        public static final int elevation = 521;
        public static final int elevationOverlayColor = 522;
        public static final int elevationOverlayEnabled = 523;
        public static final int endIconCheckable = 524;
        public static final int endIconContentDescription = 525;
        public static final int endIconDrawable = 526;
        public static final int endIconMode = 527;
        public static final int endIconTint = 528;
        public static final int endIconTintMode = 529;
        public static final int enforceMaterialTheme = 530;
        public static final int enforceTextAppearance = 531;
        public static final int ensureMinTouchTargetSize = 532;
        public static final int enterAnim = 533;
        public static final int errorContentDescription = 534;
        public static final int errorEnabled = 535;
        public static final int errorIconDrawable = 536;
        public static final int errorIconTint = 537;
        public static final int errorIconTintMode = 538;
        public static final int errorTextAppearance = 539;
        public static final int errorTextColor = 540;
        public static final int exitAnim = 541;
        public static final int expandActivityOverflowButtonDrawable = 542;
        public static final int expanded = 543;
        public static final int expandedTitleGravity = 544;
        public static final int expandedTitleMargin = 545;
        public static final int expandedTitleMarginBottom = 546;
        public static final int expandedTitleMarginEnd = 547;
        public static final int expandedTitleMarginStart = 548;
        public static final int expandedTitleMarginTop = 549;
        public static final int expandedTitleTextAppearance = 550;
        public static final int extendMotionSpec = 551;
        public static final int extendedFloatingActionButtonStyle = 552;
        public static final int fabAlignmentMode = 553;
        public static final int fabAnimationMode = 554;
        public static final int fabCradleMargin = 555;
        public static final int fabCradleRoundedCornerRadius = 556;
        public static final int fabCradleVerticalOffset = 557;
        public static final int fabCustomSize = 558;
        public static final int fabSize = 559;
        public static final int fastScrollEnabled = 560;
        public static final int fastScrollHorizontalThumbDrawable = 561;
        public static final int fastScrollHorizontalTrackDrawable = 562;
        public static final int fastScrollVerticalThumbDrawable = 563;
        public static final int fastScrollVerticalTrackDrawable = 564;
        public static final int firstBaselineToTopHeight = 565;
        public static final int firstProgress = 566;
        public static final int flingEnabled = 567;
        public static final int floatingActionButtonStyle = 568;
        public static final int flow_firstHorizontalBias = 569;
        public static final int flow_firstHorizontalStyle = 570;
        public static final int flow_firstVerticalBias = 571;
        public static final int flow_firstVerticalStyle = 572;
        public static final int flow_horizontalAlign = 573;
        public static final int flow_horizontalBias = 574;
        public static final int flow_horizontalGap = 575;
        public static final int flow_horizontalStyle = 576;
        public static final int flow_lastHorizontalBias = 577;
        public static final int flow_lastHorizontalStyle = 578;
        public static final int flow_lastVerticalBias = 579;
        public static final int flow_lastVerticalStyle = 580;
        public static final int flow_maxElementsWrap = 581;
        public static final int flow_padding = 582;
        public static final int flow_verticalAlign = 583;
        public static final int flow_verticalBias = 584;
        /**
         * This field closes the attr run at 585. The bool holder starts at 1439, so the two ranges
         * do not overlap, and neither holder assigns any number from 586 through 1438.
         */
        public static final int flow_verticalGap = 585;
    }

    /**
     * Holder for boolean resource ids. The lowercase name bool is a legal Java class name, because
     * only boolean is reserved. These fields hold ids, not truth values: each int identifies a
     * boolean resource, and the boolean itself is not stored here.
     */
    public static final class bool {
        /**
         * Five consecutive ids, 1439 to 1443 (1443 - 1439 + 1 = 5). They follow the same
         * character-code order: the abc_ names first, then bottomsheet_, then mtrl_.
         */
        public static final int abc_action_bar_embed_tabs = 1439;
        public static final int abc_allow_stacked_button_bar = 1440;
        public static final int abc_config_actionMenuItemAllCaps = 1441;
        public static final int bottomsheet_is_tablet = 1442;
        /**
         * 1443 is the highest value in R2. An entry appended after this one would take 1444 to
         * keep the run unbroken, but only if its name also sorts after
         * mtrl_btn_textappearance_all_caps.
         */
        public static final int mtrl_btn_textappearance_all_caps = 1443;
    }
}
