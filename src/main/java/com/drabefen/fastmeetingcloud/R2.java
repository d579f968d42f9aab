package com.drabefen.fastmeetingcloud;

/**
 * Holds only named int constants and has no methods or instances. Each field is a static final int
 * set from a literal, which makes it a compile-time constant. Referencing classes copy the value
 * into their own bytecode, so a changed value here reaches a caller only after that caller is
 * recompiled too.
 */
public final class R2 {
  /**
   * Each name is a group prefix, an underscore, then an attribute name. The same attribute name
   * under different prefixes has a different value: Constraint_android_alpha is 8529 and
   * ConstraintSet_android_alpha is 8732. The prefix must match the group being read, and the two
   * are never interchangeable.
   */
  public static final class styleable {
    /**
     * Values rise by exactly one within a run of names but jump between runs. After
     * Chip_textStartPadding (8455) the next value is 8463, and after
     * Constraint_flow_horizontalAlign (8568) it is 8639. One constant therefore can't be derived
     * from another by adding an offset. Every value in this class is distinct, so any two of them
     * can serve as labels in the same switch without a duplicate-label error.
     */
    public static final int Chip_showMotionSpec = 8453;

    public static final int Chip_textEndPadding = 8454;

    public static final int Chip_textStartPadding = 8455;

    /**
     * ClassicsFooter runs from 8463 to 8480, 18 names. Most attribute names repeat in the
     * ClassicsHeader run, but with other values. srlTextNothing appears only in the footer run.
     */
    public static final int ClassicsFooter_srlAccentColor = 8463;

    public static final int ClassicsFooter_srlClassicsSpinnerStyle = 8464;

    public static final int ClassicsFooter_srlDrawableArrow = 8465;

    public static final int ClassicsFooter_srlDrawableArrowSize = 8466;

    public static final int ClassicsFooter_srlDrawableMarginRight = 8467;

    public static final int ClassicsFooter_srlDrawableProgress = 8468;

    public static final int ClassicsFooter_srlDrawableProgressSize = 8469;

    public static final int ClassicsFooter_srlDrawableSize = 8470;

    public static final int ClassicsFooter_srlFinishDuration = 8471;

    public static final int ClassicsFooter_srlPrimaryColor = 8472;

    public static final int ClassicsFooter_srlTextFailed = 8473;

    public static final int ClassicsFooter_srlTextFinish = 8474;

    public static final int ClassicsFooter_srlTextLoading = 8475;

    public static final int ClassicsFooter_srlTextNothing = 8476;

    public static final int ClassicsFooter_srlTextPulling = 8477;

    public static final int ClassicsFooter_srlTextRefreshing = 8478;

    public static final int ClassicsFooter_srlTextRelease = 8479;

    public static final int ClassicsFooter_srlTextSizeTitle = 8480;

    /**
     * ClassicsHeader runs from 8481 to 8502, 22 names, and follows the footer run with no gap.
     * Only this run has srlEnableLastTime, srlTextSecondary, srlTextSizeTime, srlTextTimeMarginTop
     * and srlTextUpdate. Footer and header constants for the same attribute differ by 18:
     * srlAccentColor is 8463 versus 8481. That offset holds only for names both runs share in the
     * same order and breaks from srlTextNothing onward.
     */
    public static final int ClassicsHeader_srlAccentColor = 8481;

    public static final int ClassicsHeader_srlClassicsSpinnerStyle = 8482;

    public static final int ClassicsHeader_srlDrawableArrow = 8483;

    public static final int ClassicsHeader_srlDrawableArrowSize = 8484;

    public static final int ClassicsHeader_srlDrawableMarginRight = 8485;

    public static final int ClassicsHeader_srlDrawableProgress = 8486;

    public static final int ClassicsHeader_srlDrawableProgressSize = 8487;

    public static final int ClassicsHeader_srlDrawableSize = 8488;

    public static final int ClassicsHeader_srlEnableLastTime = 8489;

    public static final int ClassicsHeader_srlFinishDuration = 8490;

    public static final int ClassicsHeader_srlPrimaryColor = 8491;

    public static final int ClassicsHeader_srlTextFailed = 8492;

    public static final int ClassicsHeader_srlTextFinish = 8493;

    public static final int ClassicsHeader_srlTextLoading = 8494;

    public static final int ClassicsHeader_srlTextPulling = 8495;

    public static final int ClassicsHeader_srlTextRefreshing = 8496;

