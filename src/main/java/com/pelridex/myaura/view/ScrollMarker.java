package com.pelridex.myaura.view;

public interface ScrollMarker {

}
