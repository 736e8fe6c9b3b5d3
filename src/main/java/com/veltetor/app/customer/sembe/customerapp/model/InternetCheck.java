package com.veltetor.app.customer.sembe.customerapp.model;

import android.os.AsyncTask;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

/**
 * Checks off the main thread that the configured server (AppConfig.baseUrl) accepts a connection,
 * and hands the result to the callback on the main thread.
 */
public class InternetCheck extends AsyncTask<Void, Void, Boolean> {

    public interface Consumer {
        void accept(boolean isConnected);
    }

    private Consumer mConsumer;

    public InternetCheck(Consumer consumer) {
        mConsumer = consumer;
        execute();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try (Socket socket = new Socket()) {
            URI uri = URI.create(AppConfig.baseUrl);
            int port = uri.getPort() != -1 ? uri.getPort() : ("https".equals(uri.getScheme()) ? 443 : 80);
            socket.connect(new InetSocketAddress(uri.getHost(), port), 1500);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean isConnected) {
        mConsumer.accept(isConnected);
    }
}
