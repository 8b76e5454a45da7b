package com.symelio.stavix.module.addedservices.cloud;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the added-service H5 pages: with it set, the page's JavaScript alert and
 * confirm dialogs are shown.
 */
public class AddedWebChromeClient extends WebChromeClient {
}
