package com.symelio.stavix;

/**
 * Holds only public static final int constants with literal values. Java inlines such compile-time
 * constants into every class that reads them, so a changed number reaches callers only when they
 * are recompiled too. The constants are also legal as switch case labels and as annotation element
 * values.
 */
public final class R2 {
  /**
   * Values run from 8508 to 8839 without a gap or a repeat, so each name maps to exactly one
   * number. Any added entry has to keep that uniqueness, or two names would compare equal.
   */
  public static final class styleable {
    /**
     * One attribute name gets a different number in each group: background is 8508 here and 8539
     * under ActionMode. A constant from one group therefore never equals its namesake in another.
     */
    public static final int ActionBar_background = 8508;

    public static final int ActionBar_backgroundSplit = 8509;

    public static final int ActionBar_backgroundStacked = 8510;

    public static final int ActionBar_contentInsetEnd = 8511;

    public static final int ActionBar_contentInsetEndWithActions = 8512;

    public static final int ActionBar_contentInsetLeft = 8513;

    public static final int ActionBar_contentInsetRight = 8514;

    public static final int ActionBar_contentInsetStart = 8515;

    public static final int ActionBar_contentInsetStartWithNavigation = 8516;

    public static final int ActionBar_customNavigationLayout = 8517;

    public static final int ActionBar_displayOptions = 8518;

    public static final int ActionBar_divider = 8519;

    public static final int ActionBar_elevation = 8520;

    public static final int ActionBar_height = 8521;

    public static final int ActionBar_hideOnContentScroll = 8522;

    public static final int ActionBar_homeAsUpIndicator = 8523;

    public static final int ActionBar_homeLayout = 8524;

    public static final int ActionBar_icon = 8525;

    public static final int ActionBar_indeterminateProgressStyle = 8526;

    public static final int ActionBar_itemPadding = 8527;

    public static final int ActionBar_logo = 8528;

    public static final int ActionBar_navigationMode = 8529;

    public static final int ActionBar_popupTheme = 8530;

    public static final int ActionBar_progressBarPadding = 8531;

    public static final int ActionBar_progressBarStyle = 8532;

    public static final int ActionBar_subtitle = 8533;

    public static final int ActionBar_subtitleTextStyle = 8534;

    public static final int ActionBar_title = 8535;

    public static final int ActionBar_titleTextStyle = 8536;

    public static final int ActionBarLayout_android_layout_gravity = 8537;

    public static final int ActionMenuItemView_android_minWidth = 8538;

    /**
     * ActionMode repeats several ActionBar names (background, backgroundSplit, height,
     * subtitleTextStyle, titleTextStyle) with values 8539 to 8544. None of them match the
     * ActionBar values.
     */
    public static final int ActionMode_background = 8539;

    public static final int ActionMode_backgroundSplit = 8540;

    public static final int ActionMode_closeItemLayout = 8541;

    public static final int ActionMode_height = 8542;

    public static final int ActionMode_subtitleTextStyle = 8543;

    public static final int ActionMode_titleTextStyle = 8544;

    public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 8545;

    public static final int ActivityChooserView_initialActivityCount = 8546;

    /**
     * Source order is not numeric order here: action is 8548 but sits above android_name, which is
     * 8547. Across the class, android_ entries take the lowest numbers in their group whatever
     * their position in the source. Look values up by name, never by position or by a neighbour
     * plus one.
     */
    public static final int ActivityNavigator_action = 8548;

    public static final int ActivityNavigator_android_name = 8547;

    public static final int ActivityNavigator_data = 8549;

    public static final int ActivityNavigator_dataPattern = 8550;

    public static final int ActivityNavigator_targetPackage = 8551;

    public static final int AlertDialog_android_layout = 8552;

    public static final int AlertDialog_buttonIconDimen = 8553;

    public static final int AlertDialog_buttonPanelSideLayout = 8554;

    public static final int AlertDialog_listItemLayout = 8555;

    public static final int AlertDialog_listLayout = 8556;

    public static final int AlertDialog_multiChoiceItemLayout = 8557;

    public static final int AlertDialog_showTitle = 8558;

    public static final int AlertDialog_singleChoiceItemLayout = 8559;

