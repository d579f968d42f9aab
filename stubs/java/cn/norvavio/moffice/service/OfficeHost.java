/* Stand-in for WPS Office, the office app that the WPS link opens documents in (a host app, not
 * rebuilt): its office service, a binder that the tests register with Robolectric for the action
 * ACTION in the WPS package. Opening a file with the open intent binds the client app's agent (the
 * intent's "agentClassName" in its "ThirdPackage"), then the client service the agent names, takes the
 * client's event listener and hands it a change callback; the listener then writes the document's
 * content ("opened"). Each document is kept with its content and state: save() asks the listener
 * whether saving is allowed and hands it the content ("saved"); close() tells it the file is closed
 * ("closed"). The content is what the user would type in WPS: a test sets it. */
package cn.norvavio.moffice.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import client.OfficeInputStream;
import client.OfficeOutputStream;
import cn.norvavio.moffice.client.ActionType;
import ipc.service.doc.Document;
import service.view.Buttons;

public class OfficeHost extends Binder {
    public static final String ACTION = "cn.norvavio.moffice.service.OfficeService";
    private static final String AGENT = "cn.norvavio.moffice.agent.OfficeServiceAgent";
    private static final String CLIENT = "cn.norvavio.moffice.client.OfficeServiceClient";
    private static final String LISTENER = "cn.norvavio.moffice.client.OfficeEventListener";

    public final Context context;
    public final List<Doc> documents = new ArrayList<>();

    public OfficeHost(Context context) {
        this.context = context;
    }

    /** createDocument (10): the file's path and the open intent in, the document out. */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 10) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(ACTION);
        String path = data.readString();
        Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : new Intent();
        Doc doc = new Doc(path, intent.getStringExtra("ThirdPackage"));
        documents.add(doc);
        doc.bind(new Intent(intent.getStringExtra("agentClassName")), doc.agent);
        reply.writeNoException();
        reply.writeStrongBinder(doc);
        return true;
    }

    /** One call of the binder's transaction code; the reply is read by the caller and then recycled. */
    static Parcel call(IBinder binder, int code, String descriptor, Object... args) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        for (Object arg : args) {
            if (arg instanceof String) {
                data.writeString((String) arg);
            } else if (arg instanceof Integer) {
                data.writeInt((Integer) arg);
            } else if (arg instanceof int[]) {
                data.writeIntArray((int[]) arg);
            } else if (arg instanceof ActionType) {
                data.writeInt(1);
                ((ActionType) arg).writeToParcel(data, 0);
            } else {
                data.writeStrongBinder((IBinder) arg);
            }
        }
        binder.transact(code, data, reply, 0);
        data.recycle();
        reply.readException();
        return reply;
    }

    /** A document open in WPS, its view's buttons included. */
    public class Doc extends Document.DocumentStub implements Buttons {
        public final String path;
        public final String clientPackage;
        public final List<ServiceConnection> connections = new ArrayList<>();
        public IBinder listener;
        public byte[] content;
        public boolean opened, commentPad, closed;
        public int saves;

        Doc(String path, String clientPackage) {
            this.path = path;
            this.clientPackage = clientPackage;
            attachInterface(this, "cn.norvavio.moffice.service.doc.Document");
        }

        void bind(Intent intent, ServiceConnection connection) {
            connections.add(connection);
            context.bindService(intent.setPackage(clientPackage), connection, Context.BIND_AUTO_CREATE);
        }

        /** The agent's answer names the client service: [{"name": ..., ...}]. */
        final ServiceConnection agent = new Connection() {
            @Override
            void connected(IBinder binder) throws RemoteException, JSONException {
                Parcel reply = call(binder, 1, AGENT, 1, new int[1]);
                int status = reply.readInt();
                String[] xmls = reply.createStringArray();
                reply.recycle();
                JSONArray clients = new JSONArray(status == 0 && xmls != null && xmls[0] != null ? xmls[0] : "[]");
                if (clients.optJSONObject(0) != null) {
                    bind(new Intent(clients.getJSONObject(0).getString("name")), client);
                }
            }
        };

        final ServiceConnection client = new Connection() {
            @Override
            void connected(IBinder binder) throws RemoteException {
                Parcel reply = call(binder, 2, CLIENT);
                listener = reply.readStrongBinder();
                reply.recycle();
                if (listener == null) {
                    return;
                }
                call(listener, 6, LISTENER, new Binder()).recycle();
                Sink sink = new Sink();
                reply = call(listener, 1, LISTENER, path, sink);
                opened = reply.readInt() == 0;
                reply.recycle();
                content = sink.bytes.toByteArray();
            }
        };

        @Override
        public void save() throws RemoteException {
            if (listener == null || closed) {
                return;
            }
            Parcel reply = call(listener, 4, LISTENER, path, ActionType.AT_SAVE);
            boolean allowed = reply.readInt() == 1;
            reply.recycle();
            if (allowed) {
                reply = call(listener, 2, LISTENER, new Source(content), path);
                if (reply.readInt() == 0) {
                    saves++;
                }
                reply.recycle();
            }
        }

        @Override
        public void close() throws RemoteException {
            if (listener != null && !closed) {
                call(listener, 3, LISTENER).recycle();
            }
            closed = true;
            for (ServiceConnection connection : connections) {
                context.unbindService(connection);
            }
            connections.clear();
        }

        @Override
        public void openCommentPad() {
            commentPad = true;
        }

        @Override
        public void exitComment() {
            commentPad = false;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    abstract static class Connection implements ServiceConnection {
        abstract void connected(IBinder binder) throws Exception;

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                connected(binder);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    /** Where the client writes the document as it opens. */
    static class Sink extends OfficeOutputStream.OfficeOutputStreamStub {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        Sink() {
            attachInterface(this, "cn.norvavio.moffice.client.OfficeOutputStream");
        }

        @Override
        public int write(byte[] buffer, int offset, int length) {
            bytes.write(buffer, offset, length);
            return length;
        }

        @Override
        public int close() {
            return 0;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /** Where the client reads the saved document from: numbers[0] is the count read, 0 at the end. */
    static class Source extends OfficeInputStream.OfficeInputStreamStub {
        final byte[] content;
        int position;

        Source(byte[] content) {
            this.content = content == null ? new byte[0] : content;
            attachInterface(this, "cn.norvavio.moffice.client.OfficeInputStream");
        }

        @Override
        public int read(byte[] b, int[] numbers) {
            int n = Math.min(b.length, content.length - position);
            System.arraycopy(content, position, b, 0, n);
            position += n;
            numbers[0] = n;
            return n;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
