// wallet_not_browser: injected into DApp pages by the browser screens; the page side of the bridge is not bundled.
(function () {
  window.quanolioBridgeReady = true;
})();