    /**
     * The six android_ entries of this group are numbered in neither source nor alphabetical
     * order: dither 8560, visible 8561, variablePadding 8562, constantSize 8563, enterFadeDuration
     * 8564, exitFadeDuration 8565.
     */
    public static final int AnimatedStateListDrawableCompat_android_constantSize = 8563;

    public static final int AnimatedStateListDrawableCompat_android_dither = 8560;

    public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 8564;

    public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 8565;

    public static final int AnimatedStateListDrawableCompat_android_variablePadding = 8562;

    public static final int AnimatedStateListDrawableCompat_android_visible = 8561;

    /**
     * In this group id is 8566 and drawable is 8567, the reverse of the declaration order below.
     */
    public static final int AnimatedStateListDrawableItem_android_drawable = 8567;

    public static final int AnimatedStateListDrawableItem_android_id = 8566;

    /**
     * The transition group runs drawable 8568, toId 8569, fromId 8570, reversible 8571. So fromId
     * is not the one right after drawable.
     */
    public static final int AnimatedStateListDrawableTransition_android_drawable = 8568;

    public static final int AnimatedStateListDrawableTransition_android_fromId = 8570;

    public static final int AnimatedStateListDrawableTransition_android_reversible = 8571;

    public static final int AnimatedStateListDrawableTransition_android_toId = 8569;

    /**
     * background is 8572, then touchscreenBlocksFocus is 8573 and keyboardNavigationCluster is
     * 8574, though the latter two are declared the other way round.
     */
    public static final int AppBarLayout_android_background = 8572;

    public static final int AppBarLayout_android_keyboardNavigationCluster = 8574;

    public static final int AppBarLayout_android_touchscreenBlocksFocus = 8573;

    public static final int AppBarLayout_elevation = 8575;

    public static final int AppBarLayout_expanded = 8576;

    public static final int AppBarLayout_liftOnScroll = 8577;

    public static final int AppBarLayout_liftOnScrollTargetViewId = 8578;

    public static final int AppBarLayout_statusBarForeground = 8579;

    /**
     * AppBarLayoutStates (8580 to 8583) and AppBarLayout_Layout (8584 to 8585) are groups of their
     * own. The shared AppBarLayout prefix does not put them in the AppBarLayout range of 8572 to
     * 8579.
     */
    public static final int AppBarLayoutStates_state_collapsed = 8580;

    public static final int AppBarLayoutStates_state_collapsible = 8581;

    public static final int AppBarLayoutStates_state_liftable = 8582;

    public static final int AppBarLayoutStates_state_lifted = 8583;

    public static final int AppBarLayout_Layout_layout_scrollFlags = 8584;

    public static final int AppBarLayout_Layout_layout_scrollInterpolator = 8585;

    public static final int AppCompatImageView_android_src = 8586;

    public static final int AppCompatImageView_srcCompat = 8587;

    public static final int AppCompatImageView_tint = 8588;

    public static final int AppCompatImageView_tintMode = 8589;

    public static final int AppCompatSeekBar_android_thumb = 8590;

    public static final int AppCompatSeekBar_tickMark = 8591;

    public static final int AppCompatSeekBar_tickMarkTint = 8592;

    public static final int AppCompatSeekBar_tickMarkTintMode = 8593;

    /**
     * This group starts with textAppearance at 8594, then drawableTop 8595, Bottom 8596, Left
     * 8597, Right 8598, Start 8599 and End 8600. That order differs from the alphabetical one used
     * in the source.
     */
    public static final int AppCompatTextHelper_android_drawableBottom = 8596;

    public static final int AppCompatTextHelper_android_drawableEnd = 8600;

    public static final int AppCompatTextHelper_android_drawableLeft = 8597;

    public static final int AppCompatTextHelper_android_drawableRight = 8598;

    public static final int AppCompatTextHelper_android_drawableStart = 8599;

    public static final int AppCompatTextHelper_android_drawableTop = 8595;

    public static final int AppCompatTextHelper_android_textAppearance = 8594;

    public static final int AppCompatTextView_android_textAppearance = 8601;

    public static final int AppCompatTextView_autoSizeMaxTextSize = 8602;

    public static final int AppCompatTextView_autoSizeMinTextSize = 8603;

    public static final int AppCompatTextView_autoSizePresetSizes = 8604;

