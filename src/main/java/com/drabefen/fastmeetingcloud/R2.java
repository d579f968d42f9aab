/*
 * Gives fixed int values to names, grouped by kind into nested classes: styleable, menu, plurals,
 * string, id, bool, color, anim and attr. There are no methods and no instance fields, so a caller
 * reads a constant and passes on its number, and only that number travels. The value ranges of the
 * nine classes never overlap: anim 1 to 65, attr 574 to 1014, bool 1015 to 1023, color 1024 to
 * 1468, id 4445 to 5058, menu 5962, plurals 5963, string 7126 to 7331 and styleable 8453 to 9495.
 * No two fields in a class share a value, so any value shown here belongs to exactly one constant.
 */
package com.drabefen.fastmeetingcloud;

/**
 * Holds only the nested classes. Every field below is static final and set from a literal, so each
 * is a compile-time constant. Java copies such a value into the class that reads it, so
 * R2.string.mine becomes the literal 7197 in the calling class. A changed value here reaches a
 * caller only after that caller is compiled again. Because the fields are constants, they can also
 * serve as switch case labels and annotation arguments in any of the classes.
 */
public final class R2 {
  /**
   * Each name is a group prefix, an underscore, then an attribute name. The same attribute name
   * under different prefixes has a different value: Constraint_android_alpha is 8529 and
   * ConstraintSet_android_alpha is 8732. The prefix must match the group being read, and the two
   * are never interchangeable.
   *
   * Each name joins a group name and an attribute name with an underscore. Group names can
   * themselves contain underscores, as in ScrollingViewBehavior_Layout, SmartRefreshLayout_Layout
   * and Search_View. Splitting a name at its first underscore therefore does not always recover
   * its group.
   */
  public static final class styleable {
    /**
     * The three Chip fields hold 8453, 8454 and 8455, the lowest values in styleable. No field in
     * this class takes 8456 through 8462, so the ClassicsFooter run below starts at 8463, not at
     * 8456. A value read from one of these fields never equals attr.showMotionSpec, which is 746,
     * even though the attribute part of the name is the same.
     */
    public static final int Chip_showMotionSpec = 8453;

    /**
     * Chip_textEndPadding is 8454 and attr.textEndPadding is 926. Chip_textStartPadding is 8455
     * and attr.textStartPadding is 932. The Chip pair sits one apart, but the attr pair sits six
     * apart, because the attr class is sorted across all its names. Distances inside one class
     * therefore tell nothing about distances in another.
     */
    public static final int Chip_textEndPadding = 8454;

    public static final int Chip_textStartPadding = 8455;

    /**
     * The ClassicsFooter group has 18 fields, 8463 through 8480, and ClassicsHeader follows at
     * once with 22 fields, 8481 through 8502. The two groups share most attribute names, but the
     * distance between twins is not constant. ClassicsFooter_srlTextFailed is 8463 + 10 = 8473,
     * while ClassicsHeader_srlTextFailed is 8481 + 11 = 8492. The Header group holds
     * srlEnableLastTime ahead of that point and the Footer group does not. Adding a fixed number
     * to a Footer value therefore does not always give its Header twin.
     */
    public static final int ClassicsFooter_srlAccentColor = 8463;

    /**
     * ClassicsFooter_srlClassicsSpinnerStyle is 8464, ClassicsHeader_srlClassicsSpinnerStyle is
     * 8482 and attr.srlClassicsSpinnerStyle is 770. These are three separate constants. A group
     * value passed where an attr value is read, or the reverse, matches nothing, because the attr
     * range ends at 1014 and styleable starts at 8453.
     */
    public static final int ClassicsFooter_srlClassicsSpinnerStyle = 8464;

    public static final int ClassicsFooter_srlDrawableArrow = 8465;

    public static final int ClassicsFooter_srlDrawableArrowSize = 8466;

    /**
     * The Footer drawable fields run 8465 through 8470 in sort order: Arrow, ArrowSize,
     * MarginRight, Progress, ProgressSize, Size. The Header copies run 8483 through 8488 in the
     * same order, so up to srlDrawableSize each Header value is its Footer twin plus 18. For
     * example, srlDrawableMarginRight is 8467 in the Footer and 8485 in the Header.
     */
    public static final int ClassicsFooter_srlDrawableMarginRight = 8467;

    public static final int ClassicsFooter_srlDrawableProgress = 8468;

    public static final int ClassicsFooter_srlDrawableProgressSize = 8469;

    public static final int ClassicsFooter_srlDrawableSize = 8470;

    /**
     * From here the Footer-to-Header distance grows from 18 to 19.
     * ClassicsFooter_srlFinishDuration is 8471 and ClassicsHeader_srlFinishDuration is 8490,
     * because srlEnableLastTime (8489) sorts before it in the Header only. The distance stays 19
     * through srlTextLoading (8475 and 8494).
     */
    public static final int ClassicsFooter_srlFinishDuration = 8471;

    /**
     * srlPrimaryColor appears as ClassicsFooter 8472, ClassicsHeader 8491, SmartRefreshLayout 9424
     * and attr 820, four unequal values. A group field is only meaningful together with the group
     * named in its prefix, and the attr field belongs to a different class altogether.
     */
    public static final int ClassicsFooter_srlPrimaryColor = 8472;

    public static final int ClassicsFooter_srlTextFailed = 8473;

    public static final int ClassicsFooter_srlTextFinish = 8474;

    public static final int ClassicsFooter_srlTextLoading = 8475;

    /**
     * Of the two groups, only ClassicsFooter holds srlTextNothing (8476). Because it sorts between
     * srlTextLoading and srlTextPulling, the Footer-to-Header distance drops back to 18 after it.
     * srlTextPulling is 8477 in the Footer and 8495 in the Header, and srlTextRelease is 8479 and
     * 8497. The string class has a separate srl_footer_nothing at 7297.
     */
    public static final int ClassicsFooter_srlTextNothing = 8476;

    public static final int ClassicsFooter_srlTextPulling = 8477;

    public static final int ClassicsFooter_srlTextRefreshing = 8478;

    public static final int ClassicsFooter_srlTextRelease = 8479;

    /**
     * ClassicsFooter_srlTextSizeTitle, 8480, is the last Footer value, and
     * ClassicsHeader_srlTextSizeTitle is 8500, a distance of 20. The Header adds srlTextSecondary
     * (8498) and srlTextSizeTime (8499) before it, so between twins the distance runs 18, then 19,
     * then 18, then 20 across this pair of groups.
     */
    public static final int ClassicsFooter_srlTextSizeTitle = 8480;

    /**
     * The ClassicsHeader run starts at 8481, exactly one above the last Footer value 8480, and
     * ends at ClassicsHeader_srlTextUpdate 8502. Its 22 fields are the Footer's 18 minus
     * srlTextNothing, plus srlEnableLastTime, srlTextSecondary, srlTextSizeTime,
     * srlTextTimeMarginTop and srlTextUpdate: 18 - 1 + 5 = 22.
     */
    public static final int ClassicsHeader_srlAccentColor = 8481;

    public static final int ClassicsHeader_srlClassicsSpinnerStyle = 8482;

    public static final int ClassicsHeader_srlDrawableArrow = 8483;

    public static final int ClassicsHeader_srlDrawableArrowSize = 8484;

    public static final int ClassicsHeader_srlDrawableMarginRight = 8485;

    public static final int ClassicsHeader_srlDrawableProgress = 8486;

    public static final int ClassicsHeader_srlDrawableProgressSize = 8487;

    public static final int ClassicsHeader_srlDrawableSize = 8488;

    /**
     * ClassicsHeader_srlEnableLastTime is 8489, and attr.srlEnableLastTime is 788. Only this field
     * and ClassicsHeader_srlTextSecondary, srlTextSizeTime, srlTextTimeMarginTop and srlTextUpdate
     * lack a ClassicsFooter twin. Code that walks both groups with one list of attribute names
     * will find no Footer value for these five.
     */
    public static final int ClassicsHeader_srlEnableLastTime = 8489;

    public static final int ClassicsHeader_srlFinishDuration = 8490;

    public static final int ClassicsHeader_srlPrimaryColor = 8491;

    public static final int ClassicsHeader_srlTextFailed = 8492;

    public static final int ClassicsHeader_srlTextFinish = 8493;

    public static final int ClassicsHeader_srlTextLoading = 8494;

    public static final int ClassicsHeader_srlTextPulling = 8495;

    public static final int ClassicsHeader_srlTextRefreshing = 8496;

    public static final int ClassicsHeader_srlTextRelease = 8497;

    /**
     * ClassicsHeader_srlTextSecondary is 8498. string.srl_header_secondary is 7307 and
     * attr.srlTextSecondary is 831. All three are distinct ints in distinct classes, and none can
     * stand in for another.
     */
    public static final int ClassicsHeader_srlTextSecondary = 8498;

    public static final int ClassicsHeader_srlTextSizeTime = 8499;

    public static final int ClassicsHeader_srlTextSizeTitle = 8500;

    public static final int ClassicsHeader_srlTextTimeMarginTop = 8501;

    /**
     * ClassicsHeader_srlTextUpdate, 8502, is the highest ClassicsHeader value. The next value,
     * 8503, opens CollapsingToolbarLayout. string.srl_header_update (7308) and attr.srlTextUpdate
     * (835) differ from this field, as every attr and string value differs from every styleable
     * one.
     */
    public static final int ClassicsHeader_srlTextUpdate = 8502;

    /**
     * CollapsingToolbarLayout holds 17 fields, 8503 through 8519, and
     * CollapsingToolbarLayout_Layout follows with 8520 and 8521. A name search for the prefix
     * CollapsingToolbarLayout_ matches all 19 fields across both groups. Only the group name given
     * by the top comment of this class separates them.
     */
    public static final int CollapsingToolbarLayout_collapsedTitleGravity = 8503;

    public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 8504;

    public static final int CollapsingToolbarLayout_contentScrim = 8505;

    public static final int CollapsingToolbarLayout_expandedTitleGravity = 8506;

    /**
     * The expanded-title margins sit in sort order, not in side order: the single Margin field at
     * 8507, then Bottom 8508, End 8509, Start 8510 and Top 8511. Top is therefore the last of the
     * four sides, so a loop that assumes top, end, bottom, start order over consecutive values
     * would read the wrong sides.
     */
    public static final int CollapsingToolbarLayout_expandedTitleMargin = 8507;

    public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 8508;

    public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 8509;

    public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 8510;

    public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 8511;

    public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 8512;

    /**
     * CollapsingToolbarLayout_maxLines is 8513, and attr.maxLines is 617. Likewise
     * CollapsingToolbarLayout_title is 8517 and attr.title is 950. Same attribute name in two
     * classes never means the same int here.
     */
    public static final int CollapsingToolbarLayout_maxLines = 8513;

    public static final int CollapsingToolbarLayout_scrimAnimationDuration = 8514;

    public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 8515;

    public static final int CollapsingToolbarLayout_statusBarScrim = 8516;

    public static final int CollapsingToolbarLayout_title = 8517;

    public static final int CollapsingToolbarLayout_titleEnabled = 8518;

    /**
     * CollapsingToolbarLayout_toolbarId, 8519, ends the 17-field run, and attr.toolbarId is 961.
     * The next value, 8520, belongs to the CollapsingToolbarLayout_Layout group, not to this one,
     * even though its name starts with the same words.
     */
    public static final int CollapsingToolbarLayout_toolbarId = 8519;

    /**
     * The group here is CollapsingToolbarLayout_Layout and the attribute is layout_collapseMode.
     * Both parts contain an underscore, so neither the first nor the last underscore of the full
     * name marks the split. The two fields of this group are 8520 and 8521.
     */
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 8520;

    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 8521;

    /**
     * ColorStateListItem_alpha (8522) and ColorStateListItem_android_alpha (8523) are two
     * different attribute names in one group, alpha and android_alpha, with two values. The same
     * plain-versus-android_ pairing shows up in MaterialTextAppearance (lineHeight 9201,
     * android_lineHeight 9200). Picking the wrong one of a pair reads a different slot.
     */
    public static final int ColorStateListItem_alpha = 8522;

    public static final int ColorStateListItem_android_alpha = 8523;

    public static final int ColorStateListItem_android_color = 8524;

    /**
     * CompoundButton holds four fields, 8525 through 8528. CompoundButton_buttonTint is 8527,
     * MaterialCheckBox_buttonTint is 9194 and MaterialRadioButton_buttonTint is 9196. Each
     * buttonTint value goes with its own group only.
     */
    public static final int CompoundButton_android_button = 8525;

    public static final int CompoundButton_buttonCompat = 8526;

    public static final int CompoundButton_buttonTint = 8527;

    public static final int CompoundButton_buttonTintMode = 8528;

    /**
     * The Constraint group runs 8529 through 8568, 40 fields, and ConstraintSet runs 8732 through
     * 8843. At the start the two are 203 apart (8732 - 8529), but ConstraintSet holds extra names
     * that sort between the shared ones. The distance grows to 205 and then to 206 further down,
     * so an offset taken at one field does not carry to the next.
     */
    public static final int Constraint_android_alpha = 8529;

    public static final int Constraint_android_elevation = 8530;

    /**
     * android_id appears in five groups with five values: Constraint 8531, ConstraintSet 8734,
     * MenuGroup 9207, MenuItem 9220 and State 9444. The id class is unrelated: its values run from
     * 4445 to 5058 and never equal any styleable value.
     */
    public static final int Constraint_android_id = 8531;

    public static final int Constraint_android_layout_height = 8532;

    public static final int Constraint_android_layout_marginBottom = 8533;

    public static final int Constraint_android_layout_marginEnd = 8534;

    public static final int Constraint_android_layout_marginLeft = 8535;

    public static final int Constraint_android_layout_marginRight = 8536;

    public static final int Constraint_android_layout_marginStart = 8537;

    public static final int Constraint_android_layout_marginTop = 8538;

    /**
     * Within Constraint, android_layout_height (8532) comes before the six margin fields (8533 to
     * 8538), and android_layout_width (8539) after them. The order is by name, and margin sorts
     * between height and width. Height and width are therefore seven apart, not adjacent.
     */
    public static final int Constraint_android_layout_width = 8539;

    public static final int Constraint_android_maxHeight = 8540;

    public static final int Constraint_android_maxWidth = 8541;

    public static final int Constraint_android_minHeight = 8542;

    public static final int Constraint_android_minWidth = 8543;

    /**
     * Constraint_android_orientation is 8544, and ConstraintSet_android_orientation is 8747, still
     * 203 apart. ConstraintSet then holds android_pivotX (8748) and android_pivotY (8749), which
     * Constraint lacks. So Constraint_android_rotation is 8545 while
     * ConstraintSet_android_rotation is 8750, a distance of 205.
     */
    public static final int Constraint_android_orientation = 8544;

    public static final int Constraint_android_rotation = 8545;

    public static final int Constraint_android_rotationX = 8546;

    public static final int Constraint_android_rotationY = 8547;

    public static final int Constraint_android_scaleX = 8548;

    public static final int Constraint_android_scaleY = 8549;

    /**
     * Constraint_android_transformPivotX is 8550, and ConstraintSet_android_transformPivotX is
     * 8755. ConstraintSet_android_pivotX (8748) is a different attribute name with its own value.
     * Constraint has transformPivotX and transformPivotY but no pivotX or pivotY.
     */
    public static final int Constraint_android_transformPivotX = 8550;

    public static final int Constraint_android_transformPivotY = 8551;

    public static final int Constraint_android_translationX = 8552;

    public static final int Constraint_android_translationY = 8553;

    public static final int Constraint_android_translationZ = 8554;

    /**
     * android_visibility takes four values across groups: Constraint 8555, ConstraintLayout_Layout
     * 8652, ConstraintSet 8760 and PropertySet 9308. In Constraint and ConstraintSet it is the
     * last android_ field. In both, the plain names that follow start with animate_relativeTo
     * (8556 and 8761).
     */
    public static final int Constraint_android_visibility = 8555;

    /**
     * animate_relativeTo is 8556 here, 8761 in ConstraintSet and 9249 in Motion, where it opens
     * the group. The attribute name itself holds an underscore, so splitting the full name at its
     * last underscore gives Constraint_animate and relativeTo, and neither is the group or the
     * attribute.
     */
    public static final int Constraint_animate_relativeTo = 8556;

    public static final int Constraint_barrierAllowsGoneWidgets = 8557;

    /**
     * The barrier fields are 8557 to 8559 here, 8653 to 8655 in ConstraintLayout_Layout and 8762
     * to 8764 in ConstraintSet. In all three groups they run in the same sort order:
     * AllowsGoneWidgets, Direction, Margin. So barrierMargin is barrierDirection + 1 within any of
     * these groups.
     */
    public static final int Constraint_barrierDirection = 8558;

    public static final int Constraint_barrierMargin = 8559;

    public static final int Constraint_chainUseRtl = 8560;

    /**
     * constraint_referenced_ids (8561) and constraint_referenced_tags (8562) sit next to each
     * other in each of the three constraint groups (8658 and 8659, 8766 and 8767). Their attribute
     * names contain two underscores each, which is one more reason a name cannot be split
     * mechanically into group and attribute.
     */
    public static final int Constraint_constraint_referenced_ids = 8561;

    public static final int Constraint_constraint_referenced_tags = 8562;

    /**
     * Constraint_drawPath is 8563, ConstraintSet_drawPath is 8769 and Motion_drawPath is 9250. In
     * ConstraintSet, deriveConstraintsFrom (8768) sorts just before drawPath, which widens the
     * Constraint-to-ConstraintSet distance from 205 to 206: 8769 - 8563 = 206.
     */
    public static final int Constraint_drawPath = 8563;

    /**
     * Constraint holds only five flow fields, 8564 through 8568, ending at flow_horizontalAlign.
     * ConstraintLayout_Layout and ConstraintSet each hold the full flow set, from
     * flow_firstHorizontalBias through flow_wrapMode, 18 fields in each.
     */
    public static final int Constraint_flow_firstHorizontalBias = 8564;

    public static final int Constraint_flow_firstHorizontalStyle = 8565;

    public static final int Constraint_flow_firstVerticalBias = 8566;

    public static final int Constraint_flow_firstVerticalStyle = 8567;

    /**
     * Constraint_flow_horizontalAlign, 8568, is the highest Constraint value here. No field in
     * this class takes 8569 through 8638, 70 values in all, so the next value, 8639 on
     * ConstraintLayout_Layout_android_elevation, is 71 above it.
     */
    public static final int Constraint_flow_horizontalAlign = 8568;

    /**
     * ConstraintLayout_Layout runs 8639 through 8729, 91 fields (8729 - 8639 + 1). Unlike
     * Constraint and ConstraintSet, it has no android_alpha, so android_elevation opens the group.
     * Its elevation value cannot be found by adding a fixed step to Constraint_android_elevation
     * (8530).
     */
    public static final int ConstraintLayout_Layout_android_elevation = 8639;

    public static final int ConstraintLayout_Layout_android_maxHeight = 8640;

    public static final int ConstraintLayout_Layout_android_maxWidth = 8641;

    public static final int ConstraintLayout_Layout_android_minHeight = 8642;

    public static final int ConstraintLayout_Layout_android_minWidth = 8643;

    public static final int ConstraintLayout_Layout_android_orientation = 8644;

    /**
     * android_padding (8645) is followed by the six side-specific paddings in name order: Bottom
     * 8646, End 8647, Left 8648, Right 8649, Start 8650, Top 8651. Left and Start are different
     * fields two apart, as are Right and End.
     */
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

    /**
     * ConstraintLayout_Layout_constraintSet, 8657, is an attribute named constraintSet inside the
     * ConstraintLayout_Layout group. It is not part of the ConstraintSet group, whose fields run
     * from 8732 to 8843.
     */
    public static final int ConstraintLayout_Layout_constraintSet = 8657;