    public static final int ClassicsHeader_srlTextRelease = 8497;

    public static final int ClassicsHeader_srlTextSecondary = 8498;

    public static final int ClassicsHeader_srlTextSizeTime = 8499;

    public static final int ClassicsHeader_srlTextSizeTitle = 8500;

    public static final int ClassicsHeader_srlTextTimeMarginTop = 8501;

    public static final int ClassicsHeader_srlTextUpdate = 8502;

    /**
     * CollapsingToolbarLayout runs from 8503 to 8519. Its Layout run continues directly at 8520.
     */
    public static final int CollapsingToolbarLayout_collapsedTitleGravity = 8503;

    public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 8504;

    public static final int CollapsingToolbarLayout_contentScrim = 8505;

    public static final int CollapsingToolbarLayout_expandedTitleGravity = 8506;

    public static final int CollapsingToolbarLayout_expandedTitleMargin = 8507;

    public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 8508;

    public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 8509;

    public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 8510;

    public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 8511;

    public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 8512;

    public static final int CollapsingToolbarLayout_maxLines = 8513;

    public static final int CollapsingToolbarLayout_scrimAnimationDuration = 8514;

    public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 8515;

    public static final int CollapsingToolbarLayout_statusBarScrim = 8516;

    public static final int CollapsingToolbarLayout_title = 8517;

    public static final int CollapsingToolbarLayout_titleEnabled = 8518;

    public static final int CollapsingToolbarLayout_toolbarId = 8519;

    /**
     * Here "CollapsingToolbarLayout_Layout" is the whole prefix and "layout_collapseMode" is the
     * attribute. Underscores occur inside both parts, so splitting a name at its first or last
     * underscore does not recover the prefix.
     */
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 8520;

    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 8521;

    /**
     * alpha (8522) and android_alpha (8523) are separate entries with separate values, not aliases
     * of each other. The same holds for the android_ forms in every later group.
     */
    public static final int ColorStateListItem_alpha = 8522;

    public static final int ColorStateListItem_android_alpha = 8523;

    public static final int ColorStateListItem_android_color = 8524;

    /**
     * CompoundButton has four entries, 8525 to 8528. android_button and buttonCompat are distinct
     * constants.
     */
    public static final int CompoundButton_android_button = 8525;

    public static final int CompoundButton_buttonCompat = 8526;

    public static final int CompoundButton_buttonTint = 8527;

    public static final int CompoundButton_buttonTintMode = 8528;

    /**
     * The Constraint run covers 8529 to 8568 in this class and ends at flow_horizontalAlign. The
     * next constant belongs to ConstraintLayout_Layout.
     */
    public static final int Constraint_android_alpha = 8529;

    public static final int Constraint_android_elevation = 8530;

    public static final int Constraint_android_id = 8531;

    public static final int Constraint_android_layout_height = 8532;

    public static final int Constraint_android_layout_marginBottom = 8533;

    public static final int Constraint_android_layout_marginEnd = 8534;

    public static final int Constraint_android_layout_marginLeft = 8535;

    public static final int Constraint_android_layout_marginRight = 8536;

    public static final int Constraint_android_layout_marginStart = 8537;

    public static final int Constraint_android_layout_marginTop = 8538;

    public static final int Constraint_android_layout_width = 8539;

    public static final int Constraint_android_maxHeight = 8540;

    public static final int Constraint_android_maxWidth = 8541;

    public static final int Constraint_android_minHeight = 8542;

    public static final int Constraint_android_minWidth = 8543;

    public static final int Constraint_android_orientation = 8544;

    public static final int Constraint_android_rotation = 8545;

    public static final int Constraint_android_rotationX = 8546;

    public static final int Constraint_android_rotationY = 8547;

    public static final int Constraint_android_scaleX = 8548;

    public static final int Constraint_android_scaleY = 8549;

    public static final int Constraint_android_transformPivotX = 8550;

    public static final int Constraint_android_transformPivotY = 8551;

    public static final int Constraint_android_translationX = 8552;

    public static final int Constraint_android_translationY = 8553;

    public static final int Constraint_android_translationZ = 8554;

    public static final int Constraint_android_visibility = 8555;

    public static final int Constraint_animate_relativeTo = 8556;

    public static final int Constraint_barrierAllowsGoneWidgets = 8557;

    public static final int Constraint_barrierDirection = 8558;

    public static final int Constraint_barrierMargin = 8559;

    public static final int Constraint_chainUseRtl = 8560;

