/*
 * Wraps a binder for a PDF reader that exposes no calls of its own; the proxy just stores the
 * remote binder and returns it from asBinder. PDFReaders.openReader uses PDFReaderStub.asInterface
 * to turn its reply into a PDFReader, which is null when no binder came back.
 */
package ipc.service.pdf;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface PDFReader extends IInterface {

    public abstract static class PDFReaderStub extends Binder implements PDFReader {
        public static class PDFReaderProxy implements PDFReader {
            public IBinder remote;

            public PDFReaderProxy(IBinder remoteIn) {
                remote = remoteIn;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }

        public PDFReaderStub() {
        }

        public static PDFReader asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iIn = binder.queryLocalInterface("cn.norvavio.moffice.service.pdf.PDFReader");
            if (iIn == null || !(iIn instanceof PDFReader)) {
                return new PDFReaderProxy(binder);
            }
            return (PDFReader) iIn;
        }
    }
}