    public static final int ConstraintLayout_Layout_constraint_referenced_ids = 8658;

    public static final int ConstraintLayout_Layout_constraint_referenced_tags = 8659;

    public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 8660;

    public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 8661;

    public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 8662;

    public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 8663;

    /**
     * flow_horizontalAlign is 8664 here, 8568 in Constraint and 8774 in ConstraintSet. From the
     * Constraint value the other two lie 96 and 206 above. Each group has its own order of
     * surrounding names, so no shared offset links them.
     */
    public static final int ConstraintLayout_Layout_flow_horizontalAlign = 8664;

    public static final int ConstraintLayout_Layout_flow_horizontalBias = 8665;

    public static final int ConstraintLayout_Layout_flow_horizontalGap = 8666;

    public static final int ConstraintLayout_Layout_flow_horizontalStyle = 8667;

    public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 8668;

    public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 8669;

    public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 8670;

    public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 8671;

    /**
     * flow_maxElementsWrap (8672) sorts between flow_lastVerticalStyle (8671) and
     * flow_verticalAlign (8673). The flow names follow plain sort order: first, horizontal, last,
     * max, vertical and then wrapMode at 8677. The same order holds in ConstraintSet, 8770 through
     * 8787.
     */
    public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 8672;

    public static final int ConstraintLayout_Layout_flow_verticalAlign = 8673;

    public static final int ConstraintLayout_Layout_flow_verticalBias = 8674;

    public static final int ConstraintLayout_Layout_flow_verticalGap = 8675;

    public static final int ConstraintLayout_Layout_flow_verticalStyle = 8676;

    public static final int ConstraintLayout_Layout_flow_wrapMode = 8677;

    /**
     * ConstraintLayout_Layout_layoutDescription is 8678, and MotionLayout_layoutDescription is
     * 9259. The two fields have the same attribute name in different groups. It directly precedes
     * the long run of layout_-prefixed names that starts at 8679.
     */
    public static final int ConstraintLayout_Layout_layoutDescription = 8678;

    public static final int ConstraintLayout_Layout_layout_constrainedHeight = 8679;

    public static final int ConstraintLayout_Layout_layout_constrainedWidth = 8680;

    /**
     * layout_constraintBaseline_creator (8681) and layout_constraintBaseline_toBaselineOf (8682)
     * open a run where each edge has a creator field and one or two target fields, sorted by edge
     * name: Baseline, Bottom, Circle, DimensionRatio, End, Guide, Height, Horizontal, Left, Right,
     * Start, Tag, Top, Vertical, Width.
     */
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 8681;

    public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 8682;

    public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 8683;

    public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 8684;

    public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 8685;

    /**
     * constraintCircle (8686), constraintCircleAngle (8687) and constraintCircleRadius (8688) sit
     * together. In ConstraintSet the same three names are 8795, 8796 and 8797, so within either
     * group the angle and radius fields are always one and two above the circle field.
     */
    public static final int ConstraintLayout_Layout_layout_constraintCircle = 8686;

    public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 8687;

    public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 8688;

    public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 8689;

    public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 8690;

    public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 8691;

    /**
     * The three guide fields, begin, end and percent, hold 8692, 8693 and 8694. ConstraintSet's
     * copies are 8801, 8802 and 8803, and each is exactly 109 above its twin here. That holds
     * because both groups list the same layout_ names in the same order between these points.
     */
    public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 8692;

    public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 8693;

    public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 8694;

    public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 8695;

    public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 8696;

    public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 8697;

    public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 8698;

    /**
     * layout_constraintHorizontal_bias (8699) and layout_constraintVertical_bias (8714) are 15
     * apart. The names between them by sort order are the Horizontal chain fields, the Left,
     * Right, Start and Tag fields and the Top fields. A vertical value is not found by adding a
     * small fixed step to the horizontal one.
     */
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 8699;

    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 8700;

    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 8701;

    /**
     * The Left side has three fields: creator 8702, toLeftOf 8703 and toRightOf 8704. The Right
     * side follows at 8705 through 8707 with the same three suffixes, so each Right field is its
     * Left twin plus 3 within this group.
     */
    public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 8702;

    public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 8703;

    public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 8704;

    public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 8705;

    public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 8706;

    public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 8707;

    public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 8708;

    public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 8709;

    /**
     * layout_constraintTag is 8710 here, 8819 in ConstraintSet and 9309 in PropertySet.
     * PropertySet uses the same attribute name without the layout_ group prefix, so a search for
     * the full name ConstraintLayout_Layout_layout_constraintTag finds only this one.
     */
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

    /**
     * layout_editor_absoluteX (8721) and layout_editor_absoluteY (8722) are the last names with
     * layout_editor in this group. ConstraintSet's copies are 8830 and 8831, again 109 above,
     * keeping the same distance as the guide fields.
     */
    public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 8721;

    public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 8722;

    /**
     * The six goneMargin fields run Bottom 8723, End 8724, Left 8725, Right 8726, Start 8727, Top
     * 8728. This is the same side order as the padding fields above, so in both runs Top is the
     * last value.
     */
    public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 8723;

    public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 8724;

    public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 8725;

    public static final int ConstraintLayout_Layout_layout_goneMarginRight = 8726;

    public static final int ConstraintLayout_Layout_layout_goneMarginStart = 8727;

    public static final int ConstraintLayout_Layout_layout_goneMarginTop = 8728;

    /**
     * layout_optimizationLevel, 8729, is the highest ConstraintLayout_Layout value. The next
     * value, 8730, belongs to the ConstraintLayout_placeholder group. A loop bounded by names
     * beginning ConstraintLayout_ would include those two fields as well.
     */
    public static final int ConstraintLayout_Layout_layout_optimizationLevel = 8729;

    /**
     * The group here is ConstraintLayout_placeholder with two fields, content at 8730 and
     * placeholder_emptyVisibility at 8731. The word placeholder appears in both the group name and
     * the second attribute name. attr.placeholder_emptyVisibility is 692.
     */
    public static final int ConstraintLayout_placeholder_content = 8730;

    public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 8731;

    /**
     * ConstraintSet runs 8732 through 8843, 112 fields (8843 - 8732 + 1), the largest group in
     * this class. It holds everything Constraint does, plus pivotX, pivotY, deriveConstraintsFrom,
     * the full flow set, the layout_ set and the motion fields at the end.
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

    /**
     * ConstraintSet_android_pivotX (8748) and android_pivotY (8749) appear only in ConstraintSet
     * among the constraint groups. They push every later ConstraintSet android_ field two further
     * from its Constraint twin, from 203 to 205.
     */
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

    /**
     * ConstraintSet_deriveConstraintsFrom, 8768, has no twin in any other group here. Its sort
     * position, between constraint_referenced_tags (8767) and drawPath (8769), is what raises the
     * Constraint-to-ConstraintSet distance from 205 to 206 for drawPath and the flow fields.
     */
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

    /**
     * ConstraintSet's layout_ fields start with layout_constrainedHeight at 8788.
     * ConstraintLayout_Layout_layout_constrainedHeight is 8679, 109 below. The two groups name
     * these attributes the same after their group prefixes, so the 109 distance holds through
     * layout_goneMarginTop (8728 and 8837).
     */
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

    /**
     * ConstraintSet_layout_constraintGuide_percent is 8803, and ConstraintLayout_Layout's copy is
     * 8694. Check: 8803 - 8694 = 109, the same distance traced from layout_constrainedHeight. That
     * distance ends at the group edges, because the names that follow differ.
     */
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

    /**
     * ConstraintSet_layout_constraintTop_toTopOf (8822) and
     * ConstraintLayout_Layout_layout_constraintTop_toTopOf (8713) differ only in group prefix.
     * Within ConstraintSet the Top side has creator 8820, toBottomOf 8821 and toTopOf 8822, the
     * same creator-first order as every other edge.
     */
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

    /**
     * ConstraintSet_layout_goneMarginBottom is 8832, and the six goneMargin fields run to Top at
     * 8837. After them ConstraintSet holds five names that ConstraintLayout_Layout lacks:
     * motionProgress, motionStagger, pathMotionArc, pivotAnchor and transitionEasing, plus
     * transitionPathRotate.
     */
    public static final int ConstraintSet_layout_goneMarginBottom = 8832;

    public static final int ConstraintSet_layout_goneMarginEnd = 8833;

    public static final int ConstraintSet_layout_goneMarginLeft = 8834;

    public static final int ConstraintSet_layout_goneMarginRight = 8835;

    public static final int ConstraintSet_layout_goneMarginStart = 8836;

    public static final int ConstraintSet_layout_goneMarginTop = 8837;

    /**
     * motionProgress appears four times: ConstraintSet 8838, MotionLayout 9261, PropertySet 9310
     * and attr 638. Each is read only against its own group or class, so code holding 8838 and
     * looking for MotionLayout's slot would need 9261 instead.
     */
    public static final int ConstraintSet_motionProgress = 8838;

    /**
     * motionStagger is 8839 here, 9252 in Motion and 639 in attr. In attr it sits one above
     * motionProgress (638), just as it does here (8838 and 8839), but in Motion it has no
     * motionProgress neighbour at all.
     */
    public static final int ConstraintSet_motionStagger = 8839;

    /**
     * pathMotionArc is 8840 here, 9253 in Motion and 680 in attr. pivotAnchor follows at 8841
     * here, while attr.pivotAnchor is 688. Neighbours in one class are not neighbours in another.
     */
    public static final int ConstraintSet_pathMotionArc = 8840;

    public static final int ConstraintSet_pivotAnchor = 8841;

    /**
     * ConstraintSet_transitionEasing is 8842, Motion_transitionEasing is 9254 and
     * attr.transitionEasing is 980. The last ConstraintSet field, transitionPathRotate, sorts
     * after it with 8843.
     */
    public static final int ConstraintSet_transitionEasing = 8842;

    /**
     * 8843 is the highest value of the runs up to here; the fields below start again at 9131. A
     * constant added without reusing a value keeps all values distinct.
     */
    public static final int ConstraintSet_transitionPathRotate = 8843;

