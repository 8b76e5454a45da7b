/*
 * Groups named integer constants into seven nested classes, styleable, style, string, attr, bool,
 * anim and array, so other code can refer to each number by a name instead of a literal. Every
 * member is a public static final int set from a literal, so each is a compile-time constant. A
 * class that uses one gets the value copied in when it is compiled, which also lets these names
 * serve as switch case labels or annotation values. The file holds no methods and no mutable
 * state. The number ranges of the nested classes do not overlap: anim starts at 1, then array,
 * attr and bool follow, then string, style and styleable, which ends at 10538.
 */
package com.symelio.stavix;

/**
 * Every member is static, so callers write R2.kind.name and never need an R2 instance. Declaration
 * order is not numeric order: styleable, which holds the highest numbers, comes first, and anim
 * and array, which hold the lowest, come last.
 */
public final class R2 {
  /**
   * Holds the largest block, 8508 to 10538, with names of the form Group_attribute. Within most
   * groups the values rise with the attribute name, one apart. In each group that has them,
   * entries whose attribute part starts with android_ own the group's lowest numbers, and among
   * themselves they need not be in name order. The line order here is therefore not always the
   * numeric order.
   */
  public static final class styleable {
    /**
     * ActionBar runs from 8508 to 8536, one apart and in name order, so any entry is background
     * plus its position: title, the 28th line, is 8508 + 27 = 8535.
     */
    public static final int ActionBar_background = 8508;

    public static final int ActionBar_backgroundSplit = 8509;

    public static final int ActionBar_backgroundStacked = 8510;

    /**
     * The contentInset entries (8511 to 8516) share their suffixes with Toolbar's contentInset
     * entries (10419 to 10424), but the two sets of numbers are unrelated. Matching a name suffix
     * never gives the same value across groups.
     */
    public static final int ActionBar_contentInsetEnd = 8511;

    public static final int ActionBar_contentInsetEndWithActions = 8512;

    public static final int ActionBar_contentInsetLeft = 8513;

    public static final int ActionBar_contentInsetRight = 8514;

    public static final int ActionBar_contentInsetStart = 8515;

    public static final int ActionBar_contentInsetStartWithNavigation = 8516;

    public static final int ActionBar_customNavigationLayout = 8517;

    public static final int ActionBar_displayOptions = 8518;

    public static final int ActionBar_divider = 8519;

    /**
     * ActionBar_elevation is 8520. The same suffix appears as AppBarLayout_elevation 8575,
     * BottomAppBar_elevation 8783, FloatingActionButton_elevation 9499 and R2.attr.elevation 521.
     * All are plain int, so the compiler cannot tell them apart if one is used in place of
     * another.
     */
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

    /**
     * ActionBarLayout and ActionMenuItemView each hold a single entry, 8537 and 8538, between the
     * end of ActionBar (8536) and the start of ActionMode (8539).
     */
    public static final int ActionBarLayout_android_layout_gravity = 8537;

    public static final int ActionMenuItemView_android_minWidth = 8538;

    /**
     * ActionMode runs from 8539 to 8544. It reuses five of ActionBar's suffixes, but
     * ActionMode_height is 8542 while ActionBar_height is 8521, so the group prefix decides which
     * number a name stands for.
     */
    public static final int ActionMode_background = 8539;

    public static final int ActionMode_backgroundSplit = 8540;

    public static final int ActionMode_closeItemLayout = 8541;

    public static final int ActionMode_height = 8542;

    public static final int ActionMode_subtitleTextStyle = 8543;

    public static final int ActionMode_titleTextStyle = 8544;

    /**
     * ActivityChooserView takes 8545 and 8546, in name order.
     */
    public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 8545;

    public static final int ActivityChooserView_initialActivityCount = 8546;

    /**
     * action is listed first, but its 8548 is one above android_name's 8547. In value order the
     * group reads android_name, action, data, dataPattern, targetPackage, ending at 8551.
     */
    public static final int ActivityNavigator_action = 8548;

    public static final int ActivityNavigator_android_name = 8547;

    public static final int ActivityNavigator_data = 8549;

    public static final int ActivityNavigator_dataPattern = 8550;

    public static final int ActivityNavigator_targetPackage = 8551;

    /**
     * AlertDialog spans 8552 to 8559. android_layout takes the first number, and the other seven
     * follow in name order.
     */
    public static final int AlertDialog_android_layout = 8552;

    public static final int AlertDialog_buttonIconDimen = 8553;

    public static final int AlertDialog_buttonPanelSideLayout = 8554;

    public static final int AlertDialog_listItemLayout = 8555;

    public static final int AlertDialog_listLayout = 8556;

    public static final int AlertDialog_multiChoiceItemLayout = 8557;

    public static final int AlertDialog_showTitle = 8558;

    public static final int AlertDialog_singleChoiceItemLayout = 8559;

    /**
     * In value order this group is dither 8560, visible 8561, variablePadding 8562, constantSize
     * 8563, enterFadeDuration 8564 and exitFadeDuration 8565, which is not the alphabetical order
     * of the lines. StateListDrawable keeps the same offsets from its own start, 10254.
     */
    public static final int AnimatedStateListDrawableCompat_android_constantSize = 8563;

    public static final int AnimatedStateListDrawableCompat_android_dither = 8560;

    public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 8564;

    public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 8565;

    public static final int AnimatedStateListDrawableCompat_android_variablePadding = 8562;

    public static final int AnimatedStateListDrawableCompat_android_visible = 8561;

    /**
     * id is 8566 and drawable is 8567, so value order is the reverse of line order for this pair.
     */
    public static final int AnimatedStateListDrawableItem_android_drawable = 8567;

    public static final int AnimatedStateListDrawableItem_android_id = 8566;

    /**
     * toId, listed last, is 8569 and comes before fromId at 8570. The group in value order is
     * drawable, toId, fromId, reversible, from 8568 to 8571.
     */
    public static final int AnimatedStateListDrawableTransition_android_drawable = 8568;

    public static final int AnimatedStateListDrawableTransition_android_fromId = 8570;

    public static final int AnimatedStateListDrawableTransition_android_reversible = 8571;

    public static final int AnimatedStateListDrawableTransition_android_toId = 8569;

    /**
     * android_touchscreenBlocksFocus is 8573 and android_keyboardNavigationCluster is 8574, the
     * reverse of their line order. The non-android entries then run from elevation 8575 to
     * statusBarForeground 8579.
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
     * AppBarLayoutStates (8580 to 8583) begins one after AppBarLayout's 8579, and
     * AppBarLayout_Layout continues at 8584 and 8585. Together the three groups form one unbroken
     * run from 8572 to 8585.
     */
    public static final int AppBarLayoutStates_state_collapsed = 8580;

    public static final int AppBarLayoutStates_state_collapsible = 8581;

    public static final int AppBarLayoutStates_state_liftable = 8582;

    public static final int AppBarLayoutStates_state_lifted = 8583;

    public static final int AppBarLayout_Layout_layout_scrollFlags = 8584;

    public static final int AppBarLayout_Layout_layout_scrollInterpolator = 8585;

    /**
     * AppCompatImageView runs from 8586 to 8589, with android_src first and then srcCompat, tint
     * and tintMode.
     */
    public static final int AppCompatImageView_android_src = 8586;

    public static final int AppCompatImageView_srcCompat = 8587;

    public static final int AppCompatImageView_tint = 8588;

    public static final int AppCompatImageView_tintMode = 8589;

    /**
     * AppCompatSeekBar continues with 8590 to 8593. android_thumb takes the lowest number, ahead
     * of the three tickMark entries.
     */
    public static final int AppCompatSeekBar_android_thumb = 8590;

    public static final int AppCompatSeekBar_tickMark = 8591;

    public static final int AppCompatSeekBar_tickMarkTint = 8592;

    public static final int AppCompatSeekBar_tickMarkTintMode = 8593;

    /**
     * Value order starts with android_textAppearance 8594, then drawableTop 8595, drawableBottom
     * 8596, drawableLeft 8597, drawableRight 8598, drawableStart 8599 and drawableEnd 8600. The
     * lines instead put drawableBottom first by name.
     */
    public static final int AppCompatTextHelper_android_drawableBottom = 8596;

    public static final int AppCompatTextHelper_android_drawableEnd = 8600;

    public static final int AppCompatTextHelper_android_drawableLeft = 8597;

    public static final int AppCompatTextHelper_android_drawableRight = 8598;

    public static final int AppCompatTextHelper_android_drawableStart = 8599;

    public static final int AppCompatTextHelper_android_drawableTop = 8595;

    public static final int AppCompatTextHelper_android_textAppearance = 8594;

    /**
     * AppCompatTextView has 21 entries, one apart, from 8601 to 8621, so textLocale, the last, is
     * 8601 + 20. The drawable*Compat entries (8607 to 8614) are different numbers from
     * AppCompatTextHelper's android_drawable entries.
     */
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
     * AppCompatTheme holds 125 entries from 8622 to 8746. The two android_ entries appear in the
     * middle of the listing but own its two lowest numbers, so actionBarDivider, listed first, is
     * 8624 and not the start of the group.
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
     * windowIsFloating is 8622 and windowAnimationStyle is 8623, the reverse of how the two lines
     * are written. Both precede every other AppCompatTheme number.
     */
    public static final int AppCompatTheme_android_windowAnimationStyle = 8623;

    public static final int AppCompatTheme_android_windowIsFloating = 8622;

    /**
     * From autoCompleteTextViewStyle (8659) onward the values pick up where alertDialogTheme
     * (8658) stopped, so once the two android_ lines are skipped the group stays one apart to the
     * end.
     */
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

    /**
     * The colour entries 8670 to 8679 share their suffixes with R2.attr entries 358 to 379. The
     * two classes number them independently, so a value from one class looked up in the other
     * gives a different entry.
     */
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

    /**
     * windowNoTitle is 8746, the top of AppCompatTheme. ArcProgress starts directly after it at
     * 8747.
     */
    public static final int AppCompatTheme_windowNoTitle = 8746;

    /**
     * ArcProgress runs from 8747 to 8759. Its 13 suffixes match R2.attr's arc_ entries 132 to 144
     * in the same order, so here each styleable value is the attr value plus 8615; for arc_max,
     * 136 + 8615 = 8751. That gap does not carry over to other groups: BubbleSeekBar_bsb_max is
     * 8832 and attr.bsb_max is 242, a difference of 8590.
     */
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

    /**
     * Badge spans 8760 to 8766. Badge_backgroundColor is 8760 while R2.attr.backgroundColor is
     * 157, so the styleable name and the attr name never share a value.
     */
    public static final int Badge_backgroundColor = 8760;

    public static final int Badge_badgeGravity = 8761;

    public static final int Badge_badgeTextColor = 8762;

    public static final int Badge_horizontalOffset = 8763;

    public static final int Badge_maxCharacterCount = 8764;

    public static final int Badge_number = 8765;

    public static final int Badge_verticalOffset = 8766;

    /**
     * BasePickerView uses 8767 to 8772. Its pv_ entries are distinct from ScrollPickerView's spv_
     * entries; for example, pv_center_item_position is 8767 and spv_center_item_position is 10060.
     */
    public static final int BasePickerView_pv_center_item_position = 8767;

    public static final int BasePickerView_pv_disallow_intercept_touch = 8768;

    public static final int BasePickerView_pv_is_circulation = 8769;

    public static final int BasePickerView_pv_item_size = 8770;

    public static final int BasePickerView_pv_orientation = 8771;