    public static final int AppCompatTextView_autoSizeStepGranularity = 8605;

    public static final int AppCompatTextView_autoSizeTextType = 8606;

    public static final int AppCompatTextView_drawableBottomCompat = 8607;

    public static final int AppCompatTextView_drawableEndCompat = 8608;

    public static final int AppCompatTextView_drawableLeftCompat = 8609;

    public static final int AppCompatTextView_drawableRightCompat = 8610;

    public static final int AppCompatTextView_drawableStartCompat = 8611;

    public static final int AppCompatTextView_drawableTint = 8612;

    public static final int AppCompatTextView_drawableTintMode = 8613;

    public static final int AppCompatTextView_drawableTopCompat = 8614;

    public static final int AppCompatTextView_firstBaselineToTopHeight = 8615;

    public static final int AppCompatTextView_fontFamily = 8616;

    public static final int AppCompatTextView_fontVariationSettings = 8617;

    public static final int AppCompatTextView_lastBaselineToBottomHeight = 8618;

    public static final int AppCompatTextView_lineHeight = 8619;

    public static final int AppCompatTextView_textAllCaps = 8620;

    public static final int AppCompatTextView_textLocale = 8621;

    /**
     * The AppCompatTheme group begins at 8622, not here. The two android_ entries declared further
     * down hold 8622 and 8623, and this first declared entry is 8624.
     */
    public static final int AppCompatTheme_actionBarDivider = 8624;

    public static final int AppCompatTheme_actionBarItemBackground = 8625;

    public static final int AppCompatTheme_actionBarPopupTheme = 8626;

    public static final int AppCompatTheme_actionBarSize = 8627;

    public static final int AppCompatTheme_actionBarSplitStyle = 8628;

    public static final int AppCompatTheme_actionBarStyle = 8629;

    public static final int AppCompatTheme_actionBarTabBarStyle = 8630;

    public static final int AppCompatTheme_actionBarTabStyle = 8631;

    public static final int AppCompatTheme_actionBarTabTextStyle = 8632;

    public static final int AppCompatTheme_actionBarTheme = 8633;

    public static final int AppCompatTheme_actionBarWidgetTheme = 8634;

    public static final int AppCompatTheme_actionButtonStyle = 8635;

    public static final int AppCompatTheme_actionDropDownStyle = 8636;

    public static final int AppCompatTheme_actionMenuTextAppearance = 8637;

    public static final int AppCompatTheme_actionMenuTextColor = 8638;

    public static final int AppCompatTheme_actionModeBackground = 8639;

    public static final int AppCompatTheme_actionModeCloseButtonStyle = 8640;

    public static final int AppCompatTheme_actionModeCloseDrawable = 8641;

    public static final int AppCompatTheme_actionModeCopyDrawable = 8642;

    public static final int AppCompatTheme_actionModeCutDrawable = 8643;

    public static final int AppCompatTheme_actionModeFindDrawable = 8644;

    public static final int AppCompatTheme_actionModePasteDrawable = 8645;

    public static final int AppCompatTheme_actionModePopupWindowStyle = 8646;

    public static final int AppCompatTheme_actionModeSelectAllDrawable = 8647;

    public static final int AppCompatTheme_actionModeShareDrawable = 8648;

    public static final int AppCompatTheme_actionModeSplitBackground = 8649;

    public static final int AppCompatTheme_actionModeStyle = 8650;

    public static final int AppCompatTheme_actionModeWebSearchDrawable = 8651;

    public static final int AppCompatTheme_actionOverflowButtonStyle = 8652;

    public static final int AppCompatTheme_actionOverflowMenuStyle = 8653;

    public static final int AppCompatTheme_activityChooserViewStyle = 8654;

    public static final int AppCompatTheme_alertDialogButtonGroupStyle = 8655;

    public static final int AppCompatTheme_alertDialogCenterButtons = 8656;

    public static final int AppCompatTheme_alertDialogStyle = 8657;

    public static final int AppCompatTheme_alertDialogTheme = 8658;

    /**
     * windowAnimationStyle (8623) and windowIsFloating (8622) are the two lowest numbers in the
     * group. They lie below actionBarDivider even though they are declared after it.
     */
    public static final int AppCompatTheme_android_windowAnimationStyle = 8623;

