package com.drabefen.fastmeetingcloud;

/**
 * Holds only static final int constants in nested classes and no instance state. Each field is a
 * compile-time constant, so javac copies its value into every class that reads it. After changing
 * any number here, recompile every class that references this one, or it keeps the old value.
 * Because the fields are constants, they can be used as annotation values and as switch case
 * labels.
 */
public final class R2 {

    /**
     * Numbers here run from 1 to 65 with no gaps, one per field, in ascending order of field name.
     * Two fields with the same value would compare equal, and a switch using both as case labels
     * would fail to compile. Inserting a name in the middle shifts every later number by one, so
     * keep the order by renumbering the rest.
     */
    public static final class anim {
        /**
         * The first entry takes 1 rather than 0, so 65 entries end at 65.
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
         * The names are sorted by plain character order, so a name sorts before the same name with
         * a suffix: "enter" gets 45 and "enter2" gets 46.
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
        /**
         * Same ordering rule as enter and enter2: "out" gets 55 and "out2" gets 56.
         */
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
         * This is the last entry. A new name that sorts after this one takes 66, and no other
         * number changes.
         */
        public static final int white_board_switch = 65;
    }

    /**
     * Numbers here run from 574 to 1014 with no gaps. That is 1014 - 574 + 1 = 441 fields, in
     * ascending order of field name. This range does not overlap the 1..65 range of anim, so
     * within this file a number belongs to only one of the two classes. Adding, removing or
     * renaming a field moves the numbers of every field that sorts after it.
     */
    public static final class attr {
        /**
         * The first entry takes 574, and every later field is one more than the field above it.
         */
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
         * Sorting compares character codes, so "motion_..." comes after "motionTarget": 'T' (84)
         * sorts before '_' (95). Uppercase letters also sort before lowercase ones.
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
         * Same rule as the motion names: "path_percent" (681) follows "pathMotionArc" (680)
         * because 'M' sorts before '_'.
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
        /**
         * "placeholder_emptyVisibility" (692) comes after "placeholderTextColor" (691), again
         * because 'T' sorts before '_'.
         */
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
        /**
         * Names are kept exactly as spelled. Position follows the spelling, so "selcetColor" takes
         * 735 and sorts just before "selectableItemBackground" at 736.
         */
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
         * The srl-prefixed names, from 768 to 835, form one contiguous block only because they
         * share a prefix and the list is sorted.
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
        /**
         * "srlFloorRage" and "srlFloorRate" are separate fields with separate numbers, 805 and
         * 806. 'g' sorts before 't', so "Rage" comes first. The same pattern holds for
         * srlMaxRage/srlMaxRate at 817/818 and srlRefreshRage/srlRefreshRate at 822/823.
         */
        public static final int srlFloorDuration = 804;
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
        /**
         * The state_ names sort after "startIconTintMode" (843) because 'r' sorts before 't' at
         * the fifth character. They keep their underscores, and their numbers run from 844 to 849.
         */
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
        /**
         * "telltales_tailColor" (897) sorts after "targetId" (896) because 'a' sorts before 'e' at
         * the second character.
         */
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
        /**
         * "theme" (933) sorts before "themeLineHeight" (934) because a name sorts before any
         * longer name that starts with it. The same rule gives "tint" 948 before "tintMode" 949
         * and "title" 950 before "titleEnabled" 951.
         */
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
        public static final int yearSelectedStyle = 1012;
        public static final int yearStyle = 1013;
        /**
         * This is the last entry. A new name that sorts after "yearTodayStyle" takes 1015, and no
         * other number changes.
         */
        public static final int yearTodayStyle = 1014;
    }
}