    public static final int BasePickerView_pv_visible_item_count = 8772;

    /**
     * Battery takes 8773 to 8776. DoorBatteryView's battery entries start at 9458, so the two
     * groups share only a naming style.
     */
    public static final int Battery_batteryBorderColor = 8773;

    public static final int Battery_batteryColor = 8774;

    public static final int Battery_batteryOrientation = 8775;

    public static final int Battery_batteryPower = 8776;

    /**
     * BlurLayout covers 8777 to 8781, one per blk_ suffix in name order.
     */
    public static final int BlurLayout_blk_alpha = 8777;

    public static final int BlurLayout_blk_blurRadius = 8778;

    public static final int BlurLayout_blk_cornerRadius = 8779;

    public static final int BlurLayout_blk_downscaleFactor = 8780;

    public static final int BlurLayout_blk_fps = 8781;

    /**
     * BottomAppBar holds 11 entries from 8782 to 8792, and paddingRightSystemWindowInsets closes
     * the run.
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

    /**
     * BottomBar takes the next four numbers, 8793 to 8796. Its backgroundTint (8793) differs from
     * BottomAppBar_backgroundTint (8782) only by the group prefix.
     */
    public static final int BottomBar_backgroundTint = 8793;

    public static final int BottomBar_barCornerRadius = 8794;

    public static final int BottomBar_barItemRadius = 8795;

    public static final int BottomBar_barVerticalOffset = 8796;

    /**
     * BottomNavigationView has 12 entries from 8797 to 8808. BottomNavigationView_menu is 8808,
     * while NavigationView_menu is 9957 and Toolbar_menu is 10428.
     */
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
     * BottomSheetBehavior_Layout spans 8809 to 8821. android_elevation takes the first number, and
     * shapeAppearanceOverlay ends the run.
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
     * BubbleSeekBar has 18 entries from 8822 to 8839, with android_enabled first. R2.attr lists 35
     * bsb_ names (233 to 267), and this group carries the first 17 of them by name, so attr order
     * and styleable order agree here.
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

    public static final int BubbleSeekBar_bsb_section_text_color = 8839;

    /**
     * Constraint holds 110 entries from 9099 to 9208. Its 27 android_ entries take 9099 to 9125
     * and are not in name order: orientation 9099, id 9100, visibility 9101, layout_width 9102,
     * layout_height 9103, then the margins and sizes.
     */
    public static final int Constraint_android_alpha = 9112;

    /**
     * android_elevation, listed second, has 9125, the highest of the android_ entries. The first
     * non-android entry, animate_relativeTo, follows at 9126.
     */
    public static final int Constraint_android_elevation = 9125;

    public static final int Constraint_android_id = 9100;

    public static final int Constraint_android_layout_height = 9103;

    public static final int Constraint_android_layout_marginBottom = 9107;

    /**
     * marginStart is 9122 and marginEnd is 9123, after rotationY (9121), not beside marginLeft
     * 9104, marginTop 9105, marginRight 9106 and marginBottom 9107.
     */
    public static final int Constraint_android_layout_marginEnd = 9123;

    public static final int Constraint_android_layout_marginLeft = 9104;

    public static final int Constraint_android_layout_marginRight = 9106;

    public static final int Constraint_android_layout_marginStart = 9122;

    public static final int Constraint_android_layout_marginTop = 9105;

    public static final int Constraint_android_layout_width = 9102;

    public static final int Constraint_android_maxHeight = 9109;

    public static final int Constraint_android_maxWidth = 9108;

    public static final int Constraint_android_minHeight = 9111;

    public static final int Constraint_android_minWidth = 9110;

    public static final int Constraint_android_orientation = 9099;

    /**
     * Value order for the transform entries is transformPivotX 9113, transformPivotY 9114,
     * translationX 9115, translationY 9116, scaleX 9117, scaleY 9118, rotation 9119, rotationX
     * 9120, rotationY 9121, then translationZ 9124 and elevation 9125 after the two margins.
     * Transform keeps the same relative order from 10454 to 10464.
     */
    public static final int Constraint_android_rotation = 9119;

    public static final int Constraint_android_rotationX = 9120;

    public static final int Constraint_android_rotationY = 9121;

    public static final int Constraint_android_scaleX = 9117;

    public static final int Constraint_android_scaleY = 9118;

    public static final int Constraint_android_transformPivotX = 9113;

    public static final int Constraint_android_transformPivotY = 9114;

    public static final int Constraint_android_translationX = 9115;

    public static final int Constraint_android_translationY = 9116;

    public static final int Constraint_android_translationZ = 9124;

    public static final int Constraint_android_visibility = 9101;

    /**
     * From animate_relativeTo (9126) to visibilityMode (9208) the entries are one apart in name
     * order, so their number is 9126 plus their position after the android_ block.
     */
    public static final int Constraint_animate_relativeTo = 9126;

    public static final int Constraint_barrierAllowsGoneWidgets = 9127;

    public static final int Constraint_barrierDirection = 9128;

    public static final int Constraint_barrierMargin = 9129;

    public static final int Constraint_chainUseRtl = 9130;

    public static final int Constraint_constraint_referenced_ids = 9131;

    public static final int Constraint_constraint_referenced_tags = 9132;

    /**
     * Constraint_drawPath is 9133, 34 above the group start. ConstraintSet_drawPath is 9339, 37
     * above its own start of 9302, so an offset learned in one group does not hold in the other.
     */
    public static final int Constraint_drawPath = 9133;

    public static final int Constraint_flow_firstHorizontalBias = 9134;

    public static final int Constraint_flow_firstHorizontalStyle = 9135;

    public static final int Constraint_flow_firstVerticalBias = 9136;

    public static final int Constraint_flow_firstVerticalStyle = 9137;

    public static final int Constraint_flow_horizontalAlign = 9138;

    public static final int Constraint_flow_horizontalBias = 9139;

    public static final int Constraint_flow_horizontalGap = 9140;

    public static final int Constraint_flow_horizontalStyle = 9141;

    public static final int Constraint_flow_lastHorizontalBias = 9142;

    public static final int Constraint_flow_lastHorizontalStyle = 9143;

    public static final int Constraint_flow_lastVerticalBias = 9144;

    public static final int Constraint_flow_lastVerticalStyle = 9145;

    public static final int Constraint_flow_maxElementsWrap = 9146;

    public static final int Constraint_flow_verticalAlign = 9147;

    public static final int Constraint_flow_verticalBias = 9148;

    public static final int Constraint_flow_verticalGap = 9149;

    public static final int Constraint_flow_verticalStyle = 9150;

    public static final int Constraint_flow_wrapMode = 9151;

    /**
     * The layout_ entries run from layout_constrainedHeight 9152 to layout_goneMarginTop 9201. The
     * same names in ConstraintSet and ConstraintLayout_Layout carry other numbers.
     */
    public static final int Constraint_layout_constrainedHeight = 9152;

    public static final int Constraint_layout_constrainedWidth = 9153;

    public static final int Constraint_layout_constraintBaseline_creator = 9154;

    public static final int Constraint_layout_constraintBaseline_toBaselineOf = 9155;

    public static final int Constraint_layout_constraintBottom_creator = 9156;

    public static final int Constraint_layout_constraintBottom_toBottomOf = 9157;

    public static final int Constraint_layout_constraintBottom_toTopOf = 9158;

    public static final int Constraint_layout_constraintCircle = 9159;

    public static final int Constraint_layout_constraintCircleAngle = 9160;

    public static final int Constraint_layout_constraintCircleRadius = 9161;

    public static final int Constraint_layout_constraintDimensionRatio = 9162;

    public static final int Constraint_layout_constraintEnd_toEndOf = 9163;

    public static final int Constraint_layout_constraintEnd_toStartOf = 9164;

    public static final int Constraint_layout_constraintGuide_begin = 9165;

    public static final int Constraint_layout_constraintGuide_end = 9166;

    public static final int Constraint_layout_constraintGuide_percent = 9167;

    public static final int Constraint_layout_constraintHeight_default = 9168;

    public static final int Constraint_layout_constraintHeight_max = 9169;

    public static final int Constraint_layout_constraintHeight_min = 9170;

    public static final int Constraint_layout_constraintHeight_percent = 9171;

    public static final int Constraint_layout_constraintHorizontal_bias = 9172;

    public static final int Constraint_layout_constraintHorizontal_chainStyle = 9173;

    public static final int Constraint_layout_constraintHorizontal_weight = 9174;

    public static final int Constraint_layout_constraintLeft_creator = 9175;

    public static final int Constraint_layout_constraintLeft_toLeftOf = 9176;

    public static final int Constraint_layout_constraintLeft_toRightOf = 9177;

    public static final int Constraint_layout_constraintRight_creator = 9178;

    public static final int Constraint_layout_constraintRight_toLeftOf = 9179;

    public static final int Constraint_layout_constraintRight_toRightOf = 9180;

    public static final int Constraint_layout_constraintStart_toEndOf = 9181;

    public static final int Constraint_layout_constraintStart_toStartOf = 9182;

    public static final int Constraint_layout_constraintTag = 9183;

    public static final int Constraint_layout_constraintTop_creator = 9184;

    public static final int Constraint_layout_constraintTop_toBottomOf = 9185;

    public static final int Constraint_layout_constraintTop_toTopOf = 9186;

    public static final int Constraint_layout_constraintVertical_bias = 9187;

    public static final int Constraint_layout_constraintVertical_chainStyle = 9188;

    public static final int Constraint_layout_constraintVertical_weight = 9189;

    public static final int Constraint_layout_constraintWidth_default = 9190;

    public static final int Constraint_layout_constraintWidth_max = 9191;

    public static final int Constraint_layout_constraintWidth_min = 9192;

    public static final int Constraint_layout_constraintWidth_percent = 9193;

    public static final int Constraint_layout_editor_absoluteX = 9194;

    public static final int Constraint_layout_editor_absoluteY = 9195;

    public static final int Constraint_layout_goneMarginBottom = 9196;

    public static final int Constraint_layout_goneMarginEnd = 9197;

    public static final int Constraint_layout_goneMarginLeft = 9198;

    public static final int Constraint_layout_goneMarginRight = 9199;

    public static final int Constraint_layout_goneMarginStart = 9200;

    public static final int Constraint_layout_goneMarginTop = 9201;

    /**
     * motionProgress is 9202 here. ConstraintSet_motionProgress is 9408,
     * MotionLayout_motionProgress is 9903 and PropertySet_motionProgress is 10030, four numbers
     * for one suffix.
     */
    public static final int Constraint_motionProgress = 9202;

    public static final int Constraint_motionStagger = 9203;

    public static final int Constraint_pathMotionArc = 9204;

    public static final int Constraint_pivotAnchor = 9205;

    public static final int Constraint_transitionEasing = 9206;

    public static final int Constraint_transitionPathRotate = 9207;

    /**
     * visibilityMode, 9208, ends Constraint. ConstraintSet has no visibilityMode line, while
     * PropertySet_visibilityMode is 10031.
     */
    public static final int Constraint_visibilityMode = 9208;

    /**
     * ConstraintLayout_Layout runs from 9283 to 9299 in name order, 17 entries from
     * layout_constraintTop_toTopOf to layout_optimizationLevel.
     */
    public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 9283;

    public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 9284;

    public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 9285;

    public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 9286;

    public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 9287;

    public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 9288;

    public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 9289;

    public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 9290;

    public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 9291;

    public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 9292;

    public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 9293;

    public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 9294;

    public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 9295;

