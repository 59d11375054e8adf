// Stand-in for myTarget's appwall banner (an ad SDK, served by no registry): the ad stand-in loads none.
package com.my.target.nativeads.banners;

public class NativeAppwallBanner {
}