    /**
     * The lowest value from here on is 9131, and all four MaterialAlertDialog background inset
     * fields follow it in sequence up to 9134.
     */
    public static final int MaterialAlertDialog_backgroundInsetBottom = 9131;
    /**
     * The four MaterialAlertDialog fields are End 9132, after Bottom 9131, and then Start 9133 and
     * Top 9134. No field takes 9135 or 9136, so the next group starts at 9137.
     */
    public static final int MaterialAlertDialog_backgroundInsetEnd = 9132;
    public static final int MaterialAlertDialog_backgroundInsetStart = 9133;
    public static final int MaterialAlertDialog_backgroundInsetTop = 9134;
    /**
     * MaterialAlertDialogTheme holds three fields, 9137 through 9139. Their attr counterparts,
     * materialAlertDialogTitleIconStyle, TitlePanelStyle and TitleTextStyle, are 593, 594 and 595,
     * so attr + 8544 gives each field here. That distance holds for these three only.
     */
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 9137;
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 9138;
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 9139;
    /**
     * MaterialAutoCompleteTextView_android_inputType is 9140, the only field of its group.
     * SearchView_android_inputType is 9331. The two share an attribute name but not a value.
     */
    public static final int MaterialAutoCompleteTextView_android_inputType = 9140;
    /**
     * MaterialButton holds 21 fields, 9141 through 9161. The five android_ fields come first, 9141
     * to 9146 counting the four insets, then the plain names from backgroundTint (9147) to
     * strokeWidth (9161) in name order.
     */
    public static final int MaterialButton_android_background = 9141;
    public static final int MaterialButton_android_checkable = 9142;
    /**
     * MaterialButton's four insets are Bottom 9143, Left 9144, Right 9145 and Top 9146.
     * MaterialCalendarItem's insets are 9174 through 9177 in the same order. Each is 31 above its
     * MaterialButton twin, because the same four names sort together in both groups.
     */
    public static final int MaterialButton_android_insetBottom = 9143;
    public static final int MaterialButton_android_insetLeft = 9144;
    public static final int MaterialButton_android_insetRight = 9145;
    public static final int MaterialButton_android_insetTop = 9146;
    /**
     * MaterialButton_backgroundTint (9147) and backgroundTintMode (9148) are a pair.
     * SnackbarLayout has the same pair at 9435 and 9436, and MaterialButton_android_background
     * (9141) is a separate attribute name.
     */
    public static final int MaterialButton_backgroundTint = 9147;
    public static final int MaterialButton_backgroundTintMode = 9148;
    public static final int MaterialButton_cornerRadius = 9149;
    /**
     * MaterialButton_elevation, 9150, has no android_ prefix. It is a different attribute name
     * from android_elevation, which Constraint holds at 8530. NavigationView_elevation (9271) and
     * SnackbarLayout_elevation (9437) use the plain name as this group does.
     */
    public static final int MaterialButton_elevation = 9150;
    public static final int MaterialButton_icon = 9151;
    public static final int MaterialButton_iconGravity = 9152;
    public static final int MaterialButton_iconPadding = 9153;
    public static final int MaterialButton_iconSize = 9154;
    /**
     * MaterialButton_iconTint is 9155, and MenuItem_iconTint is 9229. The MaterialButton icon run,
     * icon through iconTintMode, is 9151 to 9156. Its five suffixes sort as gravity, padding,
     * size, tint and tint mode after the bare icon field.
     */
    public static final int MaterialButton_iconTint = 9155;
    public static final int MaterialButton_iconTintMode = 9156;
    /**
     * rippleColor takes 9157 here, 9188 in MaterialCardView and 719 in attr. MaterialCardView
     * lists rippleColor just before shapeAppearance, as this group does, so in both groups
     * shapeAppearance is rippleColor + 1.
     */
    public static final int MaterialButton_rippleColor = 9157;
    /**
     * shapeAppearance takes five values: MaterialButton 9158, MaterialCardView 9189, MaterialShape
     * 9198, ShapeableImageView 9366 and attr 739. In each of the four groups
     * shapeAppearanceOverlay is the next value: 9159, 9190, 9199 and 9367.
     */
    public static final int MaterialButton_shapeAppearance = 9158;
    public static final int MaterialButton_shapeAppearanceOverlay = 9159;
    /**
     * strokeColor is 9160 here, 9192 in MaterialCardView, 9368 in ShapeableImageView and 853 in
     * attr. strokeWidth follows as the next value in each group: 9161, 9193, 9369. In attr,
     * strokeWidth is 854.
     */
    public static final int MaterialButton_strokeColor = 9160;
    public static final int MaterialButton_strokeWidth = 9161;
    /**
     * MaterialButtonToggleGroup has three fields, 9162 through 9164. attr.selectionRequired is 738
     * and attr.singleSelection is 753. Here the two differ by one, in attr by 15.
     */
    public static final int MaterialButtonToggleGroup_checkedButton = 9162;
    public static final int MaterialButtonToggleGroup_selectionRequired = 9163;
    public static final int MaterialButtonToggleGroup_singleSelection = 9164;
    /**
     * MaterialCalendar has nine fields, 9165 through 9173. android_windowFullscreen sorts first
     * and takes 9165. The plain names follow from dayInvalidStyle (9166) to yearTodayStyle (9173).
     */
    public static final int MaterialCalendar_android_windowFullscreen = 9165;
    public static final int MaterialCalendar_dayInvalidStyle = 9166;
    public static final int MaterialCalendar_daySelectedStyle = 9167;
    public static final int MaterialCalendar_dayStyle = 9168;
    public static final int MaterialCalendar_dayTodayStyle = 9169;
    public static final int MaterialCalendar_rangeFillColor = 9170;
    /**
     * MaterialCalendar_yearSelectedStyle, yearStyle and yearTodayStyle are 9171, 9172 and 9173.
     * Their attr twins are 1012, 1013 and 1014, the three highest attr values. The next value
     * after those, 1015, is the first bool field.
     */
    public static final int MaterialCalendar_yearSelectedStyle = 9171;
    public static final int MaterialCalendar_yearStyle = 9172;
    public static final int MaterialCalendar_yearTodayStyle = 9173;
    /**
     * MaterialCalendarItem holds ten fields, 9174 through 9183: four android_ insets, then
     * itemFillColor to itemTextColor. The item prefix belongs to the attribute names, so
     * itemStrokeColor (9181) is a separate name from strokeColor in other groups.
     */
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
     * MaterialCardView has ten fields, 9184 through 9193. android_checkable takes three values
     * across groups: MaterialButton 9142, MaterialCardView 9184 and MenuItem 9216.
     */
    public static final int MaterialCardView_android_checkable = 9184;
    public static final int MaterialCardView_cardForegroundColor = 9185;
    public static final int MaterialCardView_checkedIcon = 9186;
    public static final int MaterialCardView_checkedIconTint = 9187;
    public static final int MaterialCardView_rippleColor = 9188;
    public static final int MaterialCardView_shapeAppearance = 9189;
    public static final int MaterialCardView_shapeAppearanceOverlay = 9190;
    /**
     * MaterialCardView_state_dragged is 9191, and attr.state_dragged is 847. The attribute name
     * holds an underscore, so splitting at the last underscore would give MaterialCardView_state
     * and dragged, neither of which is a group or attribute here.
     */
    public static final int MaterialCardView_state_dragged = 9191;
    public static final int MaterialCardView_strokeColor = 9192;
    public static final int MaterialCardView_strokeWidth = 9193;
    /**
     * MaterialCheckBox (9194 and 9195) and MaterialRadioButton (9196 and 9197) hold the same two
     * attribute names, buttonTint and useMaterialThemeColors, in the same order. Within each group
     * the second is the first plus one. SwitchMaterial_useMaterialThemeColors is 9471.
     */
    public static final int MaterialCheckBox_buttonTint = 9194;
    public static final int MaterialCheckBox_useMaterialThemeColors = 9195;
    public static final int MaterialRadioButton_buttonTint = 9196;
    public static final int MaterialRadioButton_useMaterialThemeColors = 9197;
    /**
     * MaterialShape holds only shapeAppearance (9198) and shapeAppearanceOverlay (9199). Its
     * values lie between MaterialRadioButton's and MaterialTextAppearance's, since groups are laid
     * out by group name.
     */
    public static final int MaterialShape_shapeAppearance = 9198;
    public static final int MaterialShape_shapeAppearanceOverlay = 9199;
    /**
     * MaterialTextAppearance has android_lineHeight at 9200 and lineHeight at 9201.
     * MaterialTextView repeats both at 9202 and 9204, with android_textAppearance at 9203 between
     * them. There the pair is two apart, not one.
     */
    public static final int MaterialTextAppearance_android_lineHeight = 9200;
    public static final int MaterialTextAppearance_lineHeight = 9201;
    public static final int MaterialTextView_android_lineHeight = 9202;
    public static final int MaterialTextView_android_textAppearance = 9203;
    public static final int MaterialTextView_lineHeight = 9204;
    /**
     * MenuGroup holds six android_ fields, 9205 through 9210. MenuGroup_android_enabled (9206) and
     * MenuItem_android_enabled (9218) differ, as do the two android_visible fields, 9210 and 9227.
     */
    public static final int MenuGroup_android_checkableBehavior = 9205;
    public static final int MenuGroup_android_enabled = 9206;
    public static final int MenuGroup_android_id = 9207;
    public static final int MenuGroup_android_menuCategory = 9208;
    public static final int MenuGroup_android_orderInCategory = 9209;
    public static final int MenuGroup_android_visible = 9210;
    /**
     * MenuItem holds 23 fields, 9211 through 9233. Plain and android_ names sort together rather
     * than android_ first: actionLayout, actionProviderClass, actionViewClass and
     * alphabeticModifiers (9214) come before android_alphabeticShortcut (9215), because alp sorts
     * before and.
     */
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
    /**
     * MenuItem_contentDescription, 9228, follows the last android_ field, android_visible (9227).
     * The remaining plain names, iconTint through tooltipText, take 9229 through 9233.
     */
    public static final int MenuItem_contentDescription = 9228;
    public static final int MenuItem_iconTint = 9229;
    public static final int MenuItem_iconTintMode = 9230;
    public static final int MenuItem_numericModifiers = 9231;
    /**
     * MenuItem_showAsAction is 9232, and attr.showAsAction is 744. MenuItem_tooltipText (9233) is
     * the last MenuItem value. attr.tooltipText is 967.
     */
    public static final int MenuItem_showAsAction = 9232;
    public static final int MenuItem_tooltipText = 9233;
    /**
     * MenuView holds nine fields, 9234 through 9242: seven android_ fields, then
     * preserveIconSpacing (9241) and subMenuArrow (9242). attr.preserveIconSpacing is 700 and
     * attr.subMenuArrow is 855.
     */
    public static final int MenuView_android_headerBackground = 9234;
    public static final int MenuView_android_horizontalDivider = 9235;
    public static final int MenuView_android_itemBackground = 9236;
    public static final int MenuView_android_itemIconDisabledAlpha = 9237;
    public static final int MenuView_android_itemTextAppearance = 9238;
    public static final int MenuView_android_verticalDivider = 9239;
    public static final int MenuView_android_windowAnimationStyle = 9240;
    public static final int MenuView_preserveIconSpacing = 9241;
    public static final int MenuView_subMenuArrow = 9242;
    /**
     * MockView holds six fields, 9243 through 9248, and attr holds six same-named fields, 629
     * through 634. Each MockView value is its attr twin plus 8614: 629 + 8614 = 9243 and 634 +
     * 8614 = 9248. TabLayout's distance to attr is 8605, so the gap is not shared between groups.
     */
    public static final int MockView_mock_diagonalsColor = 9243;
    public static final int MockView_mock_label = 9244;
    public static final int MockView_mock_labelBackgroundColor = 9245;
    public static final int MockView_mock_labelColor = 9246;
    public static final int MockView_mock_showDiagonals = 9247;
    public static final int MockView_mock_showLabel = 9248;
    /**
     * Motion holds six fields, 9249 through 9254. A name search for the prefix Motion also matches
     * MotionHelper, MotionLayout, MotionScene and MotionTelltales. Searching for Motion_ with the
     * underscore matches this group alone.
     */
    public static final int Motion_animate_relativeTo = 9249;
    public static final int Motion_drawPath = 9250;
    public static final int Motion_motionPathRotate = 9251;
    public static final int Motion_motionStagger = 9252;
    public static final int Motion_pathMotionArc = 9253;
    public static final int Motion_transitionEasing = 9254;
    /**
     * MotionHelper_onHide (9255) and onShow (9256) are adjacent here. attr.onHide is 658 and
     * attr.onShow is 661, three apart, because onNegativeCross (659) and onPositiveCross (660)
     * sort between them in attr.
     */
    public static final int MotionHelper_onHide = 9255;
    public static final int MotionHelper_onShow = 9256;
    /**
     * MotionLayout has six fields, 9257 through 9262. MotionLayout_motionDebug is 9260 and
     * attr.motionDebug is 635. MotionLayout_showPaths (9262) ends the group, and attr.showPaths is
     * 747.
     */
    public static final int MotionLayout_applyMotionScene = 9257;
    public static final int MotionLayout_currentState = 9258;
    public static final int MotionLayout_layoutDescription = 9259;
    public static final int MotionLayout_motionDebug = 9260;
    public static final int MotionLayout_motionProgress = 9261;
    public static final int MotionLayout_showPaths = 9262;
    /**
     * MotionScene has two fields, defaultDuration 9263 and layoutDuringTransition 9264.
     * MotionTelltales follows with three telltales_-prefixed fields, 9265 to 9267, whose attr
     * twins are 897 to 899.
     */
    public static final int MotionScene_defaultDuration = 9263;
    public static final int MotionScene_layoutDuringTransition = 9264;
    public static final int MotionTelltales_telltales_tailColor = 9265;
    public static final int MotionTelltales_telltales_tailScale = 9266;
    public static final int MotionTelltales_telltales_velocityMode = 9267;
    /**
     * NavigationView holds 21 fields, 9268 through 9288: three android_ fields first, then
     * elevation (9271) through menu (9288). The itemShapeInset fields, Bottom, End, Start and Top,
     * take 9282 through 9285.
     */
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
    /**
     * NavigationView_menu is 9288. attr.menu is 622, and the menu class holds join_meeting_menu at
     * 5962. These are three unrelated ints that all carry the word menu.
     */
    public static final int NavigationView_menu = 9288;
    /**
     * OnClick holds clickAction (9289) and targetId (9290). attr.targetId is 896. OnSwipe follows
     * with twelve fields, 9291 through 9302.
     */
    public static final int OnClick_clickAction = 9289;
    public static final int OnClick_targetId = 9290;
    /**
     * OnSwipe's twelve fields run from dragDirection (9291) to touchRegionId (9302).
     * OnSwipe_maxAcceleration (9295) and maxVelocity (9296) are adjacent. attr.maxAcceleration is
     * 611 and attr.maxVelocity is 619, eight apart.
     */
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
    /**
     * PopupWindow holds three fields, 9303 through 9305. PopupWindow_android_popupBackground is
     * 9304, and Spinner_android_popupBackground is 9441.
     * PopupWindowBackgroundState_state_above_anchor (9306) is in a separate group, and its attr
     * twin is 844.
     */
    public static final int PopupWindow_android_popupAnimationStyle = 9303;
    public static final int PopupWindow_android_popupBackground = 9304;
    public static final int PopupWindow_overlapAnchor = 9305;
    public static final int PopupWindowBackgroundState_state_above_anchor = 9306;
    /**
     * PropertySet holds five fields, 9307 through 9311. android_alpha takes a fourth value here
     * besides ColorStateListItem (8523), Constraint (8529) and ConstraintSet (8732).
     * PropertySet_visibilityMode (9311) matches attr.visibilityMode (994) in name only.
     */
    public static final int PropertySet_android_alpha = 9307;
    public static final int PropertySet_android_visibility = 9308;
    public static final int PropertySet_layout_constraintTag = 9309;
    public static final int PropertySet_motionProgress = 9310;
    public static final int PropertySet_visibilityMode = 9311;
    /**
     * RangeSlider_values, 9312, is the only field of its group, and attr.values is 990.
     * RecycleListView (9313 and 9314) and RecyclerView (9315 to 9326) are different groups whose
     * names differ by a few letters.
     */
    public static final int RangeSlider_values = 9312;
    public static final int RecycleListView_paddingBottomNoButtons = 9313;
    public static final int RecycleListView_paddingTopNoTitle = 9314;
    /**
     * RecyclerView holds twelve fields. android_orientation takes a fourth value here (9317),
     * after Constraint 8544, ConstraintLayout_Layout 8644 and ConstraintSet 8747.
     * RecyclerView_spanCount is 9325 and attr.spanCount is 762.
     */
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
    /**
     * ScrollingViewBehavior_Layout_behavior_overlapTop (9328) shows that neither end of the name
     * gives a clean split. At the first underscore the group would be ScrollingViewBehavior. At
     * the last, it would be ScrollingViewBehavior_Layout_behavior. The group is
     * ScrollingViewBehavior_Layout and the attribute is behavior_overlapTop.
     */
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 9328;
    /**
     * SearchView holds 22 fields, 9329 through 9350, with four android_ fields first. The separate
     * Search_View group follows with five fields, 9351 through 9355. The names of the two groups
     * differ only by an underscore.
     */
    public static final int SearchView_android_focusable = 9329;
    public static final int SearchView_android_imeOptions = 9330;
    public static final int SearchView_android_inputType = 9331;
    public static final int SearchView_android_maxWidth = 9332;
    public static final int SearchView_closeIcon = 9333;
    public static final int SearchView_commitIcon = 9334;
    public static final int SearchView_defaultQueryHint = 9335;
    public static final int SearchView_goIcon = 9336;
    public static final int SearchView_iconifiedByDefault = 9337;
    /**
     * SearchView_layout is 9338. id.layout is 0x11e0, which is 4576, in a different class. The two
     * share a name but hold different values.
     */
    public static final int SearchView_layout = 9338;
    public static final int SearchView_queryBackground = 9339;
    public static final int SearchView_queryHint = 9340;
    /**
     * SearchView_searchBlockColor (9341) and Search_View_blockColorSearch (9351) are separate
     * fields in separate groups, ten apart. attr.searchBlockColor is 726, and attr has no field
     * named blockColorSearch.
     */
    public static final int SearchView_searchBlockColor = 9341;
    public static final int SearchView_searchBlockHeight = 9342;
    public static final int SearchView_searchHintIcon = 9343;
    public static final int SearchView_searchIcon = 9344;
    public static final int SearchView_submitBackground = 9345;
    public static final int SearchView_suggestionRowLayout = 9346;
    /**
     * SearchView_textColorSearch is 9347, and attr.textColorSearch is 924.
     * Search_View_searchTextColor is 9353, and attr.searchTextColor is 730. The two word orders
     * are two distinct attribute names.
     */
    public static final int SearchView_textColorSearch = 9347;
    public static final int SearchView_textHintSearch = 9348;
    public static final int SearchView_textSizeSearch = 9349;
    public static final int SearchView_voiceIcon = 9350;
    public static final int Search_View_blockColorSearch = 9351;
    public static final int Search_View_blockHeightSearch = 9352;
    public static final int Search_View_searchTextColor = 9353;
    public static final int Search_View_searchTextHint = 9354;
    public static final int Search_View_searchTextSize = 9355;
    /**
     * ShapeAppearance holds ten fields, 9356 through 9365: cornerFamily and its four corners
     * (BottomLeft, BottomRight, TopLeft, TopRight), then cornerSize and the same four. In each
     * half the bare field comes first, so each cornerSize field is its cornerFamily twin plus 5.
     */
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
    /**
     * Slider holds 19 fields, 9370 through 9388. There are five android_ fields, enabled,
     * stepSize, value, valueFrom and valueTo, at 9370 to 9374, and then the plain names from
     * haloColor (9375) to trackHeight (9388).
     */
    public static final int Slider_android_enabled = 9370;
    public static final int Slider_android_stepSize = 9371;
    public static final int Slider_android_value = 9372;
    public static final int Slider_android_valueFrom = 9373;
    public static final int Slider_android_valueTo = 9374;
    public static final int Slider_haloColor = 9375;
    public static final int Slider_haloRadius = 9376;
    public static final int Slider_labelBehavior = 9377;
    public static final int Slider_labelStyle = 9378;
    /**
     * Slider_thumbColor is 9379 and attr.thumbColor is 936, 8443 apart. SwitchCompat_thumbTint is
     * 9466 and attr.thumbTint is 940, 8526 apart. The distance from a styleable value to its attr
     * twin changes from field to field.
     */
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
     * SmartRefreshLayout_Layout_layout_srlBackgroundColor is declared before the
     * SmartRefreshLayout fields but holds 9426, above all 37 of them (9389 to 9425). Here, unlike
     * most of this class, declaration order and value order disagree. Counting declarations from
     * the top gives the wrong value.
     */
    public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 9426;
    public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 9427;
    /**
     * SmartRefreshLayout_android_clipChildren, 9389, is the lowest of the group's 37 values. It
     * continues the run from Slider_trackHeight (9388). The two fields declared just above sit at
     * 9426 and 9427, right after the last of these, srlReboundDuration (9425).
     */
    public static final int SmartRefreshLayout_android_clipChildren = 9389;
    public static final int SmartRefreshLayout_android_clipToPadding = 9390;
    /**
     * srlAccentColor is 9391 here, 8463 in ClassicsFooter, 8481 in ClassicsHeader and 768 in attr.
     * Passing a ClassicsHeader value where this group is being read would select whatever field of
     * this group sits at that value, or none.
     */
    public static final int SmartRefreshLayout_srlAccentColor = 9391;
    public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 9392;
    public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 9393;
    /**
     * SmartRefreshLayout_srlDragRate is 9394. The srlEnable fields follow from 9395
     * (srlEnableAutoLoadMore) to 9411 (srlEnableScrollContentWhenRefreshed), 17 fields in name
     * order.
     */
    public static final int SmartRefreshLayout_srlDragRate = 9394;
    public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 9395;
    public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 9396;
    public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 9397;
    public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 9398;
    public static final int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 9399;
    public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 9400;
    public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 9401;
    /**
     * SmartRefreshLayout_srlEnableLoadMore (9402) and srlEnableAutoLoadMore (9395) are separate
     * fields, seven apart, and so are srlEnableRefresh (9409) and srlEnableOverScrollBounce
     * (9405). The Auto form sorts first because Auto precedes LoadMore.
     */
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
    /**
     * The footer fields srlFooterHeight through srlFooterTriggerRate take 9414 to 9418, and the
     * header fields srlHeaderHeight through srlHeaderTriggerRate take 9419 to 9423. Both runs use
     * the same five suffixes in the same order, so each header field is its footer twin plus 5, as
     * with 9416 and 9421 for MaxDragRate.
     */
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
    /**
     * srlReboundDuration, 9425, is the highest value among the 37 fields declared from
     * SmartRefreshLayout_android_clipChildren on. The next declaration,
     * Snackbar_snackbarButtonStyle, skips to 9428, because 9426 and 9427 went to the two
     * SmartRefreshLayout_Layout fields.
     */
    public static final int SmartRefreshLayout_srlReboundDuration = 9425;
    /**
     * Snackbar holds three fields, 9428 through 9430, and their attr twins snackbarButtonStyle,
     * snackbarStyle and snackbarTextViewStyle are 759 through 761. SnackbarLayout is a separate
     * group with eight fields, 9431 through 9438.
     */
    public static final int Snackbar_snackbarButtonStyle = 9428;
    public static final int Snackbar_snackbarStyle = 9429;
    public static final int Snackbar_snackbarTextViewStyle = 9430;
    public static final int SnackbarLayout_actionTextColorAlpha = 9431;
    public static final int SnackbarLayout_android_maxWidth = 9432;
    public static final int SnackbarLayout_animationMode = 9433;
    public static final int SnackbarLayout_backgroundOverlayColorAlpha = 9434;
    public static final int SnackbarLayout_backgroundTint = 9435;
    public static final int SnackbarLayout_backgroundTintMode = 9436;
    public static final int SnackbarLayout_elevation = 9437;
    public static final int SnackbarLayout_maxActionInlineWidth = 9438;
    /**
     * Spinner holds five fields, 9439 through 9443. Spinner_popupTheme is 9443, and
     * attr.popupTheme is 695. Spinner_android_dropDownWidth and android_entries come first in name
     * order.
     */
    public static final int Spinner_android_dropDownWidth = 9439;
    public static final int Spinner_android_entries = 9440;
    public static final int Spinner_android_popupBackground = 9441;
    public static final int Spinner_android_prompt = 9442;
    public static final int Spinner_popupTheme = 9443;
    /**
     * State holds android_id (9444) and constraints (9445). A prefix search for State also matches
     * StateListDrawable (9446 to 9451), StateListDrawableItem (9452) and StateSet (9453).
     * Searching for State_ matches only these two.
     */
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
    /**
     * SwipeMenuLayout holds ios (9454), leftSwipe (9455) and swipeEnable (9456). attr.swipeEnable
     * is 865, and the attr class here has no field named ios or leftSwipe.
     */
    public static final int SwipeMenuLayout_ios = 9454;
    public static final int SwipeMenuLayout_leftSwipe = 9455;
    public static final int SwipeMenuLayout_swipeEnable = 9456;
    /**
     * SwitchCompat holds 14 fields, 9457 through 9470. android_thumb (9459) and thumbTint (9466)
     * are separate attribute names. The plain thumb fields are thumbTextPadding, thumbTint and
     * thumbTintMode at 9465 to 9467.
     */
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
    /**
     * TabItem holds three android_ fields, 9472 through 9474. TabLayout follows with 21 fields,
     * 9475 through 9495, and each is its attr twin plus 8605: tabBackground 870 + 8605 = 9475,
     * tabMode 884 + 8605 = 9489 and tabRippleColor 890 + 8605 = 9495. That distance holds for this
     * group only.
     */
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
     * The highest value in this class is 9495, so every field from MaterialAlertDialog on lies
     * between 9131 and 9495 inclusive.
     */
    public static final int TabLayout_tabRippleColor = 9495;
  }
  /**
   * Holds a single field. Its value, 5962, sits one below the plurals field, and neither is near
   * the id range (4445 to 5058) or the string range (7126 to 7331).
   */
  public static final class menu {
    /**
     * join_meeting_menu is 5962. NavigationView_menu (9288) and attr.menu (622) are different ints
     * that carry the word menu, so reading one where another is expected matches nothing.
     */
    public static final int join_meeting_menu = 5962;
  }
  /**
   * Holds a single field, one above the menu field.
   */
  public static final class plurals {
    /**
     * plurals.mtrl_badge_content_description is 5963.
     * string.mtrl_badge_numberless_content_description (7199) and
     * string.mtrl_exceed_max_badge_number_content_description (7201) are separate constants in the
     * string class with their own values.
     */
    public static final int mtrl_badge_content_description = 5963;
  }
  /**
   * Holds 206 fields in name order with values rising by one from 7126 to 7331, so a field's value
   * is 7126 plus its position counted from zero. mine is position 71 and holds 7197. No string
   * value falls in the range of any other class.
   */
  public static final class string {
    /**
     * meetingui_settings_no_interruption_meeting, 7126, is the lowest string value. The meetingui_
     * names run to meetingui_word (7196), and the plain names such as mine and monday follow in
     * name order from 7197.
     */
    public static final int meetingui_settings_no_interruption_meeting = 7126;

    /**
     * meetingui_settings_open_camera_after_join (7127) and the plain open_camera_after_join (7237)
     * are two fields 110 apart. meetingui_settings_open_mic_after_join (7128) and
     * open_mic_after_join (7238) form the same kind of pair.
     */
    public static final int meetingui_settings_open_camera_after_join = 7127;

    public static final int meetingui_settings_open_mic_after_join = 7128;

    public static final int meetingui_settings_paired_devices = 7129;

    /**
     * The receive-video strings are meetingui_settings_receive_video 7130, then _no 7131, _wifi
     * 7132 and _wifi_and_data 7133. The id class holds rb_receive_video_no, rb_receive_video_wifi
     * and rb_receive_video_wifi_and_data at 0x1337 to 0x1339 (4919 to 4921), a separate set of
     * ints.
     */
    public static final int meetingui_settings_receive_video = 7130;

    public static final int meetingui_settings_receive_video_no = 7131;

    public static final int meetingui_settings_receive_video_wifi = 7132;

    public static final int meetingui_settings_receive_video_wifi_and_data = 7133;

    /**
     * meetingui_settings_report_log is 7134, and the three upload_log strings are 7317, 7318 and
     * 7319. Each is a distinct constant, and they are not neighbours.
     */
    public static final int meetingui_settings_report_log = 7134;

    public static final int meetingui_settings_screen_setting = 7135;

    public static final int meetingui_settings_screen_tips = 7136;

    /**
     * meetingui_settings_server_address (7137) and meetingui_settings_server_port (7140) are three
     * apart. server_closed (7138) and server_opened (7139) sort between them.
     */
    public static final int meetingui_settings_server_address = 7137;

    public static final int meetingui_settings_server_closed = 7138;

    public static final int meetingui_settings_server_opened = 7139;

    public static final int meetingui_settings_server_port = 7140;

    public static final int meetingui_settings_share_app = 7141;

    public static final int meetingui_settings_share_app_title = 7142;

    public static final int meetingui_settings_vflip = 7143;

