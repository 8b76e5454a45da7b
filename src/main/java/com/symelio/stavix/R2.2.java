package com.symelio.stavix;

/**
 * Every field below is a static final int set from a constant, so the compiler copies its value
 * into each class that reads it. After changing a number, every class that uses it must be
 * recompiled or it keeps the old value. The same property lets these fields serve as case labels
 * and annotation values.
 */
public final class R2 {
	/**
	 * Within this class each value is used once across all groups, counting up from 9099. A switch
	 * that mixes keys from several groups therefore compiles without duplicate case labels. A new
	 * entry must keep that rule, since a repeated number would break such a switch and make two
	 * keys indistinguishable.
	 */
	public static final class styleable {
		/**
		 * Fields are listed alphabetically but numbered in a different order. The android_ entries
		 * are numbered first: orientation 9099, then id 9100, visibility 9101, layout_width 9102
		 * and so on. The remaining entries then run alphabetically from animate_relativeTo 9126 to
		 * visibilityMode 9208. Never derive one key from another by its position in the listing.
		 */
		public static final int Constraint_android_alpha = 9112;
		public static final int Constraint_android_elevation = 9125;
		public static final int Constraint_android_id = 9100;
		public static final int Constraint_android_layout_height = 9103;
		public static final int Constraint_android_layout_marginBottom = 9107;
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
		public static final int Constraint_animate_relativeTo = 9126;
		public static final int Constraint_barrierAllowsGoneWidgets = 9127;
		public static final int Constraint_barrierDirection = 9128;
		public static final int Constraint_barrierMargin = 9129;
		public static final int Constraint_chainUseRtl = 9130;
		public static final int Constraint_constraint_referenced_ids = 9131;
		public static final int Constraint_constraint_referenced_tags = 9132;
		public static final int Constraint_drawPath = 9133;
		/**
		 * The flow_ run is contiguous in both groups: 9134 to 9151 here and 9340 to 9357 in
		 * ConstraintSet, a distance of 206.
		 */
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
		public static final int Constraint_motionProgress = 9202;
		public static final int Constraint_motionStagger = 9203;
		public static final int Constraint_pathMotionArc = 9204;
		public static final int Constraint_pivotAnchor = 9205;
		public static final int Constraint_transitionEasing = 9206;
		public static final int Constraint_transitionPathRotate = 9207;
		/**
		 * This is the last Constraint key. The ConstraintSet group has no visibilityMode, so this
		 * name has no counterpart there.
		 */
		public static final int Constraint_visibilityMode = 9208;

		/**
		 * These entries share attribute names with the Constraint group at a steady distance of
		 * 97. For example, constraintTop_toTopOf is 9186 against 9283, and goneMarginTop is 9201
		 * against 9298.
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
		 * Numbering runs straight on from the Layout entries: optimizationLevel is 9299, the
		 * placeholder keys are 9300 and 9301, and ConstraintSet begins at 9302.
		 */
		public static final int ConstraintLayout_placeholder_content = 9300;
		public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 9301;

		/**
		 * These names match the Constraint group, but the two groups are not a fixed distance
		 * apart. pivotX and pivotY (9315, 9316) fall inside the android_ run, and
		 * deriveConstraintsFrom (9338) falls among the rest. So minHeight is 9111 against 9314
		 * (+203), alpha is 9112 against 9317 (+205), and constrainedHeight is 9152 against 9358
		 * (+206). Look up each ConstraintSet key by its name rather than adding an offset to a
		 * Constraint key.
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
		 * These two are numbered just before alpha and have no counterpart in the Constraint
		 * group. Only transformPivotX and transformPivotY appear in both groups.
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
		 * Only this group has this key. Every later ConstraintSet entry sits one higher because of
		 * it, which is why the distance from the Constraint group grows from +205 to +206 here.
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
		public static final int ConstraintSet_transitionPathRotate = 9413;

		/**
		 * A group may hold a single key. ControllerButton and DialogFragmentNavigator each take
		 * one number, 9414 and 9439.
		 */
		public static final int ControllerButton_defkey = 9414;