    public static final int Constraint_constraint_referenced_ids = 8561;

    public static final int Constraint_constraint_referenced_tags = 8562;

    public static final int Constraint_drawPath = 8563;

    public static final int Constraint_flow_firstHorizontalBias = 8564;

    public static final int Constraint_flow_firstHorizontalStyle = 8565;

    public static final int Constraint_flow_firstVerticalBias = 8566;

    public static final int Constraint_flow_firstVerticalStyle = 8567;

    public static final int Constraint_flow_horizontalAlign = 8568;

    /**
     * ConstraintLayout_Layout runs from 8639 to 8729, 91 names, all consecutive. Its attribute
     * names overlap heavily with the ConstraintSet run, but no value is shared.
     */
    public static final int ConstraintLayout_Layout_android_elevation = 8639;

    public static final int ConstraintLayout_Layout_android_maxHeight = 8640;

    public static final int ConstraintLayout_Layout_android_maxWidth = 8641;

    public static final int ConstraintLayout_Layout_android_minHeight = 8642;

    public static final int ConstraintLayout_Layout_android_minWidth = 8643;

    public static final int ConstraintLayout_Layout_android_orientation = 8644;

    public static final int ConstraintLayout_Layout_android_padding = 8645;

    public static final int ConstraintLayout_Layout_android_paddingBottom = 8646;

    public static final int ConstraintLayout_Layout_android_paddingEnd = 8647;

    public static final int ConstraintLayout_Layout_android_paddingLeft = 8648;

    public static final int ConstraintLayout_Layout_android_paddingRight = 8649;

    public static final int ConstraintLayout_Layout_android_paddingStart = 8650;

    public static final int ConstraintLayout_Layout_android_paddingTop = 8651;

    public static final int ConstraintLayout_Layout_android_visibility = 8652;

    public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 8653;

    public static final int ConstraintLayout_Layout_barrierDirection = 8654;

    public static final int ConstraintLayout_Layout_barrierMargin = 8655;

    public static final int ConstraintLayout_Layout_chainUseRtl = 8656;

    public static final int ConstraintLayout_Layout_constraintSet = 8657;

    public static final int ConstraintLayout_Layout_constraint_referenced_ids = 8658;

    public static final int ConstraintLayout_Layout_constraint_referenced_tags = 8659;

    public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 8660;

    public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 8661;

    public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 8662;

    public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 8663;

    public static final int ConstraintLayout_Layout_flow_horizontalAlign = 8664;

    public static final int ConstraintLayout_Layout_flow_horizontalBias = 8665;

    public static final int ConstraintLayout_Layout_flow_horizontalGap = 8666;

    public static final int ConstraintLayout_Layout_flow_horizontalStyle = 8667;

    public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 8668;

    public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 8669;

    public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 8670;

    public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 8671;

    public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 8672;

    public static final int ConstraintLayout_Layout_flow_verticalAlign = 8673;

    public static final int ConstraintLayout_Layout_flow_verticalBias = 8674;

    public static final int ConstraintLayout_Layout_flow_verticalGap = 8675;

    public static final int ConstraintLayout_Layout_flow_verticalStyle = 8676;

    public static final int ConstraintLayout_Layout_flow_wrapMode = 8677;

    public static final int ConstraintLayout_Layout_layoutDescription = 8678;

    public static final int ConstraintLayout_Layout_layout_constrainedHeight = 8679;

    public static final int ConstraintLayout_Layout_layout_constrainedWidth = 8680;

    public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 8681;

    public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 8682;

    public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 8683;

    public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 8684;

    public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 8685;

    public static final int ConstraintLayout_Layout_layout_constraintCircle = 8686;

    public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 8687;

    public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 8688;

    public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 8689;

    public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 8690;

    public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 8691;

    public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 8692;

    public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 8693;

    public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 8694;

    public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 8695;

    public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 8696;

    public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 8697;

    public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 8698;

    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 8699;

    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 8700;

    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 8701;

    public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 8702;

    public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 8703;

    public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 8704;

    public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 8705;

    public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 8706;

    public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 8707;

    public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 8708;

    public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 8709;

    public static final int ConstraintLayout_Layout_layout_constraintTag = 8710;

    public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 8711;

    public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 8712;

    public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 8713;

    public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 8714;

    public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 8715;

    public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 8716;

    public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 8717;

    public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 8718;

    public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 8719;

    public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 8720;

    public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 8721;

    public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 8722;

    public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 8723;

    public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 8724;