    /**
     * meetingui_share (7144) and meetingui_sharing (7149) are separate strings. Between them sort
     * share_limit_tip, share_screen_notification, shared_photo and shared_select, 7145 through
     * 7148.
     */
    public static final int meetingui_share = 7144;

    public static final int meetingui_share_limit_tip = 7145;

    public static final int meetingui_share_screen_notification = 7146;

    public static final int meetingui_shared_photo = 7147;

    public static final int meetingui_shared_select = 7148;

    public static final int meetingui_sharing = 7149;

    public static final int meetingui_sharing_screen_if_stop = 7150;

    /**
     * meetingui_sign is 7151 and meetingui_sign_succeed is 7152. A string that extends another by
     * a suffix always sorts right after it when no other name falls between, as here.
     */
    public static final int meetingui_sign = 7151;

    public static final int meetingui_sign_succeed = 7152;

    public static final int meetingui_sim_error = 7153;

    public static final int meetingui_speech = 7154;

    public static final int meetingui_speech_applying = 7155;

    public static final int meetingui_start_call_invite = 7156;

    /**
     * The stop strings are meetingui_stop_mark 7157, stop_share 7158 and stop_video 7159.
     * meetingui_stoped_already (7160) is a different name that follows them in sort order.
     */
    public static final int meetingui_stop_mark = 7157;

    public static final int meetingui_stop_share = 7158;

    public static final int meetingui_stop_video = 7159;

    public static final int meetingui_stoped_already = 7160;

    public static final int meetingui_switch_select = 7161;

    public static final int meetingui_sync_contact = 7162;

    public static final int meetingui_sync_phone_contact = 7163;

    public static final int meetingui_sync_phone_doing = 7164;

    public static final int meetingui_take_picture = 7165;

    public static final int meetingui_taking_roll_call = 7166;

    public static final int meetingui_telephone = 7167;

    public static final int meetingui_temporary_quit_meeting = 7168;

    public static final int meetingui_to_drive_out = 7169;

    /**
     * The four toast_cloud_rc strings take 7170 to 7173: no_permission, no_permission_start, start
     * and stop. meetingui_tv_clound_rcing (7175) is a separate name elsewhere in the order.
     */
    public static final int meetingui_toast_cloud_rc_no_permission = 7170;

    public static final int meetingui_toast_cloud_rc_no_permission_start = 7171;

    public static final int meetingui_toast_cloud_rc_start = 7172;

    public static final int meetingui_toast_cloud_rc_stop = 7173;

    public static final int meetingui_turn_on_video = 7174;

    public static final int meetingui_tv_clound_rcing = 7175;

    public static final int meetingui_unmute = 7176;

    public static final int meetingui_unsupported_wb_format = 7177;

    public static final int meetingui_update_checking = 7178;

    public static final int meetingui_uploading_mention = 7179;

    public static final int meetingui_uploading_msg = 7180;

    public static final int meetingui_user_already_existed = 7181;

    public static final int meetingui_user_join_meeting = 7182;

    public static final int meetingui_user_leaved = 7183;

    public static final int meetingui_user_no_accept_phone = 7184;

    public static final int meetingui_video_open = 7185;

    public static final int meetingui_voice_stimulate = 7186;

    /**
     * The vote strings run meetingui_vote 7187, vote_already 7188, vote_des_format 7189,
     * vote_no_select 7190 and vote_time_format 7191.
     */
    public static final int meetingui_vote = 7187;

    public static final int meetingui_vote_already = 7188;

    public static final int meetingui_vote_des_format = 7189;

    public static final int meetingui_vote_no_select = 7190;

    public static final int meetingui_vote_time_format = 7191;

    /**
     * meetingui_wb_count_limit_tips (7192), wb_first_page_tip (7193) and wb_last_page_tip (7194)
     * are adjacent. meetingui_white_board (7195) follows but uses the spelled-out name.
     */
    public static final int meetingui_wb_count_limit_tips = 7192;

    public static final int meetingui_wb_first_page_tip = 7193;

    public static final int meetingui_wb_last_page_tip = 7194;

    public static final int meetingui_white_board = 7195;

    public static final int meetingui_word = 7196;

    /**
     * mine is 7197, the first plain name after the meetingui_ run. monday, just below, is 7198.
     * The other day names sort among unrelated strings, so their values do not follow weekday
     * order: monday 7198, tuesday 7315 and wednesday 7331.
     */
    public static final int mine = 7197;

    /**
     * Day names
     */
    public static final int monday = 7198;

    /**
     * mtrl_badge_numberless_content_description is 7199. Its plurals neighbour
     * mtrl_badge_content_description is 5963 in another class, so the two are not a consecutive
     * pair even though their names look alike.
     */
    public static final int mtrl_badge_numberless_content_description = 7199;

    public static final int mtrl_chip_close_icon_content_description = 7200;

    public static final int mtrl_exceed_max_badge_number_content_description = 7201;

    public static final int mtrl_exceed_max_badge_number_suffix = 7202;

    /**
     * The mtrl_picker strings run from mtrl_picker_a11y_next_month (7203) to
     * mtrl_picker_toggle_to_year_selection (7233), 31 fields. The a11y pair is 7203 and 7204, and
     * the text_input fields take 7224 through 7229.
     */
    public static final int mtrl_picker_a11y_next_month = 7203;

    public static final int mtrl_picker_a11y_prev_month = 7204;

    public static final int mtrl_picker_announce_current_selection = 7205;

    public static final int mtrl_picker_cancel = 7206;

    public static final int mtrl_picker_confirm = 7207;

    public static final int mtrl_picker_date_header_selected = 7208;

    public static final int mtrl_picker_date_header_title = 7209;

    public static final int mtrl_picker_date_header_unselected = 7210;

    public static final int mtrl_picker_day_of_week_column_header = 7211;

    public static final int mtrl_picker_invalid_format = 7212;

    public static final int mtrl_picker_invalid_format_example = 7213;

    public static final int mtrl_picker_invalid_format_use = 7214;

    public static final int mtrl_picker_invalid_range = 7215;

    public static final int mtrl_picker_navigate_to_year_description = 7216;

    public static final int mtrl_picker_out_of_range = 7217;

    public static final int mtrl_picker_range_header_only_end_selected = 7218;

    public static final int mtrl_picker_range_header_only_start_selected = 7219;

    public static final int mtrl_picker_range_header_selected = 7220;

    public static final int mtrl_picker_range_header_title = 7221;

    public static final int mtrl_picker_range_header_unselected = 7222;

    public static final int mtrl_picker_save = 7223;

    public static final int mtrl_picker_text_input_date_hint = 7224;

    public static final int mtrl_picker_text_input_date_range_end_hint = 7225;

    public static final int mtrl_picker_text_input_date_range_start_hint = 7226;

    public static final int mtrl_picker_text_input_day_abbr = 7227;

    public static final int mtrl_picker_text_input_month_abbr = 7228;

    public static final int mtrl_picker_text_input_year_abbr = 7229;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 7230;

    public static final int mtrl_picker_toggle_to_day_selection = 7231;

    public static final int mtrl_picker_toggle_to_text_input_mode = 7232;

    public static final int mtrl_picker_toggle_to_year_selection = 7233;

    /**
     * no_meeting_in_latest_week (7234) and no_meeting_schedule (7235) are adjacent.
     * notify_device_info (7236) follows directly, since no other name sorts between them.
     */
    public static final int no_meeting_in_latest_week = 7234;

    public static final int no_meeting_schedule = 7235;

    public static final int notify_device_info = 7236;

    public static final int open_camera_after_join = 7237;

    public static final int open_mic_after_join = 7238;

    public static final int ota = 7239;

    public static final int password_toggle_content_description = 7240;

    public static final int path_password_eye = 7241;

    public static final int path_password_eye_mask_strike_through = 7242;

    public static final int path_password_eye_mask_visible = 7243;

    public static final int path_password_strike_through = 7244;

    public static final int pen_service_busy = 7245;

    /**
     * Each permission name with an _s twin is followed directly by that twin, so the _s value is
     * always the base plus one: access_location 7246 and 7247, bluetooth 7249 and 7250, camera
     * 7253 and 7254, record_audio 7266 and 7267. permission_auth_remind (7248) has no twin.
     */
    public static final int permission_access_location = 7246;

    public static final int permission_access_location_s = 7247;

    public static final int permission_auth_remind = 7248;

    public static final int permission_bluetooth = 7249;

    public static final int permission_bluetooth_s = 7250;

    public static final int permission_call_phone = 7251;

    public static final int permission_call_phone_s = 7252;

    public static final int permission_camera = 7253;

    public static final int permission_camera_s = 7254;

    /**
     * permission_none (7255) and permission_none_tips (7256) are a pair in the same way.
     * permission_not_permitted_admin (7257) follows them. The chat permission fields take 7259 to
     * 7261.
     */
    public static final int permission_none = 7255;

    public static final int permission_none_tips = 7256;

    public static final int permission_not_permitted_admin = 7257;

    public static final int permission_only_one_can_share = 7258;

    public static final int permission_priv_chat_not_allow_hint = 7259;

    public static final int permission_pub_chat_not_allow = 7260;

    public static final int permission_pub_chat_not_allow_hint = 7261;

    public static final int permission_read_contacts = 7262;

    public static final int permission_read_contacts_s = 7263;

    public static final int permission_read_external = 7264;

    public static final int permission_read_external_s = 7265;

    public static final int permission_record_audio = 7266;

    public static final int permission_record_audio_s = 7267;

    public static final int permission_to_deauthor = 7268;

    public static final int permission_user_share_screen = 7269;

    /**
     * person_cancellation_register is 7270 and person_change_info is 7271. phone_not_bing (7272)
     * and phone_not_register (7273) follow as another pair.
     */
    public static final int person_cancellation_register = 7270;

    public static final int person_change_info = 7271;

    public static final int phone_not_bing = 7272;

    public static final int phone_not_register = 7273;

    public static final int press_again_to_exit = 7274;

    public static final int qq = 7275;

    public static final int record_memery_full = 7276;

    public static final int robot_pen_service = 7277;

    public static final int robot_pen_service_ready_content = 7278;

    public static final int robot_pen_service_started = 7279;

    public static final int roomlist_contacts_see = 7280;

    public static final int roomlist_select_contacts = 7281;

    public static final int roomlist_total_contacts = 7282;

    public static final int roomlist_verity_roominfo = 7283;

    public static final int roomlist_verity_user = 7284;

    /**
     * saturday is 7285, between roomlist_verity_user (7284) and search_menu_title (7286). Day
     * names take their values from where they sort among all strings, not from weekday order.
     */
    public static final int saturday = 7285;

    public static final int search_menu_title = 7286;

    public static final int selected_format_for_str = 7287;

    public static final int setting_change_layout_focus = 7288;

    public static final int setting_change_layout_four = 7289;

    public static final int setting_change_layout_video_data = 7290;

    public static final int simultaneous_interpretation = 7291;

    /**
     * srl_component_falsify (7292) and srl_content_empty (7293) sort before the footer and header
     * strings. The footer strings run 7294 through 7300, and the header strings run 7301 through
     * 7308.
     */
    public static final int srl_component_falsify = 7292;

    public static final int srl_content_empty = 7293;

    /**
     * Header and footer twins are 7 apart for failed, finish and loading (7294 and 7301, 7295 and
     * 7302, 7296 and 7303). After srl_footer_nothing (7297), which has no header twin, the
     * distance drops to 6: srl_footer_pulling is 7298 and srl_header_pulling is 7304.
     */
    public static final int srl_footer_failed = 7294;

    public static final int srl_footer_finish = 7295;

    public static final int srl_footer_loading = 7296;

    public static final int srl_footer_nothing = 7297;

    public static final int srl_footer_pulling = 7298;

    public static final int srl_footer_refreshing = 7299;

    public static final int srl_footer_release = 7300;

    /**
     * The header strings are failed 7301, finish 7302, loading 7303, pulling 7304, refreshing 7305
     * and release 7306, then secondary 7307 and update 7308. The last two have no footer twins.
     */
    public static final int srl_header_failed = 7301;

    public static final int srl_header_finish = 7302;

    public static final int srl_header_loading = 7303;

    public static final int srl_header_pulling = 7304;

    public static final int srl_header_refreshing = 7305;

    public static final int srl_header_release = 7306;

    public static final int srl_header_secondary = 7307;

    public static final int srl_header_update = 7308;

    public static final int state_sync = 7309;

    public static final int status_bar_notification_info_overflow = 7310;

    /**
     * sunday is 7311 and thursday is 7312. They are adjacent values only because
     * status_bar_notification_info_overflow (7310) and they sort next to each other. today (7313)
     * and tomorrow (7314) come next, before tuesday (7315).
     */
    public static final int sunday = 7311;

    public static final int thursday = 7312;

    public static final int today = 7313;

    public static final int tomorrow = 7314;

    public static final int tuesday = 7315;

    public static final int universal = 7316;

    /**
     * upload_log, upload_log_completed and upload_log_failed take 7317, 7318 and 7319.
     * usb_permission_diny (7320) follows, with no link beyond sort order.
     */
    public static final int upload_log = 7317;

    public static final int upload_log_completed = 7318;

    public static final int upload_log_failed = 7319;

    public static final int usb_permission_diny = 7320;

    public static final int use_specified_app = 7321;

    public static final int use_specified_app_tips = 7322;

    public static final int venue_language_select_title = 7323;

    /**
     * The verify_code strings take 7324 to 7327: failed, login, success and wrong.
     * webview_text_load_error_hit (7328) and webview_text_refresh_button (7329) follow.
     */
    public static final int verify_code_failed = 7324;

    public static final int verify_code_login = 7325;

    public static final int verify_code_success = 7326;

    public static final int verify_code_wrong = 7327;

    public static final int webview_text_load_error_hit = 7328;

    public static final int webview_text_refresh_button = 7329;

    public static final int wechat = 7330;

