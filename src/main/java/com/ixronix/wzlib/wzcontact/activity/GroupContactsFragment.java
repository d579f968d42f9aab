/*
 * Shows the contact directory as a flattened tree in a ListView: enterprise rows from the distinct
 * "qy" values, branch rows for departments, and channel rows for people. refreshGroupTree and
 * refreshGroupList rebuild the static allItems list from ContactDao queries, copy it into
 * shownItems and notify the static adapter. The database is opened at the start of each rebuild
 * and closed in its finally block, and the loader helpers query inside that window. onCreateView
 * wires the DAO, preferences, views and adapter, runs a first rebuild with an empty path, and
 * starts a "refresh" HandlerThread. initData reloads the enterprise filter, favourite channels and
 * avatars, then posts message 0 to InitHandler.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixronix.util.ImageLoader;
import com.ixronix.util.LoadType;
import com.ixronix.wzlib.wzcontact.ColorIds;
import com.ixronix.wzlib.wzcontact.DrawableIds;
import com.ixronix.wzlib.wzcontact.LayoutIds;
import com.ixronix.wzlib.wzcontact.ViewIds;
import com.ixronix.wzlib.wzcontact.apkloader.PluginLoader;
import com.ixronix.wzlib.wzcontact.database.ContactDao;
import com.ixronix.wzlib.wzcontact.database.ContactPrefs;
import com.ixronix.wzlib.wzcontact.model.ContactItem;
import com.ixronix.wzlib.wzcontact.sync.CookieUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupContactsFragment extends Fragment {
	/**
	 * Copy of allItems made at the end of each rebuild, just before the adapter is notified;
	 * static, so it is shared by every instance of this fragment.
	 */
	public static ArrayList<ContactItem> shownItems = new ArrayList();
	/**
	 * Flattened tree in display order, built by the rebuild methods; it is cleared at the start of
	 * each rebuild.
	 */
	public static ArrayList<ContactItem> allItems = new ArrayList();
	/**
	 * Replaced by setupList before its first rebuild, because both rebuild methods call
	 * notifyDataSetChanged on it.
	 */
	public static GroupContactsAdapter adapter;
	/**
	 * Created in onCreateView, and lazily in initData if it is still null.
	 */
	private ContactDao dbHelper;
	ImageLoader imageLoader;
	Context context;
	ContactPrefs dataProvider;
	/**
	 * Maps the userid column of the image table to its userhead value, and the "ch" result extra
	 * to "path" in onActivityResult. Keys that are loaded again are overwritten by put.
	 */
	HashMap avatarUrls = new HashMap();
	/**
	 * Holds the CH values of favourite rows with SC = '1'. loadSelectedChannels only adds, so
	 * initData clears the set first.
	 */
	HashSet selectedChannels = new HashSet();
	/**
	 * Enterprise names read from the default qy JSON in initData. When the set is empty, a rebuild
	 * lists every enterprise row; otherwise it lists only the named ones.
	 */
	HashSet qyNames = new HashSet();
	int level;
	/**
	 * Matched against the incoming request code in onActivityResult.
	 */
	private final int requestCode = 92;
	ListView listView;
	private LinearLayout nameLayout;
	private TextView nameText;
	String keyword;
	/**
	 * Bound to refreshThread's looper in onCreateView, so its messages are handled on that thread
	 * and not on the caller's.
	 */
	private Handler refreshHandler;
	private HandlerThread refreshThread;
	/**
	 * Receives message 0 from initData and onActivityResult.
	 */
	private Handler handler = new InitHandler(this);

	int[] colorIds = new int[] {
		DrawableIds.itemBg1,
		DrawableIds.itemBg2,
		DrawableIds.itemBg3,
		DrawableIds.itemBg4
	};

	public GroupContactsFragment() {
	}

	/**
	 * Linear scan that returns the index of the first item whose qy, name, level, allName and
	 * parentName all equal the arguments, or -1. For example, searching [A, B] for B's fields
	 * gives 1. A null field on a scanned item throws inside the loop; the exception is caught and
	 * the result is -1.
	 */
	final int indexOfItem(ArrayList list, String qy, String name, String level, String allName, String parentName) {
		try {
			for (int i = 0; i < list.size(); i++) {
				ContactItem item = (ContactItem) list.get(i);
				if (item.qy.equals(qy) && item.name.equals(name) && item.level.equals(level) && item.allName.equals(allName) && item.parentName.equals(parentName)) {
					return i;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Builds person rows for enterprise qy and department dept, mapping XM, DH, CH and CZ onto
	 * allName, phone, channelCode and position. Callers pass an empty dept for the people directly
	 * under an enterprise. If a query or read fails, the rows read so far are returned.
	 */
	private ArrayList loadChannelItems(String qy, String dept) {
		ArrayList list = new ArrayList();
		try {
			Cursor cursor = this.dbHelper.queryPersonsByDept(qy, dept);
			// An empty result skips the do/while, so the list stays empty.
			if (cursor.moveToFirst()) {
				do {
					ContactItem item = new ContactItem();
					item.isChannel = true;
					item.allName = cursor.getString(cursor.getColumnIndex("XM"));
					item.phone = cursor.getString(cursor.getColumnIndex("DH"));
					item.channelCode = cursor.getString(cursor.getColumnIndex("CH"));
					item.position = cursor.getString(cursor.getColumnIndex("CZ"));
					list.add(item);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	// Rebuilds the list for the given path with the matching enterprise not selected.
	final void refreshGroupList(String qy, String name, String level, String allName, String parentName) {
		// For each distinct enterprise, the enterprise row is added, subject to the qyNames
		// filter. Under the enterprise that equals qy, the ancestor chain of allName is inserted
		// with its channels, then the deepest ancestor's children, then each ancestor's brothers.
		// No row is marked selected here, and the target node is not expanded with its own
		// channels or children.
		try {
			// Rows from the previous rebuild leave allItems here, but shownItems keeps showing
			// them until the copy at the end.
			allItems.clear();
			// The load helpers below do not open the database themselves; they rely on this call
			// and the close in finally.
			ContactDao.openDatabase();
			Cursor rootDeptCur = this.dbHelper.queryDistinct("qy");
			// Starts as the target node's full path and is replaced by each ancestor's allName as
			// the walk climbs toward the root.
			String orgName = allName;

			while (rootDeptCur.moveToNext()) {
				ContactItem node = new ContactItem();
				node.type = 0;
				node.isChannel = false;
				node.allName = rootDeptCur.getString(rootDeptCur.getColumnIndex("QY"));
				node.qy = rootDeptCur.getString(rootDeptCur.getColumnIndex("QY"));
				node.level = "";
				node.name = "";
				node.parentName = "";
				if (CookieUtil.isNotEmpty(qy) && node.allName.equals(qy)) {
					node.selected = false;
				}

				if (qyNames.size() != 0) {
					if (qyNames.contains(node.allName)) {
						allItems.add(node);
					}
				} else {
					allItems.add(node);
				}

				if (qyNames.size() != 0) {
					if (CookieUtil.isNotEmpty(qy) && node.allName.equals(qy) && qyNames.contains(node.allName)) {
						ArrayList ancestors = new ArrayList();
						// Root-first chain of the target's parents; it is empty when the target
						// has no parent row.
						ancestors = this.loadAncestors(qy, orgName, level, parentName);
						// Channels directly under the enterprise are listed only when a node name
						// is given.
						if (!CookieUtil.isEmpty(name)) {
							this.appendAll(allItems, this.loadChannelItems(qy, ""));
						}

						Log.v("pList size", ancestors.size() + "个");
						for (int i = 0; i < ancestors.size(); i++) {
							ContactItem ancestor = (ContactItem) ancestors.get(i);
							Log.v("parent name", ancestor.name + "____" + ancestor.allName + "____" + ancestor.isNode);
							allItems.add(ancestor);
							this.appendAll(allItems, this.loadChannelItems(ancestor.qy, ancestor.allName));
							// Only the deepest ancestor, the target's direct parent, has its
							// children listed.
							if (i == ancestors.size() - 1) {
								ArrayList children = this.loadChildren(ancestor.qy, ancestor.name, ancestor.level, ancestor.isNode, ancestor.allName);
								for (int j = 0; j < children.size(); j++) {
									ContactItem child = (ContactItem) children.get(j);
									allItems.add(child);
									// the result of this comparison is not used
									child.allName.equals(orgName);
								}
							}
						}

						ArrayList rootAncestors = new ArrayList();
						// Reverses the chain to deepest-first so the loop below climbs from the
						// target's parent up to the root ancestor.
						for (int i = ancestors.size() - 1; i >= 0; i--) {
							rootAncestors.add(ancestors.get(i));
						}

						for (int i = 0; i < rootAncestors.size(); i++) {
							ContactItem parentItem = new ContactItem();
							parentItem = (ContactItem) rootAncestors.get(i);
							ArrayList siblings = this.loadChildren(parentItem.qy, parentItem.name, parentItem.level, parentItem.isNode, parentItem.allName);
							if (rootAncestors.size() > 1) {
								for (int j = 0; j < siblings.size(); j++) {
									if (!((ContactItem) siblings.get(j)).allName.equals(orgName)) {
										Log.v("temp", "name:" + orgName);
									}
								}
							}

							orgName = parentItem.allName;
							Log.v("xm", parentItem.allName);
							Log.v("brother", parentItem.name + "   1");
							Log.v("brother", parentItem.name + "   2");
							// Callers pass parentName as loadBrothers' name and the ancestor's own
							// name as allName. The row equal to the ancestor is skipped because
							// the ancestor is already in the list.
							ArrayList brothers = this.loadBrothers(parentItem.qy, parentItem.parentName, parentItem.level, parentItem.name);
							for (int j = 0; j < brothers.size(); j++) {
								ContactItem brother = (ContactItem) brothers.get(j);
								Log.v("brother", parentItem.name + "的兄弟：" + brother.name);
								if (!brother.name.equals(parentItem.name)) {
									allItems.add(brother);
								}
							}
							Log.v("brother", parentItem.name + "   4");
						}

						// With no parent row, the target sits at the top level, so its peers are
						// listed with an empty parent name.
						if (ancestors.size() == 0 && !CookieUtil.isEmpty(name)) {
							ArrayList siblingNodes = this.loadBrothers(qy, "", level, name);
							for (int i = 0; i < siblingNodes.size(); i++) {
								ContactItem sibling = new ContactItem();
								sibling = (ContactItem) siblingNodes.get(i);
								allItems.add(sibling);
								// the result of this comparison is not used
								sibling.name.equals(name);
							}
						}
					}
				} else if (CookieUtil.isNotEmpty(qy) && node.allName.equals(qy) && qyNames.contains(node.allName)) {
					ArrayList ancestors = new ArrayList();
					ancestors = this.loadAncestors(qy, orgName, level, parentName);
					if (!CookieUtil.isEmpty(name)) {
						this.appendAll(allItems, this.loadChannelItems(qy, ""));
					}

					Log.v("pList size", ancestors.size() + "个");
					for (int i = 0; i < ancestors.size(); i++) {
						ContactItem ancestor = (ContactItem) ancestors.get(i);
						Log.v("parent name", ancestor.name + "____" + ancestor.allName + "____" + ancestor.isNode);
						allItems.add(ancestor);
						this.appendAll(allItems, this.loadChannelItems(ancestor.qy, ancestor.allName));
						if (i == ancestors.size() - 1) {
							ArrayList children = this.loadChildren(ancestor.qy, ancestor.name, ancestor.level, ancestor.isNode, ancestor.allName);
							for (int j = 0; j < children.size(); j++) {
								ContactItem child = (ContactItem) children.get(j);
								allItems.add(child);
								// the result of this comparison is not used
								child.allName.equals(orgName);
							}
						}
					}

					ArrayList rootAncestors = new ArrayList();
					for (int i = ancestors.size() - 1; i >= 0; i--) {
						rootAncestors.add(ancestors.get(i));
					}

					for (int i = 0; i < rootAncestors.size(); i++) {
						ContactItem parentItem = new ContactItem();
						parentItem = (ContactItem) rootAncestors.get(i);
						ArrayList siblings = this.loadChildren(parentItem.qy, parentItem.name, parentItem.level, parentItem.isNode, parentItem.allName);
						if (rootAncestors.size() > 1) {
							for (int j = 0; j < siblings.size(); j++) {
								if (!((ContactItem) siblings.get(j)).allName.equals(orgName)) {
									Log.v("temp", "name:" + orgName);
								}
							}
						}

						orgName = parentItem.allName;
						Log.v("xm", parentItem.allName);
						Log.v("brother", parentItem.name + "   1");
						Log.v("brother", parentItem.name + "   2");
						ArrayList brothers = this.loadBrothers(parentItem.qy, parentItem.parentName, parentItem.level, parentItem.name);
						for (int j = 0; j < brothers.size(); j++) {
							ContactItem brother = (ContactItem) brothers.get(j);
							Log.v("brother", parentItem.name + "的兄弟：" + brother.name);
							if (!brother.name.equals(parentItem.name)) {
								allItems.add(brother);
							}
						}
						Log.v("brother", parentItem.name + "   4");
					}

					if (ancestors.size() == 0 && !CookieUtil.isEmpty(name)) {
						ArrayList siblingNodes = this.loadBrothers(qy, "", level, name);
						for (int i = 0; i < siblingNodes.size(); i++) {
							ContactItem sibling = new ContactItem();
							sibling = (ContactItem) siblingNodes.get(i);
							allItems.add(sibling);
							// the result of this comparison is not used
							sibling.name.equals(name);
						}
					}
				}
			}

			// The cursor is closed before the copy. Any exception, including a null adapter, is
			// logged and leaves shownItems unchanged.
			rootDeptCur.close();
			shownItems.clear();
			for (int i = 0; i < allItems.size(); i++) {
				shownItems.add(allItems.get(i));
			}
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
			Log.v("erorr", e.toString());
		} finally {
			// Runs on success and on failure, so each openDatabase in the try is paired with a
			// close.
			ContactDao.closeDatabase();
		}
	}

	/**
	 * Appends source to target in order, one element at a time.
	 */
	private void appendAll(ArrayList target, ArrayList source) {
		for (int i = 0; i < source.size(); ++i) {
			target.add(source.get(i));
		}
	}

	/**
	 * Drops the last "@"+name segment from allName. For example, "HQ@Sales@East" with name "East"
	 * becomes "HQ@Sales", and "HQ@Sales" with "East" is returned unchanged. A null allName throws
	 * inside the try, and "" is returned.
	 */
	private String stripSuffix(String allName, String name) {
		String result = "";
		try {
			result = allName.endsWith("@" + name) ? allName.substring(0, allName.lastIndexOf("@" + name)) : allName;
			Log.v("fitStr", result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Calls loadParentNode repeatedly, feeding each found parent's allName and level into the next
	 * call, so each step climbs one level. parentName is passed unchanged on every step. The walk
	 * stops once CookieUtil.isEmpty holds for the returned level; loadParentNode sets a level only
	 * when it finds a parent row. Parents are collected nearest-first and then reversed, so a
	 * target at level 3 with parents at 2 and 1 gives [level 1, level 2].
	 */
	private ArrayList loadAncestors(String qy, String allName, String level, String parentName) {
		ArrayList list = new ArrayList();
		ArrayList reversed = new ArrayList();
		ContactItem node = new ContactItem();

		for (node = this.loadParentNode(qy, allName, level, parentName); !CookieUtil.isEmpty(node.level); node = this.loadParentNode(qy, node.allName, node.level, parentName)) {
			list.add(node);
		}

		if (list.size() > 0) {
			for (int i = list.size() - 1; i >= 0; --i) {
				reversed.add(list.get(i));
			}
		}

		return reversed;
	}

	// Rebuilds the list for the given path with the matching enterprise and node selected and expanded.
	final void refreshGroupTree(String qy, String name, String level, String allName, String parentName) {
		// Same walk as refreshGroupList, but the matching enterprise row and the target node are
		// marked selected. The target is expanded with its channels and children, and brothers are
		// added only for the root-most ancestor. setupList calls this with all empty strings,
		// which lists only the enterprise rows.
		try {
			allItems.clear();
			ContactDao.openDatabase();
			Cursor rootDeptCur = this.dbHelper.queryDistinct("qy");
			String orgName = allName;

			while (rootDeptCur.moveToNext()) {
				ContactItem node = new ContactItem();
				node.type = 0;
				node.isChannel = false;
				node.allName = rootDeptCur.getString(rootDeptCur.getColumnIndex("QY"));
				node.qy = rootDeptCur.getString(rootDeptCur.getColumnIndex("QY"));
				node.level = "";
				node.name = "";
				node.parentName = "";
				Log.v("multi qy", node.allName + "__" + node.allName.length());
				// A blank qy matches no enterprise, so nothing below the enterprise rows is
				// expanded.
				if (CookieUtil.isNotEmpty(qy) && node.allName.equals(qy)) {
					node.selected = true;
				}

				if (qyNames.size() != 0) {
					if (qyNames.contains(node.allName)) {
						allItems.add(node);
						Log.v("qycd", node.allName);
					}
				} else {
					allItems.add(node);
				}

				if (qyNames.size() != 0) {
					if (CookieUtil.isNotEmpty(qy) && node.allName.equals(qy) && qyNames.contains(node.allName)) {
						ArrayList ancestors = new ArrayList();
						ancestors = this.loadAncestors(qy, orgName, level, parentName);
						if (!CookieUtil.isEmpty(name)) {
							this.appendAll(allItems, this.loadChannelItems(qy, ""));
						}

						Log.v("pList size", ancestors.size() + "个");
						for (int i = 0; i < ancestors.size(); i++) {
							ContactItem ancestor = (ContactItem) ancestors.get(i);
							Log.v("parent name", ancestor.name + "____" + ancestor.allName + "____" + ancestor.isNode);
							allItems.add(ancestor);
							this.appendAll(allItems, this.loadChannelItems(ancestor.qy, ancestor.allName));
							if (i == ancestors.size() - 1) {
								ArrayList children = this.loadChildren(ancestor.qy, ancestor.name, ancestor.level, ancestor.isNode, ancestor.allName);
								for (int j = 0; j < children.size(); j++) {
									ContactItem child = (ContactItem) children.get(j);
									allItems.add(child);
									// The child on the target path is marked selected and is
									// followed at once by its channels and its own children, so it
									// appears expanded in the list.
									if (child.allName.equals(orgName)) {
										// The last element is the child added just above, so this
										// marks that same object.
										allItems.get(allItems.size() - 1).selected = true;
										this.appendAll(allItems, this.loadChannelItems(child.qy, child.allName));
										this.appendAll(allItems, this.loadChildren(child.qy, child.name, child.level, child.isNode, child.allName));
									}
								}
							}
						}

						ArrayList rootAncestors = new ArrayList();
						for (int i = ancestors.size() - 1; i >= 0; i--) {
							rootAncestors.add(ancestors.get(i));
						}

						for (int i = 0; i < rootAncestors.size(); i++) {
							Log.v("parent", ((ContactItem) rootAncestors.get(i)).name);
						}

						for (int i = 0; i < rootAncestors.size(); i++) {
							ContactItem parentItem = new ContactItem();
							parentItem = (ContactItem) rootAncestors.get(i);
							// Appends this ancestor's children other than the one whose allName
							// equals orgName, but only when the chain has more than one ancestor.
							// On the first pass orgName is still the target's path.
							ArrayList siblings = this.loadChildren(parentItem.qy, parentItem.name, parentItem.level, parentItem.isNode, parentItem.allName);
							if (rootAncestors.size() > 1) {
								for (int j = 0; j < siblings.size(); j++) {
									if (!((ContactItem) siblings.get(j)).allName.equals(orgName)) {
										Log.v("temp", "name:" + orgName);
										allItems.add((ContactItem) siblings.get(j));
									}
								}
							}

							// This ancestor's path becomes the one to skip when the next, higher
							// ancestor's children are listed.
							orgName = parentItem.allName;
							Log.v("xm", parentItem.allName);
							// Only the root-most ancestor, last in rootAncestors, has its brothers
							// listed.
							if (i == rootAncestors.size() - 1) {
								ArrayList brothers = this.loadBrothers(parentItem.qy, parentItem.parentName, parentItem.level, parentItem.name);
								for (int j = 0; j < brothers.size(); j++) {
									ContactItem brother = (ContactItem) brothers.get(j);
									Log.v("brother open", parentItem.name + "的兄弟：" + brother.name);
									if (!brother.name.equals(parentItem.name)) {
										allItems.add(brother);
									}
								}
							}
						}

						// With no parent row, an empty name lists the enterprise's own channels
						// and its level-0 branches. A name lists the top-level peers and expands
						// the matching one.
						if (ancestors.size() == 0) {
							if (CookieUtil.isEmpty(name)) {
								this.appendAll(allItems, this.loadChannelItems(qy, ""));
								// loadChildren turns the level into the child level, 0 when it is
								// empty; only qy, name and that level reach the query.
								this.appendAll(allItems, this.loadChildren(qy, name, level, "0", ""));
							} else {
								ArrayList siblingNodes = this.loadBrothers(qy, "", level, name);
								for (int i = 0; i < siblingNodes.size(); i++) {
									ContactItem sibling = new ContactItem();
									sibling = (ContactItem) siblingNodes.get(i);
									allItems.add(sibling);
									if (sibling.name.equals(name)) {
										allItems.get(allItems.size() - 1).selected = true;
										this.appendAll(allItems, this.loadChannelItems(sibling.qy, sibling.allName));
										this.appendAll(allItems, this.loadChildren(sibling.qy, sibling.name, sibling.level, sibling.isNode, sibling.allName));
									}
								}
							}
						}
					}
				} else if (CookieUtil.isNotEmpty(qy) && node.allName.equals(qy)) {
					ArrayList ancestors = new ArrayList();
					ancestors = this.loadAncestors(qy, orgName, level, parentName);
					if (!CookieUtil.isEmpty(name)) {
						this.appendAll(allItems, this.loadChannelItems(qy, ""));
					}

					Log.v("pList size", ancestors.size() + "个");
					for (int i = 0; i < ancestors.size(); i++) {
						ContactItem ancestor = (ContactItem) ancestors.get(i);
						Log.v("parent name", ancestor.name + "____" + ancestor.allName + "____" + ancestor.isNode);
						allItems.add(ancestor);
						this.appendAll(allItems, this.loadChannelItems(ancestor.qy, ancestor.allName));
						if (i == ancestors.size() - 1) {
							ArrayList children = this.loadChildren(ancestor.qy, ancestor.name, ancestor.level, ancestor.isNode, ancestor.allName);
							for (int j = 0; j < children.size(); j++) {
								ContactItem child = (ContactItem) children.get(j);
								allItems.add(child);
								if (child.allName.equals(orgName)) {
									allItems.get(allItems.size() - 1).selected = true;
									this.appendAll(allItems, this.loadChannelItems(child.qy, child.allName));
									this.appendAll(allItems, this.loadChildren(child.qy, child.name, child.level, child.isNode, child.allName));
								}
							}
						}
					}

					ArrayList rootAncestors = new ArrayList();
					for (int i = ancestors.size() - 1; i >= 0; i--) {
						rootAncestors.add(ancestors.get(i));
					}

					for (int i = 0; i < rootAncestors.size(); i++) {
						Log.v("parent", ((ContactItem) rootAncestors.get(i)).name);
					}

					for (int i = 0; i < rootAncestors.size(); i++) {
						ContactItem parentItem = new ContactItem();
						parentItem = (ContactItem) rootAncestors.get(i);
						ArrayList siblings = this.loadChildren(parentItem.qy, parentItem.name, parentItem.level, parentItem.isNode, parentItem.allName);
						if (rootAncestors.size() > 1) {
							for (int j = 0; j < siblings.size(); j++) {
								if (!((ContactItem) siblings.get(j)).allName.equals(orgName)) {
									Log.v("temp", "name:" + orgName);
									allItems.add((ContactItem) siblings.get(j));
								}
							}
						}

						orgName = parentItem.allName;
						Log.v("xm", parentItem.allName);
						if (i == rootAncestors.size() - 1) {
							ArrayList brothers = this.loadBrothers(parentItem.qy, parentItem.parentName, parentItem.level, parentItem.name);
							for (int j = 0; j < brothers.size(); j++) {
								ContactItem brother = (ContactItem) brothers.get(j);
								Log.v("brother open", parentItem.name + "的兄弟：" + brother.name);
								if (!brother.name.equals(parentItem.name)) {
									allItems.add(brother);
								}
							}
						}
					}

					if (ancestors.size() == 0) {
						if (CookieUtil.isEmpty(name)) {
							this.appendAll(allItems, this.loadChannelItems(qy, ""));
							this.appendAll(allItems, this.loadChildren(qy, name, level, "0", ""));
						} else {
							ArrayList siblingNodes = this.loadBrothers(qy, "", level, name);
							for (int i = 0; i < siblingNodes.size(); i++) {
								ContactItem sibling = new ContactItem();
								sibling = (ContactItem) siblingNodes.get(i);
								allItems.add(sibling);
								if (sibling.name.equals(name)) {
									allItems.get(allItems.size() - 1).selected = true;
									this.appendAll(allItems, this.loadChannelItems(sibling.qy, sibling.allName));
									this.appendAll(allItems, this.loadChildren(sibling.qy, sibling.name, sibling.level, sibling.isNode, sibling.allName));
								}
							}
						}
					}
				}
			}

			rootDeptCur.close();
			shownItems.clear();
			for (int i = 0; i < allItems.size(); i++) {
				shownItems.add(allItems.get(i));
			}
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
			Log.v("erorr", e.toString());
		} finally {
			ContactDao.closeDatabase();
		}
	}

	/**
	 * Two lookups. The first finds the row for the given node; the second finds its parent by
	 * stripping "@"+name from the node's all_name and using level minus one. For example, all_name
	 * "HQ@Sales@East", name "East", level "3" queries "HQ@Sales" at level "2". The parent is
	 * returned marked selected, with qy taken from the argument. An unfilled item is returned when
	 * no row is found, the name is empty, or a step throws, such as a non-numeric level.
	 */
	private ContactItem loadParentNode(String qy, String allName, String nodeLevel, String parentName) {
		ContactItem node = new ContactItem();
		ContactItem pNode = new ContactItem();

		try {
			Cursor cursor = this.dbHelper.queryBranchesByAllName(qy, allName, nodeLevel, parentName);

			if (cursor.moveToFirst()) {
				node.name = cursor.getString(cursor.getColumnIndex("name"));
				node.parentName = cursor.getString(cursor.getColumnIndex("parent_name"));
				node.level = cursor.getString(cursor.getColumnIndex("level"));
				node.allName = cursor.getString(cursor.getColumnIndex("all_name"));
				node.qy = cursor.getString(cursor.getColumnIndex("qy"));
				// Closed before the empty-name check so the early return does not leave it open.
				cursor.close();
				if (CookieUtil.isEmpty(node.name)) {
					Log.v("node", "node is empty");
					return pNode;
				}

				int transLevel = Integer.parseInt(node.level) - 1;
				Cursor parentCursor = this.dbHelper.queryBranchesByAllName(node.qy, this.stripSuffix(node.allName, node.name), "" + transLevel, node.parentName);
				if (parentCursor.moveToFirst()) {
					pNode.name = parentCursor.getString(parentCursor.getColumnIndex("name"));
					pNode.isNode = parentCursor.getString(parentCursor.getColumnIndex("is_node"));
					pNode.level = "" + transLevel;
					pNode.parentName = parentCursor.getString(parentCursor.getColumnIndex("parent_name"));
					pNode.selected = true;
					pNode.qy = qy;
					pNode.allName = parentCursor.getString(parentCursor.getColumnIndex("all_name"));
				}

				parentCursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return pNode;
	}

	/**
	 * The child level is upLevel plus one, or 0 when upLevel is empty; for example, "2" gives "3".
	 * Only qy, name and that level reach queryBranches. A non-numeric upLevel throws inside the
	 * try, and an empty list is returned.
	 */
	private ArrayList loadChildren(String qy, String name, String upLevel, String isNode, String parentAllName) {
		ArrayList list = new ArrayList();
		int childLevel = 0;

		try {
			if (!CookieUtil.isEmpty(upLevel)) {
				childLevel = Integer.parseInt(upLevel) + 1;
			}

			Cursor cursor = this.dbHelper.queryBranches(qy, name, "" + childLevel);

			if (cursor.moveToFirst()) {
				do {
					ContactItem node = new ContactItem();
					node.name = cursor.getString(cursor.getColumnIndex("name"));
					node.parentName = cursor.getString(cursor.getColumnIndex("parent_name"));
					node.allName = cursor.getString(cursor.getColumnIndex("all_name"));
					node.level = cursor.getString(cursor.getColumnIndex("level"));
					node.isNode = cursor.getString(cursor.getColumnIndex("is_node"));
					// Fresh child rows start unselected; refreshGroupTree marks the one on the
					// target path after adding it.
					node.selected = false;
					node.qy = qy;
					list.add(node);
				} while (cursor.moveToNext());
			}

			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * When plugin resources are loaded, looks up skin values by name in the com.ixronix.skin_res
	 * package. getIdentifier returns 0 for a missing name, and the local ColorIds value is used
	 * instead. Without plugin resources, the local colours are applied directly.
	 */
	private void applySkin() {
		if (PluginLoader.getInstance(context).resources != null) {
			Resources resources = PluginLoader.getInstance(context).resources;
			int contactBgColorId = resources.getIdentifier("group_list_bg", "color", "com.ixronix.skin_res");
			if (contactBgColorId == 0) {
				listView.setBackgroundColor(context.getResources().getColor(ColorIds.groupBg));
			} else {
				listView.setBackgroundColor(resources.getColor(contactBgColorId));
			}

			// Applied after the colour, so a skin drawable replaces the colour set just above as
			// the list background.
			int contactBgDrawableId = resources.getIdentifier("group_list_bg", "drawable", "com.ixronix.skin_res");
			if (contactBgDrawableId != 0) {
				listView.setBackgroundDrawable(resources.getDrawable(contactBgDrawableId));
			}

			int contactTitleBgColorId = resources.getIdentifier("group_ll_name", "color", "com.ixronix.skin_res");
			if (contactTitleBgColorId == 0) {
				nameLayout.setBackgroundColor(getResources().getColor(ColorIds.groupBg));
			} else {
				nameLayout.setBackgroundColor(resources.getColor(contactTitleBgColorId));
			}

			int contactTitleTextColorId = resources.getIdentifier("group_tv_name", "color", "com.ixronix.skin_res");
			if (contactTitleTextColorId != 0) {
				nameText.setTextColor(resources.getColor(contactTitleTextColorId));
				// Returning here keeps the skin text colour; every other path falls through to the
				// default text colour below.
				return;
			}
		} else {
			listView.setBackgroundColor(context.getResources().getColor(ColorIds.groupBg));
			nameLayout.setBackgroundColor(getResources().getColor(ColorIds.groupBg));
		}
		nameText.setTextColor(getResources().getColor(ColorIds.groupNameText));
	}

	/**
	 * The adapter is created before the first rebuild because the rebuild notifies it. Listeners
	 * are attached after the list has its data.
	 */
	private void setupList() {
		adapter = new GroupContactsAdapter(this);

		refreshGroupTree("", "", "", "", "");
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener(this));
		listView.setOnScrollListener(new GroupScrollListener(this));
	}

	/**
	 * Returns the branch rows for queryChildBranches(qy, name, upLevel, allName) with qy copied in
	 * and selection cleared; is_node is not read. The rebuild methods pass a parent name as name
	 * and a node name as allName. A failure returns the rows read so far.
	 */
	public ArrayList loadBrothers(String qy, String name, String upLevel, String allName) {
		ArrayList list = new ArrayList();
		try {
			Cursor cursor = dbHelper.queryChildBranches(qy, name, upLevel, allName);
			if (cursor.moveToFirst()) {
				do {
					ContactItem node = new ContactItem();

					node.name = cursor.getString(cursor.getColumnIndex("name"));

					node.parentName = cursor.getString(cursor.getColumnIndex("parent_name"));

					node.allName = cursor.getString(cursor.getColumnIndex("all_name"));
					node.level = cursor.getString(cursor.getColumnIndex("level"));
					node.selected = false;

					node.qy = qy;
					list.add(node);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Creates the DAO and preferences only if onCreateView has not already done so.
	 */
	public void initData() {
		if (dbHelper == null) {
			dbHelper = new ContactDao(getActivity());
		}
		if (dataProvider == null) {
			dataProvider = new ContactPrefs(getActivity());
			dataProvider.init();
		}
		try {
			qyNames.clear();
			// Expects a JSON array of objects with a "qy" key. Entries that are not objects are
			// skipped. An unparsable string throws before anything is added, so qyNames stays
			// empty and no enterprise filter applies.
			JSONArray qyArray = new JSONArray(dataProvider.getDefaultQy());
			for (int i = 0; i < qyArray.length(); i++) {
				JSONObject rootDept = qyArray.optJSONObject(i);
				if (rootDept == null) {
					continue;
				}
				Log.v("group qy", rootDept.optString("qy") + "__" + rootDept.optString("qy").length());
				qyNames.add(rootDept.optString("qy"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Cleared before reloading because loadSelectedChannels only adds. avatarUrls is not
		// cleared; loadAvatars overwrites existing keys.
		selectedChannels.clear();
		loadSelectedChannels();
		loadAvatars();
		handler.sendEmptyMessage(0);
	}

	/**
	 * Adds the CH value of each favourite row matching the SC = '1' clause. An SQLiteException is
	 * logged by its message, and other exceptions are printed.
	 */
	public void loadSelectedChannels() {
		try {
			ContactDao.openDatabase();
			Cursor cursor = dbHelper.queryFavoritesWhere("SC ='1'");
			if (cursor.moveToFirst()) {
				do {
					String userId = cursor.getString(cursor.getColumnIndex("CH"));
					selectedChannels.add(userId);
				} while (cursor.moveToNext());
			}
			cursor.close();
			ContactDao.closeDatabase();
		} catch (SQLiteException e) {
			Log.v("getContacts caught", e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads every image row; a later row with the same userid overwrites an earlier one. The close
	 * is wrapped in its own try so a failure there is only printed.
	 */
	public void loadAvatars() {
		try {
			ContactDao.openDatabase();
			Cursor cursor = dbHelper.queryImages(null);
			if (cursor.moveToFirst()) {
				do {
					avatarUrls.put(cursor.getString(cursor.getColumnIndex("userid")), cursor.getString(cursor.getColumnIndex("userhead")));
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				ContactDao.closeDatabase();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for requestCode that carry data are handled. The avatar map is updated
		// only when a non-empty path is returned, but a refresh is posted in either case.
		if (requestCode == this.requestCode && data != null) {
			if (!CookieUtil.isEmpty(data.getStringExtra("path"))) {
				// Keyed by the "ch" extra, the same key space as the userid values loaded in
				// loadAvatars.
				String avatarPath = data.getStringExtra("ch");
				String path = data.getStringExtra("path");
				avatarUrls.put(avatarPath, path);
			}
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
	}

	/**
	 * dbHelper must be set before setupList, because its rebuild queries the DAO. qyNames is
	 * filled only by initData, so on a fresh fragment the first rebuild lists every enterprise.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.groupContactsFragment, container, false);

		context = getActivity();
		dbHelper = new ContactDao(context);
		// Shared ImageLoader obtained with the arguments 3 and FIFO ordering.
		imageLoader = ImageLoader.getInstance(3, LoadType.FIFO);
		dataProvider = new ContactPrefs(context);
		dataProvider.init();
		loadSelectedChannels();
		nameText = (TextView) view.findViewById(ViewIds.tvName);
		nameLayout = (LinearLayout) view.findViewById(ViewIds.llName);
		listView = (ListView) view.findViewById(ViewIds.lvGroup);
		listView.setOnTouchListener(new TouchListener(this));
		setupList();

		// The thread is kept in refreshThread so onDestroyView can quit its looper. RefreshHandler
		// receives message 1 on that thread.
		HandlerThread handlerThread = new HandlerThread("refresh");
		handlerThread.start();
		refreshThread = handlerThread;

		refreshHandler = new RefreshHandler(this, handlerThread.getLooper());
		refreshHandler.sendEmptyMessage(1);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * The skin is applied again on each resume; this needs the views found in onCreateView.
	 */
	@Override
	public void onResume() {
		super.onResume();
		applySkin();
	}

	@Override
	public void onDestroyView() {
		// Quitting the looper discards pending refresh messages. Nulling the field makes a second
		// call skip this block.
		if (refreshThread != null) {
			refreshThread.quit();
			refreshThread = null;
		}
		super.onDestroyView();
	}
}