    public static final int ConstraintLayout_Layout_layout_goneMarginRight = 9296;

    public static final int ConstraintLayout_Layout_layout_goneMarginStart = 9297;

    public static final int ConstraintLayout_Layout_layout_goneMarginTop = 9298;

    public static final int ConstraintLayout_Layout_layout_optimizationLevel = 9299;

    /**
     * The two ConstraintLayout_placeholder entries continue at 9300 and 9301. ConstraintSet starts
     * directly after, at 9302.
     */
    public static final int ConstraintLayout_placeholder_content = 9300;

    public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 9301;

    /**
     * ConstraintSet holds 112 entries from 9302 to 9413. Its android_ block runs from 9302 to 9330
     * and includes pivotX and pivotY, which Constraint lacks. For that reason android_alpha is 15
     * above the group start here (9317) but 13 above it in Constraint (9112).
     */
    public static final int ConstraintSet_android_alpha = 9317;

    public static final int ConstraintSet_android_elevation = 9330;

    public static final int ConstraintSet_android_id = 9303;

    public static final int ConstraintSet_android_layout_height = 9306;

    public static final int ConstraintSet_android_layout_marginBottom = 9310;

    public static final int ConstraintSet_android_layout_marginEnd = 9328;

    public static final int ConstraintSet_android_layout_marginLeft = 9307;

    public static final int ConstraintSet_android_layout_marginRight = 9309;

    public static final int ConstraintSet_android_layout_marginStart = 9327;

    public static final int ConstraintSet_android_layout_marginTop = 9308;

    public static final int ConstraintSet_android_layout_width = 9305;

    public static final int ConstraintSet_android_maxHeight = 9312;

    public static final int ConstraintSet_android_maxWidth = 9311;

    public static final int ConstraintSet_android_minHeight = 9314;

    public static final int ConstraintSet_android_minWidth = 9313;

    public static final int ConstraintSet_android_orientation = 9302;

    /**
     * pivotX (9315) and pivotY (9316) sit between android_minHeight 9314 and android_alpha 9317.
     * These two extra entries push every later android_ value two places further from the group
     * start than in Constraint.
     */
    public static final int ConstraintSet_android_pivotX = 9315;

    public static final int ConstraintSet_android_pivotY = 9316;

    public static final int ConstraintSet_android_rotation = 9324;

    public static final int ConstraintSet_android_rotationX = 9325;

    public static final int ConstraintSet_android_rotationY = 9326;

    public static final int ConstraintSet_android_scaleX = 9322;

    public static final int ConstraintSet_android_scaleY = 9323;

    public static final int ConstraintSet_android_transformPivotX = 9318;

    public static final int ConstraintSet_android_transformPivotY = 9319;

    public static final int ConstraintSet_android_translationX = 9320;

    public static final int ConstraintSet_android_translationY = 9321;

    public static final int ConstraintSet_android_translationZ = 9329;

    public static final int ConstraintSet_android_visibility = 9304;

    public static final int ConstraintSet_animate_relativeTo = 9331;

    public static final int ConstraintSet_barrierAllowsGoneWidgets = 9332;

    public static final int ConstraintSet_barrierDirection = 9333;

    public static final int ConstraintSet_barrierMargin = 9334;

    public static final int ConstraintSet_chainUseRtl = 9335;

    public static final int ConstraintSet_constraint_referenced_ids = 9336;

    public static final int ConstraintSet_constraint_referenced_tags = 9337;

    /**
     * deriveConstraintsFrom (9338) has no counterpart in Constraint. Together with pivotX and
     * pivotY it puts every later ConstraintSet entry three places further from the start: drawPath
     * is 9302 + 37, while Constraint_drawPath is 9099 + 34.
     */
    public static final int ConstraintSet_deriveConstraintsFrom = 9338;

    public static final int ConstraintSet_drawPath = 9339;

    public static final int ConstraintSet_flow_firstHorizontalBias = 9340;

    public static final int ConstraintSet_flow_firstHorizontalStyle = 9341;

    public static final int ConstraintSet_flow_firstVerticalBias = 9342;

    public static final int ConstraintSet_flow_firstVerticalStyle = 9343;

    public static final int ConstraintSet_flow_horizontalAlign = 9344;

    public static final int ConstraintSet_flow_horizontalBias = 9345;

    public static final int ConstraintSet_flow_horizontalGap = 9346;

    public static final int ConstraintSet_flow_horizontalStyle = 9347;

    public static final int ConstraintSet_flow_lastHorizontalBias = 9348;

    public static final int ConstraintSet_flow_lastHorizontalStyle = 9349;

    public static final int ConstraintSet_flow_lastVerticalBias = 9350;

    public static final int ConstraintSet_flow_lastVerticalStyle = 9351;

    public static final int ConstraintSet_flow_maxElementsWrap = 9352;

    public static final int ConstraintSet_flow_verticalAlign = 9353;

    public static final int ConstraintSet_flow_verticalBias = 9354;

    public static final int ConstraintSet_flow_verticalGap = 9355;

    public static final int ConstraintSet_flow_verticalStyle = 9356;

    public static final int ConstraintSet_flow_wrapMode = 9357;

    public static final int ConstraintSet_layout_constrainedHeight = 9358;

    public static final int ConstraintSet_layout_constrainedWidth = 9359;

    public static final int ConstraintSet_layout_constraintBaseline_creator = 9360;

    public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 9361;

    public static final int ConstraintSet_layout_constraintBottom_creator = 9362;

    public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 9363;

    public static final int ConstraintSet_layout_constraintBottom_toTopOf = 9364;

    public static final int ConstraintSet_layout_constraintCircle = 9365;

    public static final int ConstraintSet_layout_constraintCircleAngle = 9366;

    public static final int ConstraintSet_layout_constraintCircleRadius = 9367;

    public static final int ConstraintSet_layout_constraintDimensionRatio = 9368;

    public static final int ConstraintSet_layout_constraintEnd_toEndOf = 9369;

    public static final int ConstraintSet_layout_constraintEnd_toStartOf = 9370;

    public static final int ConstraintSet_layout_constraintGuide_begin = 9371;

    public static final int ConstraintSet_layout_constraintGuide_end = 9372;

    public static final int ConstraintSet_layout_constraintGuide_percent = 9373;

    public static final int ConstraintSet_layout_constraintHeight_default = 9374;

    public static final int ConstraintSet_layout_constraintHeight_max = 9375;

    public static final int ConstraintSet_layout_constraintHeight_min = 9376;

    public static final int ConstraintSet_layout_constraintHeight_percent = 9377;

    public static final int ConstraintSet_layout_constraintHorizontal_bias = 9378;

    public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 9379;

    public static final int ConstraintSet_layout_constraintHorizontal_weight = 9380;

    public static final int ConstraintSet_layout_constraintLeft_creator = 9381;

    public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 9382;

    public static final int ConstraintSet_layout_constraintLeft_toRightOf = 9383;

    public static final int ConstraintSet_layout_constraintRight_creator = 9384;

    public static final int ConstraintSet_layout_constraintRight_toLeftOf = 9385;

    public static final int ConstraintSet_layout_constraintRight_toRightOf = 9386;

    public static final int ConstraintSet_layout_constraintStart_toEndOf = 9387;

    public static final int ConstraintSet_layout_constraintStart_toStartOf = 9388;

    public static final int ConstraintSet_layout_constraintTag = 9389;

    public static final int ConstraintSet_layout_constraintTop_creator = 9390;

    public static final int ConstraintSet_layout_constraintTop_toBottomOf = 9391;

    public static final int ConstraintSet_layout_constraintTop_toTopOf = 9392;

    public static final int ConstraintSet_layout_constraintVertical_bias = 9393;

    public static final int ConstraintSet_layout_constraintVertical_chainStyle = 9394;

    public static final int ConstraintSet_layout_constraintVertical_weight = 9395;

    public static final int ConstraintSet_layout_constraintWidth_default = 9396;

    public static final int ConstraintSet_layout_constraintWidth_max = 9397;

    public static final int ConstraintSet_layout_constraintWidth_min = 9398;

    public static final int ConstraintSet_layout_constraintWidth_percent = 9399;

    public static final int ConstraintSet_layout_editor_absoluteX = 9400;

    public static final int ConstraintSet_layout_editor_absoluteY = 9401;

    public static final int ConstraintSet_layout_goneMarginBottom = 9402;

    public static final int ConstraintSet_layout_goneMarginEnd = 9403;

    public static final int ConstraintSet_layout_goneMarginLeft = 9404;

    public static final int ConstraintSet_layout_goneMarginRight = 9405;

    public static final int ConstraintSet_layout_goneMarginStart = 9406;

    public static final int ConstraintSet_layout_goneMarginTop = 9407;

    public static final int ConstraintSet_motionProgress = 9408;

    public static final int ConstraintSet_motionStagger = 9409;

    public static final int ConstraintSet_pathMotionArc = 9410;

    public static final int ConstraintSet_pivotAnchor = 9411;

    public static final int ConstraintSet_transitionEasing = 9412;

    /**
     * transitionPathRotate ends ConstraintSet at 9413. ControllerButton_defkey follows at 9414,
     * while R2.attr.defkey is 466.
     */
    public static final int ConstraintSet_transitionPathRotate = 9413;

    public static final int ControllerButton_defkey = 9414;

    /**
     * The CoordinatorLayout_Layout lines come first in the listing but are numbered 9417 to 9423.
     * keylines (9415) and statusBarBackground (9416), listed after them, take the two lower
     * numbers.
     */
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 9417;

    public static final int CoordinatorLayout_Layout_layout_anchor = 9418;

    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 9419;

    public static final int CoordinatorLayout_Layout_layout_behavior = 9420;

    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 9421;

    public static final int CoordinatorLayout_Layout_layout_insetEdge = 9422;

    public static final int CoordinatorLayout_Layout_layout_keyline = 9423;

    public static final int CoordinatorLayout_keylines = 9415;

    public static final int CoordinatorLayout_statusBarBackground = 9416;

    /**
     * CropImageView spans 9424 to 9429. Each value is its R2.attr namesake plus 8998; for example,
     * cropBorderColor is 426 + 8998 = 9424 and cropStyle is 431 + 8998 = 9429.
     */
    public static final int CropImageView_cropBorderColor = 9424;

    public static final int CropImageView_cropBorderWidth = 9425;

    public static final int CropImageView_cropFocusHeight = 9426;

    public static final int CropImageView_cropFocusWidth = 9427;

    public static final int CropImageView_cropMaskColor = 9428;

    public static final int CropImageView_cropStyle = 9429;

    /**
     * CustomAttribute covers 9430 to 9438. The attr counterparts are not evenly offset:
     * attr.attributeName is 148 while attr.customBoolean is 445, so no single difference maps this
     * group onto attr.
     */
    public static final int CustomAttribute_attributeName = 9430;

    public static final int CustomAttribute_customBoolean = 9431;

    public static final int CustomAttribute_customColorDrawableValue = 9432;

    public static final int CustomAttribute_customColorValue = 9433;

    public static final int CustomAttribute_customDimension = 9434;

    public static final int CustomAttribute_customFloatValue = 9435;

    public static final int CustomAttribute_customIntegerValue = 9436;

    public static final int CustomAttribute_customPixelDimension = 9437;

    public static final int CustomAttribute_customStringValue = 9438;

    /**
     * DialogFragmentNavigator_android_name is 9439. The same suffix is
     * ActivityNavigator_android_name 8547 and NavArgument_android_name 9925.
     */
    public static final int DialogFragmentNavigator_android_name = 9439;

