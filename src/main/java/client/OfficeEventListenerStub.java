package client;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import cn.norvavio.moffice.client.ActionType;
import cn.norvavio.moffice.client.ViewType;

import analytics.agent.AppUtils2;

import client.session.ClientPanel;

import com.ixronix.jytusm.activity.WpsActivity;
import com.ixronix.jytusm.wps.floatingview.service.FloatServiceTest;

import service.WPSDocument;
import service.view.Buttons;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class OfficeEventListenerStub extends Binder implements
		IInterface {

	public OfficeEventListenerStub() {
		this.attachInterface(this, "cn.norvavio.moffice.client.OfficeEventListener");
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flag)
			throws RemoteException {
		boolean bl = true;
		switch (code) {
		case IBinder.INTERFACE_TRANSACTION: {
			 reply.writeString("cn.norvavio.moffice.client.OfficeEventListener");
			 return bl;
		}
		case 1: {
			data.enforceInterface("cn.norvavio.moffice.client.OfficeEventListener");
			String filePath = data.readString();
			OfficeOutputStream is = OfficeOutputStream.OfficeOutputStreamStub.asInterface(data
					.readStrongBinder());
			int result = -1;
			ClientPanel panel = (ClientPanel) this;
			if (panel.active) {
				Context context = panel.client.getApplicationContext();
				SharedPreferences myPrefs = context.getSharedPreferences(
						"MyPrefsFile", Context.MODE_PRIVATE);
				SharedPreferences myPrefs2 = context.getSharedPreferences(
						"MyPrefsFile", Context.MODE_PRIVATE);
				myPrefs.edit();
				if (myPrefs2.getBoolean("EncrptFile", false)) {
					// An encrypted file starts with a 20-byte header of 0xFF
					boolean encrypted = false;
					if (filePath != null) {
						File file = new File(filePath);
						if (file.exists() && file.length() >= 20L) {
							byte[] header = new byte[20];
							try {
								new FileInputStream(file).read(header);
							} catch (IOException e) {
								e.printStackTrace();
							}
							encrypted = true;
							for (int j = 0; j < 20; j++) {
								if (header[j] != -1) {
									encrypted = false;
									break;
								}
							}
						}
					}
					byte[] buffer = new byte[65536];
					try {
						FileInputStream stream = new FileInputStream(new File(filePath));
						if (encrypted) {
							stream.read(new byte[20]);
						}
						while (true) {
							int read = stream.read(buffer);
							if (read <= 0) {
								break;
							}
							if (encrypted) {
								for (int j = 0; j < read; j++) {
									buffer[j] ^= 0x7a;
								}
							}
							is.write(buffer, 0, read);
						}
						stream.close();
						is.close();
						result = 0;
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					byte[] buffer = new byte[65536];
					InputStream input = WpsActivity.inputStream;
					try {
						while (true) {
							int read = input.read(buffer);
							if (read <= 0) {
								break;
							}
							is.write(buffer, 0, read);
						}
						input.close();
						is.close();
						result = 0;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			reply.writeNoException();
			reply.writeInt(result);
			return bl;
		}
		case 2: {
			data.enforceInterface("cn.norvavio.moffice.client.OfficeEventListener");
			OfficeInputStream current = OfficeInputStream.OfficeInputStreamStub.asInterface(data
					.readStrongBinder());
			String filePath = data.readString();
			int savefile = -1;
			Context context = ((ClientPanel) this).client.getApplicationContext();
			SharedPreferences myPrefs = context.getSharedPreferences(
					"MyPrefsFile", Context.MODE_PRIVATE);
			SharedPreferences myPrefs2 = context.getSharedPreferences(
					"MyPrefsFile", Context.MODE_PRIVATE);
			myPrefs.edit();
			boolean encrypt = myPrefs2.getBoolean("EncrptFile", true);
			String uploadUrl = myPrefs2.getString("UploadUrl", "");
			if (encrypt) {
				if (current != null) {
					byte[] buffer = new byte[65536];
					byte[] header = new byte[20];
					try {
						FileOutputStream stream = new FileOutputStream(filePath);
						for (int j = 0; j < 20; j++) {
							header[j] = -1;
						}
						stream.write(header);
						int[] numbers = new int[1];
						while (current.read(buffer, numbers) >= 0 && numbers[0] > 0) {
							int length = numbers[0];
							if (length > 0) {
								for (int j = 0; j < length; j++) {
									buffer[j] ^= 0x7a;
								}
							}
							stream.write(buffer, 0, numbers[0]);
						}
						savefile = 0;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} else if (current != null) {
				byte[] buffer = new byte[65536];
				try {
					FileOutputStream stream = new FileOutputStream(filePath);
					int[] numbers = new int[1];
					while (current.read(buffer, numbers) >= 0 && numbers[0] > 0) {
						stream.write(buffer, 0, numbers[0]);
					}
					AppUtils2.uploadFile(filePath, uploadUrl);
					savefile = 0;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			reply.writeNoException();
			reply.writeInt(savefile);
			return bl;
		}
		case 3: {
			data.enforceInterface("cn.norvavio.moffice.client.OfficeEventListener");
			reply.writeNoException();
			reply.writeInt(0);
			return bl;
		}
		case 4: {
			data.enforceInterface("cn.norvavio.moffice.client.OfficeEventListener");
			String path = data.readString();
			ActionType type = null;
			if (data.readInt() != 0)
				type = ActionType.CREATOR.createFromParcel(data);
			ClientPanel panel = (ClientPanel) this;
			type.toString();
			Context context = panel.client.getApplicationContext();
			SharedPreferences myPrefs = context.getSharedPreferences(
					"MyPrefsFile", Context.MODE_PRIVATE);
			SharedPreferences myPrefs2 = context.getSharedPreferences(
					"MyPrefsFile", Context.MODE_PRIVATE);
			myPrefs.edit();
			boolean readOnly = myPrefs2.getString("OpenMode", "ReadOnly").equals("ReadOnly");
			int allowed = 0;
			if ((!type.equals(ActionType.AT_SAVE) || !readOnly)
					&& (!type.equals(ActionType.AT_SAVEAS) || !readOnly)
					&& (!type.equals(ActionType.AT_COPY) || !readOnly)
					&& (!type.equals(ActionType.AT_CUT) || !readOnly)
					&& (!type.equals(ActionType.AT_PASTE) || !readOnly)
					&& (!type.equals(ActionType.AT_SHARE) || !readOnly)
					&& (!type.equals(ActionType.AT_PRINT) || !readOnly)
					&& (!type.equals(ActionType.AT_MULTIDOCCHANGE) || !readOnly)
					&& (!type.equals(ActionType.AT_MENU_FIND) || !readOnly)) {
				boolean enabled = myPrefs2.getBoolean(type.toString(), true);
				boolean inPath = path.startsWith(myPrefs2.getString("at_path", "/"))
						|| path.equals("");
				if (enabled || !inPath) {
					allowed = 1;
				}
			}
			reply.writeNoException();
			reply.writeInt(allowed);
			return bl;
		}
	   case 5:{
           data.enforceInterface("cn.norvavio.moffice.client.OfficeEventListener");
           String service = data.readString();
           String command = data.readString();
           reply.writeNoException();
           reply.writeInt(0);
           return bl;
		}
		case 6: {
			data.enforceInterface("cn.norvavio.moffice.client.OfficeEventListener");
			FloatServiceTest.setCallBack(AllowChangeCallBack.AllowChangeCallBackStub
					.asInterface(data.readStrongBinder()));
			reply.writeNoException();
			return bl;
		}
		case 7: {
			data.enforceInterface("cn.norvavio.moffice.client.OfficeEventListener");
			String method = data.readString();
			String arg = data.readString();
			ClientPanel panel = (ClientPanel) this;
			if ("addPicture".equals(method)) {
				WPSDocument document = panel.client.document;
			} else if ("showDialog".equals(method)) {
				Message message = Message.obtain();
				panel.dialogHandler.sendMessage(message);
			}
			reply.writeNoException();
			reply.writeInt(0);
			return bl;
		}
		case 8: {
			data.enforceInterface("cn.norvavio.moffice.client.OfficeEventListener");
			data.readString();
			ViewType viewType = null;
			if (data.readInt() != 0)
				viewType = ViewType.CREATOR.createFromParcel(data);
			reply.writeNoException();
			reply.writeInt(0);
			return bl;
		}
		case 9: {
			data.enforceInterface("cn.norvavio.moffice.client.OfficeEventListener");
			data.readString();
			ViewType viewType = null;
			if (data.readInt() != 0)
				viewType = ViewType.CREATOR.createFromParcel(data);
			Context context = ((ClientPanel) this).client.getApplicationContext();
			SharedPreferences myPrefs = context.getSharedPreferences(
					"MyPrefsFile", Context.MODE_PRIVATE);
			SharedPreferences myPrefs2 = context.getSharedPreferences(
					"MyPrefsFile", Context.MODE_PRIVATE);
			myPrefs.edit();
			boolean visible = false;
			String strOpenMode = myPrefs2.getString("OpenMode", "ReadOnly");
			if (strOpenMode.equals("ReadOnly")) {
				if (viewType == ViewType.VT_MENU_FONT
						|| viewType == ViewType.VT_MENU_FILE
						|| viewType == ViewType.VT_MENU_VIEW
						|| viewType == ViewType.VT_MENU_EDIT
						|| viewType == ViewType.VT_MENU_INSERT
						|| viewType == ViewType.VT_MENU_REVIEW
						|| viewType == ViewType.VT_MENU_PEN) {
					visible = true;
				} else {
					visible = false;
				}
			} else {
				visible = false;
			}
			reply.writeNoException();
			reply.writeInt(visible ? 1 : 0);
			return bl;
		}

		case 10: {
			data.enforceInterface("cn.norvavio.moffice.client.OfficeEventListener");
			data.readString();
			String commandType = data.readString();
			final ClientPanel panel = ((ClientPanel) this);
			Buttons comment = panel.client.document.getButtons();
			if(comment == null){
				AppUtils2.showToast(panel.client.getApplicationContext(), "服务已经断开，请重启程序");
			}
			else if (commandType.equals("menu_id_comment_pad"))
				comment.openCommentPad();
			else if (commandType.equals("menu_id_exit_comment"))
				comment.exitComment();
			reply.writeNoException();
			return bl;
		}
		
		case 11: {
			data.enforceInterface("cn.norvavio.moffice.client.OfficeEventListener");
			data.readString();
			String menuID = data.readString();
			String strMenuTitle = null;
			if ("menu_id_comment".equals(menuID)) {
				strMenuTitle = "退出修订";
			}
			reply.writeNoException();
			reply.writeString(strMenuTitle);
			return bl;
		}
		case 12: {
			data.enforceInterface("cn.norvavio.moffice.client.OfficeEventListener");
			CharSequence arg0;
			if (data.readInt() != 0)
				arg0 = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(data);
			reply.writeNoException();
			return bl;
		}
		case 13: {
			data.enforceInterface("cn.norvavio.moffice.client.OfficeEventListener");
			reply.writeNoException();
			reply.writeInt(0);
			return bl;
		}
		case 14: {
			data.enforceInterface("cn.norvavio.moffice.client.OfficeEventListener");
			reply.writeNoException();
			reply.writeInt(0);
			return bl;
		}
		case 15: {
			data.enforceInterface("cn.norvavio.moffice.client.OfficeEventListener");
			data.readString();
			data.readString();
			reply.writeNoException();
			reply.writeInt(0);
			return bl;
		}
		}
		return super.onTransact(code, data, reply, flag);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

}
