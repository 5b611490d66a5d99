/*
 * Stand-in for the wix UI library's highlighter view (a React Native library not served on Maven): its package, with no native
 * modules and no views.
 */
package com.wix.reactnativeuilib.highlighterview;

import com.walletconnect.StandInPackage;

public class HighlighterViewPackage extends StandInPackage {
}