    /**
     * DonutProgress has 18 entries from 9440 to 9457. R2.attr's donut_ names run from 482 to 499
     * in the same order, so here each styleable value is the attr value plus 8958; for example,
     * donut_max is 490 + 8958 = 9448.
     */
    public static final int DonutProgress_donut_background_color = 9440;

    public static final int DonutProgress_donut_circle_starting_degree = 9441;

    public static final int DonutProgress_donut_finished_color = 9442;

    public static final int DonutProgress_donut_finished_stroke_width = 9443;

    public static final int DonutProgress_donut_inner_bottom_text = 9444;

    public static final int DonutProgress_donut_inner_bottom_text_color = 9445;

    public static final int DonutProgress_donut_inner_bottom_text_size = 9446;

    public static final int DonutProgress_donut_inner_drawable = 9447;

    public static final int DonutProgress_donut_max = 9448;

    public static final int DonutProgress_donut_prefix_text = 9449;

    public static final int DonutProgress_donut_progress = 9450;

    public static final int DonutProgress_donut_show_text = 9451;

    public static final int DonutProgress_donut_suffix_text = 9452;

    public static final int DonutProgress_donut_text = 9453;

    public static final int DonutProgress_donut_text_color = 9454;

    public static final int DonutProgress_donut_text_size = 9455;

    public static final int DonutProgress_donut_unfinished_color = 9456;

    public static final int DonutProgress_donut_unfinished_stroke_width = 9457;

    /**
     * DoorBatteryView takes 9458 to 9467, ten battery entries in name order from batteryGap to
     * batteryShellStrokeWidth.
     */
    public static final int DoorBatteryView_batteryGap = 9458;

    public static final int DoorBatteryView_batteryLevelColor = 9459;

    public static final int DoorBatteryView_batteryLevelWidth = 9460;

    public static final int DoorBatteryView_batteryLowerPowerColor = 9461;

    public static final int DoorBatteryView_batteryShellColor = 9462;

    public static final int DoorBatteryView_batteryShellCornerRadius = 9463;

    public static final int DoorBatteryView_batteryShellHeadCornerRadius = 9464;

    public static final int DoorBatteryView_batteryShellHeadHeight = 9465;

    public static final int DoorBatteryView_batteryShellHeadWidth = 9466;

    public static final int DoorBatteryView_batteryShellStrokeWidth = 9467;

    /**
     * DrawableScrollPicker covers 9468 to 9472. ScrollPickerView's spv_ entries are numbered
     * separately, from 10059.
     */
    public static final int DrawableScrollPicker_spv_draw_bitmap_height = 9468;

    public static final int DrawableScrollPicker_spv_draw_bitmap_mode = 9469;

    public static final int DrawableScrollPicker_spv_draw_bitmap_width = 9470;

    public static final int DrawableScrollPicker_spv_max_scale = 9471;

    public static final int DrawableScrollPicker_spv_min_scale = 9472;

    /**
     * DrawerArrowToggle runs from 9473 to 9480, and DrawerLayout_elevation follows alone at 9481.
     */
    public static final int DrawerArrowToggle_arrowHeadLength = 9473;

    public static final int DrawerArrowToggle_arrowShaftLength = 9474;

    public static final int DrawerArrowToggle_barLength = 9475;

    public static final int DrawerArrowToggle_color = 9476;

    public static final int DrawerArrowToggle_drawableSize = 9477;

    public static final int DrawerArrowToggle_gapBetweenBars = 9478;

    public static final int DrawerArrowToggle_spinBars = 9479;

    public static final int DrawerArrowToggle_thickness = 9480;

    public static final int DrawerLayout_elevation = 9481;

    /**
     * EasySwipeMenuLayout holds 9482 to 9487. SwipeMenuLayout, from 10263 to 10265, uses
     * differently named entries and does not share these numbers.
     */
    public static final int EasySwipeMenuLayout_canLeftSwipe = 9482;

    public static final int EasySwipeMenuLayout_canRightSwipe = 9483;

    public static final int EasySwipeMenuLayout_contentView = 9484;

    public static final int EasySwipeMenuLayout_fraction = 9485;

    public static final int EasySwipeMenuLayout_leftMenuView = 9486;

    public static final int EasySwipeMenuLayout_rightMenuView = 9487;

    /**
     * The Behavior_Layout lines are listed first but take 9493 and 9494, above elevation 9488,
     * extendMotionSpec 9489, hideMotionSpec 9490, showMotionSpec 9491 and shrinkMotionSpec 9492.
     */
    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 9493;

    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 9494;

    public static final int ExtendedFloatingActionButton_elevation = 9488;

    public static final int ExtendedFloatingActionButton_extendMotionSpec = 9489;

    public static final int ExtendedFloatingActionButton_hideMotionSpec = 9490;

    public static final int ExtendedFloatingActionButton_showMotionSpec = 9491;

    public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 9492;

    /**
     * behavior_autoHide here is 9512, above the whole FloatingActionButton run of 9495 to 9504.
     * ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide, a longer name with the same
     * ending, is 9493.
     */
    public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 9512;

    public static final int FloatingActionButton_android_enabled = 9495;

    public static final int FloatingActionButton_backgroundTint = 9496;

    public static final int FloatingActionButton_backgroundTintMode = 9497;

    public static final int FloatingActionButton_borderWidth = 9498;

    public static final int FloatingActionButton_elevation = 9499;

    public static final int FloatingActionButton_ensureMinTouchTargetSize = 9500;

    public static final int FloatingActionButton_fabCustomSize = 9501;

    public static final int FloatingActionButton_fabSize = 9502;

    public static final int FloatingActionButton_hideMotionSpec = 9503;

    public static final int FloatingActionButton_hoveredFocusedTranslationZ = 9504;

    /**
     * MenuItem values are not one apart: android_visible is 9857 and android_orderInCategory is
     * 9859. An entry's value therefore cannot be found by counting lines from the start of the
     * group.
     */
    public static final int MenuItem_android_onClick = 9865;

    public static final int MenuItem_android_orderInCategory = 9859;

    public static final int MenuItem_android_title = 9860;

    public static final int MenuItem_android_titleCondensed = 9861;

    /**
     * android_visible is listed fifth but has 9857, the lowest MenuItem number. Value order among
     * the android_ entries is visible, orderInCategory 9859, title 9860, titleCondensed 9861,
     * onClick 9865.
     */
    public static final int MenuItem_android_visible = 9857;

    /**
     * The non-android MenuItem entries run one apart, from contentDescription 9870 to tooltipText
     * 9875.
     */
    public static final int MenuItem_contentDescription = 9870;

    public static final int MenuItem_iconTint = 9871;

    public static final int MenuItem_iconTintMode = 9872;

    public static final int MenuItem_numericModifiers = 9873;

    public static final int MenuItem_showAsAction = 9874;

    public static final int MenuItem_tooltipText = 9875;

    /**
     * MenuView runs from 9876 to 9884. In value order it reads windowAnimationStyle,
     * itemTextAppearance, horizontalDivider, verticalDivider, headerBackground, itemBackground,
     * itemIconDisabledAlpha, then preserveIconSpacing and subMenuArrow.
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

    /**
     * MockView covers 9885 to 9890, six mock_ entries in name order.
     */
    public static final int MockView_mock_diagonalsColor = 9885;

    public static final int MockView_mock_label = 9886;

    public static final int MockView_mock_labelBackgroundColor = 9887;

    public static final int MockView_mock_labelColor = 9888;

    public static final int MockView_mock_showDiagonals = 9889;

    public static final int MockView_mock_showLabel = 9890;

    /**
     * Motion spans 9891 to 9896. Motion_drawPath is 9892, Constraint_drawPath is 9133 and
     * ConstraintSet_drawPath is 9339.
     */
    public static final int Motion_animate_relativeTo = 9891;

    public static final int Motion_drawPath = 9892;

    public static final int Motion_motionPathRotate = 9893;

    public static final int Motion_motionStagger = 9894;

    public static final int Motion_pathMotionArc = 9895;

    public static final int Motion_transitionEasing = 9896;

    /**
     * MotionHelper takes 9897 and 9898. MotionLayout then continues one apart from 9899 to 9904.
     */
    public static final int MotionHelper_onHide = 9897;

    public static final int MotionHelper_onShow = 9898;

    public static final int MotionLayout_applyMotionScene = 9899;

    public static final int MotionLayout_currentState = 9900;

    public static final int MotionLayout_layoutDescription = 9901;

    public static final int MotionLayout_motionDebug = 9902;

    public static final int MotionLayout_motionProgress = 9903;

    public static final int MotionLayout_showPaths = 9904;

    /**
     * MotionScene takes 9905 and 9906. MotionScene_layoutDuringTransition (9906) is a different
     * number from Transition_layoutDuringTransition (10470).
     */
    public static final int MotionScene_defaultDuration = 9905;

    public static final int MotionScene_layoutDuringTransition = 9906;

    /**
     * MotionTelltales uses 9907 to 9909, and MsgView follows from 9910 to 9915.
     */
    public static final int MotionTelltales_telltales_tailColor = 9907;

    public static final int MotionTelltales_telltales_tailScale = 9908;

    public static final int MotionTelltales_telltales_velocityMode = 9909;

    public static final int MsgView_mv_backgroundColor = 9910;

    public static final int MsgView_mv_cornerRadius = 9911;

    public static final int MsgView_mv_isRadiusHalfHeight = 9912;

    public static final int MsgView_mv_isWidthHeightEqual = 9913;

    public static final int MsgView_mv_strokeColor = 9914;

    public static final int MsgView_mv_strokeWidth = 9915;

    /**
     * NavAction holds nine entries from 9916 to 9924, with android_id first and popUpToInclusive
     * last.
     */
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
     * android_name is 9925 and android_defaultValue is 9926, the reverse of line order. argType
     * 9927 and nullable 9928 follow.
     */
    public static final int NavArgument_android_defaultValue = 9926;

    public static final int NavArgument_android_name = 9925;

    public static final int NavArgument_argType = 9927;

    public static final int NavArgument_nullable = 9928;

    /**
     * android_autoVerify is listed second but is 9929, below action 9930. NavDeepLink_action is
     * also a different number from ActivityNavigator_action (8548).
     */
    public static final int NavDeepLink_action = 9930;

    public static final int NavDeepLink_android_autoVerify = 9929;

    public static final int NavDeepLink_mimeType = 9931;

    public static final int NavDeepLink_uri = 9932;

    /**
     * NavGraphNavigator, NavHost, NavHostFragment and NavInclude each hold one entry, at 9933,
     * 9934, 9935 and 9936.
     */
    public static final int NavGraphNavigator_startDestination = 9933;

    public static final int NavHost_navGraph = 9934;

    public static final int NavHostFragment_defaultNavHost = 9935;

    public static final int NavInclude_graph = 9936;

    /**
     * NavigationView has 21 entries from 9937 to 9957. The android_ entries are background 9937,
     * fitsSystemWindows 9938 and maxWidth 9939, followed by elevation 9940 through menu 9957.
     */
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
     * android_label is 9958 and android_id is 9959, the reverse of line order.
     */
    public static final int Navigator_android_id = 9959;

    public static final int Navigator_android_label = 9958;

    /**
     * NineGridImageView covers 9960 to 9963. NumberProgressBar follows with ten entries from 9964
     * to 9973.
     */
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

    /**
     * OnClick takes 9974 and 9975. OnSwipe follows with 12 entries from dragDirection 9976 to
     * touchRegionId 9987.
     */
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