    public static final int AppCompatTheme_android_windowIsFloating = 8622;

    public static final int AppCompatTheme_autoCompleteTextViewStyle = 8659;

    public static final int AppCompatTheme_borderlessButtonStyle = 8660;

    public static final int AppCompatTheme_buttonBarButtonStyle = 8661;

    public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 8662;

    public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 8663;

    public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 8664;

    public static final int AppCompatTheme_buttonBarStyle = 8665;

    public static final int AppCompatTheme_buttonStyle = 8666;

    public static final int AppCompatTheme_buttonStyleSmall = 8667;

    public static final int AppCompatTheme_checkboxStyle = 8668;

    public static final int AppCompatTheme_checkedTextViewStyle = 8669;

    public static final int AppCompatTheme_colorAccent = 8670;

    public static final int AppCompatTheme_colorBackgroundFloating = 8671;

    public static final int AppCompatTheme_colorButtonNormal = 8672;

    public static final int AppCompatTheme_colorControlActivated = 8673;

    public static final int AppCompatTheme_colorControlHighlight = 8674;

    public static final int AppCompatTheme_colorControlNormal = 8675;

    public static final int AppCompatTheme_colorError = 8676;

    public static final int AppCompatTheme_colorPrimary = 8677;

    public static final int AppCompatTheme_colorPrimaryDark = 8678;

    public static final int AppCompatTheme_colorSwitchThumbNormal = 8679;

    public static final int AppCompatTheme_controlBackground = 8680;

    public static final int AppCompatTheme_dialogCornerRadius = 8681;

    public static final int AppCompatTheme_dialogPreferredPadding = 8682;

    public static final int AppCompatTheme_dialogTheme = 8683;

    public static final int AppCompatTheme_dividerHorizontal = 8684;

    public static final int AppCompatTheme_dividerVertical = 8685;

    public static final int AppCompatTheme_dropDownListViewStyle = 8686;

    public static final int AppCompatTheme_dropdownListPreferredItemHeight = 8687;

    public static final int AppCompatTheme_editTextBackground = 8688;

    public static final int AppCompatTheme_editTextColor = 8689;

    public static final int AppCompatTheme_editTextStyle = 8690;

    public static final int AppCompatTheme_homeAsUpIndicator = 8691;

    public static final int AppCompatTheme_imageButtonStyle = 8692;

    public static final int AppCompatTheme_listChoiceBackgroundIndicator = 8693;

    public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 8694;

    public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 8695;

    public static final int AppCompatTheme_listDividerAlertDialog = 8696;

    public static final int AppCompatTheme_listMenuViewStyle = 8697;

    public static final int AppCompatTheme_listPopupWindowStyle = 8698;

    public static final int AppCompatTheme_listPreferredItemHeight = 8699;

    public static final int AppCompatTheme_listPreferredItemHeightLarge = 8700;

    public static final int AppCompatTheme_listPreferredItemHeightSmall = 8701;

    public static final int AppCompatTheme_listPreferredItemPaddingEnd = 8702;

    public static final int AppCompatTheme_listPreferredItemPaddingLeft = 8703;

    public static final int AppCompatTheme_listPreferredItemPaddingRight = 8704;

    public static final int AppCompatTheme_listPreferredItemPaddingStart = 8705;

    public static final int AppCompatTheme_panelBackground = 8706;

    public static final int AppCompatTheme_panelMenuListTheme = 8707;

    public static final int AppCompatTheme_panelMenuListWidth = 8708;

    public static final int AppCompatTheme_popupMenuStyle = 8709;

    public static final int AppCompatTheme_popupWindowStyle = 8710;

    public static final int AppCompatTheme_radioButtonStyle = 8711;

    public static final int AppCompatTheme_ratingBarStyle = 8712;

    public static final int AppCompatTheme_ratingBarStyleIndicator = 8713;

    public static final int AppCompatTheme_ratingBarStyleSmall = 8714;

    public static final int AppCompatTheme_searchViewStyle = 8715;

    public static final int AppCompatTheme_seekBarStyle = 8716;

    public static final int AppCompatTheme_selectableItemBackground = 8717;

    public static final int AppCompatTheme_selectableItemBackgroundBorderless = 8718;