		/**
		 * The Layout entries (9417 to 9423) are listed first but numbered after keylines 9415 and
		 * statusBarBackground 9416.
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

		public static final int CropImageView_cropBorderColor = 9424;
		public static final int CropImageView_cropBorderWidth = 9425;
		public static final int CropImageView_cropFocusHeight = 9426;
		public static final int CropImageView_cropFocusWidth = 9427;
		public static final int CropImageView_cropMaskColor = 9428;
		public static final int CropImageView_cropStyle = 9429;

		public static final int CustomAttribute_attributeName = 9430;
		public static final int CustomAttribute_customBoolean = 9431;
		public static final int CustomAttribute_customColorDrawableValue = 9432;
		public static final int CustomAttribute_customColorValue = 9433;
		public static final int CustomAttribute_customDimension = 9434;
		public static final int CustomAttribute_customFloatValue = 9435;
		public static final int CustomAttribute_customIntegerValue = 9436;
		public static final int CustomAttribute_customPixelDimension = 9437;
		public static final int CustomAttribute_customStringValue = 9438;

		public static final int DialogFragmentNavigator_android_name = 9439;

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

		public static final int DrawableScrollPicker_spv_draw_bitmap_height = 9468;
		public static final int DrawableScrollPicker_spv_draw_bitmap_mode = 9469;
		public static final int DrawableScrollPicker_spv_draw_bitmap_width = 9470;
		public static final int DrawableScrollPicker_spv_max_scale = 9471;
		public static final int DrawableScrollPicker_spv_min_scale = 9472;

		public static final int DrawerArrowToggle_arrowHeadLength = 9473;
		public static final int DrawerArrowToggle_arrowShaftLength = 9474;
		public static final int DrawerArrowToggle_barLength = 9475;
		public static final int DrawerArrowToggle_color = 9476;
		public static final int DrawerArrowToggle_drawableSize = 9477;
		public static final int DrawerArrowToggle_gapBetweenBars = 9478;
		public static final int DrawerArrowToggle_spinBars = 9479;
		public static final int DrawerArrowToggle_thickness = 9480;

		/**
		 * The name elevation occurs in several groups with different numbers: 9125 (Constraint,
		 * with the android_ prefix), 9330 (ConstraintSet), 9481 here, and 9488 and 9499 for the
		 * two buttons. Use the key whose group prefix matches what is being read.
		 */
		public static final int DrawerLayout_elevation = 9481;

		public static final int EasySwipeMenuLayout_canLeftSwipe = 9482;
		public static final int EasySwipeMenuLayout_canRightSwipe = 9483;
		public static final int EasySwipeMenuLayout_contentView = 9484;
		public static final int EasySwipeMenuLayout_fraction = 9485;
		public static final int EasySwipeMenuLayout_leftMenuView = 9486;
		public static final int EasySwipeMenuLayout_rightMenuView = 9487;

		/**
		 * The two Behavior_Layout keys, 9493 and 9494, come after this group's own keys 9488 to
		 * 9492, even though they are listed above them.
		 */
		public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 9493;
		public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 9494;
		public static final int ExtendedFloatingActionButton_elevation = 9488;
		public static final int ExtendedFloatingActionButton_extendMotionSpec = 9489;
		public static final int ExtendedFloatingActionButton_hideMotionSpec = 9490;
		public static final int ExtendedFloatingActionButton_showMotionSpec = 9491;
		public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 9492;

		/**
		 * This key follows the same pattern: it is listed first but numbered 9512, after the
		 * button's own keys that start at 9495.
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
		/**
		 * hideMotionSpec also appears in ExtendedFloatingActionButton as 9490. The two keys are
		 * not interchangeable.
		 */
		public static final int FloatingActionButton_hideMotionSpec = 9503;
		public static final int FloatingActionButton_hoveredFocusedTranslationZ = 9504;
	}
}