    /**
     * PercentLayout_Layout holds 20 entries from 9988 to 10007. layout_minWidthPercent is the
     * entry that lands on 10000.
     */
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

    public static final int PercentLayout_Layout_layout_minWidthPercent = 10000;

    public static final int PercentLayout_Layout_layout_paddingBottomPercent = 10001;

    public static final int PercentLayout_Layout_layout_paddingLeftPercent = 10002;

    public static final int PercentLayout_Layout_layout_paddingPercent = 10003;

    public static final int PercentLayout_Layout_layout_paddingRightPercent = 10004;

    public static final int PercentLayout_Layout_layout_paddingTopPercent = 10005;

    public static final int PercentLayout_Layout_layout_textSizePercent = 10006;

    public static final int PercentLayout_Layout_layout_widthPercent = 10007;

    /**
     * PickerView covers 10008 to 10012, five pv_ entries.
     */
    public static final int PickerView_pv_alignment = 10008;

    public static final int PickerView_pv_center_text_size = 10009;

    public static final int PickerView_pv_end_color = 10010;

    public static final int PickerView_pv_out_text_size = 10011;

    public static final int PickerView_pv_start_color = 10012;

    /**
     * PopupWindowBackgroundState is listed before PopupWindow but has 10016. PopupWindow itself is
     * popupBackground 10013, popupAnimationStyle 10014, overlapAnchor 10015.
     */
    public static final int PopupWindowBackgroundState_state_above_anchor = 10016;

    public static final int PopupWindow_android_popupAnimationStyle = 10014;

    public static final int PopupWindow_android_popupBackground = 10013;

    public static final int PopupWindow_overlapAnchor = 10015;

    /**
     * ProgressWheel runs from 10017 to 10026, ten matProg_ entries in name order.
     */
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
     * android_visibility is 10027 and android_alpha is 10028, the reverse of line order.
     * constraintTag, motionProgress and visibilityMode follow from 10029 to 10031.
     */
    public static final int PropertySet_android_alpha = 10028;

    public static final int PropertySet_android_visibility = 10027;

    public static final int PropertySet_layout_constraintTag = 10029;

    public static final int PropertySet_motionProgress = 10030;

    public static final int PropertySet_visibilityMode = 10031;

    /**
     * RangeSlider_values is 10032. RecycleListView follows with 10033 and 10034.
     */
    public static final int RangeSlider_values = 10032;

    public static final int RecycleListView_paddingBottomNoButtons = 10033;

    public static final int RecycleListView_paddingTopNoTitle = 10034;

    /**
     * android_orientation, listed third, has 10035, the lowest number in the group, ahead of
     * clipToPadding 10036 and descendantFocusability 10037. fastScrollEnabled starts the named run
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

    /**
     * RoundProgress covers 10047 to 10051, and RoundedImageView continues from 10052 to 10056.
     */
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

    /**
     * Scale_disappearedScale is 10057 and ScrimInsetsFrameLayout_insetForeground is 10058.
     */
    public static final int Scale_disappearedScale = 10057;

    public static final int ScrimInsetsFrameLayout_insetForeground = 10058;

    /**
     * ScrollPickerView holds 10059 to 10064, and ScrollingViewBehavior_Layout_behavior_overlapTop
     * follows at 10065.
     */
    public static final int ScrollPickerView_spv_center_item_background = 10059;

    public static final int ScrollPickerView_spv_center_item_position = 10060;

    public static final int ScrollPickerView_spv_disallow_intercept_touch = 10061;

    public static final int ScrollPickerView_spv_is_circulation = 10062;

    public static final int ScrollPickerView_spv_orientation = 10063;

    public static final int ScrollPickerView_spv_visible_item_count = 10064;

    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 10065;

    /**
     * Value order for the android_ entries is focusable 10066, maxWidth 10067, inputType 10068,
     * imeOptions 10069, which differs from the alphabetical lines.
     */
    public static final int SearchView_android_focusable = 10066;

    public static final int SearchView_android_imeOptions = 10069;

    public static final int SearchView_android_inputType = 10068;

    public static final int SearchView_android_maxWidth = 10067;

    /**
     * From closeIcon (10070) to voiceIcon (10082) the SearchView entries are one apart in name
     * order.
     */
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

    /**
     * SegmentTabLayout has 24 entries from 10083 to 10106. Its tl_ suffixes overlap with
     * SlidingTabLayout's, but tl_divider_color is 10086 here and 10159 there.
     */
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

    /**
     * SettingItemView spans 10107 to 10115, nine setting_item_ entries in name order.
     */
    public static final int SettingItemView_setting_item_divider_visible = 10107;

    public static final int SettingItemView_setting_item_left_icon = 10108;

    public static final int SettingItemView_setting_item_left_text = 10109;

    public static final int SettingItemView_setting_item_right_icon_right_margin = 10110;

    public static final int SettingItemView_setting_item_right_icon_visible = 10111;

    public static final int SettingItemView_setting_item_right_text = 10112;

    public static final int SettingItemView_setting_item_right_text_right_margin = 10113;

    public static final int SettingItemView_setting_item_right_text_visible = 10114;

    public static final int SettingItemView_setting_item_switch_visible = 10115;

    /**
     * ShapeAppearance covers 10116 to 10125, five cornerFamily entries followed by five cornerSize
     * entries.
     */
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

    /**
     * ShapeableImageView takes 10126 to 10129. Its shapeAppearance (10126) differs from
     * BottomSheetBehavior_Layout_shapeAppearance 8820 and TextInputLayout_shapeAppearance 10380.
     */
    public static final int ShapeableImageView_shapeAppearance = 10126;

    public static final int ShapeableImageView_shapeAppearanceOverlay = 10127;

    public static final int ShapeableImageView_strokeColor = 10128;

    public static final int ShapeableImageView_strokeWidth = 10129;

    /**
     * SignInButton uses 10130 to 10132, and SignalView follows from 10133 to 10139.
     */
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
     * The Slider android_ entries run enabled 10140, value 10141, stepSize 10142, valueFrom 10143,
     * valueTo 10144. The lines list stepSize before value.
     */
    public static final int Slider_android_enabled = 10140;

    public static final int Slider_android_stepSize = 10142;

    public static final int Slider_android_value = 10141;

    public static final int Slider_android_valueFrom = 10143;

    public static final int Slider_android_valueTo = 10144;

    /**
     * From haloColor (10145) to trackHeight (10158) the 14 Slider entries are one apart in name
     * order.
     */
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

    /**
     * SlidingTabLayout holds 25 entries from 10159 to 10183, including indicator and underline
     * entries that SegmentTabLayout does not have.
     */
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
     * The two SmartRefreshLayout_Layout entries come first in the listing but take 10221 and
     * 10222, after the whole SmartRefreshLayout run ends at 10220.
     */
    public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 10221;

    public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 10222;

    /**
     * android_clipChildren (10184) and android_clipToPadding (10185) open SmartRefreshLayout ahead
     * of the srl entries.
     */
    public static final int SmartRefreshLayout_android_clipChildren = 10184;

    public static final int SmartRefreshLayout_android_clipToPadding = 10185;

    /**
     * The srl entries are 35 in a row, from srlAccentColor 10186 to srlReboundDuration 10220.
     * R2.attr.srlAccentColor is 1098, so the styleable and attr numbers for a name are unrelated.
     */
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

    public static final int SmartRefreshLayout_srlHeaderHeight = 10214;

    public static final int SmartRefreshLayout_srlHeaderInsetStart = 10215;

    public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 10216;

    public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 10217;

    public static final int SmartRefreshLayout_srlHeaderTriggerRate = 10218;

    public static final int SmartRefreshLayout_srlPrimaryColor = 10219;

    public static final int SmartRefreshLayout_srlReboundDuration = 10220;

    /**
     * Snackbar takes 10223 to 10225. SnackbarLayout follows from 10226 to 10233.
     */
    public static final int Snackbar_snackbarButtonStyle = 10223;

    public static final int Snackbar_snackbarStyle = 10224;

    public static final int Snackbar_snackbarTextViewStyle = 10225;

    /**
     * actionTextColorAlpha is listed first but is 10227, one above android_maxWidth at 10226. The
     * rest run from animationMode 10228 to maxActionInlineWidth 10233.
     */
    public static final int SnackbarLayout_actionTextColorAlpha = 10227;

    public static final int SnackbarLayout_android_maxWidth = 10226;

    public static final int SnackbarLayout_animationMode = 10228;

    public static final int SnackbarLayout_backgroundOverlayColorAlpha = 10229;

    public static final int SnackbarLayout_backgroundTint = 10230;

    public static final int SnackbarLayout_backgroundTintMode = 10231;

    public static final int SnackbarLayout_elevation = 10232;

    public static final int SnackbarLayout_maxActionInlineWidth = 10233;

    /**
     * Value order is entries 10234, popupBackground 10235, prompt 10236, dropDownWidth 10237, then
     * popupTheme 10238. Spinner_popupTheme differs from ActionBar_popupTheme 8530 and
     * Toolbar_popupTheme 10431.
     */
    public static final int Spinner_android_dropDownWidth = 10237;

    public static final int Spinner_android_entries = 10234;

    public static final int Spinner_android_popupBackground = 10235;

    public static final int Spinner_android_prompt = 10236;

    public static final int Spinner_popupTheme = 10238;

    /**
     * SpiralProgressbar holds 13 entries from 10239 to 10251, with animation first and
     * secondProgress last.
     */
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
     * State_android_id is 10252 and State_constraints is 10253. Variant_constraints is a separate
     * number, 10476.
     */
    public static final int State_android_id = 10252;

    public static final int State_constraints = 10253;

    /**
     * StateListDrawableItem is listed before StateListDrawable but has 10260, the number after
     * StateListDrawable's last entry, 10259.
     */
    public static final int StateListDrawableItem_android_drawable = 10260;

    /**
     * StateListDrawable runs from 10254 to 10259 with the same offsets as
     * AnimatedStateListDrawableCompat: constantSize is start + 3 in both, 10254 + 3 = 10257 and
     * 8560 + 3 = 8563.
     */
    public static final int StateListDrawable_android_constantSize = 10257;

    public static final int StateListDrawable_android_dither = 10254;

    public static final int StateListDrawable_android_enterFadeDuration = 10258;

    public static final int StateListDrawable_android_exitFadeDuration = 10259;

    public static final int StateListDrawable_android_variablePadding = 10256;

    public static final int StateListDrawable_android_visible = 10255;

    /**
     * StateSet_defaultState is 10261 and StorageView_progress_colors is 10262.
     */
    public static final int StateSet_defaultState = 10261;

    public static final int StorageView_progress_colors = 10262;

    /**
     * SwipeMenuLayout takes 10263 to 10265, for contentViewId, leftViewId and rightViewId.
     */
    public static final int SwipeMenuLayout_contentViewId = 10263;

    public static final int SwipeMenuLayout_leftViewId = 10264;

    public static final int SwipeMenuLayout_rightViewId = 10265;

    /**
     * android_textOn is 10266 and android_textOff is 10267, the reverse of line order.
     * android_thumb 10268 follows, then showText through trackTintMode at 10269 to 10279.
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

    /**
     * SwitchMaterial_useMaterialThemeColors is 10280, and TabItem follows from 10281.
     */
    public static final int SwitchMaterial_useMaterialThemeColors = 10280;

    /**
     * TabItem runs icon 10281, layout 10282, text 10283. XTabItem keeps the same order at 10494 to
     * 10496.
     */
    public static final int TabItem_android_icon = 10281;

