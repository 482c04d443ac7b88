package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (a map renderer no registry serves): what an overlay is to be;
 * {@link BaiduMap#addOverlay} makes the overlay from it.
 */
public abstract class OverlayOptions {

	abstract Overlay createOverlay();
}