    /**
     * wednesday, 7331, is the highest string value, last in both declaration and value order.
     * wechat (7330) sorts just before it.
     */
    public static final int wednesday = 7331;
  }
	/**
	 * Every field in this class is a distinct int. The values run one apart with no gaps, from
	 * 0x115d (4445) on the first field to 0x13c0 (5056) on the last: 5056 - 4445 + 1 = 612 fields,
	 * except ll_empty_view and recyclerview, which sort inside the run and take 0x13c1 and 0x13c2.
	 * Because the values are constant expressions, they can be used directly as switch case labels
	 * and annotation arguments.
	 */
	public static final class id {
        /**
         * id values are written in hex, while the other classes use decimal; both are plain int
         * literals. The first id, 0x115d, equals 4445, and the run continues 0x115e = 4446, 0x115f
         * = 4447.
         */
        public static final int audio_call_linearlayout=0x115d;
        public static final int back_camera_linearlayout=0x115e;
        public static final int back_camera_textview=0x115f;
        public static final int back_imageview=0x1160;
        /**
         * btnBack (0x1161, 4449) and btn_back (0x1162, 4450) are two distinct ids with one value
         * apart. Code that finds one view by btnBack and another by btn_back reads two different
         * ids. btn_contact_back (0x1164) is a third back id.
         */
        public static final int btnBack=0x1161;
        public static final int btn_back=0x1162;
        public static final int btn_binding=0x1163;
        public static final int btn_contact_back=0x1164;
        public static final int btn_contact_cancel=0x1165;
        public static final int btn_join_meeting=0x1166;
        public static final int btn_register=0x1167;
        public static final int btn_search=0x1168;
        /**
         * buttonOk (0x1169) sorts before button_file_share (0x116a), and btnBack before btn_back.
         * In this class a name with a capital letter after a shared start comes before the same
         * start followed by an underscore.
         */
        public static final int buttonOk=0x1169;
        public static final int button_file_share=0x116a;
        public static final int button_file_share_cancel=0x116b;
        public static final int button_file_view=0x116c;
        public static final int call_menu_user_states=0x116d;
        public static final int call_setting_switch=0x116e;
        public static final int call_textview=0x116f;
        public static final int camera_layout=0x1170;
        public static final int close_camera_linearlayout=0x1171;
        public static final int close_camera_textview=0x1172;
        public static final int close_imageview=0x1173;
        public static final int collection_textview=0x1174;
        /**
         * contacts_list_rv is 0x1175 and container_linear_layout is 0x1176. The three cv ids,
         * cvConferenceReservation, cvCreateMeeting and cvJoinMeeting, take 0x1177 through 0x1179.
         */
        public static final int contacts_list_rv=0x1175;
        public static final int container_linear_layout=0x1176;
        public static final int cvConferenceReservation=0x1177;
        public static final int cvCreateMeeting=0x1178;
        public static final int cvJoinMeeting=0x1179;
        public static final int default_background_image_view=0x117a;
        public static final int disable_video_linearlayout=0x117b;
        public static final int disable_video_textview=0x117c;
        public static final int edtTxt_room_id=0x117d;
        public static final int et_password=0x117e;
        public static final int exit_popwindow_cancel=0x117f;
        public static final int exit_popwindow_exit=0x1180;
        public static final int exit_popwindow_tips=0x1181;
        public static final int exit_view_container=0x1182;
        public static final int front_camera_textview=0x1183;
        public static final int ib_call_audio_close=0x1184;
        public static final int ib_call_out_close=0x1185;
        public static final int ib_call_out_to_audio=0x1186;
        public static final int imgScheduleMeeting=0x1187;
        public static final int imgSearch=0x1188;
		public static final int iv_change_enter=0x1189;
        public static final int iv_change_layout_info=0x118a;
        /**
         * The digit in each iv_check name is not an offset. iv_check_0 through iv_check_9 hold
         * 0x118b to 0x118f (4491 to 4495), consecutive, so iv_check_4 is 0x118d (4493), only two
         * above iv_check_0.
         */
        public static final int iv_check_0=0x118b;
        public static final int iv_check_1=0x118c;
        public static final int iv_check_4=0x118d;
        public static final int iv_check_6=0x118e;
        public static final int iv_check_9=0x118f;
        public static final int iv_clear_text=0x1190;
        public static final int iv_cloud_bg=0x1191;
        public static final int iv_cloud_icon=0x1192;
        public static final int iv_cloud_record_info=0x1193;
        public static final int iv_cloud_record_stop=0x1194;
        public static final int iv_common_exit=0x1195;
        public static final int iv_create_group=0x1196;
        public static final int iv_delete=0x1197;
        public static final int iv_empty=0x1198;
        public static final int iv_group=0x1199;
        public static final int iv_group_head_pic=0x119a;
        public static final int iv_group_show=0x119b;
        public static final int iv_guide=0x119c;
        public static final int iv_ico=0x119d;
        public static final int iv_icon_bt=0x119e;
        public static final int iv_input_arrow=0x119f;
        public static final int iv_know=0x11a0;
        public static final int iv_loading=0x11a1;
        public static final int iv_login_logo=0x11a2;
        public static final int iv_logo=0x11a3;
        public static final int iv_logo_id=0x11a4;
        public static final int iv_logo_name=0x11a5;
        public static final int iv_logo_num=0x11a6;
        public static final int iv_logo_role=0x11a7;
        public static final int iv_main=0x11a8;
        public static final int iv_meeting_char_enter=0x11a9;
        public static final int iv_meeting_char_info=0x11aa;
        public static final int iv_meeting_current_number=0x11ab;
        public static final int iv_meeting_number=0x11ac;
        public static final int iv_meeting_role=0x11ad;
        public static final int iv_meeting_show_style=0x11ae;
        public static final int iv_meeting_theme=0x11af;
        public static final int iv_more_enter=0x11b0;
        public static final int iv_more_info=0x11b1;
        public static final int iv_more_main=0x11b2;
        public static final int iv_more_share=0x11b3;
        public static final int iv_more_video=0x11b4;
        public static final int iv_phone_book=0x11b5;
        public static final int iv_phone_meeting=0x11b6;
        public static final int iv_phone_meeting_enter=0x11b7;
        public static final int iv_quick_call=0x11b8;
        public static final int iv_quick_call_enter=0x11b9;
        public static final int iv_record=0x11ba;
        public static final int iv_robot_connecting=0x11bb;
        public static final int iv_robot_scanning=0x11bc;
        public static final int iv_role=0x11bd;
        public static final int iv_search=0x11be;
        public static final int iv_selected=0x11bf;
        public static final int iv_send=0x11c0;
        public static final int iv_send_to_user=0x11c1;
        public static final int iv_service=0x11c2;
        public static final int iv_setting=0x11c3;
        public static final int iv_setting_enter=0x11c4;
        public static final int iv_share_document=0x11c5;
        public static final int iv_share_enter=0x11c6;
        public static final int iv_share_photos=0x11c7;
        public static final int iv_share_picturies=0x11c8;
        public static final int iv_share_white=0x11c9;
        public static final int iv_simultaneous_interpretation=0x11ca;
        public static final int iv_sync=0x11cb;
        /**
         * iv_tcreate_group is 0x11cc (4556), and iv_create_group is 0x1196 (4502). They are
         * separate ids 54 apart, and iv_tcreate_group sorts among the other t names.
         */
        public static final int iv_tcreate_group=0x11cc;
        public static final int iv_text_color=0x11cd;
        public static final int iv_title_image=0x11ce;
        public static final int iv_title_setting=0x11cf;
        public static final int iv_top_exsit=0x11d0;
        public static final int iv_top_zoom=0x11d1;
        public static final int iv_upgrade=0x11d2;
        public static final int iv_upgrade_red_point=0x11d3;
        public static final int iv_video=0x11d4;
        public static final int iv_video_ball=0x11d5;
        public static final int iv_video_enter=0x11d6;
        public static final int iv_video_hide=0x11d7;
        public static final int iv_video_zoom=0x11d8;
        public static final int ivec=0x11d9;
        public static final int ivicon=0x11da;
        public static final int jumpToEnd=0x11db;
        public static final int jumpToStart=0x11dc;
        public static final int label_tv=0x11dd;
        public static final int labeled=0x11de;
        public static final int largeLabel=0x11df;
        /**
         * layout is 0x11e0 (4576), and layout1, layout2 and layout3 are 0x11e1 to 0x11e3.
         * styleable.SearchView_layout (9338) is a different int in another class.
         */
        public static final int layout=0x11e0;
        public static final int layout1=0x11e1;
        public static final int layout2=0x11e2;
        public static final int layout3=0x11e3;
        public static final int layout_abandon_view=0x11e4;
        public static final int layout_apply_manager=0x11e5;
        public static final int layout_apply_view=0x11e6;
        public static final int layout_audio=0x11e7;
        public static final int layout_beauty=0x11e8;
        public static final int layout_camera=0x11e9;
        public static final int layout_cancle=0x11ea;
        public static final int layout_capture_vflip=0x11eb;
        public static final int layout_change_layout=0x11ec;
        public static final int layout_channel_video=0x11ed;
        public static final int layout_check=0x11ee;
        public static final int layout_close=0x11ef;
        public static final int layout_cloud_record=0x11f0;
        public static final int layout_data=0x11f1;
        public static final int layout_exit=0x11f2;
        public static final int layout_group=0x11f3;
        public static final int layout_info=0x11f4;
        public static final int layout_main=0x11f5;
        public static final int layout_main_user=0x11f6;
        public static final int layout_meeting_char=0x11f7;
        public static final int layout_menu_item_rename=0x11f8;
        public static final int layout_menu_item_speaker=0x11f9;
        public static final int layout_menu_item_video=0x11fa;
        public static final int layout_more=0x11fb;
        public static final int layout_no_robot=0x11fc;
        public static final int layout_phone_meeting=0x11fd;
        public static final int layout_quick_call=0x11fe;
        public static final int layout_record=0x11ff;
        public static final int layout_robot_more_menu=0x1200;
        public static final int layout_robot_rename=0x1201;
        public static final int layout_screen=0x1202;
        public static final int layout_send_to_user=0x1203;
        public static final int layout_setting=0x1204;
        public static final int layout_share=0x1205;
        public static final int layout_share_document=0x1206;
        public static final int layout_share_photos=0x1207;
        public static final int layout_share_picturies=0x1208;
        public static final int layout_share_white=0x1209;
        public static final int layout_show_style=0x120a;
        public static final int layout_simultaneous_interpretation=0x120b;
        /**
         * layout_square1, 4, 6 and 9 take 0x120c to 0x120f (4620 to 4623), consecutive. The digit
         * in the name does not set the value.
         */
        public static final int layout_square1=0x120c;
        public static final int layout_square4=0x120d;
        public static final int layout_square6=0x120e;
        public static final int layout_square9=0x120f;
        public static final int layout_start_call=0x1210;
        public static final int layout_text_color=0x1211;
        public static final int layout_uninstall=0x1212;
        public static final int layout_user_menu=0x1213;
        public static final int layout_user_rename=0x1214;
        /**
         * layout_vedio (0x1215, 4629) and layout_video (0x1216, 4630) are two separate ids one
         * apart. layout_channel_video (0x11ed) and layout_vote (0x1217) are further ids with video
         * or vote in the name.
         */
        public static final int layout_vedio=0x1215;
        public static final int layout_video=0x1216;
        public static final int layout_vote=0x1217;
        public static final int left=0x1218;
        public static final int left_button=0x1219;
        public static final int library_webview_container=0x121a;
        public static final int lin_video_select=0x121b;
        public static final int line=0x121c;
        public static final int line1=0x121d;
        public static final int line3=0x121e;
        public static final int line_data=0x121f;
        /**
         * The number-word lines sort alphabetically: line_four 0x1220, line_more 0x1221, line_nine
         * 0x1222, line_one 0x1223 and line_six 0x1224. line_one is the largest of the four number
         * words, not the smallest.
         */
        public static final int line_four=0x1220;
        public static final int line_more=0x1221;
        public static final int line_nine=0x1222;
        public static final int line_one=0x1223;
        public static final int line_six=0x1224;
        public static final int line_top=0x1225;
        /**
         * linear is 0x1226. The camelCase linear ids, linearAccount (0x1227) through linearTime
         * (0x1236), follow it. liner_one (0x1237) and liner_three (0x1238) are separate names that
         * sort after them.
         */
        public static final int linear=0x1226;
        public static final int linearAccount=0x1227;
        public static final int linearAccountAndPhone=0x1228;
        public static final int linearAttendee=0x1229;
        public static final int linearAudio=0x122a;
        public static final int linearContainer=0x122b;
        public static final int linearDetails=0x122c;
        public static final int linearError=0x122d;
        public static final int linearHost=0x122e;
        public static final int linearManager=0x122f;
        public static final int linearMore=0x1230;
        public static final int linearPhone=0x1231;
        public static final int linearScheduleMeetingTips=0x1232;
        public static final int linearSearch=0x1233;
        public static final int linearSearchTips=0x1234;
        public static final int linearServerSettings=0x1235;
        public static final int linearTime=0x1236;
        public static final int liner_one=0x1237;
        public static final int liner_three=0x1238;
        public static final int listMode=0x1239;
        public static final int list_item=0x123a;
        public static final int list_search=0x123b;
        public static final int listview_group=0x123c;
        public static final int listview_request=0x123d;
        public static final int listview_speack=0x123e;
        public static final int listview_user=0x123f;
        public static final int listview_videoChannle=0x1240;
        public static final int ll_ad=0x1241;
        public static final int ll_audio_in_show=0x1242;
        public static final int ll_audio_show=0x1243;
        public static final int ll_base_content=0x1244;
        public static final int ll_bg=0x1245;
        public static final int ll_call_out_group=0x1246;
        public static final int ll_call_setting=0x1247;
        public static final int ll_content=0x1248;
        public static final int ll_data_input=0x1249;
        public static final int ll_divider=0x124a;
        /**
         * ll_empty (0x124b, 4683) and ll_empty_group (0x124c, 4684) are adjacent. ll_empty_view
         * sits between ll_empty_group and ll_head_body in declaration order but holds 0x13c1
         * (5057). ll_head_body is 0x124d, ll_empty_group plus one.
         */
        public static final int ll_empty=0x124b;
        public static final int ll_empty_group=0x124c;
        public static final int ll_empty_view=0x13c1;
        public static final int ll_head_body=0x124d;
        public static final int ll_layout=0x124e;
        public static final int ll_login_info=0x124f;
        public static final int ll_meeting_info=0x1250;
        public static final int ll_member_data=0x1251;
        public static final int ll_name=0x1252;
        public static final int ll_no_meeting=0x1253;
        public static final int ll_no_share_data=0x1254;
        public static final int ll_operation=0x1255;
        public static final int ll_person=0x1256;
        public static final int ll_root=0x1257;
        public static final int ll_search_data=0x1258;
        public static final int ll_select_view=0x1259;
        public static final int ll_share_screen=0x125a;
        public static final int ll_tools=0x125b;
        public static final int ll_top_bar=0x125c;
        public static final int ll_user_data=0x125d;
        public static final int ll_video_show=0x125e;
        public static final int ll_vote_info=0x125f;
        public static final int ll_white_board=0x1260;
        /**
         * The loading ids take 0x1261 through 0x1264: loading_layout, loading_parent_layout,
         * loading_tips and loading_view. iv_loading (0x11a1) is unrelated despite the shared word.
         */
        public static final int loading_layout=0x1261;
        public static final int loading_parent_layout=0x1262;
        public static final int loading_tips=0x1263;
        public static final int loading_view=0x1264;
        public static final int local_video_layout=0x1265;
        public static final int local_video_linearlayout=0x1266;
        public static final int local_video_textview=0x1267;
        public static final int login=0x1268;
        public static final int login_reback_btn=0x1269;
        public static final int logoImage=0x126a;
        public static final int lv_doc=0x126b;
        public static final int lv_history=0x126c;
        public static final int lv_local_member=0x126d;
        public static final int lv_my_room_list=0x126e;
        public static final int lv_search_member=0x126f;
        public static final int mainFullLayout=0x1270;
        public static final int mainRLayout=0x1271;
        public static final int main_bottom=0x1272;
        public static final int main_speaker_Image_view=0x1273;
        public static final int main_speaker_linearlayout=0x1274;
        /**
         * main_speaker_text_view (0x1275, 4725) and main_speaker_textview (0x1276, 4726) are two
         * separate ids. main_speaker_Image_view (0x1273) is a third id in the same family.
         */
        public static final int main_speaker_text_view=0x1275;
        public static final int main_speaker_textview=0x1276;
        public static final int main_top=0x1277;
        public static final int mark_guide_hand=0x1278;
        public static final int mark_guide_tip=0x1279;
        public static final int mark_zoom_wb_view=0x127a;
        public static final int masked=0x127b;
        public static final int media_actions=0x127c;
        public static final int media_share_layout=0x127d;
        public static final int meetingScheduleWidget=0x127e;
        /**
         * The meeting_ ids run from meeting_caption (0x127f) to meeting_video_textview (0x129a),
         * in name order. meeting_name_textview (0x128d) and meeting_name_title_textview (0x128e)
         * are adjacent.
         */
        public static final int meeting_caption=0x127f;
        public static final int meeting_char_color_show=0x1280;
        public static final int meeting_char_edit_text=0x1281;
        public static final int meeting_char_finish=0x1282;
        public static final int meeting_char_toolbar=0x1283;
        public static final int meeting_chat_textview=0x1284;
        public static final int meeting_child_layout=0x1285;
        public static final int meeting_exit_textview=0x1286;
        public static final int meeting_fragment_layout=0x1287;
        public static final int meeting_id_imageview=0x1288;
        public static final int meeting_id_textview=0x1289;
        public static final int meeting_id_title_textview=0x128a;
        public static final int meeting_more_imageview=0x128b;
        public static final int meeting_more_textview=0x128c;
        public static final int meeting_name_textview=0x128d;
        public static final int meeting_name_title_textview=0x128e;
        public static final int meeting_relative_layout=0x128f;
        public static final int meeting_room_number_edittext=0x1290;
        public static final int meeting_share_imageview=0x1291;
        public static final int meeting_share_textview=0x1292;
        public static final int meeting_speech_imageview=0x1293;
        public static final int meeting_speech_textview=0x1294;
        public static final int meeting_time=0x1295;
        public static final int meeting_title_textview=0x1296;
        public static final int meeting_users_imageview=0x1297;
        public static final int meeting_users_textview=0x1298;
        public static final int meeting_video_imageview=0x1299;
        public static final int meeting_video_textview=0x129a;
        public static final int menu_content_layout=0x129b;
        public static final int menu_root_layout=0x129c;
        public static final int message=0x129d;
        /**
         * meting_name_imageview is 0x129e (4766), between message (0x129d) and mic_layout
         * (0x129f). Its name does not contain meeting_name, so it sits 17 away from
         * meeting_name_textview (0x128d, 4749).
         */
        public static final int meting_name_imageview=0x129e;
        public static final int mic_layout=0x129f;
        public static final int middle=0x12a0;
        public static final int middle_img=0x12a1;
        public static final int middle_tv=0x12a2;
        public static final int mini=0x12a3;
        public static final int ml_root_layout=0x12a4;
        public static final int month_grid=0x12a5;
        public static final int month_navigation_bar=0x12a6;
        public static final int month_navigation_fragment_toggle=0x12a7;
        public static final int month_navigation_next=0x12a8;
        public static final int month_navigation_previous=0x12a9;
        public static final int month_title=0x12aa;
        public static final int motion_base=0x12ab;
        public static final int msg_edittext=0x12ac;
        public static final int msg_listview=0x12ad;
        public static final int msg_textview=0x12ae;
        /**
         * The mtrl_calendar ids take 0x12af to 0x12b6. The mtrl_picker ids take 0x12bb to 0x12c3.
         * mtrl_card_checked_layer_id (0x12b7) and other mtrl ids sit between the two runs.
         */
        public static final int mtrl_calendar_day_selector_frame=0x12af;
        public static final int mtrl_calendar_days_of_week=0x12b0;
        public static final int mtrl_calendar_frame=0x12b1;
        public static final int mtrl_calendar_main_pane=0x12b2;
        public static final int mtrl_calendar_months=0x12b3;
        public static final int mtrl_calendar_selection_frame=0x12b4;
        public static final int mtrl_calendar_text_input_frame=0x12b5;
        public static final int mtrl_calendar_year_selector_frame=0x12b6;
        public static final int mtrl_card_checked_layer_id=0x12b7;
        public static final int mtrl_child_content_container=0x12b8;
        public static final int mtrl_internal_children_alpha_tag=0x12b9;
        public static final int mtrl_motion_snapshot_view=0x12ba;
        public static final int mtrl_picker_fullscreen=0x12bb;
        public static final int mtrl_picker_header=0x12bc;
        public static final int mtrl_picker_header_selection_text=0x12bd;
        public static final int mtrl_picker_header_title_and_selection=0x12be;
        public static final int mtrl_picker_header_toggle=0x12bf;
        public static final int mtrl_picker_text_input_date=0x12c0;
        public static final int mtrl_picker_text_input_range_end=0x12c1;
        public static final int mtrl_picker_text_input_range_start=0x12c2;
        public static final int mtrl_picker_title_text=0x12c3;
        public static final int multiply=0x12c4;
        public static final int my_collection_ll=0x12c5;
        public static final int my_group_ll=0x12c6;
        public static final int my_invite_imageview=0x12c7;
        public static final int my_invite_layout=0x12c8;
        public static final int my_invite_textview=0x12c9;
        public static final int my_invite_title_textview=0x12ca;
        public static final int my_role_imageview=0x12cb;
        public static final int my_role_textview=0x12cc;
        public static final int my_role_title_textview=0x12cd;
        public static final int nav_left=0x12ce;
        public static final int nav_left_img=0x12cf;
        public static final int nav_right=0x12d0;
        public static final int nav_right_img=0x12d1;
        public static final int nav_right_text=0x12d2;
        public static final int nav_title_tv=0x12d3;
        public static final int nav_toolbar=0x12d4;
        public static final int navigation_header_container=0x12d5;
        public static final int navigation_root_ll=0x12d6;
        public static final int net_default_server=0x12d7;
        public static final int net_switch_speech=0x12d8;
        public static final int network_set_ip=0x12d9;
        public static final int network_set_rl1=0x12da;
        public static final int network_set_rl2=0x12db;
        public static final int network_set_speech=0x12dc;
        public static final int network_set_text=0x12dd;
        public static final int networksetting=0x12de;
        /**
         * Short ids such as never (0x12df), none (0x12e4), normal (0x12e5), off (0x12ec) and on
         * (0x12ed) sort among longer names. Their values come from that order only.
         */
        public static final int never=0x12df;
        public static final int new_white_board_textview=0x12e0;
        public static final int nick_name_edittext=0x12e1;
        public static final int nick_name_tv=0x12e2;
        public static final int no_tip_radiobutton=0x12e3;
        public static final int none=0x12e4;
        public static final int normal=0x12e5;
        public static final int notification_background=0x12e6;
        public static final int notification_main_column=0x12e7;
        public static final int notification_main_column_container=0x12e8;
        public static final int nsv_scroll_view=0x12e9;
        public static final int obstacle_landscape_image_view=0x12ea;
        public static final int obstacle_portrait_image_view=0x12eb;
        public static final int off=0x12ec;
        public static final int on=0x12ed;
        public static final int online_user_num_imageview=0x12ee;
        public static final int online_user_num_textview=0x12ef;
        public static final int online_user_num_title_textview=0x12f0;
        public static final int operation_linear_layout=0x12f1;
        public static final int other_login_container=0x12f2;
        public static final int outline=0x12f3;
        public static final int pBar_check=0x12f4;
        public static final int packed=0x12f5;
        /**
         * page is 0x12f6 (4854), and page1 through page3 are 0x12f7 to 0x12f9. page_frame,
         * page_group, page_index and page_name follow at 0x12fa to 0x12fd.
         */
        public static final int page=0x12f6;
        public static final int page1=0x12f7;
        public static final int page2=0x12f8;
        public static final int page3=0x12f9;
        public static final int page_frame=0x12fa;
        public static final int page_group=0x12fb;
        public static final int page_index=0x12fc;
        public static final int page_name=0x12fd;
        public static final int parallax=0x12fe;
        public static final int parent=0x12ff;
        public static final int parentPanel=0x1300;
        public static final int parentRelative=0x1301;
        public static final int parent_container=0x1302;
        public static final int parent_content_view=0x1303;
        public static final int parent_matrix=0x1304;
        public static final int password_toggle=0x1305;
        public static final int path=0x1306;
        public static final int pathRelative=0x1307;
        public static final int pause_image_view=0x1308;
        public static final int pb_check_update_bar=0x1309;
        public static final int pb_download=0x130a;
        public static final int pb_uploading=0x130b;
        public static final int pencil_image_view=0x130c;
        public static final int percent=0x130d;
        public static final int permission_tip_layout=0x130e;
        public static final int photograph=0x130f;
        public static final int picture_textview=0x1310;
        public static final int pin=0x1311;
        public static final int podplayer_seekBar1=0x1312;
        public static final int podplayer_seekBar2=0x1313;
        public static final int point_red=0x1314;
        public static final int popup_list=0x1315;
        public static final int popwindow_background=0x1316;
        public static final int position=0x1317;
        public static final int postLayout=0x1318;
        /**
         * progressBar1 (0x1319, 4889), progress_bar (0x131a, 4890) and progressbar (0x131e, 4894)
         * are three separate ids. progress_circular, progress_horizontal and progress_update sit
         * between the last two.
         */
        public static final int progressBar1=0x1319;
        public static final int progress_bar=0x131a;
        public static final int progress_circular=0x131b;
        public static final int progress_horizontal=0x131c;
        public static final int progress_update=0x131d;
        public static final int progressbar=0x131e;
        public static final int quit_popup_root=0x131f;
        public static final int quit_popup_title=0x1320;
        public static final int rLayout_guide_info=0x1321;
        public static final int radio=0x1322;
        public static final int radioGroup=0x1323;
        public static final int radio_show_bottom=0x1324;
        public static final int radio_show_middle=0x1325;
        public static final int radio_show_top=0x1326;
        /**
         * The camelCase rb ids, rbAccountLogin through rbVerifyCodeLogin, take 0x1327 to 0x132c
         * (4903 to 4908). The underscore rb_ ids start at rb_black, 0x132d (4909), in line with
         * the capital-before-underscore order seen with btnBack.
         */
        public static final int rbAccountLogin=0x1327;
        public static final int rbCloudMeetingRoom=0x1328;
        public static final int rbMeetingInstant=0x1329;
        public static final int rbMeetingRoom=0x132a;
        public static final int rbMeetingSchedule=0x132b;
        public static final int rbVerifyCodeLogin=0x132c;
        public static final int rb_black=0x132d;
        public static final int rb_blue=0x132e;
        public static final int rb_blue2=0x132f;
        public static final int rb_contacts=0x1330;
        public static final int rb_file_share=0x1331;
        public static final int rb_gray=0x1332;
        public static final int rb_green=0x1333;
        public static final int rb_home=0x1334;
        public static final int rb_meeting=0x1335;
        public static final int rb_orange=0x1336;
        public static final int rb_receive_video_no=0x1337;
        public static final int rb_receive_video_wifi=0x1338;
        public static final int rb_receive_video_wifi_and_data=0x1339;
        public static final int rb_red=0x133a;
        public static final int rb_setting=0x133b;
        public static final int rb_user_type_anon=0x133c;
        public static final int rb_user_type_register=0x133d;
        public static final int rb_yellow=0x133e;
        public static final int re_tag=0x133f;
        public static final int rectangles=0x1340;
        public static final int recy_collection_member=0x1341;
        public static final int recy_contacts=0x1342;
        public static final int recy_groups=0x1343;
        public static final int recy_groups_list=0x1344;
        public static final int recy_subdepartment_member=0x1345;
        public static final int recyc_choose_contacts=0x1346;
        /**
         * recyclerView (0x1347, 4935) and recycler_view (0x1348, 4936) are adjacent. recyclerview,
         * declared next, holds 0x13c2 (5058), the highest id. rename_cancel (0x1349) continues the
         * run from recycler_view.
         */
        public static final int recyclerView=0x1347;
        public static final int recycler_view=0x1348;
        public static final int recyclerview=0x13c2;
        public static final int rename_cancel=0x1349;
        public static final int rename_edit=0x134a;
        public static final int rename_ok=0x134b;
        public static final int rename_title=0x134c;
        public static final int rename_user_Image_view=0x134d;
        public static final int rename_user_text_view=0x134e;
        public static final int reverseSawtooth=0x134f;
        public static final int rg_check=0x1350;
        public static final int rg_login_type=0x1351;
        public static final int rg_receive_video=0x1352;
        public static final int right=0x1353;
        public static final int right_button=0x1354;
        public static final int right_icon=0x1355;
        public static final int right_one_call=0x1356;
        public static final int right_one_create=0x1357;
        public static final int right_one_imageview=0x1358;
        public static final int right_side=0x1359;
        /**
         * The camelCase rl ids come first, rlAbout 0x135a (4954) through rlShareApp 0x1367. The
         * underscore ones follow from rl_about 0x1368 (4968). So rlAbout and rl_about, and
         * rlFeedback (0x135e) and rl_feedback (0x1377), are separate ids.
         */
        public static final int rlAbout=0x135a;
        public static final int rlBeautyLevel=0x135b;
        public static final int rlBroadcastAudioAtOnce=0x135c;
        public static final int rlBroadcastVideoAtOnce=0x135d;
        public static final int rlFeedback=0x135e;
        public static final int rlHorFlip=0x135f;
        public static final int rlHowlCheck=0x1360;
        public static final int rlMyDevice=0x1361;
        public static final int rlNoDisturbing=0x1362;
        public static final int rlOrientation=0x1363;
        public static final int rlReceiveVideo=0x1364;
        /**
         * rlReportLog is 0x1365 and rl_upload_log is 0x138a. rlMyDevice (0x1361) and rl_my_device
         * (0x137e) are another camelCase and underscore pair with different values.
         */
        public static final int rlReportLog=0x1365;
        public static final int rlServerSetting=0x1366;
        public static final int rlShareApp=0x1367;
        public static final int rl_about=0x1368;
        public static final int rl_ball=0x1369;
        public static final int rl_bottom=0x136a;
        public static final int rl_button=0x136b;
        public static final int rl_button_group=0x136c;
        public static final int rl_chair_password=0x136d;
        public static final int rl_chat_expression=0x136e;
        public static final int rl_check_upgrade=0x136f;
        public static final int rl_cloud_rc=0x1370;
        public static final int rl_contacts_function=0x1371;
        public static final int rl_contacts_info_item=0x1372;
        public static final int rl_enable_camera=0x1373;
        public static final int rl_enable_meeting_password=0x1374;
        public static final int rl_enable_mic=0x1375;
        public static final int rl_exit_meeting=0x1376;
        public static final int rl_feedback=0x1377;
        public static final int rl_group=0x1378;
        public static final int rl_layout=0x1379;
        public static final int rl_login_token=0x137a;
        public static final int rl_main=0x137b;
        public static final int rl_meeting_password=0x137c;
        public static final int rl_my_call=0x137d;
        public static final int rl_my_device=0x137e;
        public static final int rl_open_video=0x137f;
        public static final int rl_point_group=0x1380;
        public static final int rl_receive_video=0x1381;
        public static final int rl_root=0x1382;
        public static final int rl_scanning=0x1383;
        public static final int rl_screen_rotate=0x1384;
        public static final int rl_service_phone=0x1385;
        public static final int rl_set_server=0x1386;
        public static final int rl_share=0x1387;
        public static final int rl_title=0x1388;
        public static final int rl_toolbar=0x1389;
        public static final int rl_upload_log=0x138a;
        public static final int rl_video_call=0x138b;
        public static final int rl_video_in_show=0x138c;
        public static final int rl_voice_stimulate=0x138d;
        public static final int rl_vote=0x138e;
        public static final int rl_vote_info=0x138f;
        public static final int rl_white_board=0x1390;
        /**
         * rlayout_ScrollView_video_top (0x1391) and rlayout_search (0x1392) sort after every rl_
         * name, since rla comes after rl_ in this order.
         */
        public static final int rlayout_ScrollView_video_top=0x1391;
        public static final int rlayout_search=0x1392;
        /**
         * The robot ids take 0x1393 to 0x139a: robot_info_more through robot_srl_room_list. The
         * rename ones, robot_rename_cancel to robot_rename_title, take 0x1396 to 0x1399.
         */
        public static final int robot_info_more=0x1393;
        public static final int robot_list_layout=0x1394;
        public static final int robot_refresh_btn=0x1395;
        public static final int robot_rename_cancel=0x1396;
        public static final int robot_rename_edit=0x1397;
        public static final int robot_rename_ok=0x1398;
        public static final int robot_rename_title=0x1399;
        public static final int robot_srl_room_list=0x139a;
        public static final int roll_call_button=0x139b;
        public static final int roll_call_text=0x139c;
        /**
         * roomItem_enter, roomItem_name and roomItem_user take 0x139d to 0x139f (5021 to 5023).
         * room_number_layout follows at 0x13a0.
         */
        public static final int roomItem_enter=0x139d;
        public static final int roomItem_name=0x139e;
        public static final int roomItem_user=0x139f;
        /**
         * No field is zero or negative, so a comparison against 0 can never equal any of them. The
         * fields after this one in sort order continue the run at 0x13a1.
         */
        public static final int room_number_layout=0x13a0;
        /**
         * search_view is 0x13a1 (5025). The styleable groups SearchView and Search_View are
         * unrelated ints in the 9329 to 9355 range.
         */
        public static final int search_view=0x13a1;
        public static final int select_data_img=0x13a2;
        public static final int select_divide_img=0x13a3;
        public static final int select_four_img=0x13a4;
        public static final int switch_mic=0x13a5;
        public static final int switch_video=0x13a6;
        public static final int title_textview=0x13a7;
        /**
         * tvTitle is 0x13a8 (5032) and tv_address is 0x13a9 (5033). The camelCase name comes first
         * here too. The tv_ ids run to tv_username (0x13be).
         */
        public static final int tvTitle=0x13a8;
        public static final int tv_address=0x13a9;
        public static final int tv_audio_call_name=0x13aa;
        public static final int tv_audio_group_all_name=0x13ab;
        public static final int tv_audio_out_tip=0x13ac;
        public static final int tv_call_name=0x13ad;
        public static final int tv_call_tip=0x13ae;
        public static final int tv_cancel=0x13af;
        public static final int tv_department_name=0x13b0;
        public static final int tv_edit=0x13b1;
        public static final int tv_email=0x13b2;
        public static final int tv_empty=0x13b3;
        public static final int tv_group_all_name=0x13b4;
        public static final int tv_input_company=0x13b5;
        public static final int tv_limit=0x13b6;
        public static final int tv_meeting_group_all_name=0x13b7;
        public static final int tv_name=0x13b8;
        public static final int tv_open_phone_meeting=0x13b9;
        public static final int tv_phone=0x13ba;
        public static final int tv_rank=0x13bb;
        public static final int tv_save_phone_book=0x13bc;
        public static final int tv_tag=0x13bd;
        public static final int tv_username=0x13be;
        public static final int video_call_linearlayout=0x13bf;
        /**
         * viewPager is 0x13c0 (5056), last in declaration order but not the highest id.
         * ll_empty_view (0x13c1) and recyclerview (0x13c2) are higher.
         */
        public static final int viewPager=0x13c0;
	}
    /**
     * Holds nine int fields, 1015 through 1023. The fields are ints, not booleans, so a read gives
     * a number such as 1015, not true or false. The run starts one above attr's highest value,
     * 1014.
     */
    public static final class bool {
        /**
         * abc_action_bar_embed_tabs is 1015 and abc_action_bar_embed_tabs_pre_jb is 1016. Each is
         * a separate constant. The abc_config fields take 1019 to 1022.
         */
        public static final int abc_action_bar_embed_tabs=1015;
        public static final int abc_action_bar_embed_tabs_pre_jb=1016;
        public static final int abc_action_bar_expanded_action_views_exclusive=1017;
        public static final int abc_allow_stacked_button_bar=1018;
        public static final int abc_config_actionMenuItemAllCaps=1019;
        public static final int abc_config_allowActionMenuItemTextWithIcon=1020;
        public static final int abc_config_closeDialogWhenTouchOutside=1021;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=1022;
        /**
         * mtrl_btn_textappearance_all_caps, 1023, is the highest bool value. The color class
         * starts at 1024, so bool and color form one unbroken run from 1015 to 1468.
         */
        public static final int mtrl_btn_textappearance_all_caps=1023;
    }