    public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 8725;

    public static final int ConstraintLayout_Layout_layout_goneMarginRight = 8726;

    public static final int ConstraintLayout_Layout_layout_goneMarginStart = 8727;

    public static final int ConstraintLayout_Layout_layout_goneMarginTop = 8728;

    public static final int ConstraintLayout_Layout_layout_optimizationLevel = 8729;

    /**
     * These two names use the prefix ConstraintLayout_placeholder, not ConstraintLayout_Layout.
     * The second attribute name itself starts with "placeholder_", which is why the word appears
     * twice.
     */
    public static final int ConstraintLayout_placeholder_content = 8730;

    public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 8731;

    /**
     * ConstraintSet runs from 8732 to 8843, 112 names, and is the largest run here. Within this
     * class only ConstraintSet has android_pivotX, android_pivotY, deriveConstraintsFrom and the
     * motion and transition entries at the end.
     */
    public static final int ConstraintSet_android_alpha = 8732;

    public static final int ConstraintSet_android_elevation = 8733;

    public static final int ConstraintSet_android_id = 8734;

    public static final int ConstraintSet_android_layout_height = 8735;

    public static final int ConstraintSet_android_layout_marginBottom = 8736;

    public static final int ConstraintSet_android_layout_marginEnd = 8737;

    public static final int ConstraintSet_android_layout_marginLeft = 8738;

    public static final int ConstraintSet_android_layout_marginRight = 8739;

    public static final int ConstraintSet_android_layout_marginStart = 8740;

    public static final int ConstraintSet_android_layout_marginTop = 8741;

    public static final int ConstraintSet_android_layout_width = 8742;

    public static final int ConstraintSet_android_maxHeight = 8743;

    public static final int ConstraintSet_android_maxWidth = 8744;

    public static final int ConstraintSet_android_minHeight = 8745;

    public static final int ConstraintSet_android_minWidth = 8746;

    public static final int ConstraintSet_android_orientation = 8747;

    public static final int ConstraintSet_android_pivotX = 8748;

    public static final int ConstraintSet_android_pivotY = 8749;

    public static final int ConstraintSet_android_rotation = 8750;

    public static final int ConstraintSet_android_rotationX = 8751;

    public static final int ConstraintSet_android_rotationY = 8752;

    public static final int ConstraintSet_android_scaleX = 8753;

    public static final int ConstraintSet_android_scaleY = 8754;

    public static final int ConstraintSet_android_transformPivotX = 8755;

    public static final int ConstraintSet_android_transformPivotY = 8756;

    public static final int ConstraintSet_android_translationX = 8757;

    public static final int ConstraintSet_android_translationY = 8758;

    public static final int ConstraintSet_android_translationZ = 8759;

    public static final int ConstraintSet_android_visibility = 8760;

    public static final int ConstraintSet_animate_relativeTo = 8761;

    public static final int ConstraintSet_barrierAllowsGoneWidgets = 8762;

    public static final int ConstraintSet_barrierDirection = 8763;

    public static final int ConstraintSet_barrierMargin = 8764;

    public static final int ConstraintSet_chainUseRtl = 8765;

    public static final int ConstraintSet_constraint_referenced_ids = 8766;

    public static final int ConstraintSet_constraint_referenced_tags = 8767;

    public static final int ConstraintSet_deriveConstraintsFrom = 8768;

    public static final int ConstraintSet_drawPath = 8769;

    public static final int ConstraintSet_flow_firstHorizontalBias = 8770;

    public static final int ConstraintSet_flow_firstHorizontalStyle = 8771;

    public static final int ConstraintSet_flow_firstVerticalBias = 8772;

    public static final int ConstraintSet_flow_firstVerticalStyle = 8773;

    public static final int ConstraintSet_flow_horizontalAlign = 8774;

    public static final int ConstraintSet_flow_horizontalBias = 8775;

    public static final int ConstraintSet_flow_horizontalGap = 8776;

    public static final int ConstraintSet_flow_horizontalStyle = 8777;

    public static final int ConstraintSet_flow_lastHorizontalBias = 8778;

    public static final int ConstraintSet_flow_lastHorizontalStyle = 8779;

    public static final int ConstraintSet_flow_lastVerticalBias = 8780;

    public static final int ConstraintSet_flow_lastVerticalStyle = 8781;

    public static final int ConstraintSet_flow_maxElementsWrap = 8782;

    public static final int ConstraintSet_flow_verticalAlign = 8783;