    public static final int TabItem_android_layout = 10282;

    public static final int TabItem_android_text = 10283;

    /**
     * TabLayout holds 25 entries from 10284 to 10308. XTabLayout uses x_-prefixed suffixes with
     * its own numbers, 10497 to 10516.
     */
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

    /**
     * TagFlowLayout covers 10309 and 10310.
     */
    public static final int TagFlowLayout_max_select = 10309;

    public static final int TagFlowLayout_tag_gravity = 10310;

    /**
     * In value order the android_ entries are textSize 10311, typeface 10312, textStyle 10313,
     * textColor 10314, textColorHint 10315, textColorLink 10316, the four shadow entries 10317 to
     * 10320, fontFamily 10321 and textFontWeight 10322.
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

    /**
     * TextAppearance_fontFamily is 10323, two above TextAppearance_android_fontFamily at 10321.
     * The shared suffix still maps to two different numbers.
     */
    public static final int TextAppearance_fontFamily = 10323;

    public static final int TextAppearance_fontVariationSettings = 10324;

    public static final int TextAppearance_textAllCaps = 10325;

    public static final int TextAppearance_textLocale = 10326;

    /**
     * TextInputEditText_textInputLayoutFocusedRectEnabled is 10327, and TextInputLayout starts at
     * 10328.
     */
    public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 10327;

    /**
     * The android_ entries run enabled 10328, textColorHint 10329, hint 10330, the last two in the
     * reverse of line order. The other 59 entries follow one apart from boxBackgroundColor 10331
     * to suffixTextColor 10389.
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
     * ThemeEnforcement takes 10390 to 10392, with android_textAppearance first.
     */
    public static final int ThemeEnforcement_android_textAppearance = 10390;

    public static final int ThemeEnforcement_enforceMaterialTheme = 10391;

    public static final int ThemeEnforcement_enforceTextAppearance = 10392;

    /**
     * Themes covers 10393 to 10395. The attr entries with the same names are much lower:
     * arcProgressStyle 131, circleProgressStyle 328 and donutProgressStyle 481.
     */
    public static final int Themes_arcProgressStyle = 10393;

    public static final int Themes_circleProgressStyle = 10394;

    public static final int Themes_donutProgressStyle = 10395;

    /**
     * TimeRuleView has 18 entries from 10396 to 10413. Its trv_ names take 10396 to 10409 and its
     * zjun_ names 10410 to 10413, because the two prefixes sort that way.
     */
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
     * Toolbar holds 30 entries from 10414 to 10443. android_gravity and android_minHeight take the
     * first two numbers, and titleTextColor ends the run.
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
     * Value order is android_textAppearance 10444, padding 10445, layout_margin 10446, minWidth
     * 10447, minHeight 10448, text 10449, then backgroundTint 10450.
     */
    public static final int Tooltip_android_layout_margin = 10446;

    public static final int Tooltip_android_minHeight = 10448;

    public static final int Tooltip_android_minWidth = 10447;

    public static final int Tooltip_android_padding = 10445;

    public static final int Tooltip_android_text = 10449;

    public static final int Tooltip_android_textAppearance = 10444;

    public static final int Tooltip_backgroundTint = 10450;

    /**
     * TopoView takes 10451 to 10453.
     */
    public static final int TopoView_lineColor = 10451;

    public static final int TopoView_lineThickness = 10452;

    public static final int TopoView_useMaxSize = 10453;

    /**
     * Transform runs from 10454 to 10464 in value order transformPivotX, transformPivotY,
     * translationX, translationY, scaleX, scaleY, rotation, rotationX, rotationY, translationZ,
     * elevation. The lines instead follow the names.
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
     * Transition holds 11 entries from 10465 to 10475, with android_id first and transitionFlags
     * last.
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

    /**
     * Variant covers 10476 to 10480, its constraints entry followed by four region_ entries.
     */
    public static final int Variant_constraints = 10476;

    public static final int Variant_region_heightLessThan = 10477;

    public static final int Variant_region_heightMoreThan = 10478;

    public static final int Variant_region_widthLessThan = 10479;

    public static final int Variant_region_widthMoreThan = 10480;

    /**
     * ViewBackgroundHelper is listed before View but numbered after it, at 10486 to 10488,
     * following View's 10481 to 10485.
     */
    public static final int ViewBackgroundHelper_android_background = 10486;

    public static final int ViewBackgroundHelper_backgroundTint = 10487;

    public static final int ViewBackgroundHelper_backgroundTintMode = 10488;

    /**
     * android_theme is 10481 and android_focusable is 10482. View_theme, without the android_
     * prefix, is a separate number, 10485.
     */
    public static final int View_android_focusable = 10482;

    public static final int View_android_theme = 10481;

    public static final int View_paddingEnd = 10483;

    public static final int View_paddingStart = 10484;

    public static final int View_theme = 10485;

    /**
     * ViewPager2_android_orientation is 10489. RecyclerView_android_orientation is 10035, so the
     * suffix alone fixes no value.
     */
    public static final int ViewPager2_android_orientation = 10489;

    /**
     * Value order is android_id 10490, android_layout 10491, android_inflatedId 10492.
     */
    public static final int ViewStubCompat_android_id = 10490;

    public static final int ViewStubCompat_android_inflatedId = 10492;

    public static final int ViewStubCompat_android_layout = 10491;

    /**
     * WarningView_warningType is 10493. R2.attr.warningType is 1383.
     */
    public static final int WarningView_warningType = 10493;

    public static final int XTabItem_android_icon = 10494;

    public static final int XTabItem_android_layout = 10495;

    public static final int XTabItem_android_text = 10496;

    /**
     * XTabLayout holds 20 entries from 10497 to 10516, with x_indicatorMarginTop first because of
     * its name.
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

    /**
     * ZoomEngine covers 21 entries from 10517 to 10537 in name order, from alignment to
     * zoomEnabled.
     */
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
     * ZoomLayout_child_type, at 10538, is the highest value in R2.
     */
    public static final int ZoomLayout_child_type = 10538;
  }

  /**
   * Holds 7769 to 8507 in two runs that are each one apart: AlertDialog_AppCompat to
   * Base_TextAppearance_AppCompat_SearchResult_Subtitle (7769 to 7809), then
   * Widget_Design_AppBarLayout to styleBigButton (8386 to 8507). Within style an underscore sorts
   * ahead of a capital letter, so Chip_Filter comes before ChipGroup, the opposite of R2.attr.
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

    /**
     * AppTheme is 7777 and AppTheme_NoActionBar is 7778. A name that extends another with an
     * underscore suffix takes the next number.
     */
    public static final int AppTheme = 7777;

    public static final int AppTheme_NoActionBar = 7778;

    public static final int Base_AlertDialog_AppCompat = 7779;

    public static final int Base_AlertDialog_AppCompat_Light = 7780;

    public static final int Base_Animation_AppCompat_Dialog = 7781;

    public static final int Base_Animation_AppCompat_DropDownUp = 7782;

    public static final int Base_Animation_AppCompat_Tooltip = 7783;

    public static final int Base_CardView = 7784;

    /**
     * Base_DialogWindowTitle_AppCompat (7785) comes before
     * Base_DialogWindowTitleBackground_AppCompat (7786). The character after Title decides, and
     * underscore ranks first here.
     */
    public static final int Base_DialogWindowTitle_AppCompat = 7785;

    public static final int Base_DialogWindowTitleBackground_AppCompat = 7786;

    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 7787;

    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 7788;

    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 7789;

    /**
     * The Base_TextAppearance_AppCompat entries run from 7790 to 7809 in name order. Large_Inverse
     * (7802) precedes Light_Widget_PopupMenu_Large (7803) because "a" is less than "i".
     */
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

    /**
     * Widget_Design entries take 8386 to 8396, and Widget_MaterialComponents starts directly at
     * 8397.
     */
    public static final int Widget_Design_AppBarLayout = 8386;

    public static final int Widget_Design_BottomNavigationView = 8387;

    public static final int Widget_Design_BottomSheet_Modal = 8388;

    public static final int Widget_Design_CollapsingToolbar = 8389;

    public static final int Widget_Design_FloatingActionButton = 8390;

    public static final int Widget_Design_NavigationView = 8391;

    public static final int Widget_Design_ScrimInsetsFrameLayout = 8392;

    public static final int Widget_Design_Snackbar = 8393;

    public static final int Widget_Design_TabLayout = 8394;

    public static final int Widget_Design_TextInputEditText = 8395;

    public static final int Widget_Design_TextInputLayout = 8396;

    public static final int Widget_MaterialComponents_ActionBar_Primary = 8397;

    public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 8398;

    public static final int Widget_MaterialComponents_ActionBar_Solid = 8399;

    public static final int Widget_MaterialComponents_ActionBar_Surface = 8400;

    public static final int Widget_MaterialComponents_AppBarLayout_Primary = 8401;

    public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 8402;

    public static final int Widget_MaterialComponents_AppBarLayout_Surface = 8403;

    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 8404;

    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 8405;

    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 8406;

    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 8407;

    public static final int Widget_MaterialComponents_Badge = 8408;

    public static final int Widget_MaterialComponents_BottomAppBar = 8409;

    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 8410;

    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 8411;

    public static final int Widget_MaterialComponents_BottomNavigationView = 8412;

    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 8413;

    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 8414;

    public static final int Widget_MaterialComponents_BottomSheet = 8415;

    public static final int Widget_MaterialComponents_BottomSheet_Modal = 8416;

    public static final int Widget_MaterialComponents_Button = 8417;

    public static final int Widget_MaterialComponents_Button_Icon = 8418;

    public static final int Widget_MaterialComponents_Button_OutlinedButton = 8419;

    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 8420;

    public static final int Widget_MaterialComponents_Button_TextButton = 8421;

    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 8422;

    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 8423;

    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 8424;

    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 8425;

    public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 8426;

    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 8427;

    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 8428;

    public static final int Widget_MaterialComponents_CardView = 8429;

    public static final int Widget_MaterialComponents_CheckedTextView = 8430;

    /**
     * The Chip_ entries Action, Choice, Entry and Filter (8431 to 8434) precede ChipGroup (8435),
     * the ordering described for this class.
     */
    public static final int Widget_MaterialComponents_Chip_Action = 8431;

    public static final int Widget_MaterialComponents_Chip_Choice = 8432;

    public static final int Widget_MaterialComponents_Chip_Entry = 8433;

    public static final int Widget_MaterialComponents_Chip_Filter = 8434;

    public static final int Widget_MaterialComponents_ChipGroup = 8435;

    public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 8436;

    public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 8437;

    public static final int Widget_MaterialComponents_CompoundButton_Switch = 8438;

    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 8439;

    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 8440;

    public static final int Widget_MaterialComponents_FloatingActionButton = 8441;

    public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 8442;

    public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 8443;

