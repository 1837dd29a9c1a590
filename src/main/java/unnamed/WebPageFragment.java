/*
 * Shows an in-app browser. onViewCreated builds an AgentWeb instance inside the linearLayout
 * container with the two anonymous clients and loads the start address, then initViews binds the
 * toolbar, search and option views and sets up the banner area. The start address comes from the
 * url_key argument through buildUrl, so the fragment needs arguments before its view is created.
 * The chrome client copies each page address that starts with http into the title and search
 * field, and the view client shows the toolbar extras only away from the start address. Pause,
 * resume and destroy are forwarded to AgentWeb's web lifecycle, and a view field read while still
 * null throws an UninitializedPropertyAccessException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ferfalk.simplesearchview.SimpleSearchView;
import com.obvador.framework.db.WebFavDbDao;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.util.HashMap;

import org.greenrobot.greendao.query.QueryBuilder;

import movie.free.hd.tvtvd.R;

import timber.log.Timber;

public class WebPageFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Banner container, set in initViews and read again in onDestroyView so the provider can
     * destroy its ad.
     */
    public FrameLayout mAdView;

    /**
     * Set once in onViewCreated; code reads it through getAgentWeb, which throws while it is still
     * null.
     */
    public AgentWeb mAgentWeb;
    public ImageView mBackImageView;
    public LinearLayout mOpMenu;

    public TextView mOpAd;
    public ImageView mOpFav;

    public TextView opDownload;
    public View mOpPlay;
    public SimpleSearchView mSimpleSearchView;
    public View mRefreshView;

    public View mDownloadView;
    public LinearLayout webViewParent;
    public TextView opFound;

    public View mSearchbar;
    /**
     * Latest page title from onReceivedTitle, saved with the address by addFavorite; a favorite
     * added before any title arrives gets an empty title.
     */
    public String mTitle = "";

    public WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override // com.just.agentweb.WebChromeClient
        public void onReceivedTitle(WebView view, String title) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(title, "title");
            super.onReceivedTitle(view, title);
            // The title is stored before the address check, so it is kept even for pages whose
            // address does not start with http.
            WebPageFragment.this.mTitle = title;
            String url = view.getUrl();
            // Throws when initViews has not yet bound the title view, whatever the page address
            // is.
            if (WebPageFragment.this.titleTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTitleTextView");
                throw null;
            }
            // A null page address throws here instead of being skipped.
            Intrinsics.checkNotNull(url);
            if (StringUtils.startsWith(url, "http", false)) {
                TextView mTitleTextView = WebPageFragment.this.titleTextView;
                if (mTitleTextView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTitleTextView");
                    throw null;
                }
                // The title view shows the page address, not the page title.
                mTitleTextView.setText(url);
                SimpleSearchView mSimpleSearchView = WebPageFragment.this.mSimpleSearchView;
                if (mSimpleSearchView != null) {
                    mSimpleSearchView.setQuery(url);
                    // Each new http page starts as not a favorite: the flag and the outline like
                    // icon are reset here, and only updateFavIcon sets the flag to true again.
                    if (WebPageFragment.this.isFavorite) {
                        WebPageFragment.this.isFavorite = false;
                        ImageView imageView = WebPageFragment.this.mOpFav;
                        if (imageView != null) {
                            imageView.setImageResource(R.drawable.like);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mOpFav");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSimpleSearchView");
                    throw null;
                }
            }
        }
    };

    public com.just.agentweb.WebViewClient mWebViewClient = new WebViewClient() {
        // Start time in milliseconds for each address, written by onPageStarted and read by
        // onPageFinished; entries stay in the map after the page finishes.
        private final HashMap<String, Long> pageTimes = new HashMap<>();

        @Override // com.just.agentweb.WebViewClient
        public void onPageFinished(WebView view, String url) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(url, "url");
            super.onPageFinished(view, url);
            // Only an address with a recorded start gets a duration of now minus start: started at
            // 1000 ms and finished at 1450 ms gives 450 ms.
            if (pageTimes.get(url) != null) {
                long loadTime = System.currentTimeMillis() - pageTimes.get(url);
                Timber.Forest forest = Timber.Forest;
            }
        }

        @Override // com.just.agentweb.WebViewClient
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(url, "url");
            super.onPageStarted(view, url, favicon);
            Timber.Forest forest = Timber.Forest;
            WebPageFragment.this.getUrl();
            // Starting the same address again overwrites its earlier start time.
            pageTimes.put(url, System.currentTimeMillis());
            // The toolbar extras are only shown once the user has left the start page
            if (Intrinsics.areEqual(url, WebPageFragment.this.getUrl())) {
                // Only the exact start address counts as the start page.
                WebPageFragment.this.setToolbarVisibility(View.GONE);
            } else {
                WebPageFragment.this.setToolbarVisibility(View.VISIBLE);
            }
        }

        // The three error callbacks only check their arguments and pass the event to AgentWeb's
        // default handling.
        @Override // com.just.agentweb.WebViewClient
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(request, "request");
            Intrinsics.checkNotNullParameter(error, "error");
            super.onReceivedError(view, request, error);
        }

        @Override // com.just.agentweb.WebViewClient
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(description, "description");
            Intrinsics.checkNotNullParameter(failingUrl, "failingUrl");
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override // com.just.agentweb.WebViewClient
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(request, "request");
            Intrinsics.checkNotNullParameter(errorResponse, "errorResponse");
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override // com.just.agentweb.WebViewClient
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(handler, "handler");
            Intrinsics.checkNotNullParameter(error, "error");
            // Any SSL certificate error cancels the load rather than going on, so such a page does
            // not open.
            handler.cancel();
        }

        @Override // com.just.agentweb.WebViewClient
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(request, "request");
            return super.shouldInterceptRequest(view, request);
        }

        // Passing the call on leaves link handling to AgentWeb, together with the ASK mode and the
        // unknown-URL interception set in onViewCreated.
        @Override // com.just.agentweb.WebViewClient
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(request, "request");
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    /**
     * The back button gets this listener for long clicks, besides clickListener for plain clicks.
     */
    public final BackLongClickListener backLongClickListener = new BackLongClickListener(this);
    /**
     * Shared click listener for the ad, favorite and download options bound in initViews.
     */
    public RefreshClickListener opClickListener = new RefreshClickListener(this, 4);
    public final SearchBarOnClickListener searchBarListener = new SearchBarOnClickListener(this, 7);
    /**
     * Shared click listener for the back, refresh, finish, more and search icons bound in
     * initViews.
     */
    public final ClickListener clickListener = new ClickListener(this, 4);

    public WebPageFragment() {
    }

    /**
     * True only after updateFavIcon finds the current address among the favorites; cleared when a
     * new http page title arrives.
     */
    public boolean isFavorite;
    /**
     * Divider line that setToolbarVisibility shows and hides together with finishImageView.
     */
    public View lineView;
    public ImageView finishImageView;
    /**
     * Title bar text, set to the start address by initViews and to each page address by
     * onReceivedTitle.
     */
    public TextView titleTextView;

    /**
     * Tears down the WebView through AgentWeb and releases the ad container before the view
     * hierarchy is destroyed. When a banner provider exists, mAdView must already be set by initViews,
     * or this throws.
     */
    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        // AgentWeb is torn down first, while the view still exists; this throws if onViewCreated
        // never set mAgentWeb.
        getAgentWeb().getWebLifeCycle().onDestroy();
        if (AdManager.instance.getBannerProvider() != null) {
            AdProvider adLoader = AdManager.instance.getBannerProvider();
            Intrinsics.checkNotNull(adLoader);
            FrameLayout frameLayout = this.mAdView;
            if (frameLayout != null) {
                adLoader.destroy(frameLayout);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAdView");
                throw null;
            }
        }
        // The parent teardown runs only after the WebView and the banner are released.
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        // The WebView is paused before the fragment's own pause runs.
        getAgentWeb().getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        // The WebView is resumed before the fragment's own resume runs.
        getAgentWeb().getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The container is found here because AgentWeb needs its parent before initViews runs;
        // initViews looks it up again.
        View parentView = view.findViewById(R.id.linearLayout);
        Intrinsics.checkNotNullExpressionValue(parentView, "view.findViewById(R.id.linearLayout)");
        this.webViewParent = (LinearLayout) parentView;
        AgentWeb.AgentBuilder agentBuilder = AgentWeb.with(this);
        LinearLayout parent = this.webViewParent;
        if (parent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mWebViewParent");
            throw null;
        }
        // -1 is MATCH_PARENT for both dimensions, so the WebView fills the container.
        AgentWeb.CommonBuilder commonBuilder = agentBuilder
            .setAgentWebParent(parent, new LinearLayout.LayoutParams(-1, -1)).useDefaultIndicator(-1, 3)
            .setWebViewClient(this.mWebViewClient).setWebChromeClient(this.mWebChromeClient)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK);
        getActivity();
        // go starts loading the start address at once, so the url_key argument must already be
        // readable here.
        AgentWeb agentWeb = commonBuilder
            .setAgentWebUIController(new AgentWebUiController())
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()
            .go(getUrl());
        Intrinsics.checkNotNullExpressionValue(agentWeb, "with(this) //\n          …            .go(getUrl())");
        // Assigned before initViews, so the listeners and search callbacks set up there can reach
        // getAgentWeb.
        this.mAgentWeb = agentWeb;

        // OVER_SCROLL_NEVER turns off the overscroll effect on the WebView.
        initViews(view);
        getAgentWeb().getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Saves the current title and address as a favorite, shows a toast and refreshes the icon. Any
     * exception, including a null address, is swallowed, and the steps after the failing one are
     * skipped.
     */
    public final void addFavorite() {
        try {
            String mTitle = this.mTitle;
            String url = getAgentWeb().getWebCreator().getWebView().getUrl();
            Intrinsics.checkNotNull(url);
            FavoriteUtils.add(mTitle, url);
            ToastUtils.show(R.string.add_fav);
            updateFavIcon();
        } catch (Exception ignored) {
        }
    }

    // Empty input opens the start page; other input is taken as an address or as a search query
    public final String buildUrl(String str) {
        // TextUtils.isEmpty is true for null as well, so a missing url_key also opens the start
        // page.
        if (TextUtils.isEmpty(str)) {
            return "https://www.google.com/";
        }
        Intrinsics.checkNotNull(str);

        // Input that already starts with http is returned unchanged.
        if (StringUtils.startsWith(str, "http", false)) {
            return str;
        }

        if (Patterns.WEB_URL.matcher(str).matches()) {
            return "http://" + str;
        }

        // Other text becomes a search query; Uri.encode turns the input cat videos into
        // cat%20videos.
        return "https://www.google.com/search?q=" + Uri.encode(str);
    }

    /**
     * Recomputed from the arguments on each call; requireArguments throws when the fragment has no
     * arguments.
     */
    public final String getUrl() {
        String buildUrl = buildUrl(requireArguments().getString("url_key"));
        return buildUrl;
    }

    /**
     * Binds the toolbar, search, option and ad views from the inflated layout, attaches their
     * listeners, then sets up the search view and the banner area. It needs the fragment_agentweb
     * layout, because each findViewById result is checked and a null one throws.
     */
    public final void initViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View refreshView = view.findViewById(R.id.iv_refresh);
        Intrinsics.checkNotNullExpressionValue(refreshView, "view.findViewById<ImageView>(R.id.iv_refresh)");
        this.mRefreshView = refreshView;
        View backView = view.findViewById(R.id.iv_back);
        Intrinsics.checkNotNullExpressionValue(backView, "view.findViewById<ImageView>(R.id.iv_back)");
        this.mBackImageView = (ImageView) backView;
        View lineFound = view.findViewById(R.id.view_line);
        Intrinsics.checkNotNullExpressionValue(lineFound, "view.findViewById(R.id.view_line)");
        this.lineView = lineFound;
        View finishView = view.findViewById(R.id.iv_finish);
        Intrinsics.checkNotNullExpressionValue(finishView, "view.findViewById<ImageView>(R.id.iv_finish)");
        this.finishImageView = (ImageView) finishView;
        View titleView = view.findViewById(R.id.toolbar_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById<TextView>(R.id.toolbar_title)");
        this.titleTextView = (TextView) titleView;
        View backButton = this.mBackImageView;
        if (backButton != null) {
            backButton.setOnClickListener(clickListener);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBackImageView");
            throw null;
        }
        View refreshButton = this.mRefreshView;
        if (refreshButton != null) {
            refreshButton.setOnClickListener(clickListener);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mRefreshView");
            throw null;
        }
        View backLongButton = this.mBackImageView;
        if (backLongButton != null) {
            backLongButton.setOnLongClickListener(backLongClickListener);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBackImageView");
            throw null;
        }
        ImageView originalFinish = this.finishImageView;
        if (originalFinish != null) {
            originalFinish.setOnClickListener(clickListener);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mFinishImageView");
            throw null;
        }

        View moreView = view.findViewById(R.id.iv_more);
        Intrinsics.checkNotNullExpressionValue(moreView, "view.findViewById<ImageView>(R.id.iv_more)");
        ((ImageView) moreView).setOnClickListener(clickListener);


        View searchIcon = view.findViewById(R.id.iv_search);
        Intrinsics.checkNotNullExpressionValue(searchIcon, "view.findViewById(R.id.iv_search)");

        ((ImageView) searchIcon).setOnClickListener(clickListener);

        View searchViewFound = view.findViewById(R.id.search_view);
        Intrinsics.checkNotNullExpressionValue(searchViewFound, "view.findViewById(R.id.search_view)");
        this.mSimpleSearchView = (SimpleSearchView) searchViewFound;

        View downloadView = view.findViewById(R.id.downloadBtn);
        Intrinsics.checkNotNullExpressionValue(downloadView, "view.findViewById(R.id.downloadBtn)");
        this.mDownloadView = downloadView;

        View parentView = view.findViewById(R.id.linearLayout);
        Intrinsics.checkNotNullExpressionValue(parentView, "view.findViewById(R.id.linearLayout)");
        this.webViewParent = (LinearLayout) parentView;

        View adViewFound = view.findViewById(R.id.ad_view);
        Intrinsics.checkNotNullExpressionValue(adViewFound, "view.findViewById(R.id.ad_view)");
        this.mAdView = (FrameLayout) adViewFound;

        // This id is looked up in AgentWeb's resources, not the app's own.
        View searchBarFound = view.findViewById(com.just.agentweb.R.id.search_bar);
        Intrinsics.checkNotNullExpressionValue(searchBarFound, "view.findViewById(R.id.search_bar)");
        this.mSearchbar = searchBarFound;

        View optionMenuView = view.findViewById(R.id.optionMenu);
        Intrinsics.checkNotNullExpressionValue(optionMenuView, "view.findViewById(R.id.optionMenu)");
        this.mOpMenu = (LinearLayout) optionMenuView;

        View foundView = view.findViewById(R.id.opFound);
        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.opFound)");
        this.opFound = (TextView) foundView;

        View adOptionView = view.findViewById(R.id.opAd);
        Intrinsics.checkNotNullExpressionValue(adOptionView, "view.findViewById(R.id.opAd)");
        this.mOpAd = (TextView) adOptionView;

        View favOptionView = view.findViewById(R.id.opFav);
        Intrinsics.checkNotNullExpressionValue(favOptionView, "view.findViewById(R.id.opFav)");
        this.mOpFav = (ImageView) favOptionView;

        View downloadOptionView = view.findViewById(R.id.opDownload);
        Intrinsics.checkNotNullExpressionValue(downloadOptionView, "view.findViewById(R.id.opDownload)");
        this.opDownload = (TextView) downloadOptionView;

        View playOptionView = view.findViewById(R.id.opPlay);
        Intrinsics.checkNotNullExpressionValue(playOptionView, "view.findViewById(R.id.opPlay)");
        this.mOpPlay = playOptionView;

        // The ad, favorite and download options share opClickListener.
        View adButton = this.mOpAd;
        if (adButton != null) {
            adButton.setOnClickListener(opClickListener);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mOpAd");
            throw null;
        }
        View favButton = this.mOpFav;
        if (favButton != null) {
            favButton.setOnClickListener(opClickListener);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mOpFav");
            throw null;
        }
        TextView originalDL = this.opDownload;
        if (originalDL != null) {
            originalDL.setOnClickListener(opClickListener);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mOpDownload");
            throw null;
        }

        TextView textView = this.titleTextView;
        if (textView != null) {
            // The title starts as the start address with the toolbar extras hidden, matching the
            // start page rule in onPageStarted.
            textView.setText(getUrl());
            setToolbarVisibility(View.GONE);
            SimpleSearchView simpleSearchView = this.mSimpleSearchView;
            if (simpleSearchView != null) {
                simpleSearchView.setHint(getString(R.string.input_web_site));
                SimpleSearchView keepQueryView = this.mSimpleSearchView;
                if (keepQueryView != null) {
                    // Keeps the submitted text in the field.
                    keepQueryView.setKeepQuery(true);
                    ((EditText) keepQueryView.findViewById(R.id.searchEditText)).setImeOptions(EditorInfo.IME_ACTION_GO);
                    SimpleSearchView listenerView = this.mSimpleSearchView;
                    if (listenerView != null) {
                        listenerView.setOnQueryTextListener(new SimpleSearchView.OnQueryTextListener() {
                            @Override
                            public void onQueryTextCleared() {
                            }

                            @Override
                            public void onQueryTextChange(String str) {
                                Intrinsics.checkNotNullParameter(str, "s");
                            }

                            // Loads the submitted text as an address or as a search query
                            @Override
                            public void onQueryTextSubmit(String str) {
                                Intrinsics.checkNotNullParameter(str, "s");
                                String url = WebPageFragment.this.buildUrl(str);
                                // Loads in the same AgentWeb instance, so the page goes through
                                // the same clients and the start page check in onPageStarted.
                                WebPageFragment.this.getAgentWeb().getUrlLoader().loadUrl(url);
                            }
                        });
                        View searchBarView = this.mSearchbar;
                        if (searchBarView != null) {
                            // The search bar gets its own SearchBarOnClickListener instance, built
                            // with the argument 3.
                            searchBarView.setOnClickListener(new SearchBarOnClickListener(this, 3));
                            // The ad container is hidden for VIP or blocked users and when there
                            // is no banner provider. Otherwise it is shown, using loadBanner for the
                            // BANNER format and loadAd with AdFormat.BANNER for any other format.
                            if (AppConfig2.instance.isVip() || AppConfig2.instance.isBlocked()) {
                                FrameLayout hiddenAdView = this.mAdView;
                                if (hiddenAdView != null) {
                                    hiddenAdView.setVisibility(View.GONE);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mAdView");
                                    throw null;
                                }
                            } else if (AdManager.instance.getBannerProvider() != null) {
                                FrameLayout adContainer = this.mAdView;
                                if (adContainer != null) {
                                    adContainer.setVisibility(View.VISIBLE);
                                    if (AppConfig2.instance.getAdFormat() == AdFormat.BANNER) {
                                        AdProvider adLoader = AdManager.instance.getBannerProvider();
                                        if (adLoader != null) {
                                            // requireActivity throws if the fragment is no longer
                                            // attached to an activity.
                                            FragmentActivity requireActivity = requireActivity();
                                            Intrinsics.checkNotNullExpressionValue(requireActivity,
                                                "requireActivity()");
                                            FrameLayout bannerContainer = this.mAdView;
                                            if (bannerContainer != null) {
                                                adLoader.loadBanner(requireActivity, bannerContainer);
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("mAdView");
                                                throw null;
                                            }
                                        }
                                    } else {
                                        AdProvider adLoader = AdManager.instance.getBannerProvider();
                                        if (adLoader != null) {
                                            FragmentActivity activity = requireActivity();
                                            Intrinsics.checkNotNullExpressionValue(activity,
                                                "requireActivity()");
                                            FrameLayout adViewContainer = this.mAdView;
                                            if (adViewContainer != null) {
                                                adLoader.loadAd(activity, adViewContainer, AdFormat.BANNER);
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("mAdView");
                                                throw null;
                                            }
                                        }
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mAdView");
                                    throw null;
                                }
                            } else {
                                FrameLayout unusedAdView = this.mAdView;
                                if (unusedAdView != null) {
                                    unusedAdView.setVisibility(View.GONE);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mAdView");
                                    throw null;
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mSearchbar");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mSimpleSearchView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSimpleSearchView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mSimpleSearchView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mTitleTextView");
            throw null;
        }
    }

    /**
     * Returns true when the key is used. The key code is not checked before closing, so any key
     * event closes an open search view; otherwise AgentWeb's handleKeyEvent result is returned.
     */
    public boolean onBackKey(final int keyCode, final KeyEvent keyEvent) {
        boolean mSearchResult = false;
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        SimpleSearchView editText = this.mSimpleSearchView;
        if (editText != null) {
            // An open search view takes the key; otherwise AgentWeb handles it
            if (editText.isSearchOpen) {
                SimpleSearchView.closeSearch(editText);
                mSearchResult = true;
            }
            return mSearchResult ? mSearchResult : getAgentWeb().handleKeyEvent(keyCode, keyEvent);
        }
        Intrinsics.throwUninitializedPropertyAccessException("mSimpleSearchView");
        throw null;
    }

    /**
     * Sets the finish button and the divider line to the same visibility; it throws if initViews
     * has not bound them yet.
     */
    public final void setToolbarVisibility(int visibility) {
        ImageView imageView = this.finishImageView;
        if (imageView != null) {
            imageView.setVisibility(visibility);
            View view = this.lineView;
            if (view != null) {
                view.setVisibility(visibility);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mLineView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mFinishImageView");
            throw null;
        }
    }

    /**
     * Looks up the current address among the stored favorites and shows the filled or the outline
     * icon. A failed query counts as not found, and any other exception, such as a null address,
     * is swallowed. The not-found branch leaves isFavorite as it was; only onReceivedTitle clears
     * it.
     */
    public final void updateFavIcon() {
        boolean isFound;
        try {
            String url = getAgentWeb().getWebCreator().getWebView().getUrl();
            Intrinsics.checkNotNull(url);
            try {
                Timber.Forest forest = Timber.Forest;
                QueryBuilder<WebFavDb> query = AppConfig2.daoSession.getWebFavDbDao().queryBuilder();
                query.where(WebFavDbDao.Properties.Url.eq(url));
                // Counts rows whose Url equals the address exactly; one or more rows means it is a
                // favorite.
                isFound = query.count() > 0L;
            } catch (Exception e) {
                e.toString();
                Timber.Forest forest2 = Timber.Forest;
                isFound = false;
            }

            if (isFound) {
                this.isFavorite = true;
                ImageView favView = this.mOpFav;
                if (favView != null) {
                    favView.setImageResource(R.drawable.ic_feed_list_favorite);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mOpFav");
                    throw null;
                }
            } else {
                ImageView favView = this.mOpFav;
                if (favView != null) {
                    favView.setImageResource(R.drawable.like);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mOpFav");
                    throw null;
                }
            }
        } catch (Exception ignored) {
            Timber.Forest forest3 = Timber.Forest;
        }

    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Returns the option menu, and throws before initViews has bound it.
     */
    public final LinearLayout getOpMenu() {
        LinearLayout mOpMenu = this.mOpMenu;
        if (mOpMenu != null) {
            return mOpMenu;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mOpMenu");
        throw null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false leaves adding the view to container to the fragment manager.
        View inflate = inflater.inflate(R.layout.fragment_agentweb, container, false);
        return inflate;
    }

    /**
     * All AgentWeb use in this class goes through here, so any call made before onViewCreated has
     * run throws.
     */
    public final AgentWeb getAgentWeb() {
        AgentWeb agentWeb = this.mAgentWeb;
        if (agentWeb != null) {
            return agentWeb;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAgentWeb");
        throw null;
    }

}