    public static final int ConstraintSet_flow_verticalBias = 8784;

    public static final int ConstraintSet_flow_verticalGap = 8785;

    public static final int ConstraintSet_flow_verticalStyle = 8786;

    public static final int ConstraintSet_flow_wrapMode = 8787;

    public static final int ConstraintSet_layout_constrainedHeight = 8788;

    public static final int ConstraintSet_layout_constrainedWidth = 8789;

    public static final int ConstraintSet_layout_constraintBaseline_creator = 8790;

    public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 8791;

    public static final int ConstraintSet_layout_constraintBottom_creator = 8792;

    public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 8793;

    public static final int ConstraintSet_layout_constraintBottom_toTopOf = 8794;

    public static final int ConstraintSet_layout_constraintCircle = 8795;

    public static final int ConstraintSet_layout_constraintCircleAngle = 8796;

    public static final int ConstraintSet_layout_constraintCircleRadius = 8797;

    public static final int ConstraintSet_layout_constraintDimensionRatio = 8798;

    public static final int ConstraintSet_layout_constraintEnd_toEndOf = 8799;

    public static final int ConstraintSet_layout_constraintEnd_toStartOf = 8800;

    public static final int ConstraintSet_layout_constraintGuide_begin = 8801;

    public static final int ConstraintSet_layout_constraintGuide_end = 8802;

    public static final int ConstraintSet_layout_constraintGuide_percent = 8803;

    public static final int ConstraintSet_layout_constraintHeight_default = 8804;

    public static final int ConstraintSet_layout_constraintHeight_max = 8805;

    public static final int ConstraintSet_layout_constraintHeight_min = 8806;

    public static final int ConstraintSet_layout_constraintHeight_percent = 8807;

    public static final int ConstraintSet_layout_constraintHorizontal_bias = 8808;

    public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 8809;

    public static final int ConstraintSet_layout_constraintHorizontal_weight = 8810;

    public static final int ConstraintSet_layout_constraintLeft_creator = 8811;

    public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 8812;

    public static final int ConstraintSet_layout_constraintLeft_toRightOf = 8813;

    public static final int ConstraintSet_layout_constraintRight_creator = 8814;

    public static final int ConstraintSet_layout_constraintRight_toLeftOf = 8815;

    public static final int ConstraintSet_layout_constraintRight_toRightOf = 8816;

    public static final int ConstraintSet_layout_constraintStart_toEndOf = 8817;

    public static final int ConstraintSet_layout_constraintStart_toStartOf = 8818;

    public static final int ConstraintSet_layout_constraintTag = 8819;

    public static final int ConstraintSet_layout_constraintTop_creator = 8820;

    public static final int ConstraintSet_layout_constraintTop_toBottomOf = 8821;

    public static final int ConstraintSet_layout_constraintTop_toTopOf = 8822;

    public static final int ConstraintSet_layout_constraintVertical_bias = 8823;

    public static final int ConstraintSet_layout_constraintVertical_chainStyle = 8824;

    public static final int ConstraintSet_layout_constraintVertical_weight = 8825;

    public static final int ConstraintSet_layout_constraintWidth_default = 8826;

    public static final int ConstraintSet_layout_constraintWidth_max = 8827;

    public static final int ConstraintSet_layout_constraintWidth_min = 8828;

    public static final int ConstraintSet_layout_constraintWidth_percent = 8829;

    public static final int ConstraintSet_layout_editor_absoluteX = 8830;

    public static final int ConstraintSet_layout_editor_absoluteY = 8831;

    public static final int ConstraintSet_layout_goneMarginBottom = 8832;

    public static final int ConstraintSet_layout_goneMarginEnd = 8833;

    public static final int ConstraintSet_layout_goneMarginLeft = 8834;

    public static final int ConstraintSet_layout_goneMarginRight = 8835;

    public static final int ConstraintSet_layout_goneMarginStart = 8836;

    public static final int ConstraintSet_layout_goneMarginTop = 8837;

    public static final int ConstraintSet_motionProgress = 8838;

    public static final int ConstraintSet_motionStagger = 8839;

    public static final int ConstraintSet_pathMotionArc = 8840;

    public static final int ConstraintSet_pivotAnchor = 8841;

    public static final int ConstraintSet_transitionEasing = 8842;

    /**
     * 8843 is the highest value in the class. A constant added after it without reusing a value
     * keeps all values distinct.
     */
    public static final int ConstraintSet_transitionPathRotate = 8843;
  }
}