    /**
     * Holds 445 int fields in name order, 1024 through 1468, rising by one. The values are
     * positions in this list and carry no colour data of their own.
     */
    public static final class color {
        public static final int abc_background_cache_hint_selector_material_dark=1024;
        public static final int abc_background_cache_hint_selector_material_light=1025;
        public static final int abc_btn_colored_borderless_text_material=1026;
        public static final int abc_btn_colored_text_material=1027;
        public static final int abc_color_highlight_material=1028;
        public static final int abc_decor_view_status_guard=1029;
        public static final int abc_decor_view_status_guard_light=1030;
        public static final int abc_hint_foreground_material_dark=1031;
        public static final int abc_hint_foreground_material_light=1032;
        public static final int abc_input_method_navigation_guard=1033;
        public static final int abc_primary_text_disable_only_material_dark=1034;
        public static final int abc_primary_text_disable_only_material_light=1035;
        public static final int abc_primary_text_material_dark=1036;
        public static final int abc_primary_text_material_light=1037;
        public static final int abc_search_url_text=1038;
        public static final int abc_search_url_text_normal=1039;
        public static final int abc_search_url_text_pressed=1040;
        public static final int abc_search_url_text_selected=1041;
        public static final int abc_secondary_text_material_dark=1042;
        public static final int abc_secondary_text_material_light=1043;
        public static final int abc_tint_btn_checkable=1044;
        public static final int abc_tint_default=1045;
        public static final int abc_tint_edittext=1046;
        public static final int abc_tint_seek_thumb=1047;
        public static final int abc_tint_spinner=1048;
        public static final int abc_tint_switch_track=1049;
        public static final int accent_material_dark=1050;
        public static final int accent_material_light=1051;
        public static final int androidx_core_ripple_material_light=1052;
        public static final int androidx_core_secondary_text_default_material_light=1053;
        public static final int attend_bg_normal=1054;
        public static final int attend_bg_press=1055;
        public static final int attend_chair_color=1056;
        public static final int attend_noraml_color=1057;
        public static final int attend_speak_color=1058;
        public static final int backgroundColorCallWhite=1059;
        public static final int backgroundColorGreen=1060;
        public static final int backgroundColorSetting=1061;
        public static final int backgroundColorTransparentBlack=1062;
        public static final int backgroundColorWhite=1063;
        public static final int backgroundColorWhiteDark=1064;
        public static final int background_floating_material_dark=1065;
        public static final int background_floating_material_light=1066;
        public static final int background_material_dark=1067;
        public static final int background_material_light=1068;
        /**
         * black is 1069. color_black (1144), solid_black (1367), textColorBlack (1390) and
         * whiteBoardBlack (1461) are four more separate constants with black in the name.
         */
        public static final int black=1069;
        public static final int blue_to_gra=1070;
        public static final int bright_foreground_disabled_material_dark=1071;
        public static final int bright_foreground_disabled_material_light=1072;
        public static final int bright_foreground_inverse_material_dark=1073;
        public static final int bright_foreground_inverse_material_light=1074;
        public static final int bright_foreground_material_dark=1075;
        public static final int bright_foreground_material_light=1076;
        public static final int button_blue_gray=1077;
        public static final int button_blue_sideline_text_color=1078;
        public static final int button_blue_x_gray_background=1079;
        public static final int button_material_dark=1080;
        public static final int button_material_light=1081;
        public static final int button_white_blue_background=1082;
        public static final int button_white_gray_background=1083;
        public static final int callCancelColor=1084;
        public static final int call_color=1085;
        public static final int call_contrac_title=1086;
        public static final int call_item_bg_perss=1087;
        public static final int call_item_bg_select=1088;
        public static final int call_item_title=1089;
        public static final int cardview_dark_background=1090;
        public static final int cardview_light_background=1091;
        public static final int cardview_shadow_end_color=1092;
        public static final int cardview_shadow_start_color=1093;
        public static final int char_red=1094;
        public static final int chat_disable_color=1095;
        public static final int chat_enable_color=1096;
        public static final int chat_from_msg_color=1097;
        public static final int chat_from_user_color=1098;
        public static final int chat_line_bg=1099;
        public static final int chat_select_bg=1100;
        public static final int checkbox_themeable_attribute_color=1101;
        /**
         * colorAccent (1102), colorControlNormal, colorDarkGreen, colorPrimary and
         * colorPrimaryDark (1106) come before color_0EFFFFFF (1107). Here, too, camelCase names
         * sort before underscore names with the same start.
         */
        public static final int colorAccent=1102;
        public static final int colorControlNormal=1103;
        public static final int colorDarkGreen=1104;
        public static final int colorPrimary=1105;
        public static final int colorPrimaryDark=1106;
        public static final int color_0EFFFFFF=1107;
        public static final int color_17C8A5=1108;
        public static final int color_272829=1109;
        public static final int color_28282D=1110;
        public static final int color_292C33=1111;
        public static final int color_2A2A2C=1112;
        public static final int color_2B2F3D=1113;
        public static final int color_2B2F3D_black=1114;
        public static final int color_333747=1115;
        public static final int color_383C4B=1116;
        public static final int color_3F4662=1117;
        public static final int color_4064CC=1118;
        /**
         * color_409CF9 (1119) and textcolor_409cf9 (1415) are separate fields, the second in lower
         * case. color_ADB0B5 (1131) and textcolor_adb0b5 (1426), and color_CECECF (1133) and
         * textcolor_cececf (1430), are further such pairs.
         */
        public static final int color_409CF9=1119;
        public static final int color_4479FF=1120;
        public static final int color_454D5C=1121;
        public static final int color_55000000=1122;
        public static final int color_55383C4B=1123;
        public static final int color_686D7C=1124;
        public static final int color_6B738F=1125;
        public static final int color_74809E=1126;
        public static final int color_777C8D=1127;
        public static final int color_808080=1128;
        public static final int color_828489=1129;
        public static final int color_979DAC=1130;
        public static final int color_ADB0B5=1131;
        public static final int color_BBCCF6=1132;
        public static final int color_CECECF=1133;
        public static final int color_DCDCDC=1134;
        public static final int color_DE4C4C=1135;
        public static final int color_E3E5E8=1136;
        public static final int color_E55963=1137;
        public static final int color_ECEDEE=1138;
        public static final int color_EEEEEE=1139;
        public static final int color_F08080=1140;
        public static final int color_F0834D=1141;
        public static final int color_F37171=1142;
        public static final int color_F5F5F5=1143;
        /**
         * color_black (1144) sorts after color_F5F5F5 (1143), because capital letters come before
         * lower case in this order. The lower-case color_ names run from color_black to
         * color_white (1151).
         */
        public static final int color_black=1144;
        public static final int color_btn_blue_gray=1145;
        public static final int color_e14848=1146;
        public static final int color_state_attendee_tab=1147;
        public static final int color_state_attendee_tv=1148;
        public static final int color_translucent=1149;
        public static final int color_transparent=1150;
        public static final int color_white=1151;
        public static final int design_bottom_navigation_shadow_color=1152;
        public static final int design_box_stroke_color=1153;
        public static final int design_dark_default_color_background=1154;
        public static final int design_dark_default_color_error=1155;
        public static final int design_dark_default_color_on_background=1156;
        public static final int design_dark_default_color_on_error=1157;
        public static final int design_dark_default_color_on_primary=1158;
        public static final int design_dark_default_color_on_secondary=1159;
        public static final int design_dark_default_color_on_surface=1160;
        public static final int design_dark_default_color_primary=1161;
        public static final int design_dark_default_color_primary_dark=1162;
        public static final int design_dark_default_color_primary_variant=1163;
        public static final int design_dark_default_color_secondary=1164;
        public static final int design_dark_default_color_secondary_variant=1165;
        public static final int design_dark_default_color_surface=1166;
        /**
         * The design_default_color fields take 1167 to 1179, and the design_dark_default_color
         * fields take 1154 to 1166, 13 each. Within each set the names match in the same order, so
         * a default field is its dark twin plus 13.
         */
        public static final int design_default_color_background=1167;
        public static final int design_default_color_error=1168;
        public static final int design_default_color_on_background=1169;
        public static final int design_default_color_on_error=1170;
        public static final int design_default_color_on_primary=1171;
        public static final int design_default_color_on_secondary=1172;
        public static final int design_default_color_on_surface=1173;
        public static final int design_default_color_primary=1174;
        public static final int design_default_color_primary_dark=1175;
        public static final int design_default_color_primary_variant=1176;
        public static final int design_default_color_secondary=1177;
        public static final int design_default_color_secondary_variant=1178;
        public static final int design_default_color_surface=1179;
        public static final int design_error=1180;
        public static final int design_fab_shadow_end_color=1181;
        public static final int design_fab_shadow_mid_color=1182;
        public static final int design_fab_shadow_start_color=1183;
        public static final int design_fab_stroke_end_inner_color=1184;
        public static final int design_fab_stroke_end_outer_color=1185;
        public static final int design_fab_stroke_top_inner_color=1186;
        public static final int design_fab_stroke_top_outer_color=1187;
        public static final int design_icon_tint=1188;
        public static final int design_snackbar_background_color=1189;
        public static final int dim_foreground_disabled_material_dark=1190;
        public static final int dim_foreground_disabled_material_light=1191;
        public static final int dim_foreground_material_dark=1192;
        public static final int dim_foreground_material_light=1193;
        public static final int dividerColor=1194;
        public static final int document_item_press=1195;
        public static final int editTextColor=1196;
        public static final int edit_background=1197;
        public static final int edit_input_hint=1198;
        public static final int error_color_material_dark=1199;
        public static final int error_color_material_light=1200;
        public static final int foreground_material_dark=1201;
        public static final int foreground_material_light=1202;
        public static final int global_line_back=1203;
        public static final int gray=1204;
        public static final int highlighted_text_material_dark=1205;
        public static final int highlighted_text_material_light=1206;
        public static final int hint_foreground_material_dark=1207;
        public static final int hint_foreground_material_light=1208;
        public static final int item_close_color=1209;
        public static final int item_main_done_color=1210;
        public static final int item_main_waiting_color=1211;
        public static final int item_open_color=1212;
        public static final int item_tv_noraml_color=1213;
        public static final int item_tv_unenabled_color=1214;
        public static final int join_rec_text_color_selector=1215;
        public static final int lineColorGray=1216;
        public static final int line_bg=1217;
        public static final int line_color_edit=1218;
        public static final int line_color_title=1219;
        public static final int line_input_error_bg=1220;
        public static final int line_input_error_tx=1221;
        public static final int line_input_nomal=1222;
        public static final int line_input_select=1223;
        public static final int main_info_bg=1224;
        public static final int main_info_color=1225;
        public static final int material_blue_grey_800=1226;
        public static final int material_blue_grey_900=1227;
        public static final int material_blue_grey_950=1228;
        public static final int material_deep_teal_200=1229;
        public static final int material_deep_teal_500=1230;
        public static final int material_grey_100=1231;
        public static final int material_grey_300=1232;
        public static final int material_grey_50=1233;
        public static final int material_grey_600=1234;
        public static final int material_grey_800=1235;
        public static final int material_grey_850=1236;
        public static final int material_grey_900=1237;
        /**
         * The material_on fields group by surface: background 1238 to 1240, primary 1241 to 1243,
         * surface 1244 to 1246. Each set has disabled, emphasis_high_type and emphasis_medium in
         * that order.
         */
        public static final int material_on_background_disabled=1238;
        public static final int material_on_background_emphasis_high_type=1239;
        public static final int material_on_background_emphasis_medium=1240;
        public static final int material_on_primary_disabled=1241;
        public static final int material_on_primary_emphasis_high_type=1242;
        public static final int material_on_primary_emphasis_medium=1243;
        public static final int material_on_surface_disabled=1244;
        public static final int material_on_surface_emphasis_high_type=1245;
        public static final int material_on_surface_emphasis_medium=1246;
        public static final int material_on_surface_stroke=1247;
        public static final int material_slider_active_tick_marks_color=1248;
        public static final int material_slider_active_track_color=1249;
        public static final int material_slider_halo_color=1250;
        public static final int material_slider_inactive_tick_marks_color=1251;
        public static final int material_slider_inactive_track_color=1252;
        public static final int material_slider_thumb_color=1253;
        public static final int media_loading_bg=1254;
        public static final int meeting_bg_transparent=1255;
        public static final int meeting_call_left=1256;
        public static final int meeting_call_right=1257;
        public static final int meeting_content_color=1258;
        public static final int meeting_item_bg=1259;
        public static final int meeting_shared_flag_color=1260;
        public static final int menu_bg_focus=1261;
        public static final int menu_bg_press=1262;
        public static final int menu_word=1263;
        public static final int middle_line=1264;
        public static final int middle_word=1265;
        public static final int middle_word_select=1266;
        public static final int more_bg=1267;
        public static final int more_text_color=1268;
        public static final int mtrl_bottom_nav_colored_item_tint=1269;
        public static final int mtrl_bottom_nav_colored_ripple_color=1270;
        public static final int mtrl_bottom_nav_item_tint=1271;
        public static final int mtrl_bottom_nav_ripple_color=1272;
        public static final int mtrl_btn_bg_color_selector=1273;
        public static final int mtrl_btn_ripple_color=1274;
        public static final int mtrl_btn_stroke_color_selector=1275;
        public static final int mtrl_btn_text_btn_bg_color_selector=1276;
        public static final int mtrl_btn_text_btn_ripple_color=1277;
        public static final int mtrl_btn_text_color_disabled=1278;
        public static final int mtrl_btn_text_color_selector=1279;
        public static final int mtrl_btn_transparent_bg_color=1280;
        public static final int mtrl_calendar_item_stroke_color=1281;
        public static final int mtrl_calendar_selected_range=1282;
        public static final int mtrl_card_view_foreground=1283;
        public static final int mtrl_card_view_ripple=1284;
        public static final int mtrl_chip_background_color=1285;
        public static final int mtrl_chip_close_icon_tint=1286;
        public static final int mtrl_chip_ripple_color=1287;
        public static final int mtrl_chip_surface_color=1288;
        public static final int mtrl_chip_text_color=1289;
        public static final int mtrl_choice_chip_background_color=1290;
        public static final int mtrl_choice_chip_ripple_color=1291;
        public static final int mtrl_choice_chip_text_color=1292;
        public static final int mtrl_error=1293;
        public static final int mtrl_fab_bg_color_selector=1294;
        public static final int mtrl_fab_icon_text_color_selector=1295;
        public static final int mtrl_fab_ripple_color=1296;
        public static final int mtrl_filled_background_color=1297;
        public static final int mtrl_filled_icon_tint=1298;
        public static final int mtrl_filled_stroke_color=1299;
        public static final int mtrl_indicator_text_color=1300;
        public static final int mtrl_navigation_item_background_color=1301;
        public static final int mtrl_navigation_item_icon_tint=1302;
        public static final int mtrl_navigation_item_text_color=1303;
        public static final int mtrl_on_primary_text_btn_text_color_selector=1304;
        public static final int mtrl_outlined_icon_tint=1305;
        public static final int mtrl_outlined_stroke_color=1306;
        public static final int mtrl_popupmenu_overlay_color=1307;
        public static final int mtrl_scrim_color=1308;
        public static final int mtrl_tabs_colored_ripple_color=1309;
        public static final int mtrl_tabs_icon_color_selector=1310;
        public static final int mtrl_tabs_icon_color_selector_colored=1311;
        public static final int mtrl_tabs_legacy_text_color_selector=1312;
        public static final int mtrl_tabs_ripple_color=1313;
        public static final int mtrl_text_btn_text_color_selector=1314;
        public static final int mtrl_textinput_default_box_stroke_color=1315;
        public static final int mtrl_textinput_disabled_color=1316;
        public static final int mtrl_textinput_filled_box_default_background_color=1317;
        public static final int mtrl_textinput_focused_box_stroke_color=1318;
        public static final int mtrl_textinput_hovered_box_stroke_color=1319;
        public static final int nickname_main=1320;
        public static final int nickname_nomal=1321;
        public static final int notification_action_color_filter=1322;
        public static final int notification_icon_bg_color=1323;
        public static final int notification_material_background_media_default_color=1324;
        public static final int online_green=1325;
        public static final int online_red=1326;
        public static final int pop_bg=1327;
        public static final int pop_item_press=1328;
        public static final int pop_item_selectBg_color=1329;
        public static final int pop_item_unenable_color=1330;
        public static final int pop_left_color=1331;
        public static final int pop_main_top_nomarl=1332;
        public static final int pop_main_top_press=1333;
        public static final int pop_right_color=1334;
        public static final int pop_title_color=1335;
        public static final int pop_tv_noraml_color=1336;
        public static final int pop_tv_select_color=1337;
        public static final int pop_tv_title_color=1338;
        public static final int primary_dark_material_dark=1339;
        public static final int primary_dark_material_light=1340;
        public static final int primary_material_dark=1341;
        public static final int primary_material_light=1342;
        public static final int primary_text_default_material_dark=1343;
        public static final int primary_text_default_material_light=1344;
        public static final int primary_text_disabled_material_dark=1345;
        public static final int primary_text_disabled_material_light=1346;
        public static final int radiobutton_text_color=1347;
        public static final int radiobutton_text_color_1=1348;
        public static final int radiobutton_themeable_attribute_color=1349;
        /**
         * red is 1350. char_red (1094), solid_red (1374), whiteBoardRed (1467) and color_e14848
         * (1146) are separate fields, and none shares red's value.
         */
        public static final int red=1350;
        public static final int regist_gain_blue=1351;
        public static final int regist_input=1352;
        public static final int ripple_material_dark=1353;
        public static final int ripple_material_light=1354;
        public static final int scroll_small_video_background=1355;
        public static final int search_bg_color=1356;
        public static final int search_color=1357;
        public static final int search_edit_color=1358;
        public static final int secondary_text_default_material_dark=1359;
        public static final int secondary_text_default_material_light=1360;
        public static final int secondary_text_disabled_material_dark=1361;
        public static final int secondary_text_disabled_material_light=1362;
        public static final int selector_txt_btn_status_blue_gray=1363;
        public static final int send_word_enable=1364;
        public static final int send_word_unenable=1365;
        public static final int shadow_color=1366;
        /**
         * The solid colors take 1367 to 1376 in name order: black, blue, green, lightblue, orange,
         * pink, purple, red, white, yellow.
         */
        public static final int solid_black=1367;
        public static final int solid_blue=1368;
        public static final int solid_green=1369;
        public static final int solid_lightblue=1370;
        public static final int solid_orange=1371;
        public static final int solid_pink=1372;
        public static final int solid_purple=1373;
        public static final int solid_red=1374;
        public static final int solid_white=1375;
        public static final int solid_yellow=1376;
        public static final int statusBarColorDark=1377;
        public static final int status_bar_gray=1378;
        public static final int switch_button_off_color=1379;
        public static final int switch_button_on_color=1380;
        public static final int switch_thumb_disabled_material_dark=1381;
        public static final int switch_thumb_disabled_material_light=1382;
        public static final int switch_thumb_material_dark=1383;
        public static final int switch_thumb_material_light=1384;
        public static final int switch_thumb_normal_material_dark=1385;
        public static final int switch_thumb_normal_material_light=1386;
        public static final int tabLineColorBlueLight=1387;
        public static final int test_mtrl_calendar_day=1388;
        public static final int test_mtrl_calendar_day_selected=1389;
        public static final int textColorBlack=1390;
        public static final int textColorBlackLight=1391;
        public static final int textColorBlackLight2=1392;
        public static final int textColorBlackLight3_4d4d4d=1393;
        public static final int textColorBlackLight4=1394;
        public static final int textColorBlueGray=1395;
        public static final int textColorBlueLight=1396;
        public static final int textColorDisable=1397;
        public static final int textColorGrayDeep=1398;
        public static final int textColorGrayHint=1399;
        public static final int textColorGrayLight=1400;
        public static final int textColorGrayPop=1401;
        public static final int textColorGrayTip=1402;
        public static final int textColorGray_666666=1403;
        public static final int textColorGray_7c8089=1404;
        public static final int textColorGray_8=1405;
        public static final int textColorRedLight=1406;
        public static final int textColorTipBrown=1407;
        public static final int textColorWhite=1408;
        public static final int text_color_selector=1409;
        /**
         * The textcolor_ fields run from textcolor_28282d (1410) to textcolor_white (1442). Names
         * in this run mix upper- and lower-case hex-like suffixes, such as textcolor_3D5174 (1414)
         * next to textcolor_409cf9 (1415).
         */
        public static final int textcolor_28282d=1410;
        public static final int textcolor_3290f6=1411;
        public static final int textcolor_344563=1412;
        public static final int textcolor_36424e=1413;
        public static final int textcolor_3D5174=1414;
        public static final int textcolor_409cf9=1415;
        public static final int textcolor_44526b=1416;
        public static final int textcolor_4c8ef0=1417;
        public static final int textcolor_63c926=1418;
        public static final int textcolor_6fbcff=1419;
        public static final int textcolor_808082=1420;
        public static final int textcolor_979DAC=1421;
        public static final int textcolor_9aa0a6=1422;
        public static final int textcolor_9da9bf=1423;
        public static final int textcolor_EE6161=1424;
        public static final int textcolor_a1a3a8=1425;
        public static final int textcolor_adb0b5=1426;
        public static final int textcolor_bbbec3=1427;
        public static final int textcolor_bottom_disable=1428;
        public static final int textcolor_c2c5ca=1429;
        public static final int textcolor_cececf=1430;
        public static final int textcolor_cloud_record=1431;
        public static final int textcolor_d0d2d5=1432;
        public static final int textcolor_d2d4d9=1433;
        public static final int textcolor_e2e4e9=1434;
        public static final int textcolor_ecedee=1435;
        public static final int textcolor_ed7f7f=1436;
        public static final int textcolor_f05b5b=1437;
        public static final int textcolor_f0f2f6=1438;
        public static final int textcolor_f8f9fa=1439;
        public static final int textcolor_ff9595=1440;
        public static final int textcolor_share_disable=1441;
        public static final int textcolor_white=1442;
        public static final int title_bar_text_color=1443;
        public static final int toolbarBackgroundColor=1444;
        public static final int toolbarTextColorLeft=1445;
        public static final int toolbarTextColorRight=1446;
        public static final int toolbar_item_applied_blue=1447;
        public static final int toolbar_item_normal=1448;
        public static final int tooltip_background_dark=1449;
        public static final int tooltip_background_light=1450;
        public static final int topbar_bg=1451;
        public static final int topbar_select=1452;
        /**
         * transparent is 1453 and transparent_half is 1454. color_transparent (1150) and
         * color_translucent (1149) are separate fields.
         */
        public static final int transparent=1453;
        public static final int transparent_half=1454;
        public static final int userlist_num_color=1455;
        public static final int username=1456;
        public static final int video_more_close=1457;
        public static final int video_more_open=1458;
        public static final int wbTitleBgColor=1459;
        /**
         * white is 1460. The whiteBoard fields take 1461 to 1468, and whiteBoardYellow (1468) is
         * the highest color value.
         */
        public static final int white=1460;
        public static final int whiteBoardBlack=1461;
        public static final int whiteBoardBlue=1462;
        public static final int whiteBoardBlue2=1463;
        public static final int whiteBoardGray=1464;
        public static final int whiteBoardGreen=1465;
        public static final int whiteBoardOrange=1466;
        public static final int whiteBoardRed=1467;
        public static final int whiteBoardYellow=1468;
    }
    /**
     * Holds 65 int fields in name order, 1 through 65, rising by one. No anim value is 0, so an
     * int left at its default of 0 matches none of them.
     */
    public static final class anim {
        /**
         * abc_fade_in is 1 and fade_in is 47. The two fade-in names are separate constants far
         * apart in sort order, and the same holds for abc_fade_out (2) and fade_out (48).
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
        public static final int activity_aplha_in = 13;
        public static final int activity_aplha_out = 14;
        public static final int activity_hide_to_left = 15;
        public static final int activity_left_to_hide = 16;
        public static final int activity_left_to_right = 17;
        public static final int activity_right_to_left = 18;
        /**
         * activity_translate1 through activity_translate8 take 19 through 26. Here the digit
         * matches the position: translateN is 18 + N.
         */
        public static final int activity_translate1 = 19;
        public static final int activity_translate2 = 20;
        public static final int activity_translate3 = 21;
        public static final int activity_translate4 = 22;
        public static final int activity_translate5 = 23;
        public static final int activity_translate6 = 24;
        public static final int activity_translate7 = 25;
        public static final int activity_translate8 = 26;
        public static final int bottom_in = 27;
        public static final int bottom_out = 28;
        /**
         * The six btn_checkbox fields take 29 to 34, and the six btn_radio fields take 35 to 40.
         * Each set sorts by state, to_checked before to_unchecked and to_off before to_on.
         */
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 29;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 30;
        public static final int btn_checkbox_to_checked_icon_null_animation = 31;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 32;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 33;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 34;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 35;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 36;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 37;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 38;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 39;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 40;
        public static final int design_bottom_sheet_slide_in = 41;
        public static final int design_bottom_sheet_slide_out = 42;
        public static final int design_snackbar_in = 43;
        public static final int design_snackbar_out = 44;
        /**
         * enter (45), enter2 (46), out (55) and out2 (56) are two pairs a suffix apart. In each
         * pair the suffixed name is one above.
         */
        public static final int enter = 45;
        public static final int enter2 = 46;
        public static final int fade_in = 47;
        public static final int fade_out = 48;
        public static final int hold = 49;
        public static final int meetingui_left_to_right_anim = 50;
        public static final int meetingui_right_to_left_anim = 51;
        public static final int mtrl_bottom_sheet_slide_in = 52;
        public static final int mtrl_bottom_sheet_slide_out = 53;
        public static final int mtrl_card_lowers_interpolator = 54;
        public static final int out = 55;
        public static final int out2 = 56;
        public static final int popup_bottom_menu_in = 57;
        public static final int popup_bottom_menu_out = 58;
        public static final int push_top_in2 = 59;
        public static final int push_top_out2 = 60;
        public static final int server_rc_anim = 61;
        public static final int vertical_popup_in = 62;
        public static final int vertical_popup_out = 63;
        public static final int vertical_test = 64;
        /**
         * white_board_switch is 65, the highest anim value. The attr class resumes at 574, far
         * above it.
         */
        public static final int white_board_switch = 65;
    }