    /**
     * MaterialCalendar puts Day (8445), Day_Invalid, Day_Selected and Day_Today (up to 8448) ahead
     * of DayTextView (8449), with the same underscore-first rule.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar = 8444;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day = 8445;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 8446;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 8447;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 8448;

    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 8449;

    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 8450;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 8451;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 8452;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 8453;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 8454;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 8455;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 8456;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 8457;

    public static final int Widget_MaterialComponents_MaterialCalendar_Item = 8458;

    public static final int Widget_MaterialComponents_MaterialCalendar_Year = 8459;

    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 8460;

    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 8461;

    public static final int Widget_MaterialComponents_NavigationView = 8462;

    public static final int Widget_MaterialComponents_PopupMenu = 8463;

    public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 8464;

    public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 8465;

    public static final int Widget_MaterialComponents_PopupMenu_Overflow = 8466;

    public static final int Widget_MaterialComponents_ShapeableImageView = 8467;

    public static final int Widget_MaterialComponents_Slider = 8468;

    public static final int Widget_MaterialComponents_Snackbar = 8469;

    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 8470;

    public static final int Widget_MaterialComponents_Snackbar_TextView = 8471;

    public static final int Widget_MaterialComponents_TabLayout = 8472;

    public static final int Widget_MaterialComponents_TabLayout_Colored = 8473;

    public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 8474;

    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 8475;

    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 8476;

    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 8477;

    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 8478;

    /**
     * The TextInputLayout styles run from 8479 to 8486. FilledBox_Dense_ExposedDropdownMenu (8481)
     * comes before FilledBox_ExposedDropdownMenu (8482) because Dense sorts ahead of
     * ExposedDropdownMenu.
     */
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 8479;

    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 8480;

    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 8481;

    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 8482;

    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 8483;

    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 8484;

    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 8485;

    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 8486;

    public static final int Widget_MaterialComponents_TextView = 8487;

    public static final int Widget_MaterialComponents_Toolbar = 8488;

    public static final int Widget_MaterialComponents_Toolbar_Primary = 8489;

    public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 8490;

    public static final int Widget_MaterialComponents_Toolbar_Surface = 8491;

    public static final int Widget_MaterialComponents_Tooltip = 8492;

    /**
     * Widget_Support_CoordinatorLayout is 8493. The names starting with X and Z follow from 8494
     * to 8496.
     */
    public static final int Widget_Support_CoordinatorLayout = 8493;

    public static final int XPopupTitle = 8494;

    public static final int XTabLayout_Default_Style = 8495;

    public static final int ZxingTheme = 8496;

    /**
     * The lowercase names start here at 8497, after ZxingTheme (8496), so all capitalised names
     * come before lowercase ones.
     */
    public static final int bottom_normal_text = 8497;

    public static final int bottom_selected_text = 8498;

    public static final int commonButtonHalfStyle = 8499;

    public static final int commonButtonStyle = 8500;

    public static final int dialog_pickerview = 8501;

    public static final int inputEditTextStyle = 8502;

    public static final int inputLayoutStyle = 8503;

    public static final int panorama_land_popwindow_anim_style = 8504;

    public static final int picker_dialog_anim = 8505;

    public static final int popupwindow_anim_style = 8506;

