package com.pelridex.myaura.view;

/**
 * Declares no methods. Implementing it only tags a type.
 */
public interface PinnedMarker {

}