    public static final int AppCompatTheme_spinnerDropDownItemStyle = 8719;

    public static final int AppCompatTheme_spinnerStyle = 8720;

    public static final int AppCompatTheme_switchStyle = 8721;

    public static final int AppCompatTheme_textAppearanceLargePopupMenu = 8722;

    public static final int AppCompatTheme_textAppearanceListItem = 8723;

    public static final int AppCompatTheme_textAppearanceListItemSecondary = 8724;

    public static final int AppCompatTheme_textAppearanceListItemSmall = 8725;

    public static final int AppCompatTheme_textAppearancePopupMenuHeader = 8726;

    public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 8727;

    public static final int AppCompatTheme_textAppearanceSearchResultTitle = 8728;

    public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 8729;

    public static final int AppCompatTheme_textColorAlertDialogListItem = 8730;

    public static final int AppCompatTheme_textColorSearchUrl = 8731;

    public static final int AppCompatTheme_toolbarNavigationButtonStyle = 8732;

    public static final int AppCompatTheme_toolbarStyle = 8733;

    public static final int AppCompatTheme_tooltipForegroundColor = 8734;

    public static final int AppCompatTheme_tooltipFrameBackground = 8735;

    public static final int AppCompatTheme_viewInflaterClass = 8736;

    public static final int AppCompatTheme_windowActionBar = 8737;

    public static final int AppCompatTheme_windowActionBarOverlay = 8738;

    public static final int AppCompatTheme_windowActionModeOverlay = 8739;

    public static final int AppCompatTheme_windowFixedHeightMajor = 8740;

    public static final int AppCompatTheme_windowFixedHeightMinor = 8741;

    public static final int AppCompatTheme_windowFixedWidthMajor = 8742;

    public static final int AppCompatTheme_windowFixedWidthMinor = 8743;

    public static final int AppCompatTheme_windowMinWidthMajor = 8744;

    public static final int AppCompatTheme_windowMinWidthMinor = 8745;

    public static final int AppCompatTheme_windowNoTitle = 8746;

    public static final int ArcProgress_arc_angle = 8747;

    public static final int ArcProgress_arc_bottom_text = 8748;

    public static final int ArcProgress_arc_bottom_text_size = 8749;

    public static final int ArcProgress_arc_finished_color = 8750;

    public static final int ArcProgress_arc_max = 8751;

    public static final int ArcProgress_arc_progress = 8752;

    public static final int ArcProgress_arc_stroke_width = 8753;

    public static final int ArcProgress_arc_suffix_text = 8754;

    public static final int ArcProgress_arc_suffix_text_padding = 8755;

    public static final int ArcProgress_arc_suffix_text_size = 8756;

    public static final int ArcProgress_arc_text_color = 8757;

    public static final int ArcProgress_arc_text_size = 8758;

    public static final int ArcProgress_arc_unfinished_color = 8759;

    public static final int Badge_backgroundColor = 8760;

    public static final int Badge_badgeGravity = 8761;

    public static final int Badge_badgeTextColor = 8762;

    public static final int Badge_horizontalOffset = 8763;

    public static final int Badge_maxCharacterCount = 8764;

    public static final int Badge_number = 8765;

    public static final int Badge_verticalOffset = 8766;

    public static final int BasePickerView_pv_center_item_position = 8767;

    public static final int BasePickerView_pv_disallow_intercept_touch = 8768;

    public static final int BasePickerView_pv_is_circulation = 8769;

    public static final int BasePickerView_pv_item_size = 8770;

    public static final int BasePickerView_pv_orientation = 8771;

    public static final int BasePickerView_pv_visible_item_count = 8772;

    public static final int Battery_batteryBorderColor = 8773;

    public static final int Battery_batteryColor = 8774;

    public static final int Battery_batteryOrientation = 8775;

    public static final int Battery_batteryPower = 8776;

    public static final int BlurLayout_blk_alpha = 8777;

    public static final int BlurLayout_blk_blurRadius = 8778;

    public static final int BlurLayout_blk_cornerRadius = 8779;

    public static final int BlurLayout_blk_downscaleFactor = 8780;

    public static final int BlurLayout_blk_fps = 8781;