    /**
     * styleBigButton, at 8507, closes style. R2.styleable begins at 8508, so the two classes meet
     * without overlap.
     */
    public static final int styleBigButton = 8507;
  }

  /**
   * Holds 234 entries, one apart, from 6424 to 6657, ordered by character code: an underscore
   * sorts before any lowercase letter. Any value is 6424 plus the line's position in this class.
   */
  public static final class string {
    /**
     * The abc_ entries take 6424 to 6450, ending with abc_toolbar_collapse_description.
     */
    public static final int abc_action_bar_home_description = 6424;

    public static final int abc_action_bar_up_description = 6425;

    public static final int abc_action_menu_overflow_description = 6426;

    public static final int abc_action_mode_done = 6427;

    public static final int abc_activity_chooser_view_see_all = 6428;

    public static final int abc_activitychooserview_choose_application = 6429;

    public static final int abc_capital_off = 6430;

    public static final int abc_capital_on = 6431;

    public static final int abc_menu_alt_shortcut_label = 6432;

    public static final int abc_menu_ctrl_shortcut_label = 6433;

    public static final int abc_menu_delete_shortcut_label = 6434;

    public static final int abc_menu_enter_shortcut_label = 6435;

    public static final int abc_menu_function_shortcut_label = 6436;

    public static final int abc_menu_meta_shortcut_label = 6437;

    public static final int abc_menu_shift_shortcut_label = 6438;

    public static final int abc_menu_space_shortcut_label = 6439;

    public static final int abc_menu_sym_shortcut_label = 6440;

    public static final int abc_prepend_shortcut_label = 6441;

    public static final int abc_search_hint = 6442;

    public static final int abc_searchview_description_clear = 6443;

    public static final int abc_searchview_description_query = 6444;

    public static final int abc_searchview_description_search = 6445;

    public static final int abc_searchview_description_submit = 6446;

    public static final int abc_searchview_description_voice = 6447;

    public static final int abc_shareactionprovider_share_with = 6448;

    public static final int abc_shareactionprovider_share_with_application = 6449;

    public static final int abc_toolbar_collapse_description = 6450;

    /**
     * The ac_controller_ entries follow from 6451 to 6459, because "ac_" sorts after "abc_".
     */
    public static final int ac_controller_air_quality = 6451;

    public static final int ac_controller_coding = 6452;

    public static final int ac_controller_model = 6453;

    public static final int ac_controller_sleep = 6454;

    public static final int ac_controller_sxsf = 6455;

    public static final int ac_controller_temp_plus = 6456;

    public static final int ac_controller_temp_reduce = 6457;

    public static final int ac_controller_warming = 6458;

    public static final int ac_controller_zysf = 6459;

    /**
     * activie_power is 6460, between ac_controller_zysf (6459) and the first activity_ entry
     * (6461), where "e" sorts before "t".
     */
    public static final int activie_power = 6460;

    /**
     * The activity_ entries fill the rest of the class, from 6461 to 6657.
     */
    public static final int activity_account_management_binded_account = 6461;

    public static final int activity_account_management_modify_account = 6462;

    /**
     * activity_add_devcie_cz_light_device through activity_add_devcie_scan_qrcode take 6463 to
     * 6466, ahead of activity_add_device_add (6467), because "c" sorts before "i" at the fourth
     * letter of the word.
     */
    public static final int activity_add_devcie_cz_light_device = 6463;

    public static final int activity_add_devcie_cz_net_device = 6464;

    public static final int activity_add_devcie_reset_device = 6465;

    public static final int activity_add_devcie_scan_qrcode = 6466;

    public static final int activity_add_device_add = 6467;

    public static final int activity_add_device_added_by = 6468;

    public static final int activity_add_device_center_connect = 6469;

    public static final int activity_add_device_center_reticle = 6470;

    public static final int activity_add_device_click_refresh = 6471;

    public static final int activity_add_device_edit_hint = 6472;

    public static final int activity_add_device_find_local_devcie = 6473;

    public static final int activity_add_device_name_hint = 6474;

    public static final int activity_add_device_retry = 6475;

    public static final int activity_add_device_wifi_conn_guide = 6476;

    public static final int activity_add_device_yaotouji_notice = 6477;

    /**
     * activity_adddevice_audio_device_status (6478) follows the whole activity_add_device_ run,
     * because the underscore after "add" sorts before "d".
     */
    public static final int activity_adddevice_audio_device_status = 6478;

    public static final int activity_adddevice_recognition_success = 6479;

    public static final int activity_adddevice_wifi_disconnect = 6480;

    public static final int activity_all_message_title = 6481;

    public static final int activity_app_update_title = 6482;

    public static final int activity_area_detection_notice = 6483;

    public static final int activity_automatic_title_new = 6484;

    public static final int activity_automation_candlelight = 6485;

    public static final int activity_automation_fit_reading = 6486;

    public static final int activity_automation_fluorescent = 6487;

    public static final int activity_automation_moonlight = 6488;

    public static final int activity_automation_no_damily = 6489;

    public static final int activity_automation_out_cloudy = 6490;

    public static final int activity_automation_type = 6491;

    public static final int activity_automation_working = 6492;

    public static final int activity_clause_agree = 6493;

    public static final int activity_clause_disagree = 6494;

    public static final int activity_cloud_device_list_order = 6495;

    public static final int activity_cloud_save_title = 6496;

    public static final int activity_controller_add_mode_select_learn = 6497;

    public static final int activity_controller_add_mode_select_learn_des = 6498;

    public static final int activity_controller_add_mode_select_match = 6499;

    public static final int activity_controller_add_mode_select_matcn_des = 6500;

    public static final int activity_create_remote_controller_input_info = 6501;

    public static final int activity_create_remote_controller_select_pic = 6502;

    public static final int activity_cwaa_alarm_modle = 6503;

    public static final int activity_cwaa_alarm_timer = 6504;

    public static final int activity_cwaa_audio = 6505;

    public static final int activity_cwaa_audio_very_hight = 6506;

    public static final int activity_cwaa_lamp_ficker = 6507;

    public static final int activity_cwaa_lamp_unficker = 6508;

    public static final int activity_cwaa_modle_fire = 6509;

    public static final int activity_cwaa_modle_medic = 6510;

    public static final int activity_cwaa_modle_thief = 6511;

    public static final int activity_delete_device = 6512;

    public static final int activity_device_condition_title = 6513;

    public static final int activity_device_details = 6514;

    public static final int activity_device_factory_reset = 6515;

    public static final int activity_device_keySet = 6516;

    public static final int activity_device_name = 6517;

    public static final int activity_device_owner = 6518;

    public static final int activity_device_power = 6519;

    public static final int activity_device_scene_key_lb = 6520;

    public static final int activity_device_scene_key_lt = 6521;

    public static final int activity_device_scene_key_rb = 6522;

    public static final int activity_device_scene_key_rt = 6523;

    public static final int activity_device_settings_click_fill_in = 6524;

    public static final int activity_device_settings_close_door = 6525;

    public static final int activity_device_settings_current = 6526;

    public static final int activity_device_settings_device_distroyed = 6527;

    public static final int activity_device_settings_device_offline = 6528;

    public static final int activity_device_settings_door_open = 6529;

    public static final int activity_device_settings_everyday = 6530;

    public static final int activity_device_settings_exception = 6531;

    public static final int activity_device_settings_format_storage = 6532;

    public static final int activity_device_settings_freshing = 6533;

    public static final int activity_device_settings_high_quality = 6534;

    public static final int activity_device_settings_hours = 6535;

    public static final int activity_device_settings_humidity = 6536;

    public static final int activity_device_settings_low_power = 6537;

    public static final int activity_device_settings_minutes = 6538;

    public static final int activity_device_settings_name_limit = 6539;

    public static final int activity_device_settings_net_config_str = 6540;

    public static final int activity_device_settings_no_room = 6541;

    public static final int activity_device_settings_normal = 6542;

    public static final int activity_device_settings_once = 6543;

    public static final int activity_device_settings_open_door = 6544;

    public static final int activity_device_settings_reading = 6545;

    public static final int activity_device_settings_remain = 6546;

    public static final int activity_device_settings_romantic = 6547;

    public static final int activity_device_settings_seconds = 6548;

    public static final int activity_device_settings_stander_quality = 6549;

    public static final int activity_device_settings_super_quality = 6550;

    public static final int activity_device_settings_tempertature = 6551;

    public static final int activity_device_settings_today = 6552;

    public static final int activity_device_settings_total_capacity = 6553;

    public static final int activity_device_settings_week = 6554;

    public static final int activity_device_settings_workday = 6555;

    public static final int activity_device_settings_yestoday = 6556;

    public static final int activity_device_storage_state_fail = 6557;

    public static final int activity_door_bell_advanced_setup_human_gy_str = 6558;

    public static final int activity_door_bell_advanced_setup_no_disturbing_str = 6559;

    public static final int activity_door_bell_advanced_setup_record_str = 6560;

    public static final int activity_door_bell_basic_setup_light = 6561;

    public static final int activity_door_bell_basic_setup_ring = 6562;

    public static final int activity_door_bell_basic_setup_save = 6563;

    public static final int activity_door_bell_basic_setup_volume = 6564;

    public static final int activity_door_disassembly = 6565;

    public static final int activity_family_add_device_to_area_title = 6566;

    public static final int activity_family_address = 6567;

    public static final int activity_family_area_list_add = 6568;

    public static final int activity_family_exit_suc = 6569;

    public static final int activity_family_info_room_number = 6570;

    public static final int activity_family_member_add_delete_sure = 6571;

    public static final int activity_family_member_add_str = 6572;

    public static final int activity_family_member_add_waiting_deal = 6573;

    public static final int activity_family_member_delete_family_suc = 6574;

    public static final int activity_family_member_do_suc = 6575;

    public static final int activity_family_member_invite_send = 6576;

    public static final int activity_family_member_remove_suc = 6577;

    public static final int activity_family_member_totle_people = 6578;

    public static final int activity_family_quit_family = 6579;

    public static final int activity_find_password_code = 6580;

    public static final int activity_find_password_get_code_succ = 6581;

    public static final int activity_find_password_modify_suc = 6582;

    public static final int activity_find_password_phone_error_retry = 6583;

    public static final int activity_find_password_verify_code_error = 6584;

    public static final int activity_findpwd_modify_pwd = 6585;

    public static final int activity_house_apply_join_family = 6586;

    public static final int activity_house_area_name = 6587;

    public static final int activity_house_comfirm_del_room = 6588;

    public static final int activity_house_input_area_name = 6589;

    public static final int activity_house_input_family_name = 6590;

    public static final int activity_house_input_other_account = 6591;

    public static final int activity_house_move_device_to_house = 6592;

    public static final int activity_house_no_room = 6593;

    public static final int activity_ipc_change_name_hint = 6594;

    public static final int activity_ipc_change_name_suc = 6595;

    public static final int activity_ipc_change_title = 6596;

    public static final int activity_ipc_device_configuration_power = 6597;

    public static final int activity_ipc_device_configuration_time_set = 6598;

    public static final int activity_ipc_device_configuration_title = 6599;

    public static final int activity_ipc_device_date_custom = 6600;

    public static final int activity_ipc_device_info_string_factory = 6601;

    public static final int activity_ipc_device_info_string_id = 6602;

    public static final int activity_ipc_device_info_string_ip = 6603;

    public static final int activity_ipc_device_info_string_name = 6604;

    public static final int activity_ipc_device_info_string_owner = 6605;

    public static final int activity_ipc_device_info_string_room = 6606;

    public static final int activity_ipc_device_info_string_type = 6607;

    public static final int activity_ipc_device_ir = 6608;

    public static final int activity_ipc_device_plan_all_day = 6609;

    public static final int activity_ipc_device_plan_end_time = 6610;

    public static final int activity_ipc_device_plan_item = 6611;

    public static final int activity_ipc_device_plan_repleat = 6612;

    public static final int activity_ipc_device_plan_start_time = 6613;

    public static final int activity_ipc_device_plan_title = 6614;

    public static final int activity_ipc_device_plan_video_title = 6615;

    public static final int activity_ipc_device_sure_format = 6616;

    public static final int activity_ipc_security_setting_area = 6617;

    public static final int activity_ipc_security_setting_break = 6618;

    public static final int activity_ipc_security_setting_move = 6619;

    public static final int activity_ipc_security_setting_move_big = 6620;

    public static final int activity_ipc_security_setting_move_small = 6621;

    public static final int activity_ipc_security_setting_people = 6622;

    public static final int activity_ipc_security_setting_people_trace = 6623;

    public static final int activity_ipc_security_setting_sound = 6624;

    public static final int activity_ipc_security_setting_title = 6625;

    public static final int activity_ipc_security_setting_voice_big = 6626;

    public static final int activity_ipc_security_setting_voice_small = 6627;

    public static final int activity_ipc_settings_alert_mode = 6628;

    public static final int activity_ipc_settings_all_open = 6629;

    public static final int activity_ipc_settings_device_info = 6630;

    public static final int activity_ipc_settings_firmware_already_newest = 6631;

    public static final int activity_ipc_settings_firmware_current_version = 6632;

    public static final int activity_ipc_settings_firmware_newest_version = 6633;

    public static final int activity_ipc_settings_firmware_update_failed = 6634;

    public static final int activity_ipc_settings_firmware_update_success = 6635;

    public static final int activity_ipc_settings_firmware_updating = 6636;

    public static final int activity_ipc_settings_firmware_version = 6637;

    public static final int activity_ipc_settings_half_open = 6638;

    public static final int activity_ipc_settings_move_device = 6639;

    public static final int activity_ipc_settings_shared_management = 6640;

    public static final int activity_ipc_settings_show_setting = 6641;

    public static final int activity_ipc_status_ligth = 6642;

    public static final int activity_language_change_title = 6643;

    public static final int activity_login_input_pwd = 6644;

    public static final int activity_login_login = 6645;

    public static final int activity_login_no_network_connect = 6646;

    public static final int activity_login_password_empty = 6647;

    public static final int activity_login_reg_intput_mobile_or_email = 6648;

    public static final int activity_login_reg_vc_error = 6649;

    /**
     * activity_login_register_str (6650) comes after activity_login_reg_vc_error (6649), because
     * the underscore after "reg" sorts before "i".
     */
    public static final int activity_login_register_str = 6650;

    public static final int activity_login_username_empty = 6651;

    public static final int activity_main_all = 6652;

    public static final int activity_main_flammblegas_monitor = 6653;

    public static final int activity_main_home_page = 6654;

    public static final int activity_main_lamp = 6655;

    public static final int activity_main_offline = 6656;

    /**
     * activity_main_online, at 6657, ends string.
     */
    public static final int activity_main_online = 6657;
  }

  /**
   * Holds 75 to 585 and 1092 to 1438, each run one apart, in character-code order: capitals sort
   * before an underscore, which sorts before lowercase. These numbers are far below the styleable
   * values that share suffixes with them, and both are int, so the compiler accepts one in place
   * of the other.
   */
  public static final class attr {
    /**
     * action is 75, the lowest attr value, one above array's last entry (74).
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

    /**
     * arcMode 130, arcProgressStyle 131 and arc_angle 132 show the order at work: "M" and "P" rank
     * below "_", so both camel-case names precede arc_angle.
     */
    public static final int arcMode = 130;

    public static final int arcProgressStyle = 131;

    /**
     * The arc_ names run from 132 to 144. Adding 8615 to each gives its R2.styleable ArcProgress
     * value.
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

    /**
     * background is 156 and backgroundColor is 157. A name that is a prefix of another always
     * comes first.
     */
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

    /**
     * borderWidth (212) precedes border_color (213), and borderlessButtonStyle (216) follows
     * border_thickness (215). Uppercase sorts before "_", which sorts before lowercase.
     */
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
     * The bsb_ names form a run of 35 from 233 to 267. R2.styleable BubbleSeekBar lists only the
     * first 17 of them, plus android_enabled.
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

    /**
     * circleRadius 329 and circleWidth 330 precede circle_finished_color 331, and circlemax (339)
     * follows circle_unfinished_color (338). This repeats the capital, underscore, lowercase
     * order.
     */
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

    /**
     * The donut_ names take 482 to 499. Adding 8958 to each gives its R2.styleable DonutProgress
     * value.
     */
    public static final int donutProgressStyle = 481;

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

    public static final int flow_verticalGap = 585;

    /**
     * This second run climbs one apart from spv_is_circulation at 1092 to zoomEnabled at 1438.
     */
    public static final int spv_is_circulation = 1092;

    public static final int spv_max_scale = 1093;

    public static final int spv_min_scale = 1094;

    public static final int spv_orientation = 1095;

    public static final int spv_visible_item_count = 1096;

    public static final int srcCompat = 1097;

    /**
     * The srl names span 1098 to 1155. They include text and drawable entries that R2.styleable
     * SmartRefreshLayout does not list.
     */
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

    public static final int strokeColor = 1175;

    public static final int strokeWidth = 1176;

    /**
     * A field named style sits in attr while R2 also has a nested class named style. R2.attr.style
     * is this int (1177), and R2.style is the class, so the qualified name keeps them apart.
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

    /**
     * The tl_ names run from 1290 to 1325, including icon entries that neither SegmentTabLayout
     * nor SlidingTabLayout lists.
     */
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
     * The trv_ names take 1354 to 1367. The zjun_ names come later, at 1434 to 1437, because "t"
     * sorts before "z".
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
     * The x_ names span 1405 to 1424. x_indicatorMarginTop comes first because "i" sorts before
     * "t".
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

    /**
     * yearSelectedStyle 1425, yearStyle 1426 and yearTodayStyle 1427 precede year_view_background
     * 1428, because capitals rank below "_".
     */
    public static final int yearSelectedStyle = 1425;

    public static final int yearStyle = 1426;

    public static final int yearTodayStyle = 1427;

    public static final int year_view_background = 1428;

    public static final int year_view_day_text_color = 1429;

    public static final int year_view_day_text_size = 1430;

    public static final int year_view_month_text_color = 1431;

    public static final int year_view_month_text_size = 1432;

    public static final int year_view_scheme_color = 1433;

    public static final int zjun_bgColor = 1434;

    public static final int zjun_gradationColor = 1435;

    public static final int zjun_indicatorLineColor = 1436;

    public static final int zjun_indicatorLineWidth = 1437;

    /**
     * zoomEnabled, at 1438, is the last attr value. bool starts at 1439.
     */
    public static final int zoomEnabled = 1438;
  }

  /**
   * Holds five entries, one apart, from 1439 to 1443, directly after attr's last value.
   */
  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 1439;

    public static final int abc_allow_stacked_button_bar = 1440;

    public static final int abc_config_actionMenuItemAllCaps = 1441;

    public static final int bottomsheet_is_tablet = 1442;

    public static final int mtrl_btn_textappearance_all_caps = 1443;
  }

  /**
   * Holds the lowest numbers in R2: 56 entries from 1 to 56, so each value equals the line's
   * position in this class.
   */
  public static final class anim {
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
     * The btn_ names take 13 to 24, six checkbox entries followed by six radio entries.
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

    /**
     * hide_to_bottom is 40, between fragment_open_exit (39) and the mtrl_ entries starting at 41.
     */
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

    public static final int tanaka = 53;

    public static final int top_in = 54;

    public static final int top_out = 55;

    public static final int translate_scan = 56;
  }

  /**
   * Holds 18 entries, one apart, from 57 to 74. They continue straight after anim's 56 and stop
   * one below attr's first value, 75.
   */
  public static final class array {
    public static final int ipcc_permission_array = 57;

    public static final int ipcc_permission_array_multi_share = 58;

    public static final int ipcc_permission_num = 59;

    public static final int ipcc_permission_num_multi_share = 60;

    public static final int language_code = 61;

    public static final int language_subtitle = 62;

    public static final int language_title = 63;

    public static final int lunar_first_of_month = 64;

    public static final int lunar_str = 65;

    public static final int month = 66;

    public static final int monthOfYear = 67;

    public static final int scene_icons_n = 68;

    public static final int solar_festival = 69;

    public static final int solar_term = 70;

    public static final int tradition_festival = 71;

    public static final int weekend_full_spell = 72;

    public static final int weekend_only_number = 73;

    public static final int weekend_simple_spell = 74;
  }

}
