package com.just.agentweb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for AgentWeb (com.just.agentweb, not served by a registry): a WebView in a frame laid
 * into the given parent, with a progress line, a main-frame error view and the page's clients.
 * The page engine of the host can't fetch, so this one does: it loads http(s) pages on a
 * background thread, hands the text to the WebView, keeps the back history and reports start,
 * progress, title, error and finish to the clients on the main thread.
 */
public final class AgentWeb {
    public enum SecurityType {
        STRICT_CHECK
    }

    public interface WebCreator {
        WebView getWebView();
    }

    public interface UrlLoader {
        void loadUrl(String url);

        void reload();
    }

    public interface WebLifeCycle {
        void onPause();

        void onResume();

        void onDestroy();
    }

    private static final ExecutorService LOADER = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "agentweb-loader");
        thread.setDaemon(true);
        return thread;
    });
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private final Activity activity;
    private final CommonBuilder builder;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final FrameLayout frame;
    private final PageView webView;
    private final ProgressBar indicator;
    private View errorView;
    private final List<String> history = new ArrayList<>();
    private int index = -1;
    /** Counts loads; a fetch whose number is no longer current (a newer load, destroy) is dropped. */
    private int loadId;

    private AgentWeb(CommonBuilder builder) {
        this.builder = builder;
        this.activity = builder.activity;
        frame = new FrameLayout(activity);
        webView = new PageView(activity);
        webView.setWebViewClient(builder.webViewClient);
        webView.setWebChromeClient(builder.webChromeClient);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setProgressTintList(ColorStateList.valueOf(builder.indicatorColor));
        indicator.setVisibility(View.GONE);
        int height = Math.round(builder.indicatorHeightDp * activity.getResources().getDisplayMetrics().density);
        frame.addView(indicator, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
        if (builder.errorLayout != 0) {
            errorView = LayoutInflater.from(activity).inflate(builder.errorLayout, frame, false);
            errorView.setVisibility(View.GONE);
            View clickView = builder.errorClickId == -1 ? errorView : errorView.findViewById(builder.errorClickId);
            clickView.setOnClickListener(v -> reload());
            frame.addView(errorView);
        }
        if (builder.webViewClient != null) {
            builder.webViewClient.agentWeb = this;
        }
        if (builder.webChromeClient != null) {
            builder.webChromeClient.agentWeb = this;
        }
        builder.parent.addView(frame, builder.layoutParams);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader() {
            @Override
            public void loadUrl(String url) {
                AgentWeb.this.loadUrl(url);
            }

            @Override
            public void reload() {
                AgentWeb.this.reload();
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onPause() {
                webView.onPause();
            }

            @Override
            public void onResume() {
                webView.onResume();
            }

            @Override
            public void onDestroy() {
                loadId++;
                if (frame.getParent() instanceof ViewGroup) {
                    ((ViewGroup) frame.getParent()).removeView(frame);
                }
                webView.destroy();
            }
        };
    }

    void loadUrl(String url) {
        history.subList(index + 1, history.size()).clear();
        history.add(url);
        index = history.size() - 1;
        open(url);
    }

    void reload() {
        if (index >= 0) {
            open(history.get(index));
        }
    }

    /** The back key goes one page back while there is one; returns whether it was used. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && index > 0) {
            open(history.get(--index));
            return true;
        }
        return false;
    }

    /** Loads the page; as in a WebView, the clients hear of it from the main thread's queue. */
    private void open(String url) {
        int id = ++loadId;
        WebViewClient client = builder.webViewClient;
        main.post(() -> {
            if (id != loadId) {
                return;
            }
            builder.uiController.onShowMainFrame(errorView);
            if (client != null) {
                client.onPageStarted(webView, url, webView.getFavicon());
            }
            // The indicator only ever shows 10 and then 100; a WebView reports many progress steps
            // in between.
            progress(10);
            LOADER.execute(() -> fetch(id, url));
        });
    }

    /** Fetches the page on the loader thread and reports it on the main thread. */
    private void fetch(int id, String url) {
        String[] page = new String[3]; // text, mime, charset; no text when the fetch failed
        String failure = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            String type = connection.getContentType() != null ? connection.getContentType() : "text/html";
            Matcher charset = Pattern.compile("charset=([^;\\s]+)").matcher(type);
            page[1] = type.split(";")[0].trim();
            // With no charset in Content-Type, the page is decoded as UTF-8; a charset in the
            // page's own meta tag is not read, as a WebView would read it.
            page[2] = charset.find() ? charset.group(1) : "UTF-8";
            // A status of 400 or more shows the error body like any page and reports no error to
            // the client; a WebView also calls onReceivedHttpError for it.
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                in.transferTo(out);
                in.close();
            }
            page[0] = out.toString(page[2]);
        } catch (IOException | RuntimeException e) {
            failure = String.valueOf(e.getMessage());
        }
        String error = failure;
        main.post(() -> {
            if (id != loadId) {
                return;
            }
            WebViewClient client = builder.webViewClient;
            if (page[0] != null) {
                webView.show(url, page[0], page[1], page[2]);
                // The title comes from a pattern match on the raw text, so entities in it are not
                // decoded as they are in a WebView's document title.
                Matcher title = TITLE.matcher(page[0]);
                if (builder.webChromeClient != null) {
                    builder.webChromeClient.onReceivedTitle(webView, title.find() ? title.group(1).trim() : url);
                }
            } else if (client != null) {
                // Every failure is reported as ERROR_CONNECT with the exception's message; a
                // WebView uses other codes too, such as ERROR_HOST_LOOKUP for an unknown host.
                client.onReceivedError(webView, android.webkit.WebViewClient.ERROR_CONNECT, error, url);
            }
            progress(100);
            if (client != null) {
                client.onPageFinished(webView, url);
            }
        });
    }

    void progress(int value) {
        indicator.setProgress(value);
        indicator.setVisibility(value < 100 ? View.VISIBLE : View.GONE);
    }

    void showMainFrameError() {
        builder.uiController.onMainFrameError(errorView);
    }

    /**
     * A link to another app: with OpenOtherPageWays.ASK the user is asked before it opens; with
     * interceptUnkownUrl() the page never loads it. Returns whether the WebView must not load it.
     */
    boolean openOtherPage(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        boolean handled = intent.resolveActivity(activity.getPackageManager()) != null;
        // Only ASK leads to opening the other app, and only after the prompt; with any other mode
        // a link that an app can handle is kept out of the WebView but never opened, whereas the
        // library can also open it directly.
        if (handled && builder.openOtherPageWays == DefaultWebClient.OpenOtherPageWays.ASK) {
            builder.uiController.onOpenPagePrompt(activity, url, () -> activity.startActivity(intent));
        }
        return handled || builder.interceptUnknownUrl;
    }

    /** The WebView whose address is the one this loader keeps. */
    private final class PageView extends WebView {
        PageView(Context context) {
            super(context);
        }

        void show(String url, String text, String mime, String charset) {
            super.loadDataWithBaseURL(url, text, mime, charset, url);
        }

        @Override
        public String getUrl() {
            return index >= 0 ? history.get(index) : null;
        }
    }

    public static class CommonBuilder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        int indicatorColor;
        int indicatorHeightDp;
        WebViewClient webViewClient;
        WebChromeClient webChromeClient;
        AgentWebUIControllerImplBase uiController = new AgentWebUIControllerImplBase();
        int errorLayout;
        int errorClickId = -1;
        DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        boolean interceptUnknownUrl;

        CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        /** Strict checks guard JavaScript interfaces; this stand-in adds none, so there is nothing to check. */
        public CommonBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public CommonBuilder setAgentWebUIController(AgentWebUIControllerImplBase controller) {
            uiController = controller;
            return this;
        }

        /** The view shown when the page fails; a click on clickViewId (-1: anywhere) reloads. */
        public CommonBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            errorLayout = layoutRes;
            errorClickId = clickViewId;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            openOtherPageWays = ways;
            return this;
        }

        /** Links with schemes no app handles are not loaded. */
        public CommonBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class AgentBuilder extends CommonBuilder {
        AgentBuilder(Activity activity) {
            super(activity);
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** A progress line of the given colour and height (dp) over the page while it loads. */
        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            indicatorColor = color;
            indicatorHeightDp = heightDp;
            return this;
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            agentWeb.loadUrl(url);
            return agentWeb;
        }
    }
}