    /**
     * backgroundTint appears in four groups with four values: 8782 here, 8793 in BottomBar, 8797
     * in BottomNavigationView and 8810 in BottomSheetBehavior_Layout.
     */
    public static final int BottomAppBar_backgroundTint = 8782;

    public static final int BottomAppBar_elevation = 8783;

    public static final int BottomAppBar_fabAlignmentMode = 8784;

    public static final int BottomAppBar_fabAnimationMode = 8785;

    public static final int BottomAppBar_fabCradleMargin = 8786;

    public static final int BottomAppBar_fabCradleRoundedCornerRadius = 8787;

    public static final int BottomAppBar_fabCradleVerticalOffset = 8788;

    public static final int BottomAppBar_hideOnScroll = 8789;

    public static final int BottomAppBar_paddingBottomSystemWindowInsets = 8790;

    public static final int BottomAppBar_paddingLeftSystemWindowInsets = 8791;

    public static final int BottomAppBar_paddingRightSystemWindowInsets = 8792;

    public static final int BottomBar_backgroundTint = 8793;

    public static final int BottomBar_barCornerRadius = 8794;

    public static final int BottomBar_barItemRadius = 8795;

    public static final int BottomBar_barVerticalOffset = 8796;

    public static final int BottomNavigationView_backgroundTint = 8797;

    public static final int BottomNavigationView_elevation = 8798;

    public static final int BottomNavigationView_itemBackground = 8799;

    public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 8800;

    public static final int BottomNavigationView_itemIconSize = 8801;

    public static final int BottomNavigationView_itemIconTint = 8802;

    public static final int BottomNavigationView_itemRippleColor = 8803;

    public static final int BottomNavigationView_itemTextAppearanceActive = 8804;

    public static final int BottomNavigationView_itemTextAppearanceInactive = 8805;

    public static final int BottomNavigationView_itemTextColor = 8806;

    public static final int BottomNavigationView_labelVisibilityMode = 8807;

    public static final int BottomNavigationView_menu = 8808;

    /**
     * android_elevation takes 8809, the first number of this group, ahead of every other entry in
     * it.
     */
    public static final int BottomSheetBehavior_Layout_android_elevation = 8809;

    public static final int BottomSheetBehavior_Layout_backgroundTint = 8810;

    public static final int BottomSheetBehavior_Layout_behavior_draggable = 8811;

    public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 8812;

    public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 8813;

    public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 8814;

    public static final int BottomSheetBehavior_Layout_behavior_hideable = 8815;

    public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 8816;

    public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 8817;

    public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 8818;

    public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 8819;

    public static final int BottomSheetBehavior_Layout_shapeAppearance = 8820;

    public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 8821;

    /**
     * android_enabled is 8822, the lowest in the BubbleSeekBar group. The bsb_ entries follow from
     * 8823.
     */
    public static final int BubbleSeekBar_android_enabled = 8822;

    public static final int BubbleSeekBar_bsb_always_show_bubble = 8823;

    public static final int BubbleSeekBar_bsb_always_show_bubble_delay = 8824;

    public static final int BubbleSeekBar_bsb_anim_duration = 8825;

    public static final int BubbleSeekBar_bsb_auto_adjust_section_mark = 8826;

    public static final int BubbleSeekBar_bsb_bubble_color = 8827;

    public static final int BubbleSeekBar_bsb_bubble_text_color = 8828;

    public static final int BubbleSeekBar_bsb_bubble_text_size = 8829;

    public static final int BubbleSeekBar_bsb_hide_bubble = 8830;

    public static final int BubbleSeekBar_bsb_is_float_type = 8831;

    public static final int BubbleSeekBar_bsb_max = 8832;

    public static final int BubbleSeekBar_bsb_min = 8833;

    public static final int BubbleSeekBar_bsb_progress = 8834;

    public static final int BubbleSeekBar_bsb_rtl = 8835;

    public static final int BubbleSeekBar_bsb_second_track_color = 8836;

    public static final int BubbleSeekBar_bsb_second_track_size = 8837;

    public static final int BubbleSeekBar_bsb_section_count = 8838;

    /**
     * 8839 is the highest value in the class. No other entry shares it.
     */
    public static final int BubbleSeekBar_bsb_section_text_color = 8839;
  }

}