    /**
     * Holds 441 int fields in name order, 574 through 1014, rising by one. A styleable field and
     * the attr field with the same attribute name never share a value, since styleable values
     * start at 8453.
     */
    public static final class attr {
        public static final int listChoiceBackgroundIndicator = 574;
        public static final int listChoiceIndicatorMultipleAnimated = 575;
        public static final int listChoiceIndicatorSingleAnimated = 576;
        public static final int listDividerAlertDialog = 577;
        public static final int listItemLayout = 578;
        public static final int listLayout = 579;
        public static final int listMenuViewStyle = 580;
        public static final int listPopupWindowStyle = 581;
        public static final int listPreferredItemHeight = 582;
        public static final int listPreferredItemHeightLarge = 583;
        public static final int listPreferredItemHeightSmall = 584;
        public static final int listPreferredItemPaddingEnd = 585;
        public static final int listPreferredItemPaddingLeft = 586;
        public static final int listPreferredItemPaddingRight = 587;
        public static final int listPreferredItemPaddingStart = 588;
        /**
         * logo is 589 and logoDescription is 590. The material ones follow,
         * materialAlertDialogBodyTextStyle (591) through materialThemeOverlay (610).
         */
        public static final int logo = 589;
        public static final int logoDescription = 590;
        public static final int materialAlertDialogBodyTextStyle = 591;
        public static final int materialAlertDialogTheme = 592;
        public static final int materialAlertDialogTitleIconStyle = 593;
        public static final int materialAlertDialogTitlePanelStyle = 594;
        public static final int materialAlertDialogTitleTextStyle = 595;
        public static final int materialButtonOutlinedStyle = 596;
        public static final int materialButtonStyle = 597;
        public static final int materialButtonToggleGroupStyle = 598;
        public static final int materialCalendarDay = 599;
        public static final int materialCalendarFullscreenTheme = 600;
        public static final int materialCalendarHeaderConfirmButton = 601;
        public static final int materialCalendarHeaderDivider = 602;
        public static final int materialCalendarHeaderLayout = 603;
        public static final int materialCalendarHeaderSelection = 604;
        public static final int materialCalendarHeaderTitle = 605;
        public static final int materialCalendarHeaderToggleButton = 606;
        public static final int materialCalendarStyle = 607;
        public static final int materialCalendarTheme = 608;
        public static final int materialCardViewStyle = 609;
        public static final int materialThemeOverlay = 610;
        public static final int maxAcceleration = 611;
        public static final int maxActionInlineWidth = 612;
        public static final int maxButtonHeight = 613;
        public static final int maxCharacterCount = 614;
        public static final int maxHeight = 615;
        public static final int maxImageSize = 616;
        public static final int maxLines = 617;
        public static final int maxSize = 618;
        public static final int maxVelocity = 619;
        public static final int maxWidth = 620;
        public static final int measureWithLargestChild = 621;
        /**
         * attr.menu is 622. It is unrelated to the menu class (5962) and to NavigationView_menu
         * (9288).
         */
        public static final int menu = 622;
        public static final int middleText = 623;
        public static final int middleTextColor = 624;
        public static final int minHeight = 625;
        public static final int minSize = 626;
        public static final int minTouchTargetSize = 627;
        public static final int minWidth = 628;
        public static final int mock_diagonalsColor = 629;
        public static final int mock_label = 630;
        public static final int mock_labelBackgroundColor = 631;
        public static final int mock_labelColor = 632;
        public static final int mock_showDiagonals = 633;
        public static final int mock_showLabel = 634;
        public static final int motionDebug = 635;
        public static final int motionInterpolator = 636;
        public static final int motionPathRotate = 637;
        public static final int motionProgress = 638;
        public static final int motionStagger = 639;
        public static final int motionTarget = 640;
        /**
         * motion_postLayoutCollision (641) and motion_triggerOnCollision (642) contain an
         * underscore and sort after motionTarget (640), since capitals and lower case come before
         * the underscore here.
         */
        public static final int motion_postLayoutCollision = 641;
        public static final int motion_triggerOnCollision = 642;
        public static final int moveWhenScrollAtTop = 643;
        public static final int multiChoiceItemLayout = 644;
        public static final int nameSize = 645;
        public static final int nameText = 646;
        public static final int navigationContentDescription = 647;
        public static final int navigationIcon = 648;
        public static final int navigationMode = 649;
        public static final int navigationViewStyle = 650;
        public static final int needTrans = 651;
        public static final int needZoom = 652;
        public static final int nestedScrollFlags = 653;
        public static final int normalColor = 654;
        public static final int number = 655;
        public static final int numericModifiers = 656;
        public static final int onCross = 657;
        public static final int onHide = 658;
        public static final int onNegativeCross = 659;
        public static final int onPositiveCross = 660;
        public static final int onShow = 661;
        public static final int onTouchUp = 662;
        public static final int overlapAnchor = 663;
        public static final int overlay = 664;
        public static final int paddingBottomNoButtons = 665;
        public static final int paddingBottomSystemWindowInsets = 666;
        public static final int paddingEnd = 667;
        public static final int paddingLeftSystemWindowInsets = 668;
        public static final int paddingRightSystemWindowInsets = 669;
        public static final int paddingStart = 670;
        public static final int paddingTopNoTitle = 671;
        public static final int panelBackground = 672;
        public static final int panelMenuListTheme = 673;
        public static final int panelMenuListWidth = 674;
        public static final int passwordToggleContentDescription = 675;
        public static final int passwordToggleDrawable = 676;
        public static final int passwordToggleEnabled = 677;
        public static final int passwordToggleTint = 678;
        public static final int passwordToggleTintMode = 679;
        public static final int pathMotionArc = 680;
        /**
         * path_percent (681) and perpendicularPath_percent (687) are two separate underscore
         * names. percentHeight, percentWidth, percentX and percentY sort between them.
         */
        public static final int path_percent = 681;
        public static final int paused = 682;
        public static final int percentHeight = 683;
        public static final int percentWidth = 684;
        public static final int percentX = 685;
        public static final int percentY = 686;
        public static final int perpendicularPath_percent = 687;
        public static final int pivotAnchor = 688;
        public static final int placeholderText = 689;
        public static final int placeholderTextAppearance = 690;
        public static final int placeholderTextColor = 691;
        public static final int placeholder_emptyVisibility = 692;
        public static final int popupMenuBackground = 693;
        public static final int popupMenuStyle = 694;
        public static final int popupTheme = 695;
        public static final int popupWindowStyle = 696;
        public static final int prefixText = 697;
        public static final int prefixTextAppearance = 698;
        public static final int prefixTextColor = 699;
        public static final int preserveIconSpacing = 700;
        public static final int pressedTranslationZ = 701;
        public static final int progressBarPadding = 702;
        public static final int progressBarStyle = 703;
        public static final int queryBackground = 704;
        public static final int queryHint = 705;
        public static final int radioButtonStyle = 706;
        public static final int rangeFillColor = 707;
        public static final int ratingBarStyle = 708;
        public static final int ratingBarStyleIndicator = 709;
        public static final int ratingBarStyleSmall = 710;
        public static final int recyclerViewStyle = 711;
        /**
         * The four region fields take 712 to 715: heightLessThan, heightMoreThan, widthLessThan
         * and widthMoreThan. Each LessThan and MoreThan pair sits one apart.
         */
        public static final int region_heightLessThan = 712;
        public static final int region_heightMoreThan = 713;
        public static final int region_widthLessThan = 714;
        public static final int region_widthMoreThan = 715;
        public static final int reverseLayout = 716;
        public static final int rightText = 717;
        public static final int rightTextColor = 718;
        public static final int rippleColor = 719;
        public static final int round = 720;
        public static final int roundPercent = 721;
        public static final int saturation = 722;
        public static final int scrimAnimationDuration = 723;
        public static final int scrimBackground = 724;
        public static final int scrimVisibleHeightTrigger = 725;
        public static final int searchBlockColor = 726;
        public static final int searchBlockHeight = 727;
        public static final int searchHintIcon = 728;
        public static final int searchIcon = 729;
        public static final int searchTextColor = 730;
        public static final int searchTextHint = 731;
        public static final int searchTextSize = 732;
        public static final int searchViewStyle = 733;
        public static final int seekBarStyle = 734;
        public static final int selcetColor = 735;
        public static final int selectableItemBackground = 736;
        public static final int selectableItemBackgroundBorderless = 737;
        public static final int selectionRequired = 738;
        public static final int shapeAppearance = 739;
        public static final int shapeAppearanceLargeComponent = 740;
        public static final int shapeAppearanceMediumComponent = 741;
        public static final int shapeAppearanceOverlay = 742;
        public static final int shapeAppearanceSmallComponent = 743;
        public static final int showAsAction = 744;
        public static final int showDividers = 745;
        public static final int showMotionSpec = 746;
        public static final int showPaths = 747;
        public static final int showText = 748;
        public static final int showTitle = 749;
        public static final int shrinkMotionSpec = 750;
        public static final int singleChoiceItemLayout = 751;
        public static final int singleLine = 752;
        public static final int singleSelection = 753;
        public static final int sizePercent = 754;
        public static final int sliderColor = 755;
        public static final int sliderRadius = 756;
        public static final int sliderShadowColor = 757;
        public static final int sliderStyle = 758;
        public static final int snackbarButtonStyle = 759;
        public static final int snackbarStyle = 760;
        public static final int snackbarTextViewStyle = 761;
        public static final int spanCount = 762;
        public static final int spinBars = 763;
        public static final int spinnerDropDownItemStyle = 764;
        public static final int spinnerStyle = 765;
        public static final int splitTrack = 766;
        public static final int srcCompat = 767;
        /**
         * The srl fields run from srlAccentColor (768) to srlTextUpdate (835), 68 fields. Their
         * styleable twins sit in the 8463 to 9427 range.
         */
        public static final int srlAccentColor = 768;
        public static final int srlAnimatingColor = 769;
        public static final int srlClassicsSpinnerStyle = 770;
        public static final int srlDisableContentWhenLoading = 771;
        public static final int srlDisableContentWhenRefresh = 772;
        public static final int srlDragRate = 773;
        public static final int srlDrawableArrow = 774;
        public static final int srlDrawableArrowSize = 775;
        public static final int srlDrawableMarginRight = 776;
        public static final int srlDrawableProgress = 777;
        public static final int srlDrawableProgressSize = 778;
        public static final int srlDrawableSize = 779;
        public static final int srlEnableAutoLoadMore = 780;
        public static final int srlEnableClipFooterWhenFixedBehind = 781;
        public static final int srlEnableClipHeaderWhenFixedBehind = 782;
        public static final int srlEnableFooterFollowWhenLoadFinished = 783;
        public static final int srlEnableFooterFollowWhenNoMoreData = 784;
        public static final int srlEnableFooterTranslationContent = 785;
        public static final int srlEnableHeaderTranslationContent = 786;
        public static final int srlEnableHorizontalDrag = 787;
        public static final int srlEnableLastTime = 788;
        public static final int srlEnableLoadMore = 789;
        public static final int srlEnableLoadMoreWhenContentNotFull = 790;
        public static final int srlEnableNestedScrolling = 791;
        public static final int srlEnableOverScrollBounce = 792;
        public static final int srlEnableOverScrollDrag = 793;
        public static final int srlEnablePreviewInEditMode = 794;
        public static final int srlEnablePullToCloseTwoLevel = 795;
        public static final int srlEnablePureScrollMode = 796;
        public static final int srlEnableRefresh = 797;
        public static final int srlEnableScrollContentWhenLoaded = 798;
        public static final int srlEnableScrollContentWhenRefreshed = 799;
        public static final int srlEnableTwoLevel = 800;
        public static final int srlFinishDuration = 801;
        public static final int srlFixedFooterViewId = 802;
        public static final int srlFixedHeaderViewId = 803;
        public static final int srlFloorDuration = 804;
        /**
         * srlFloorRage (805) and srlFloorRate (806) are separate fields one apart. srlMaxRage and
         * srlMaxRate (817 and 818) and srlRefreshRage and srlRefreshRate (822 and 823) form the
         * same kind of pair.
         */
        public static final int srlFloorRage = 805;
        public static final int srlFloorRate = 806;
        public static final int srlFooterHeight = 807;
        public static final int srlFooterInsetStart = 808;
        public static final int srlFooterMaxDragRate = 809;
        public static final int srlFooterTranslationViewId = 810;
        public static final int srlFooterTriggerRate = 811;
        public static final int srlHeaderHeight = 812;
        public static final int srlHeaderInsetStart = 813;
        public static final int srlHeaderMaxDragRate = 814;
        public static final int srlHeaderTranslationViewId = 815;
        public static final int srlHeaderTriggerRate = 816;
        public static final int srlMaxRage = 817;
        public static final int srlMaxRate = 818;
        public static final int srlNormalColor = 819;
        public static final int srlPrimaryColor = 820;
        public static final int srlReboundDuration = 821;
        public static final int srlRefreshRage = 822;
        public static final int srlRefreshRate = 823;
        public static final int srlTextFailed = 824;
        public static final int srlTextFinish = 825;
        public static final int srlTextLoading = 826;
        public static final int srlTextNothing = 827;
        public static final int srlTextPulling = 828;
        public static final int srlTextRefreshing = 829;
        public static final int srlTextRelease = 830;
        public static final int srlTextSecondary = 831;
        public static final int srlTextSizeTime = 832;
        public static final int srlTextSizeTitle = 833;
        public static final int srlTextTimeMarginTop = 834;
        public static final int srlTextUpdate = 835;
        public static final int stackFromEnd = 836;
        public static final int staggered = 837;
        public static final int standardGrade = 838;
        public static final int startIconCheckable = 839;
        public static final int startIconContentDescription = 840;
        public static final int startIconDrawable = 841;
        public static final int startIconTint = 842;
        public static final int startIconTintMode = 843;
        public static final int state_above_anchor = 844;
        public static final int state_collapsed = 845;
        public static final int state_collapsible = 846;
        public static final int state_dragged = 847;
        public static final int state_liftable = 848;
        public static final int state_lifted = 849;
        public static final int statusBarBackground = 850;
        public static final int statusBarForeground = 851;
        public static final int statusBarScrim = 852;
        public static final int strokeColor = 853;
        public static final int strokeWidth = 854;
        public static final int subMenuArrow = 855;
        public static final int submitBackground = 856;
        public static final int subtitle = 857;
        public static final int subtitleTextAppearance = 858;
        public static final int subtitleTextColor = 859;
        public static final int subtitleTextStyle = 860;
        public static final int suffixText = 861;
        public static final int suffixTextAppearance = 862;
        public static final int suffixTextColor = 863;
        public static final int suggestionRowLayout = 864;
        public static final int swipeEnable = 865;
        public static final int switchMinWidth = 866;
        public static final int switchPadding = 867;
        public static final int switchStyle = 868;
        public static final int switchTextAppearance = 869;
        /**
         * tabBackground (870) through tabRippleColor (890) are the 21 names TabLayout also holds,
         * each 8605 below its styleable twin. tabSelectedTextColor through tabUnboundedRipple (891
         * to 895) have no TabLayout field in styleable.
         */
        public static final int tabBackground = 870;
        public static final int tabContentStart = 871;
        public static final int tabGravity = 872;
        public static final int tabIconTint = 873;
        public static final int tabIconTintMode = 874;
        public static final int tabIndicator = 875;
        public static final int tabIndicatorAnimationDuration = 876;
        public static final int tabIndicatorColor = 877;
        public static final int tabIndicatorFullWidth = 878;
        public static final int tabIndicatorGravity = 879;
        public static final int tabIndicatorHeight = 880;
        public static final int tabInlineLabel = 881;
        public static final int tabMaxWidth = 882;
        public static final int tabMinWidth = 883;
        public static final int tabMode = 884;
        public static final int tabPadding = 885;
        public static final int tabPaddingBottom = 886;
        public static final int tabPaddingEnd = 887;
        public static final int tabPaddingStart = 888;
        public static final int tabPaddingTop = 889;
        public static final int tabRippleColor = 890;
        public static final int tabSelectedTextColor = 891;
        public static final int tabStyle = 892;
        public static final int tabTextAppearance = 893;
        public static final int tabTextColor = 894;
        public static final int tabUnboundedRipple = 895;
        public static final int targetId = 896;
        public static final int telltales_tailColor = 897;
        public static final int telltales_tailScale = 898;
        public static final int telltales_velocityMode = 899;
        public static final int textAllCaps = 900;
        public static final int textAppearanceBody1 = 901;
        public static final int textAppearanceBody2 = 902;
        public static final int textAppearanceButton = 903;
        public static final int textAppearanceCaption = 904;
        public static final int textAppearanceHeadline1 = 905;
        public static final int textAppearanceHeadline2 = 906;
        public static final int textAppearanceHeadline3 = 907;
        public static final int textAppearanceHeadline4 = 908;
        public static final int textAppearanceHeadline5 = 909;
        public static final int textAppearanceHeadline6 = 910;
        public static final int textAppearanceLargePopupMenu = 911;
        public static final int textAppearanceLineHeightEnabled = 912;
        public static final int textAppearanceListItem = 913;
        public static final int textAppearanceListItemSecondary = 914;
        public static final int textAppearanceListItemSmall = 915;
        public static final int textAppearanceOverline = 916;
        public static final int textAppearancePopupMenuHeader = 917;
        public static final int textAppearanceSearchResultSubtitle = 918;
        public static final int textAppearanceSearchResultTitle = 919;
        public static final int textAppearanceSmallPopupMenu = 920;
        public static final int textAppearanceSubtitle1 = 921;
        public static final int textAppearanceSubtitle2 = 922;
        public static final int textColorAlertDialogListItem = 923;
        public static final int textColorSearch = 924;
        public static final int textColorSearchUrl = 925;
        public static final int textEndPadding = 926;
        public static final int textHintSearch = 927;
        public static final int textInputLayoutFocusedRectEnabled = 928;
        public static final int textInputStyle = 929;
        public static final int textLocale = 930;
        public static final int textSizeSearch = 931;
        public static final int textStartPadding = 932;
        public static final int theme = 933;
        public static final int themeLineHeight = 934;
        public static final int thickness = 935;
        public static final int thumbColor = 936;
        public static final int thumbElevation = 937;
        public static final int thumbRadius = 938;
        public static final int thumbTextPadding = 939;
        public static final int thumbTint = 940;
        public static final int thumbTintMode = 941;
        public static final int tickColor = 942;
        public static final int tickColorActive = 943;
        public static final int tickColorInactive = 944;
        public static final int tickMark = 945;
        public static final int tickMarkTint = 946;
        public static final int tickMarkTintMode = 947;
        public static final int tint = 948;
        public static final int tintMode = 949;
        /**
         * title is 950. titleEnabled (951) through titleTextStyle (960) follow.
         * CollapsingToolbarLayout_title (8517) and CollapsingToolbarLayout_titleEnabled (8518) are
         * different ints in styleable.
         */
        public static final int title = 950;
        public static final int titleEnabled = 951;
        public static final int titleMargin = 952;
        public static final int titleMarginBottom = 953;
        public static final int titleMarginEnd = 954;
        public static final int titleMarginStart = 955;
        public static final int titleMarginTop = 956;
        public static final int titleMargins = 957;
        public static final int titleTextAppearance = 958;
        public static final int titleTextColor = 959;
        public static final int titleTextStyle = 960;
        public static final int toolbarId = 961;
        public static final int toolbarNavigationButtonStyle = 962;
        public static final int toolbarStyle = 963;
        public static final int tooltipForegroundColor = 964;
        public static final int tooltipFrameBackground = 965;
        public static final int tooltipStyle = 966;
        public static final int tooltipText = 967;
        public static final int totalGrade = 968;
        public static final int touchAnchorId = 969;
        public static final int touchAnchorSide = 970;
        public static final int touchRegionId = 971;
        public static final int track = 972;
        public static final int trackColor = 973;
        public static final int trackColorActive = 974;
        public static final int trackColorInactive = 975;
        public static final int trackHeight = 976;
        public static final int trackTint = 977;
        public static final int trackTintMode = 978;
        public static final int transitionDisable = 979;
        public static final int transitionEasing = 980;
        public static final int transitionFlags = 981;
        public static final int transitionPathRotate = 982;
        public static final int transitionShapeAppearance = 983;
        public static final int triggerId = 984;
        public static final int triggerReceiver = 985;
        public static final int triggerSlack = 986;
        public static final int ttcIndex = 987;
        public static final int useCompatPadding = 988;
        public static final int useMaterialThemeColors = 989;
        public static final int values = 990;
        public static final int verticalLineLength = 991;
        public static final int verticalOffset = 992;
        public static final int viewInflaterClass = 993;
        public static final int visibilityMode = 994;
        public static final int voiceIcon = 995;
        public static final int warmth = 996;
        public static final int waveDecay = 997;
        public static final int waveOffset = 998;
        public static final int wavePeriod = 999;
        public static final int waveShape = 1000;
        public static final int waveVariesBy = 1001;
        public static final int windowActionBar = 1002;
        public static final int windowActionBarOverlay = 1003;
        public static final int windowActionModeOverlay = 1004;
        public static final int windowFixedHeightMajor = 1005;
        public static final int windowFixedHeightMinor = 1006;
        public static final int windowFixedWidthMajor = 1007;
        public static final int windowFixedWidthMinor = 1008;
        public static final int windowMinWidthMajor = 1009;
        public static final int windowMinWidthMinor = 1010;
        public static final int windowNoTitle = 1011;
        /**
         * yearSelectedStyle (1012), yearStyle (1013) and yearTodayStyle (1014) end attr. The bool
         * class starts at 1015, so attr, bool and color together form one unbroken run from 574 to
         * 1468.
         */
        public static final int yearSelectedStyle = 1012;
        public static final int yearStyle = 1013;
        public static final int yearTodayStyle = 1014;
    }
}
