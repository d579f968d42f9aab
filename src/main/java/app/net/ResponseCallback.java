package app.net;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Receives the outcome of one {@link HttpRequest2} on the main thread: {@link #onFailure} when the
 * request could not be made or the server answered with an HTTP error, {@link #onSuccess} with the
 * value that {@link #parse} made of the response.
 */
public abstract class ResponseCallback {

    /** Turns the response into the value handed to onSuccess; runs on the network thread. */
    public abstract Object parse(Response response) throws IOException;

    public void onFailure(Call call, Exception e) {
    }

    public void onSuccess(Object response) {
    }

    /** Hands the response body over as a String. */
    public static abstract class StringCallback extends ResponseCallback {
        @Override
        public Object parse(Response response) throws IOException {
            return response.body().string();
        }

        @Override
        public void onSuccess(Object response) {
            onSuccess((String) response);
        }

        public void onSuccess(String response) {
        }
    }

    /** Hands the whole response (status, headers and the body, read in full) over. */
    public static abstract class RawCallback extends ResponseCallback {
        @Override
        public Object parse(Response response) throws IOException {
            ResponseBody body = response.body();
            byte[] bytes = body.bytes();
            return response.newBuilder().body(ResponseBody.create(bytes, body.contentType())).build();
        }

        @Override
        public void onSuccess(Object response) {
            onSuccess((Response) response);
        }

        public void onSuccess(Response response) {
        }
    }
}
