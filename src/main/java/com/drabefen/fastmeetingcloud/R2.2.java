package com.drabefen.fastmeetingcloud;

/**
 * Each field is a static final int set from a literal, which makes it a compile-time constant.
 * Java copies the number into every class that reads it when that class is compiled. Changing a
 * value here has no effect on callers already compiled until they are rebuilt as well. The same
 * property lets these fields be used as switch case labels and annotation arguments.
 */
public final class R2 {

  /**
   * Each name joins a group name and an attribute name with an underscore. Group names can
   * themselves contain underscores, as in ScrollingViewBehavior_Layout, SmartRefreshLayout_Layout
   * and Search_View. Splitting a name at its first underscore therefore does not always recover
   * its group.
   */
  public static final class styleable {

    /**
     * The lowest value in this class is 9131, and all four MaterialAlertDialog background inset
     * fields follow it in sequence up to 9134.
     */
    public static final int MaterialAlertDialog_backgroundInsetBottom = 9131;
    public static final int MaterialAlertDialog_backgroundInsetEnd = 9132;
    public static final int MaterialAlertDialog_backgroundInsetStart = 9133;
    public static final int MaterialAlertDialog_backgroundInsetTop = 9134;
    /**
     * Values jump from 9134 to 9137, so no field in this class holds 9135 or 9136. From 9137
     * through 9495 every value is used exactly once. A new field given one of those numbers would
     * share it with an existing field, and two fields with equal values cannot both appear as case
     * labels in one switch.
     */
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 9137;
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 9138;
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 9139;
    public static final int MaterialAutoCompleteTextView_android_inputType = 9140;
    public static final int MaterialButton_android_background = 9141;
    public static final int MaterialButton_android_checkable = 9142;
    public static final int MaterialButton_android_insetBottom = 9143;
    public static final int MaterialButton_android_insetLeft = 9144;
    public static final int MaterialButton_android_insetRight = 9145;
    public static final int MaterialButton_android_insetTop = 9146;
    public static final int MaterialButton_backgroundTint = 9147;
    public static final int MaterialButton_backgroundTintMode = 9148;
    public static final int MaterialButton_cornerRadius = 9149;
    public static final int MaterialButton_elevation = 9150;
    public static final int MaterialButton_icon = 9151;
    public static final int MaterialButton_iconGravity = 9152;
    public static final int MaterialButton_iconPadding = 9153;
    public static final int MaterialButton_iconSize = 9154;
    public static final int MaterialButton_iconTint = 9155;
    public static final int MaterialButton_iconTintMode = 9156;
    public static final int MaterialButton_rippleColor = 9157;
    public static final int MaterialButton_shapeAppearance = 9158;
    public static final int MaterialButton_shapeAppearanceOverlay = 9159;
    public static final int MaterialButton_strokeColor = 9160;
    public static final int MaterialButton_strokeWidth = 9161;
    public static final int MaterialButtonToggleGroup_checkedButton = 9162;
    public static final int MaterialButtonToggleGroup_selectionRequired = 9163;
    public static final int MaterialButtonToggleGroup_singleSelection = 9164;
    public static final int MaterialCalendar_android_windowFullscreen = 9165;
    public static final int MaterialCalendar_dayInvalidStyle = 9166;
    public static final int MaterialCalendar_daySelectedStyle = 9167;
    public static final int MaterialCalendar_dayStyle = 9168;
    public static final int MaterialCalendar_dayTodayStyle = 9169;
    public static final int MaterialCalendar_rangeFillColor = 9170;
    public static final int MaterialCalendar_yearSelectedStyle = 9171;
    public static final int MaterialCalendar_yearStyle = 9172;
    public static final int MaterialCalendar_yearTodayStyle = 9173;
    public static final int MaterialCalendarItem_android_insetBottom = 9174;
    public static final int MaterialCalendarItem_android_insetLeft = 9175;
    public static final int MaterialCalendarItem_android_insetRight = 9176;
    public static final int MaterialCalendarItem_android_insetTop = 9177;
    public static final int MaterialCalendarItem_itemFillColor = 9178;
    public static final int MaterialCalendarItem_itemShapeAppearance = 9179;
    public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 9180;
    public static final int MaterialCalendarItem_itemStrokeColor = 9181;
    public static final int MaterialCalendarItem_itemStrokeWidth = 9182;
    public static final int MaterialCalendarItem_itemTextColor = 9183;
    /**
     * MaterialCardView_android_checkable shares its attribute name with
     * MaterialButton_android_checkable and MenuItem_android_checkable. Each has its own value,
     * 9184, 9142 and 9216, so a value belongs to one group and cannot be reused for another.
     */
    public static final int MaterialCardView_android_checkable = 9184;
    public static final int MaterialCardView_cardForegroundColor = 9185;
    public static final int MaterialCardView_checkedIcon = 9186;
    public static final int MaterialCardView_checkedIconTint = 9187;
    /**
     * MaterialCardView_rippleColor (9188) and MaterialButton_rippleColor (9157) are separate
     * constants, as are the shapeAppearance, strokeColor and strokeWidth fields repeated across
     * the MaterialButton, MaterialCardView, MaterialShape and ShapeableImageView groups. Matching
     * attribute names never imply matching values here.
     */
    public static final int MaterialCardView_rippleColor = 9188;
    public static final int MaterialCardView_shapeAppearance = 9189;
    public static final int MaterialCardView_shapeAppearanceOverlay = 9190;
    public static final int MaterialCardView_state_dragged = 9191;
    public static final int MaterialCardView_strokeColor = 9192;
    public static final int MaterialCardView_strokeWidth = 9193;
    public static final int MaterialCheckBox_buttonTint = 9194;
    public static final int MaterialCheckBox_useMaterialThemeColors = 9195;
    public static final int MaterialRadioButton_buttonTint = 9196;
    public static final int MaterialRadioButton_useMaterialThemeColors = 9197;
    public static final int MaterialShape_shapeAppearance = 9198;
    public static final int MaterialShape_shapeAppearanceOverlay = 9199;
    /**
     * MaterialTextAppearance_android_lineHeight (9200) and MaterialTextAppearance_lineHeight
     * (9201) are likewise separate fields, each with its own value.
     */
    public static final int MaterialTextAppearance_android_lineHeight = 9200;
    public static final int MaterialTextAppearance_lineHeight = 9201;
    /**
     * MaterialTextView_android_lineHeight and MaterialTextView_lineHeight are two constants with
     * different values, 9202 and 9204. The android_ part belongs to the name and does not mark a
     * variant of a single field.
     */
    public static final int MaterialTextView_android_lineHeight = 9202;
    public static final int MaterialTextView_android_textAppearance = 9203;
    public static final int MaterialTextView_lineHeight = 9204;
    public static final int MenuGroup_android_checkableBehavior = 9205;
    public static final int MenuGroup_android_enabled = 9206;
    public static final int MenuGroup_android_id = 9207;
    public static final int MenuGroup_android_menuCategory = 9208;
    public static final int MenuGroup_android_orderInCategory = 9209;
    public static final int MenuGroup_android_visible = 9210;
    public static final int MenuItem_actionLayout = 9211;
    public static final int MenuItem_actionProviderClass = 9212;
    public static final int MenuItem_actionViewClass = 9213;
    public static final int MenuItem_alphabeticModifiers = 9214;
    public static final int MenuItem_android_alphabeticShortcut = 9215;
    public static final int MenuItem_android_checkable = 9216;
    public static final int MenuItem_android_checked = 9217;
    public static final int MenuItem_android_enabled = 9218;
    public static final int MenuItem_android_icon = 9219;
    public static final int MenuItem_android_id = 9220;
    public static final int MenuItem_android_menuCategory = 9221;
    public static final int MenuItem_android_numericShortcut = 9222;
    public static final int MenuItem_android_onClick = 9223;
    public static final int MenuItem_android_orderInCategory = 9224;
    public static final int MenuItem_android_title = 9225;
    public static final int MenuItem_android_titleCondensed = 9226;
    public static final int MenuItem_android_visible = 9227;
    public static final int MenuItem_contentDescription = 9228;
    public static final int MenuItem_iconTint = 9229;
    public static final int MenuItem_iconTintMode = 9230;
    public static final int MenuItem_numericModifiers = 9231;
    public static final int MenuItem_showAsAction = 9232;
    public static final int MenuItem_tooltipText = 9233;
    public static final int MenuView_android_headerBackground = 9234;
    public static final int MenuView_android_horizontalDivider = 9235;
    public static final int MenuView_android_itemBackground = 9236;
    public static final int MenuView_android_itemIconDisabledAlpha = 9237;
    public static final int MenuView_android_itemTextAppearance = 9238;
    public static final int MenuView_android_verticalDivider = 9239;
    public static final int MenuView_android_windowAnimationStyle = 9240;
    public static final int MenuView_preserveIconSpacing = 9241;
    public static final int MenuView_subMenuArrow = 9242;
    public static final int MockView_mock_diagonalsColor = 9243;
    public static final int MockView_mock_label = 9244;
    public static final int MockView_mock_labelBackgroundColor = 9245;
    public static final int MockView_mock_labelColor = 9246;
    public static final int MockView_mock_showDiagonals = 9247;
    public static final int MockView_mock_showLabel = 9248;
    public static final int Motion_animate_relativeTo = 9249;
    public static final int Motion_drawPath = 9250;
    public static final int Motion_motionPathRotate = 9251;
    public static final int Motion_motionStagger = 9252;
    public static final int Motion_pathMotionArc = 9253;
    public static final int Motion_transitionEasing = 9254;
    public static final int MotionHelper_onHide = 9255;
    public static final int MotionHelper_onShow = 9256;
    public static final int MotionLayout_applyMotionScene = 9257;
    public static final int MotionLayout_currentState = 9258;
    public static final int MotionLayout_layoutDescription = 9259;
    public static final int MotionLayout_motionDebug = 9260;
    public static final int MotionLayout_motionProgress = 9261;
    public static final int MotionLayout_showPaths = 9262;
    public static final int MotionScene_defaultDuration = 9263;
    public static final int MotionScene_layoutDuringTransition = 9264;
    public static final int MotionTelltales_telltales_tailColor = 9265;
    public static final int MotionTelltales_telltales_tailScale = 9266;
    public static final int MotionTelltales_telltales_velocityMode = 9267;
    public static final int NavigationView_android_background = 9268;
    public static final int NavigationView_android_fitsSystemWindows = 9269;
    public static final int NavigationView_android_maxWidth = 9270;
    public static final int NavigationView_elevation = 9271;
    public static final int NavigationView_headerLayout = 9272;
    public static final int NavigationView_itemBackground = 9273;
    public static final int NavigationView_itemHorizontalPadding = 9274;
    public static final int NavigationView_itemIconPadding = 9275;
    public static final int NavigationView_itemIconSize = 9276;
    public static final int NavigationView_itemIconTint = 9277;
    public static final int NavigationView_itemMaxLines = 9278;
    public static final int NavigationView_itemShapeAppearance = 9279;
    public static final int NavigationView_itemShapeAppearanceOverlay = 9280;
    public static final int NavigationView_itemShapeFillColor = 9281;
    public static final int NavigationView_itemShapeInsetBottom = 9282;
    public static final int NavigationView_itemShapeInsetEnd = 9283;
    public static final int NavigationView_itemShapeInsetStart = 9284;
    public static final int NavigationView_itemShapeInsetTop = 9285;
    public static final int NavigationView_itemTextAppearance = 9286;
    public static final int NavigationView_itemTextColor = 9287;
    public static final int NavigationView_menu = 9288;
    public static final int OnClick_clickAction = 9289;
    public static final int OnClick_targetId = 9290;
    public static final int OnSwipe_dragDirection = 9291;
    public static final int OnSwipe_dragScale = 9292;
    public static final int OnSwipe_dragThreshold = 9293;
    public static final int OnSwipe_limitBoundsTo = 9294;
    public static final int OnSwipe_maxAcceleration = 9295;
    public static final int OnSwipe_maxVelocity = 9296;
    public static final int OnSwipe_moveWhenScrollAtTop = 9297;
    public static final int OnSwipe_nestedScrollFlags = 9298;
    public static final int OnSwipe_onTouchUp = 9299;
    public static final int OnSwipe_touchAnchorId = 9300;
    public static final int OnSwipe_touchAnchorSide = 9301;
    public static final int OnSwipe_touchRegionId = 9302;
    public static final int PopupWindow_android_popupAnimationStyle = 9303;
    public static final int PopupWindow_android_popupBackground = 9304;
    public static final int PopupWindow_overlapAnchor = 9305;
    public static final int PopupWindowBackgroundState_state_above_anchor = 9306;
    public static final int PropertySet_android_alpha = 9307;
    public static final int PropertySet_android_visibility = 9308;
    public static final int PropertySet_layout_constraintTag = 9309;
    public static final int PropertySet_motionProgress = 9310;
    public static final int PropertySet_visibilityMode = 9311;
    public static final int RangeSlider_values = 9312;
    public static final int RecycleListView_paddingBottomNoButtons = 9313;
    public static final int RecycleListView_paddingTopNoTitle = 9314;
    public static final int RecyclerView_android_clipToPadding = 9315;
    public static final int RecyclerView_android_descendantFocusability = 9316;
    public static final int RecyclerView_android_orientation = 9317;
    public static final int RecyclerView_fastScrollEnabled = 9318;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9319;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 9320;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 9321;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 9322;
    public static final int RecyclerView_layoutManager = 9323;
    public static final int RecyclerView_reverseLayout = 9324;
    public static final int RecyclerView_spanCount = 9325;
    public static final int RecyclerView_stackFromEnd = 9326;
    public static final int ScrimInsetsFrameLayout_insetForeground = 9327;
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 9328;
    public static final int SearchView_android_focusable = 9329;
    public static final int SearchView_android_imeOptions = 9330;
    public static final int SearchView_android_inputType = 9331;
    public static final int SearchView_android_maxWidth = 9332;
    public static final int SearchView_closeIcon = 9333;
    public static final int SearchView_commitIcon = 9334;
    public static final int SearchView_defaultQueryHint = 9335;
    public static final int SearchView_goIcon = 9336;
    public static final int SearchView_iconifiedByDefault = 9337;
    public static final int SearchView_layout = 9338;
    public static final int SearchView_queryBackground = 9339;
    public static final int SearchView_queryHint = 9340;
    public static final int SearchView_searchBlockColor = 9341;
    public static final int SearchView_searchBlockHeight = 9342;
    public static final int SearchView_searchHintIcon = 9343;
    public static final int SearchView_searchIcon = 9344;
    public static final int SearchView_submitBackground = 9345;
    public static final int SearchView_suggestionRowLayout = 9346;
    public static final int SearchView_textColorSearch = 9347;
    public static final int SearchView_textHintSearch = 9348;
    public static final int SearchView_textSizeSearch = 9349;
    public static final int SearchView_voiceIcon = 9350;
    /**
     * The Search_View group is separate from the SearchView group above and has its own five
     * values, 9351 to 9355. Similar attributes such as SearchView_textColorSearch and
     * Search_View_searchTextColor are distinct constants with different values, not aliases of one
     * another.
     */
    public static final int Search_View_blockColorSearch = 9351;
    public static final int Search_View_blockHeightSearch = 9352;
    public static final int Search_View_searchTextColor = 9353;
    public static final int Search_View_searchTextHint = 9354;
    public static final int Search_View_searchTextSize = 9355;
    public static final int ShapeAppearance_cornerFamily = 9356;
    public static final int ShapeAppearance_cornerFamilyBottomLeft = 9357;
    public static final int ShapeAppearance_cornerFamilyBottomRight = 9358;
    public static final int ShapeAppearance_cornerFamilyTopLeft = 9359;
    public static final int ShapeAppearance_cornerFamilyTopRight = 9360;
    public static final int ShapeAppearance_cornerSize = 9361;
    public static final int ShapeAppearance_cornerSizeBottomLeft = 9362;
    public static final int ShapeAppearance_cornerSizeBottomRight = 9363;
    public static final int ShapeAppearance_cornerSizeTopLeft = 9364;
    public static final int ShapeAppearance_cornerSizeTopRight = 9365;
    public static final int ShapeableImageView_shapeAppearance = 9366;
    public static final int ShapeableImageView_shapeAppearanceOverlay = 9367;
    public static final int ShapeableImageView_strokeColor = 9368;
    public static final int ShapeableImageView_strokeWidth = 9369;
    public static final int Slider_android_enabled = 9370;
    public static final int Slider_android_stepSize = 9371;
    public static final int Slider_android_value = 9372;
    public static final int Slider_android_valueFrom = 9373;
    public static final int Slider_android_valueTo = 9374;
    public static final int Slider_haloColor = 9375;
    public static final int Slider_haloRadius = 9376;
    public static final int Slider_labelBehavior = 9377;
    public static final int Slider_labelStyle = 9378;
    public static final int Slider_thumbColor = 9379;
    public static final int Slider_thumbElevation = 9380;
    public static final int Slider_thumbRadius = 9381;
    public static final int Slider_tickColor = 9382;
    public static final int Slider_tickColorActive = 9383;
    public static final int Slider_tickColorInactive = 9384;
    public static final int Slider_trackColor = 9385;
    public static final int Slider_trackColorActive = 9386;
    public static final int Slider_trackColorInactive = 9387;
    public static final int Slider_trackHeight = 9388;
    /**
     * The two SmartRefreshLayout_Layout constants sort by name ahead of the other
     * SmartRefreshLayout fields, yet they hold 9426 and 9427, just after that block's last value,
     * 9425. The block itself starts at 9389, straight after Slider_trackHeight. Fields here follow
     * name order, not value order, so any code that takes declaration order as ascending value
     * order would misplace these two.
     */
    public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 9426;
    public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 9427;
    public static final int SmartRefreshLayout_android_clipChildren = 9389;
    public static final int SmartRefreshLayout_android_clipToPadding = 9390;
    public static final int SmartRefreshLayout_srlAccentColor = 9391;
    public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 9392;
    public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 9393;
    public static final int SmartRefreshLayout_srlDragRate = 9394;
    public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 9395;
    public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 9396;
    public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 9397;
    public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 9398;
    public static final int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 9399;
    public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 9400;
    public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 9401;
    public static final int SmartRefreshLayout_srlEnableLoadMore = 9402;
    public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 9403;
    public static final int SmartRefreshLayout_srlEnableNestedScrolling = 9404;
    public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 9405;
    public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 9406;
    public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 9407;
    public static final int SmartRefreshLayout_srlEnablePureScrollMode = 9408;
    public static final int SmartRefreshLayout_srlEnableRefresh = 9409;
    public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 9410;
    public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 9411;
    public static final int SmartRefreshLayout_srlFixedFooterViewId = 9412;
    public static final int SmartRefreshLayout_srlFixedHeaderViewId = 9413;
    public static final int SmartRefreshLayout_srlFooterHeight = 9414;
    public static final int SmartRefreshLayout_srlFooterInsetStart = 9415;
    public static final int SmartRefreshLayout_srlFooterMaxDragRate = 9416;
    public static final int SmartRefreshLayout_srlFooterTranslationViewId = 9417;
    public static final int SmartRefreshLayout_srlFooterTriggerRate = 9418;
    public static final int SmartRefreshLayout_srlHeaderHeight = 9419;
    public static final int SmartRefreshLayout_srlHeaderInsetStart = 9420;
    public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 9421;
    public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 9422;
    public static final int SmartRefreshLayout_srlHeaderTriggerRate = 9423;
    public static final int SmartRefreshLayout_srlPrimaryColor = 9424;
    public static final int SmartRefreshLayout_srlReboundDuration = 9425;
    public static final int Snackbar_snackbarButtonStyle = 9428;
    public static final int Snackbar_snackbarStyle = 9429;
    public static final int Snackbar_snackbarTextViewStyle = 9430;
    /**
     * SnackbarLayout_backgroundTint (9435) and MaterialButton_backgroundTint (9147) are different
     * values. SnackbarLayout_elevation, MaterialButton_elevation and NavigationView_elevation each
     * have a value of their own as well.
     */
    public static final int SnackbarLayout_actionTextColorAlpha = 9431;
    public static final int SnackbarLayout_android_maxWidth = 9432;
    public static final int SnackbarLayout_animationMode = 9433;
    public static final int SnackbarLayout_backgroundOverlayColorAlpha = 9434;
    public static final int SnackbarLayout_backgroundTint = 9435;
    public static final int SnackbarLayout_backgroundTintMode = 9436;
    public static final int SnackbarLayout_elevation = 9437;
    public static final int SnackbarLayout_maxActionInlineWidth = 9438;
    public static final int Spinner_android_dropDownWidth = 9439;
    public static final int Spinner_android_entries = 9440;
    public static final int Spinner_android_popupBackground = 9441;
    public static final int Spinner_android_prompt = 9442;
    public static final int Spinner_popupTheme = 9443;
    public static final int State_android_id = 9444;
    public static final int State_constraints = 9445;
    public static final int StateListDrawable_android_constantSize = 9446;
    public static final int StateListDrawable_android_dither = 9447;
    public static final int StateListDrawable_android_enterFadeDuration = 9448;
    public static final int StateListDrawable_android_exitFadeDuration = 9449;
    public static final int StateListDrawable_android_variablePadding = 9450;
    public static final int StateListDrawable_android_visible = 9451;
    public static final int StateListDrawableItem_android_drawable = 9452;
    public static final int StateSet_defaultState = 9453;
    public static final int SwipeMenuLayout_ios = 9454;
    public static final int SwipeMenuLayout_leftSwipe = 9455;
    public static final int SwipeMenuLayout_swipeEnable = 9456;
    public static final int SwitchCompat_android_textOff = 9457;
    public static final int SwitchCompat_android_textOn = 9458;
    public static final int SwitchCompat_android_thumb = 9459;
    public static final int SwitchCompat_showText = 9460;
    public static final int SwitchCompat_splitTrack = 9461;
    public static final int SwitchCompat_switchMinWidth = 9462;
    public static final int SwitchCompat_switchPadding = 9463;
    public static final int SwitchCompat_switchTextAppearance = 9464;
    public static final int SwitchCompat_thumbTextPadding = 9465;
    public static final int SwitchCompat_thumbTint = 9466;
    public static final int SwitchCompat_thumbTintMode = 9467;
    public static final int SwitchCompat_track = 9468;
    public static final int SwitchCompat_trackTint = 9469;
    public static final int SwitchCompat_trackTintMode = 9470;
    public static final int SwitchMaterial_useMaterialThemeColors = 9471;
    public static final int TabItem_android_icon = 9472;
    public static final int TabItem_android_layout = 9473;
    public static final int TabItem_android_text = 9474;
    public static final int TabLayout_tabBackground = 9475;
    public static final int TabLayout_tabContentStart = 9476;
    public static final int TabLayout_tabGravity = 9477;
    public static final int TabLayout_tabIconTint = 9478;
    public static final int TabLayout_tabIconTintMode = 9479;
    public static final int TabLayout_tabIndicator = 9480;
    public static final int TabLayout_tabIndicatorAnimationDuration = 9481;
    public static final int TabLayout_tabIndicatorColor = 9482;
    public static final int TabLayout_tabIndicatorFullWidth = 9483;
    public static final int TabLayout_tabIndicatorGravity = 9484;
    public static final int TabLayout_tabIndicatorHeight = 9485;
    public static final int TabLayout_tabInlineLabel = 9486;
    public static final int TabLayout_tabMaxWidth = 9487;
    public static final int TabLayout_tabMinWidth = 9488;
    public static final int TabLayout_tabMode = 9489;
    public static final int TabLayout_tabPadding = 9490;
    public static final int TabLayout_tabPaddingBottom = 9491;
    public static final int TabLayout_tabPaddingEnd = 9492;
    public static final int TabLayout_tabPaddingStart = 9493;
    public static final int TabLayout_tabPaddingTop = 9494;
    /**
     * The highest value in this class is 9495, so every field here lies between 9131 and 9495
     * inclusive.
     */
    public static final int TabLayout_tabRippleColor = 9495;
  }
}
