/*
 * Runs the contacts screen: a header with a search box, a tab bar of four icons (group, all,
 * favorite, multiple), and one container that holds four fragments, only one of them visible at a
 * time. onCreate reads the back-button flag from the intent, registers a receiver for the
 * keyboard-dismiss action, binds the views in initViews and then adds the fragments with the group
 * tab showing; onDestroy unregisters that receiver. Tab and header looks come from an optional
 * skin resource package reached through PluginLoader. Each skin resource is looked up by name, and
 * the built-in drawable or color is used whenever the lookup returns 0. onResume redraws the skin
 * from scratch and marks the tab stored in currentTab, and the class also classifies search text
 * and writes new contacts to the contacts provider.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixronix.wzlib.wzcontact.ColorIds;
import com.ixronix.wzlib.wzcontact.DrawableIds;
import com.ixronix.wzlib.wzcontact.ViewIds;
import com.ixronix.wzlib.wzcontact.LayoutIds;
import com.ixronix.wzlib.wzcontact.database.ContactPrefs;
import com.ixronix.wzlib.wzcontact.apkloader.PluginLoader;
import com.ixronix.wzlib.wzcontact.sync.CookieUtil;
import com.ixronix.wzlib.wzcontact.sync.CrashHandler;

import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity is also the touch listener for the root layout, so a touch anywhere on it can close
 * the soft keyboard.
 */
public class ContactsNewActivity extends FragmentActivity implements View.OnTouchListener {
    /**
     * These static flags live for the whole process, not for one activity instance, so their
     * values carry over when the activity is recreated; onCreate sets sCreated to true once setup
     * is done.
     */
    public static boolean sInitialized = true;
    public static boolean sCreated = false;
    /**
     * Broadcast action that onCreate registers for keyboardDismissReceiver.
     */
    public static String ACTION_DISMISS_KEYBOARD = "com.ixronix.keyboard.dismiss";
    public static boolean isSearching = false;
    public static boolean isEditing = false;
    public static boolean isMultipleMode = false;
    public static boolean isSelectAll = false;
    private static Boolean sFlag = false;
    /**
     * setupFragments replaces this instance with a fresh one before adding it, so the object
     * created here is never attached.
     */
    GroupContactsFragment groupFragment = new GroupContactsFragment();
    AllContactsFragment allFragment = new AllContactsFragment();
    FavoriteContactFragment favoriteFragment = new FavoriteContactFragment();
    MultipleFragment multipleFragment = new MultipleFragment();
    /**
     * The tab modes count from 1. currentTab holds one of them, and changeTabLine subtracts 1 to
     * get a zero-based slot.
     */
    final int modeGroup = 1;
    final int modeAll = 2;
    final int modeFavorite = 3;
    final int modeMultiple = 4;
    private View allTabContainer;
    private View groupTabContainer;
    private View favoriteTabContainer;
    LinearLayout rootLayout;
    FrameLayout fragmentContainer;
    public ProgressDialog progressDialog = null;
    Timer timer = null;
    /**
     * The handler is built at construction with this activity, before onCreate runs, so it must
     * not touch views until initViews has bound them.
     */
    Handler messageHandler = new ContactsMessageHandler(this);
    View headerBar;
    ImageView groupTabIcon;
    ImageView allTabIcon;
    ImageView favoriteTabIcon;
    ImageView multipleTabIcon;
    EditText searchEditText;
    ImageView messageButton;
    ImageView importButton;
    TextView cancelTextView;
    ImageView moreButton;
    ImageView backIcon;
    Context appContext;
    /**
     * Holds modeGroup after setupFragments, and onResume maps it back to a tab icon id; any value
     * other than 2, 3 or 4 is treated as the group tab.
     */
    int currentTab;
    String currentTabTag;
    String ownerName;
    private ContactPrefs dataHelper;
    private LinearLayout tabBar;
    private LinearLayout searchBar;
    private ImageView searchIconView;
    private ContactsChangedReceiver keyboardDismissReceiver;
    private ImageView headerIcon;
    private TextView dialButton;
    private TextView titleText;
    private boolean showBack = false;
    /**
     * One listener instance serves ten header and tab views and tells them apart by the clicked
     * view.
     */
    private View.OnClickListener clickListener = new ToolbarClickListener(this);

    /**
     * Binds the header, tab bar and search views from the layout that setContentView loaded, so it
     * has to run after that call and before anything that reads these fields.
     */
    private void initViews() {
        headerBar = findViewById(ViewIds.header_bar);
        searchIconView = (ImageView) findViewById(ViewIds.iv_search);
        searchBar = (LinearLayout) findViewById(ViewIds.ll_search);
        dialButton = (TextView) findViewById(ViewIds.tv_dial);
        titleText = (TextView) findViewById(ViewIds.tv_title);
        tabBar = (LinearLayout) findViewById(ViewIds.ll_tab);
        headerIcon = (ImageView) findViewById(ViewIds.iv_header);
        groupTabIcon = (ImageView) findViewById(ViewIds.iv_group);
        allTabIcon = (ImageView) findViewById(ViewIds.iv_all);
        favoriteTabIcon = (ImageView) findViewById(ViewIds.iv_favorite);
        multipleTabIcon = (ImageView) findViewById(ViewIds.iv_multiple);
        searchEditText = (EditText) findViewById(ViewIds.et_search);
        messageButton = (ImageView) findViewById(ViewIds.iv_message);
        importButton = (ImageView) findViewById(ViewIds.iv_import);
        backIcon = (ImageView) findViewById(ViewIds.iv_back);
        cancelTextView = (TextView) findViewById(ViewIds.tv_cancel);
        // The cancel text gets its own listener rather than the shared clickListener.
        cancelTextView.setOnClickListener(new ContactsTextClickListener(this));
        Log.e("iv_back", String.valueOf(showBack));
        // showBack must already hold the intent extra here; onCreate reads it before calling this
        // method, otherwise the back icon would always be hidden.
        backIcon.setVisibility(showBack ? View.VISIBLE : View.GONE);
        moreButton = (ImageView) findViewById(ViewIds.iv_more);
        fragmentContainer = (FrameLayout) findViewById(ViewIds.fragment_container);
        rootLayout = (LinearLayout) findViewById(ViewIds.ll_root);
        groupTabContainer = findViewById(ViewIds.tab_group);
        allTabContainer = findViewById(ViewIds.tab_all);
        favoriteTabContainer = findViewById(ViewIds.tab_favorite);
        // The touch listener is set only on the root layout; child views that consume a touch stop
        // it from reaching onTouch.
        rootLayout.setOnTouchListener(this);
        allTabIcon.setOnClickListener(clickListener);
        groupTabIcon.setOnClickListener(clickListener);
        favoriteTabIcon.setOnClickListener(clickListener);
        multipleTabIcon.setOnClickListener(clickListener);
        messageButton.setOnClickListener(clickListener);
        importButton.setOnClickListener(clickListener);
        backIcon.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        headerIcon.setOnClickListener(clickListener);
        dialButton.setOnClickListener(clickListener);
        // Each edit to the search box goes to SearchTextWatcher, which receives this activity.
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Marks one tab as selected. With a skin package, the icon and background come from named skin
     * resources; without one, the built-in selected icon is shown at 1.2 times its size. It only
     * changes the tab matching tabId and never clears the others, so the tabs have to be reset
     * first.
     */
    void changeToolbarIcon(int tabId) {
        if (PluginLoader.getInstance(this).resources != null) {
            Resources resources = PluginLoader.getInstance(this).resources;
            // A single selected-tab color lookup serves all four branches. A result of 0 means the
            // skin package has no such color, and the branch falls back to the built-in theme
            // color.
            int index = resources.getIdentifier("contact_tab_select", "color", "com.ixronix.skin_res");
            if (tabId == ViewIds.iv_group) {
                int resId = resources.getIdentifier("contact_img_group_select", "drawable", "com.ixronix.skin_res");
                // getIdentifier returns 0 when the named drawable is missing from the skin
                // package, so the built-in selected icon is used instead.
                if (resId == 0) {
                    groupTabIcon.setImageResource(DrawableIds.img_group_select);
                } else {
                    groupTabIcon.setImageDrawable(resources.getDrawable(resId));
                }
                if (index != 0) {
                    groupTabIcon.setBackgroundColor(resources.getColor(index));
                } else {
                    groupTabIcon.setBackgroundColor(this.getResources().getColor(ColorIds.theme_color));
                }
            } else if (tabId == ViewIds.iv_all) {
                int resId = resources.getIdentifier("contact_img_all_select", "drawable", "com.ixronix.skin_res");
                if (resId == 0) {
                    allTabIcon.setImageResource(DrawableIds.img_all_select);
                } else {
                    allTabIcon.setImageDrawable(resources.getDrawable(resId));
                }
                if (index != 0) {
                    allTabIcon.setBackgroundColor(resources.getColor(index));
                } else {
                    allTabIcon.setBackgroundColor(this.getResources().getColor(ColorIds.theme_color));
                }
            } else if (tabId == ViewIds.iv_favorite) {
                int resId = resources.getIdentifier("contact_img_favorite_select", "drawable", "com.ixronix.skin_res");
                if (resId == 0) {
                    favoriteTabIcon.setImageResource(DrawableIds.img_favorite_select);
                } else {
                    favoriteTabIcon.setImageDrawable(resources.getDrawable(resId));
                }
                if (index != 0) {
                    favoriteTabIcon.setBackgroundColor(resources.getColor(index));
                } else {
                    favoriteTabIcon.setBackgroundColor(this.getResources().getColor(ColorIds.theme_color));
                }
            } else if (tabId == ViewIds.iv_multiple) {
                int resId = resources.getIdentifier("contact_img_multiple_select", "drawable", "com.ixronix.skin_res");
                if (resId == 0) {
                    multipleTabIcon.setImageResource(DrawableIds.img_multiple_select);
                } else {
                    multipleTabIcon.setImageDrawable(resources.getDrawable(resId));
                }
                if (index != 0) {
                    multipleTabIcon.setBackgroundColor(resources.getColor(index));
                } else {
                    multipleTabIcon.setBackgroundColor(this.getResources().getColor(ColorIds.theme_color));
                }
            }
        } else {
            // This unskinned branch leaves the background as it is and marks selection by icon and
            // scale only.
            if (tabId == ViewIds.iv_group) {
                groupTabIcon.setImageResource(DrawableIds.img_group_select);
                // setScaleX and setScaleY are not available before Honeycomb, so older devices
                // return after the icon swap. This is the last step of the branch anyway, so
                // nothing else is skipped.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    return;
                }

                groupTabIcon.setScaleY(1.2f);
                groupTabIcon.setScaleX(1.2f);
            } else if (tabId == ViewIds.iv_all) {
                allTabIcon.setImageResource(DrawableIds.img_all_select);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    return;
                }
                allTabIcon.setScaleY(1.2f);
                allTabIcon.setScaleX(1.2f);
            } else if (tabId == ViewIds.iv_favorite) {
                favoriteTabIcon.setImageResource(DrawableIds.img_favorite_select);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    return;
                }
                favoriteTabIcon.setScaleY(1.2f);
                favoriteTabIcon.setScaleX(1.2f);
            } else if (tabId == ViewIds.iv_multiple) {
                multipleTabIcon.setImageResource(DrawableIds.img_multiple_select);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    return;
                }
                multipleTabIcon.setScaleY(1.2f);
                multipleTabIcon.setScaleX(1.2f);
            }
        }
    }

    /**
     * 将选项卡指示从当前位置平移到 position 对应的位置
     */
    void changeTabLine(View tab, int position) {
        // Each slot is a quarter of the screen width. startLeft uses the one-based currentTab,
        // while position is taken as zero-based. For a 1080-pixel screen, currentTab 2 gives
        // startLeft 270 and position 2 gives endLeft 540.
        int width = CookieUtil.getScreenWidth(appContext);
        int startLeft = (currentTab - 1) * width / 4;
        int endLeft = position * width / 4;
        // Only the X axis moves; both Y values are 0, so the indicator slides horizontally.
        TranslateAnimation translateAnimation = new TranslateAnimation(startLeft, endLeft, 0, 0);
        translateAnimation.setDuration(300);
        // fillAfter keeps the view drawn at the end offset once the 300 ms animation stops. The
        // view's real layout position does not change, and currentTab is not updated here.
        translateAnimation.setFillAfter(true);
        tab.startAnimation(translateAnimation);
    }

    /**
     * 添加各Fragment到布局
     */
    private void setupFragments() {
        // A new group fragment replaces the one created with the field, so the instance that gets
        // added is the one this field now points to.
        groupFragment = new GroupContactsFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The group tab is the starting tab, and its tag "GROUP" is stored so the current fragment
        // can be found by tag later.
        currentTab = modeGroup;
        currentTabTag = "GROUP";
        // All four fragments are added to the same container in one transaction and three are
        // hidden at once. Switching tabs can then be done with show and hide instead of
        // re-creating fragments. The other tags are "ALL", "FAVORITE" and "MULTIPLE".
        fragmentTransaction.add(ViewIds.fragment_container, groupFragment, currentTabTag);
        fragmentTransaction.add(ViewIds.fragment_container, allFragment, "ALL");
        fragmentTransaction.add(ViewIds.fragment_container, favoriteFragment, "FAVORITE");
        fragmentTransaction.add(ViewIds.fragment_container, multipleFragment, "MULTIPLE");
        fragmentTransaction.hide(allFragment);
        fragmentTransaction.hide(favoriteFragment);
        fragmentTransaction.hide(multipleFragment);
        // commitAllowingStateLoss lets the commit go ahead even if the activity state has already
        // been saved, without throwing.
        fragmentTransaction.commitAllowingStateLoss();
        // The import and message buttons start hidden while the group tab is shown.
        importButton.setVisibility(View.GONE);
        messageButton.setVisibility(View.GONE);
        groupTabIcon.setBackgroundColor(getResources().getColor(ColorIds.theme_color));
    }

    /**
     * Draws the whole screen in its starting state: the group tab selected and the other three
     * unselected, plus the import and message icons, title, dial text, root, search bar and search
     * icon. Each resource is looked up by name in the skin package and falls back to a built-in
     * one when the lookup returns 0.
     */
    private void applySkin() {
        if (PluginLoader.getInstance(this).resources != null) {
            Resources resources = PluginLoader.getInstance(this).resources;
            int resId3_multiple = resources.getIdentifier("contact_img_multiple", "drawable", "com.ixronix.skin_res");
            if (resId3_multiple == 0) {
                multipleTabIcon.setImageResource(DrawableIds.img_multiple);
            } else {
                multipleTabIcon.setImageDrawable(resources.getDrawable(resId3_multiple));
            }
            // The group icon uses its selected drawable here, which matches the group tab that
            // setupFragments shows first.
            int resId1 = resources.getIdentifier("contact_img_group_select", "drawable", "com.ixronix.skin_res");
            if (resId1 == 0) {
                groupTabIcon.setImageResource(DrawableIds.img_group_select);
            } else {
                groupTabIcon.setImageDrawable(resources.getDrawable(resId1));
            }
            int resId2 = resources.getIdentifier("contact_img_all", "drawable", "com.ixronix.skin_res");
            if (resId2 == 0) {
                allTabIcon.setImageResource(DrawableIds.img_all);
            } else {
                allTabIcon.setImageDrawable(resources.getDrawable(resId2));
            }
            /**
             * 通过资源包给Icon换肤
             */
            int resId3 = resources.getIdentifier("contact_img_favorite", "drawable", "com.ixronix.skin_res");
            if (resId3 == 0) {
                favoriteTabIcon.setImageResource(DrawableIds.img_favorite);
            } else {
                favoriteTabIcon.setImageDrawable(resources.getDrawable(resId3));
            }
            int index = resources.getIdentifier("contact_tab_select", "color", "com.ixronix.skin_res");
            // One unselected-tab color lookup serves the all, multiple and favorite backgrounds.
            int tabId = resources.getIdentifier("contact_tab", "color", "com.ixronix.skin_res");
            if (index == 0) {
                groupTabIcon.setBackgroundColor(getResources().getColor(ColorIds.theme_color));
            } else {
                groupTabIcon.setBackgroundColor(resources.getColor(index));
            }
            if (tabId == 0) {
                allTabIcon.setBackgroundColor(getResources().getColor(ColorIds.tab_normal));
            } else {
                allTabIcon.setBackgroundColor(resources.getColor(tabId));
            }
            if (tabId == 0) {
                multipleTabIcon.setBackgroundColor(getResources().getColor(ColorIds.tab_normal));
            } else {
                multipleTabIcon.setBackgroundColor(resources.getColor(tabId));
            }
            if (tabId == 0) {
                favoriteTabIcon.setBackgroundColor(getResources().getColor(ColorIds.tab_normal));
            } else {
                favoriteTabIcon.setBackgroundColor(resources.getColor(tabId));
            }
            int resId = resources.getIdentifier("contact_img_import", "drawable", "com.ixronix.skin_res");
            int messageResId = resources.getIdentifier("contact_img_message", "drawable", "com.ixronix.skin_res");
            if (resId == 0) {
                importButton.setImageResource(DrawableIds.img_import);
            } else {
                importButton.setImageDrawable(resources.getDrawable(resId));
            }
            if (messageResId == 0) {
                messageButton.setImageResource(DrawableIds.img_message);
            } else {
                messageButton.setImageDrawable(resources.getDrawable(messageResId));
            }
            int index1 = resources.getIdentifier("contact_title", "color", "com.ixronix.skin_res");
            int backGroundColorId = resources.getIdentifier("contact_title_bg", "color", "com.ixronix.skin_res");
            if (index1 == 0) {
                titleText.setTextColor(getResources().getColor(ColorIds.theme_color));
            } else {
                titleText.setTextColor(resources.getColor(index1));
            }
            if (backGroundColorId == 0) {
                titleText.setBackgroundColor(getResources().getColor(ColorIds.title_bg));
            } else {
                titleText.setBackgroundColor(resources.getColor(backGroundColorId));
            }
            int index2 = resources.getIdentifier("contact_dial", "color", "com.ixronix.skin_res");
            if (index2 == 0) {
                dialButton.setTextColor(getResources().getColor(ColorIds.theme_color));
            } else {
                dialButton.setTextColor(resources.getColor(index2));
            }
            int index0 = resources.getIdentifier("contact_ll", "color", "com.ixronix.skin_res");
            if (index0 == 0) {
                rootLayout.setBackgroundColor(getResources().getColor(ColorIds.theme_color));
            } else {
                rootLayout.setBackgroundColor(resources.getColor(index0));
            }
            // A skin background image, if present, replaces the root color set just above, because
            // it is applied afterwards.
            int imgId = resources.getIdentifier("main_img", "drawable", "com.ixronix.skin_res");
            if (imgId != 0) {
                // The drawable is only set when the skin provides it; otherwise the root keeps the
                // color chosen above.
                rootLayout.setBackgroundDrawable(resources.getDrawable(imgId));
            }

            int colorId = resources.getIdentifier("contact_ll_search", "color", "com.ixronix.skin_res");
            if (colorId == 0) {
                searchBar.setBackgroundColor(getResources().getColor(ColorIds.theme_color));
            } else {
                searchBar.setBackgroundColor(resources.getColor(colorId));
            }

            // When the skin gives this color, the search box uses it for both the hint and the
            // typed text. Without it, two separate built-in colors are used.
            int colorIds = resources.getIdentifier("contact_et_search_hint", "color", "com.ixronix.skin_res");
            if (colorIds == 0) {
                searchEditText.setHintTextColor(getResources().getColor(ColorIds.search_hint));
                searchEditText.setTextColor(getResources().getColor(ColorIds.search_text));
            } else {
                searchEditText.setHintTextColor(resources.getColor(colorIds));
                searchEditText.setTextColor(resources.getColor(colorIds));
            }

            int drawableRes = resources.getIdentifier("contact_img_iv_search", "drawable", "com.ixronix.skin_res");
            if (drawableRes != 0) {
                searchIconView.setImageDrawable(resources.getDrawable(drawableRes));
            } else {
                searchIconView.setImageResource(DrawableIds.img_search);
            }


        } else {
            // Without a skin package, the group icon still shows its selected drawable, but all
            // four backgrounds use the normal tab color. The title and dial colors are left as the
            // layout defines them.
            multipleTabIcon.setImageResource(DrawableIds.img_multiple);
            groupTabIcon.setImageResource(DrawableIds.img_group_select);
            allTabIcon.setImageResource(DrawableIds.img_all);
            favoriteTabIcon.setImageResource(DrawableIds.img_favorite);
            groupTabIcon.setBackgroundColor(getResources().getColor(ColorIds.tab_normal));
            allTabIcon.setBackgroundColor(getResources().getColor(ColorIds.tab_normal));
            multipleTabIcon.setBackgroundColor(getResources().getColor(ColorIds.tab_normal));
            favoriteTabIcon.setBackgroundColor(getResources().getColor(ColorIds.tab_normal));
            importButton.setImageResource(DrawableIds.img_import);
            messageButton.setImageResource(DrawableIds.img_message);
            rootLayout.setBackgroundColor(getResources().getColor(ColorIds.theme_color));
            searchBar.setBackgroundColor(getResources().getColor(ColorIds.theme_color));
            searchEditText.setHintTextColor(getResources().getColor(ColorIds.search_hint));
            searchIconView.setImageResource(DrawableIds.img_search);
            // The back icon drawable is only set on this unskinned path; the skinned path leaves
            // the layout's own image.
            backIcon.setImageResource(DrawableIds.img_back);
        }
    }

    /**
     * resetSkin puts every tab back to its unselected look. It is meant to run before
     * changeToolbarIcon marks the new tab.
     */
    final void resetSkin() {
        if (PluginLoader.getInstance(this).resources != null) {
            Resources resources = PluginLoader.getInstance(this).resources;
            int multipleIconId = resources.getIdentifier("contact_img_multiple", "drawable", "com.ixronix.skin_res");
            if (multipleIconId == 0) {
                multipleTabIcon.setImageResource(DrawableIds.img_multiple);
            } else {
                multipleTabIcon.setImageDrawable(resources.getDrawable(multipleIconId));
            }
            int selectGroupIconId = resources.getIdentifier("contact_img_group", "drawable", "com.ixronix.skin_res");
            if (selectGroupIconId == 0) {
                groupTabIcon.setImageResource(DrawableIds.img_group);
            } else {
                groupTabIcon.setImageDrawable(resources.getDrawable(selectGroupIconId));
            }
            int selectAllIconId = resources.getIdentifier("contact_img_all", "drawable", "com.ixronix.skin_res");
            if (selectAllIconId == 0) {
                allTabIcon.setImageResource(DrawableIds.img_all);
            } else {
                allTabIcon.setImageDrawable(resources.getDrawable(selectAllIconId));
            }
            int selectFavoriteIconId = resources.getIdentifier("contact_img_favorite", "drawable", "com.ixronix.skin_res");
            if (selectFavoriteIconId == 0) {
                favoriteTabIcon.setImageResource(DrawableIds.img_favorite);
            } else {
                favoriteTabIcon.setImageDrawable(resources.getDrawable(selectFavoriteIconId));
            }
            // One lookup of the unselected tab color is applied to all four tab backgrounds, with
            // the built-in normal color as fallback.
            int index = resources.getIdentifier("contact_tab", "color", "com.ixronix.skin_res");
            if (index == 0) {
                groupTabIcon.setBackgroundColor(getResources().getColor(ColorIds.tab_normal));
            } else {
                groupTabIcon.setBackgroundColor(resources.getColor(index));
            }
            if (index == 0) {
                allTabIcon.setBackgroundColor(getResources().getColor(ColorIds.tab_normal));
            } else {
                allTabIcon.setBackgroundColor(resources.getColor(index));
            }
            if (index == 0) {
                multipleTabIcon.setBackgroundColor(getResources().getColor(ColorIds.tab_normal));
            } else {
                multipleTabIcon.setBackgroundColor(resources.getColor(index));
            }
            if (index == 0) {
                favoriteTabIcon.setBackgroundColor(getResources().getColor(ColorIds.tab_normal));
            } else {
                favoriteTabIcon.setBackgroundColor(resources.getColor(index));
            }
        } else {
            allTabIcon.setImageResource(DrawableIds.img_all);
            groupTabIcon.setImageResource(DrawableIds.img_group);
            favoriteTabIcon.setImageResource(DrawableIds.img_favorite);
            multipleTabIcon.setImageResource(DrawableIds.img_multiple);
            allTabIcon.setBackgroundColor(getResources().getColor(ColorIds.tab_normal));
            groupTabIcon.setBackgroundColor(getResources().getColor(ColorIds.tab_normal));
            favoriteTabIcon.setBackgroundColor(getResources().getColor(ColorIds.tab_normal));
            multipleTabIcon.setBackgroundColor(getResources().getColor(ColorIds.tab_normal));
            // Only the unskinned branch resets the scale. The skinned changeToolbarIcon never
            // enlarges icons, so that path has no scale to undo.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                groupTabIcon.setScaleY(1.0f);
                groupTabIcon.setScaleX(1.0f);
                allTabIcon.setScaleY(1.0f);
                allTabIcon.setScaleX(1.0f);
                favoriteTabIcon.setScaleY(1.0f);
                favoriteTabIcon.setScaleX(1.0f);
                multipleTabIcon.setScaleY(1.0f);
                multipleTabIcon.setScaleX(1.0f);
            }
        }
    }

    /**
     * Closes the soft keyboard using the search box's window token, so it works while that view is
     * attached to a window.
     */
    final void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    /**
     * Classifies text by the first pattern that matches. It returns 0 for digits only, 1 for ASCII
     * letters only, and 2 if at least one CJK ideograph in the range 4E00 to 9FA5 appears
     * anywhere. Otherwise it returns 3. For example, "123" gives 0, "abc" gives 1, "张3" gives 2
     * and "a1" gives 3. The first two patterns need at least one character, so an empty string
     * gives 3. A null string would throw from matcher.
     */
    int getInputType(String str) {
        String regex = "^\\d+$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher;
        matcher = pattern.matcher(str);
        if (matcher.find()) {
            return 0;
        }
        regex = "^[A-Za-z]+$";
        pattern = Pattern.compile(regex);
        matcher = pattern.matcher(str);
        if (matcher.find()) {
            return 1;
        }
        // This pattern has no anchors, and find succeeds on any single matching character, so
        // mixed text that contains one ideograph still returns 2.
        regex = "[\\u4e00-\\u9fa5]";
        pattern = Pattern.compile(regex);
        matcher = pattern.matcher(str);
        if (matcher.find()) {
            return 2;
        }
        return 3;
    }

    /**
     * Creates a contact in three provider inserts: an empty raw contact, then a structured-name
     * row and a mobile-number row, both linked to its id. It returns true once all three calls
     * come back, and false for a null name or any exception. Rows inserted before an exception are
     * not removed.
     */
    public boolean insertContact(String name, String phone) {
        if (name == null) {
            return false;
        }
        try {
            ContentResolver resolver = getContentResolver();
            ContentValues values = new ContentValues();
            //插入空的数据
            Uri uri = resolver.insert(RawContacts.CONTENT_URI, values);
            // parseId reads the trailing numeric segment of the returned URI. A null or
            // non-numeric URI throws, and the catch then returns false.
            long contactId = ContentUris.parseId(uri);
            //插入name
            values.clear();
            values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
            values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
            values.put(StructuredName.DISPLAY_NAME, name);
            resolver.insert(ContactsContract.Data.CONTENT_URI, values);
            //插入number
            values.clear();
            values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
            values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
            // The number is always stored as a mobile number. The phone value is not checked, so a
            // null phone still produces a row.
            values.put(Phone.TYPE, Phone.TYPE_MOBILE);
            values.put(Phone.NUMBER, phone);
            resolver.insert(android.provider.ContactsContract.Data.CONTENT_URI, values);
            Log.v("insert number-->", name + "---" + phone);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flag is set before super.onCreate and setContentView, so hardware
        // acceleration is on when the views are created.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        super.onCreate(savedInstanceState);
        // Replaces the process-wide default handler for uncaught exceptions with one bound to this
        // activity.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(LayoutIds.activity_contacts_new);
        // The extra defaults to false, which hides the back icon when the caller does not pass it.
        showBack = getIntent().getBooleanExtra("ishasBack", false);
        appContext = this;
        keyboardDismissReceiver = new ContactsChangedReceiver(this);
        dataHelper = new ContactPrefs(appContext);
        // The preferences helper is initialized before ownerName is read from it.
        dataHelper.init();
        ownerName = dataHelper.getShowChinese();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DISMISS_KEYBOARD);
        // The receiver is registered in onCreate and unregistered in onDestroy, so it stays active
        // while the activity is in the background.
        this.registerReceiver(keyboardDismissReceiver, filter);
        initViews();
        // setupFragments uses buttons bound in initViews, so the two calls must run in this order.
        setupFragments();
        sCreated = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registration in onCreate. If onCreate did not get that far,
        // this call would throw.
        unregisterReceiver(keyboardDismissReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The skin is reapplied on every resume, so a change in the skin package shows up when the
        // user returns. applySkin draws the group tab as selected, so the tabs are then reset and
        // the current tab is marked again.
        applySkin();
        resetSkin();
        // This maps the stored mode back to its tab icon id; any value outside 2 to 4 selects the
        // group tab.
        changeToolbarIcon(currentTab == modeAll ? ViewIds.iv_all
                : currentTab == modeFavorite ? ViewIds.iv_favorite
                : currentTab == modeMultiple ? ViewIds.iv_multiple : ViewIds.iv_group);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        String msg;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                msg = "down";
                InputMethodManager inputMethodManager = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                break;
            case MotionEvent.ACTION_MOVE:
                msg = "move";
                break;
            default:
                return false;
        }
        Log.v("action", msg);
        return false;
    }
}
